/*
 * Measures, places and draws an axis's tick labels. measure turns the label provider's strings
 * into TickLabel objects sized from the tick label font, and sets this component's measured size.
 * arrange must run after it: the subclass fills labelRects with one rectangle per label, then
 * labelsToDraw is filled with the indices to render, either the ones kept by culling or every
 * index. onDraw paints those labels into a canvas texture the size of the viewport and keeps that
 * texture while the size is unchanged. The horizontal and vertical subclasses differ in which
 * dimension they measure and along which axis they spread the rectangles.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;

import com.ixvevio.core.common.Action1;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITexture2D;

import java.util.ArrayList;
import java.util.List;

abstract class AxisTickLabelsRendererComponent extends AxisRendererComponent
{
    protected final ArrayList<TickLabel> tickLabels = new ArrayList<TickLabel>();
    /**
     * Indices into tickLabels, and times four into labelRects, of the labels that onDraw renders;
     * each arrange rebuilds it.
     */
    protected final IntegerValues labelsToDraw = new IntegerValues();
    // four floats (left, top, right, bottom) per tick label
    protected final FloatValues labelRects = new FloatValues();
    private final TextPaint textPaint = new TextPaint();
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    private ITexture2D canvasTexture;

    /**
     * Used on a newly created texture, which has no old content to clear.
     */
    private final Action1<Canvas> drawLabelsAction = new Action1<Canvas>()
    {
        @Override
        public void execute(final Canvas canvas)
        {
            drawLabels(canvas);
        }
    };

    /**
     * Used when the cached texture is reused: the CLEAR mode makes every pixel transparent first,
     * otherwise the previous frame's labels would still show.
     */
    private final Action1<Canvas> clearAndDrawLabelsAction = new Action1<Canvas>()
    {
        @Override
        public void execute(final Canvas canvas)
        {
            canvas.drawColor(0xFFFFFF, PorterDuff.Mode.CLEAR);
            drawLabels(canvas);
        }
    };

    public void measure(final IAxis axis)
    {
        // Old labels are released on every pass, so the list only holds labels from the latest
        // measure. When labels are off or none come back, it stays empty and arrange draws
        // nothing.
        TickLabel.disposeAll(tickLabels);

        if (axis.getDrawLabels())
        {
            final List<String> tickLabels = axis.getLabelProvider().getFormattedTickLabels();

            final AxisTickLabelStyle labelStyle = axis.getAxisTickLabelStyle();

            if (tickLabels.size() > 0)
            {
                final FontStyle tickLabelStyle = axis.getTickLabelStyle();
                // The paint and metrics are filled before the subclass measures, because text
                // widths and line height both come from them; drawLabels later draws with the same
                // paint and metrics.
                tickLabelStyle.initPaint(textPaint);
                textPaint.getFontMetricsInt(fontMetrics);

                this.measureTickLabels(tickLabels, textPaint, fontMetrics, labelStyle);
                return;
            }
        }

        // Reached when labels are disabled or the provider returned none, so the component takes
        // no space.
        setMeasuredDimensions(0, 0);
    }

    public void arrange(final int width, final int height, final IAxis axis)
    {
        // Cleared first so that a pass with no labels does not leave indices from an earlier
        // arrange.
        labelsToDraw.clear();

        final int labelsCount = tickLabels.size();

        if (labelsCount > 0)
        {
            placeTickLabels(width, height, axis);

            if (axis.getIsLabelCullingEnabled())
            {
                // The culling priorities line up with tickLabels by index; the helper gets them
                // with the rectangles and the count, and it writes the chosen indices into
                // labelsToDraw.
                final int[] cullingPriorities = axis.getTickProvider().getTicks().getCullingPriorities().getItemsArray();

                final float[] labelRects = AxisTickLabelsRendererComponent.this.labelRects.getItemsArray();

                AxisNativeHelpers.performCulling(labelsToDraw, labelRects, cullingPriorities, labelsCount);
            }
            else
            {
                // Without culling every label is drawn in order: for 3 labels, labelsToDraw
                // becomes [0, 1, 2].
                labelsToDraw.setSize(labelsCount);
                final int[] labelIndices = labelsToDraw.getItemsArray();

                for (int i = 0; i < labelsCount; i++)
                {
                    labelIndices[i] = i;
                }
            }

        }
    }

    @Override
    public void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assets)
    {
        if (labelsToDraw.size() > 0)
        {
            final int width = renderContext.getViewportWidth();
            final int height = renderContext.getViewportHeight();

            // The texture is reused only on an exact size match. Any change in viewport size
            // disposes it and creates a new texture, and the new texture needs no clear before
            // drawing.
            if (canvasTexture != null && canvasTexture.getWidth() == width && canvasTexture.getHeight() == height)
            {
                renderContext.drawCanvasTexture(canvasTexture, clearAndDrawLabelsAction);
            }
            else
            {
                tryDispose(canvasTexture);
                canvasTexture = assets.createCanvasTexture(width, height);
                renderContext.drawCanvasTexture(canvasTexture, drawLabelsAction);
            }

            // The texture spans the whole viewport, so the label rectangles are in viewport
            // coordinates.
            renderContext.drawTexture(canvasTexture, 0f, 0f, width, height);
        }
    }

    private void drawLabels(final Canvas canvas)
    {
        final int labelsCount = labelsToDraw.size();

        final int[] labelsToDraw = this.labelsToDraw.getItemsArray();
        final float[] labelRects = this.labelRects.getItemsArray();

        float xValue;
        float yValue;

        final TextPaint textPaint = this.textPaint;
        // -fontMetrics.top is the distance from the top of the line down to the baseline. yValue
        // is the top of the text, so adding dy gives the baseline that drawText expects.
        float dy = -fontMetrics.top;

        for (int i = 0; i < labelsCount; i++)
        {
            int labelIndex = labelsToDraw[i];
            final TickLabel tickLabel = this.tickLabels.get(labelIndex);

            // Each label owns four floats, so its rectangle starts at index * 4: label 3 reads
            // entries 12 to 15.
            int rectIndex = labelIndex << 2;
            float left = labelRects[rectIndex++];
            float top = labelRects[rectIndex++];
            float right = labelRects[rectIndex++];
            float bottom = labelRects[rectIndex];

            int gravity = tickLabel.getGravity();
            int vgravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

            // This places the text horizontally inside its rectangle. For a rect from 10 to 50,
            // text width 20 and CENTER, x = (50 + 10 - 20) / 2 = 20, which puts the text's middle
            // at 30. Any gravity other than LEFT or RIGHT is centred.
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
            {
            case Gravity.LEFT:
                xValue = left + tickLabel.getLeftMargin();
                break;
            case Gravity.RIGHT:
                xValue = right - tickLabel.getTextWidth() - tickLabel.getRightMargin();
                break;
            case Gravity.CENTER_HORIZONTAL:
            default:
                xValue = (right + left - tickLabel.getTextWidth()) / 2f;
                break;
            }

            // Vertical placement works the same way: TOP and BOTTOM apply the label's margins, and
            // centring ignores them.
            switch (vgravity)
            {
            case Gravity.TOP:
                yValue = top + tickLabel.getTopMargin();
                break;
            case Gravity.BOTTOM:
                yValue = bottom - tickLabel.getTextHeight() - tickLabel.getBottomMargin();
                break;
            case Gravity.CENTER_VERTICAL:
            default:
                yValue = (top + bottom - tickLabel.getTextHeight()) / 2f;

                break;
            }
            canvas.drawText(tickLabel.getText(), xValue, yValue + dy, textPaint);
        }
    }

    @Override
    public void dispose()
    {
        // The texture reference is cleared so that a later onDraw creates a new texture.
        TickLabel.disposeAll(tickLabels);
        tryDispose(canvasTexture);

        this.canvasTexture = null;

        labelsToDraw.disposeItems();
        labelRects.disposeItems();
    }

    /**
     * The implementation appends one TickLabel per string to tickLabels and reports the
     * component's size through setMeasuredDimensions.
     */
    protected abstract void measureTickLabels(final List<String> tickLabels, final TextPaint textPaint, final Paint.FontMetricsInt fontMetrics, final AxisTickLabelStyle labelStyle);

    /**
     * The implementation sizes labelRects to four floats (left, top, right, bottom) per label and
     * fills them in tickLabels order.
     */
    protected abstract void placeTickLabels(final int width, final int height, IAxis axis);

    /**
     * Labels for a horizontal axis: each label is centred on its tick's x and spans the full
     * height.
     */
    public static class HorizontalAxisTickLabelsRendererComponent extends AxisTickLabelsRendererComponent
    {
        @Override
        protected void measureTickLabels(List<String> tickLabels, TextPaint textPaint, Paint.FontMetricsInt fontMetrics, final AxisTickLabelStyle labelStyle)
        {
            // The height comes from the font metrics and not from the string, so every label gets
            // the same height whatever its glyphs.
            final float textHeight = fontMetrics.bottom - fontMetrics.top;

            final int tickLabelsCount = tickLabels.size();

            this.tickLabels.ensureCapacity(tickLabelsCount);

            for (int i = 0; i < tickLabelsCount; i++)
            {
                String tickLabel = tickLabels.get(i);
                final float textWidth = Layout.getDesiredWidth(tickLabel, textPaint);

                TickLabel label = TickLabel.create(tickLabel, textWidth, textHeight, labelStyle);

                this.tickLabels.add(label);
            }
            // Only the height is measured, and the width is reported as 0. The height is the
            // style's top margin plus text height plus bottom margin, e.g. 4 + 20 + 4 = 28.
            setMeasuredDimensions(0, (int) (labelStyle.topMargin + textHeight + labelStyle.bottomMargin));
        }

        @Override
        protected void placeTickLabels(final int width, final int height, IAxis axis)
        {
            // Coordinate i is taken as the position of label i, so there must be at least as many
            // major tick coordinates as labels.
            final float[] tickCoordinates = axis.getTickCoordinatesProvider().getTickCoordinates().getMajorTickCoordinates().getItemsArray();

            final int tickLabelsCount = this.tickLabels.size();

            labelRects.setSize(tickLabelsCount << 2);
            final float[] labelRects = this.labelRects.getItemsArray();

            final boolean autoFitMarginalLabels = axis.getAutoFitMarginalLabels();

            float axisOffset = axis.getAxisOffset();

            int labelRectIndex = 0;

            for (int i = 0; i < tickLabelsCount; i++)
            {
                // Subtracting axisOffset moves the tick into this component's local space. The int
                // cast truncates, so 103.7 becomes 103.
                int tickCoordinate = (int) (tickCoordinates[i] - axisOffset);

                TickLabel tickLabel = this.tickLabels.get(i);

                float tickLabelWidth = tickLabel.getTotalWidth();
                float halfLabelWidth = tickLabelWidth / 2;

                float labelLeft = tickCoordinate - halfLabelWidth;
                float labelRight = halfLabelWidth + tickCoordinate;

                // Edge labels are moved, not clipped, back into the range 0 to width. For width
                // 200 and a label 40 wide, tick 10 gives -10..30, moved to 0..40; tick 195 gives
                // 175..215, moved left by 15 to 160..200. If a label is wider than width, the
                // second shift applies last and its left edge ends up negative.
                if (autoFitMarginalLabels)
                {
                    if (labelLeft < 0)
                    {
                        labelRight -= labelLeft;
                        labelLeft = 0;
                    }

                    if (labelRight > width)
                    {
                        float delta = labelRight - width;

                        labelLeft -= delta;
                        labelRight -= delta;
                    }
                }

                labelRects[labelRectIndex++] = labelLeft;
                labelRects[labelRectIndex++] = 0;
                labelRects[labelRectIndex++] = labelRight;
                labelRects[labelRectIndex++] = height;
            }
        }
    }

    /**
     * Labels for a vertical axis: each label is centred on its tick's y and spans the full width.
     */
    public static class VerticalAxisTickLabelsRendererComponent extends AxisTickLabelsRendererComponent
    {
        @Override
        protected void measureTickLabels(List<String> tickLabels, TextPaint textPaint, Paint.FontMetricsInt fontMetrics, AxisTickLabelStyle labelStyle)
        {
            final float textHeight = fontMetrics.bottom - fontMetrics.top;

            final int tickLabelsCount = tickLabels.size();

            this.tickLabels.ensureCapacity(tickLabelsCount);

            float maxTickLabelWidth = 0f;

            for (int i = 0; i < tickLabelsCount; i++)
            {
                final String tickLabel = tickLabels.get(i);
                final float textWidth = Layout.getDesiredWidth(tickLabel, textPaint);
                final TickLabel label = TickLabel.create(tickLabel, textWidth, textHeight, labelStyle);

                // The reported width is the widest label's total width, so every label fits in it.
                maxTickLabelWidth = Math.max(label.getTotalWidth(), maxTickLabelWidth);

                this.tickLabels.add(label);
            }
            // Only the width is measured, and the height is reported as 0.
            setMeasuredDimensions((int) maxTickLabelWidth, 0);
        }

        @Override
        protected void placeTickLabels(final int width, final int height, IAxis axis)
        {
            final float[] tickCoordinates = axis.getTickCoordinatesProvider().getTickCoordinates().getMajorTickCoordinates().getItemsArray();

            final int tickLabelsCount = this.tickLabels.size();

            labelRects.setSize(tickLabelsCount << 2);
            final float[] labelRects = this.labelRects.getItemsArray();

            final boolean autoFitMarginalLabels = axis.getAutoFitMarginalLabels();

            float axisOffset = axis.getAxisOffset();
            int labelRectIndex = 0;

            for (int i = 0; i < tickLabelsCount; i++)
            {
                int tickCoordinate = (int) (tickCoordinates[i] - axisOffset);

                TickLabel tickLabel = this.tickLabels.get(i);

                float tickLabelHeight = tickLabel.getTotalHeight();
                float halfLabelHeight = tickLabelHeight / 2;

                float labelTop = tickCoordinate - halfLabelHeight;
                float labelBottom = halfLabelHeight + tickCoordinate;

                // Same shifting as the horizontal case, along y. For height 100 and a label 20
                // tall at tick 95, the range 85..105 moves up by 5 to 80..100.
                if (autoFitMarginalLabels)
                {
                    if (labelTop < 0)
                    {
                        labelBottom -= labelTop;
                        labelTop = 0;
                    }

                    if (labelBottom > height)
                    {
                        float delta = labelBottom - height;

                        labelTop -= delta;
                        labelBottom -= delta;
                    }
                }

                labelRects[labelRectIndex++] = 0;
                labelRects[labelRectIndex++] = labelTop;
                labelRects[labelRectIndex++] = width;
                labelRects[labelRectIndex++] = labelBottom;
            }
        }
    }
}
