/*
 * Measures, positions and draws an axis title. measure records whether there is a visible title;
 * if so it sets up the paint and has the subclass measure the text. arrange places a box of the
 * measured size inside the layout rectangle using the axis's title gravity. onDraw renders the
 * title into a canvas texture the size of that box, reusing the texture while the size matches,
 * and draws it at the box. The vertical subclass rotates the text a quarter turn, so it swaps
 * width and height when measuring.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.Gravity;

import com.ixvevio.core.common.Action1;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITexture2D;

abstract class AxisTitleRendererComponent extends AxisRendererComponent
{
    private final Rect titleBounds = new Rect();
    private final TextPaint textPaint = new TextPaint();
    private String axisTitle;
    private ITexture2D titleTexture;
    private boolean hasTitle;

    private final Action1<Canvas> drawTitleAction = new Action1<Canvas>()
    {
        @Override
        public void execute(final Canvas canvas)
        {
            drawTitle(canvas, axisTitle, textPaint);
        }
    };

    private final Action1<Canvas> clearAndDrawTitleAction = new Action1<Canvas>()
    {
        @Override
        public void execute(final Canvas canvas)
        {
            canvas.drawColor(0xFFFFFF, PorterDuff.Mode.CLEAR);
            drawTitle(canvas, axisTitle, textPaint);
        }
    };

    @Override
    public void dispose()
    {
        tryDispose(titleTexture);
        this.titleTexture = null;
        this.axisTitle = null;
    }

    public void measure(final IAxis axis)
    {
        final FontStyle titleStyle = axis.getTitleStyle();
        final String title = axis.getAxisTitle();
        // Both conditions must hold. A null title or a hidden style makes the component take no
        // space, and hasTitle then skips arrange and onDraw.
        this.hasTitle = title != null && titleStyle.isVisible();

        if (hasTitle)
        {
            titleStyle.initPaint(textPaint);
            this.axisTitle = title;
            internalMeasure(title, textPaint);
        }
        else
        {
            this.axisTitle = null;
            setMeasuredDimensions(0, 0);
        }
    }

    public void arrange(final Rect layoutRect, final IAxis axis)
    {
        if (hasTitle)
        {
            final int measuredWidth = getMeasuredWidth();
            final int measuredHeight = getMeasuredHeight();
            // Gravity.apply places the measured box within layoutRect. With CENTER, a 100x20 box
            // in (0, 0, 300, 40) lands at (100, 10, 200, 30).
            Gravity.apply(axis.getAxisTitleGravity(), measuredWidth, measuredHeight, layoutRect, titleBounds);
        }
    }

    @Override
    public void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assets)
    {
        if (hasTitle)
        {
            final int width = titleBounds.width();
            final int height = titleBounds.height();

            // This uses the same reuse rule as the tick labels: an exact size match is cleared and
            // redrawn, and any other size disposes the texture and creates a new one.
            if (titleTexture != null && titleTexture.getWidth() == width && titleTexture.getHeight() == height)
            {
                renderContext.drawCanvasTexture(titleTexture, clearAndDrawTitleAction);
            }
            else
            {
                tryDispose(titleTexture);
                titleTexture = assets.createCanvasTexture(width, height);
                renderContext.drawCanvasTexture(titleTexture, drawTitleAction);
            }

            renderContext.drawTexture(titleTexture, titleBounds.left, titleBounds.top, titleBounds.right, titleBounds.bottom);
        }
    }

    protected abstract void drawTitle(final Canvas canvas, final String text, final TextPaint textPaint);

    protected abstract void internalMeasure(final String text, final Paint textPaint);

    public static class HorizontalAxisTitleRendererComponent extends AxisTitleRendererComponent
    {
        private final Rect textBounds = new Rect();

        @Override
        protected void internalMeasure(final String text, final Paint textPaint)
        {
            // getTextBounds gives the ink bounds relative to the baseline origin, so the top is
            // usually negative.
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            setMeasuredDimensions(textBounds.width(), textBounds.height());
        }

        @Override
        protected void drawTitle(final Canvas canvas, final String text, final TextPaint textPaint)
        {
            final int canvasWidth = canvas.getWidth();
            final int canvasHeight = canvas.getHeight();

            // Moving the bounds' centre onto the canvas centre centres the visible text. On a
            // 200x40 canvas with bounds (0, -15, 100, 5), the centre (50, -5) puts the baseline at
            // (50, 25).
            final int textPaintBaselineX = (int) (canvasWidth / 2 - textBounds.exactCenterX());
            final int textPaintBaselineY = (int) (canvasHeight / 2 - textBounds.exactCenterY());

            canvas.drawText(text, textPaintBaselineX, textPaintBaselineY, textPaint);
        }

    }

    public static class VerticalAxisTitleRendererComponent extends AxisTitleRendererComponent
    {
        private final Rect textBounds = new Rect();

        @Override
        protected void internalMeasure(final String text, final Paint textPaint)
        {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // For rotated text the box is as wide as the text is tall and as tall as the text is
            // long.
            setMeasuredDimensions(textBounds.height(), textBounds.width());
        }

        @Override
        protected void drawTitle(final Canvas canvas, final String text, final TextPaint textPaint)
        {
            final int canvasWidth = canvas.getWidth();
            final int canvasHeight = canvas.getHeight();

            // After the translate to the canvas centre and the 90-degree clockwise rotation,
            // drawing at minus the bounds' centre puts the text's centre at the canvas centre.
            // save and restore undo the transform afterwards.
            final int textPaintBaselineX = (int) -textBounds.exactCenterX();
            final int textPaintBaselineY = (int) -textBounds.exactCenterY();

            canvas.save();
            canvas.translate(canvasWidth / 2, canvasHeight / 2);
            canvas.rotate(90);
            canvas.drawText(text, textPaintBaselineX, textPaintBaselineY, textPaint);
            canvas.restore();
        }
    }
}
