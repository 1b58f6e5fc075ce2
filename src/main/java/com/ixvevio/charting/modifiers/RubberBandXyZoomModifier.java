package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.RectUtil;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisInteractivityHelper;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.PointUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a IxveVio modifier for rubber-band zooming to a rect on a {@link IIxveVioSurface}
 *
 */

public class RubberBandXyZoomModifier extends TouchModifierBase
{
    /**
     * Created in attachTo and set to null in detach, so it exists only while attached.
     */
    private RubberBandView rubberBandView;
    private boolean isAnimated = true;
    private boolean isXAxisOnly = false;
    private boolean zoomExtentsY = false;
    /**
     * True from an accepted touch down until the next touch up; move and up events are ignored
     * while it is false.
     */
    private boolean isDragging;
    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();
    private final PointF movePoint = new PointF();
    /**
     * Compared with the straight-line distance between start and end points in surface
     * coordinates; a drag of exactly this length does not zoom.
     */
    private double minDragSensitivity = 10;
    /**
     * Reused for every gesture. The fill style listener also reads it for brush bounds.
     */
    private final Rect zoomRect = new Rect();
    private final PointF touchPoint = new PointF();
    /**
     * One shared instance, refilled and passed to safeAdd on every show.
     */
    private final CanvasLayout.LayoutParams layoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private final SmartProperty<PenStyle> rubberBandStrokeStyleProperty =  new SmartProperty<>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object sender, Object newValue) {
            PenStyle penStyle = (PenStyle) newValue;
            // A null style sets color 0, which is fully transparent, so nothing visible is drawn.
            if (penStyle != null) {
                penStyle.initPaint(strokePaint);
            } else {
                strokePaint.setColor(0);
            }
            if (rubberBandView != null) {
                rubberBandView.invalidate();
            }
        }
    });

    private final SmartProperty<BrushStyle> rubberBandFillStyleProperty = new SmartProperty<>(new SmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object sender, Object newValue) {
            BrushStyle brushStyle = (BrushStyle) newValue;
            if (brushStyle != null) {
                // The brush bounds come from zoomRect as it stands when the style is set; later
                // drags do not run this again.
                brushStyle.initPaint(fillPaint, zoomRect.left, zoomRect.top, zoomRect.width(), zoomRect.height());
            } else {
                fillPaint.setColor(0);
            }
            if (rubberBandView != null) {
                rubberBandView.invalidate();
            }
        }
    });

    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();

    /**
     * Gets a flag specifying whether the zoom is animated or instantaneous.
     * @return true if zoom is animated, otherwise false.
     */
    public final boolean getIsAnimated() { return isAnimated; }

    /**
     * Sets a flag specifying whether the zoom is animated or instantaneous.
     * @param value to set the flag.
     */
    public final RubberBandXyZoomModifier setIsAnimated(boolean value) { isAnimated = value; return this;}

    /**
     * Gets a flag, specifying whether the rubber band is only on the XAxis,
     * i.e. the rubber band spans the whole extent across the XAxis direction when true.
     * @return true if rubber band is only shown on XAxis, otherwise false.
     */
    public final boolean getIsXAxisOnly() { return isXAxisOnly; }

    /**
     * Sets a flag, specifying whether the rubber band is only on the XAxis,
     * i.e. the rubber band spans the whole extent across the XAxis direction when true.
     * @param value to set the flag.
     */
    public final RubberBandXyZoomModifier setIsXAxisOnly(boolean value) { isXAxisOnly = value; return this;}

    /**
     * Gets the minimum drag distance before zoom is performed
     * @return the minimum drag distance
     */
    public final double getMinDragSensitivity() { return minDragSensitivity; }

    /**
     * Sets the minimum drag distance before zoom is performed
     * @param value the minimum drag distance
     */
    public final RubberBandXyZoomModifier setMinDragSensitivity(double value) { minDragSensitivity = value; return this; }

    /**
     * Gets a {@link PenStyle} used when drawing the border of the rubber band
     * @return the {@link PenStyle}
     */
    public final PenStyle getRubberBandStrokeStyle() { return rubberBandStrokeStyleProperty.getValue(); }

    /**
     * Sets a {@link PenStyle} used when drawing the border of the rubber band
     * @param value the {@link PenStyle}
     */
    public final void setRubberBandStrokeStyle(PenStyle value) { rubberBandStrokeStyleProperty.setStrongValue(value); }

    /**
     * Gets a {@link BrushStyle} used when drawing the fill of the rubber band
     * @return the {@link BrushStyle}
     */
    public final BrushStyle getRubberBandFillStyle() { return rubberBandFillStyleProperty.getValue(); }

    /**
     * Sets a {@link BrushStyle} used when drawing the fill of the rubber band
     * @param value the {@link BrushStyle}
     */
    public final void setRubberBandFillStyle(BrushStyle value) { rubberBandFillStyleProperty.setStrongValue(value); }

    /**
     * Gets the flag specifying whether Y axes are zoomed to the windowed data range when zooming on XAxis only.
     */
    public final boolean getZoomExtentsY() { return zoomExtentsY; }

    /**
     * Sets the flag specifying whether Y axes are zoomed to the windowed data range when zooming on XAxis only.
     */
    public final void setZoomExtentsY(boolean value) {
        zoomExtentsY = value;
    }

    /**
     * Applies a {@link IThemeProvider} to the {@link IChartModifier}.
     * @param themeProvider the {@link IThemeProvider} to apply
     * @see IThemeable
     */
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        // Theme styles go in as weak values, while the public setters use setStrongValue.
        rubberBandFillStyleProperty.setWeakValue(themeProvider.getRubberBandFillStyle());
        rubberBandStrokeStyleProperty.setWeakValue(themeProvider.getRubberBandStrokeStyle());
    }

    @Override
    public void attachTo(IIxveVioSurface surface) {
        super.attachTo(surface);

        // A new view is made on every attach. The paints are shared by reference, so later style
        // changes reach it without being set again.
        rubberBandView = new RubberBandView(surface.getContext());
        rubberBandView.setFillPaint(fillPaint);
        rubberBandView.setStrokePaint(strokePaint);
    }

    @Override
    public void detach() {
        IChartModifierSurface surface = getModifierSurface();
        if (surface != null) {
            // The band is removed before the view reference is cleared, so safeRemove still gets
            // the view.
            hideRubberBand(surface);
        }

        rubberBandView = null;
        super.detach();
    }

    @Override
    protected boolean onTouchDown(ModifierTouchEventArgs e) {
        // A second touch down during a drag is not consumed and does not restart the band.
        if (!isDragging) {
            IChartModifierSurface surface = getModifierSurface();

            if (surface != null) {
                touchPoint.set(e.e.getX(), e.e.getY());

                // Converts the raw touch point in place into surface coordinates.
                getPointRelativeTo(touchPoint, surface);
                // A drag starts only inside the source bounds; otherwise the event stays
                // unhandled.
                if (e.isInSourceBounds) {
                    startPoint.set(touchPoint);
                    // Clipping keeps the band and zoom rect inside the surface; the same is done
                    // on move and up.
                    PointUtil.clipToBounds(startPoint, surface.getLayoutWidth(), surface.getLayoutHeight());
                    isDragging = true;
                    // Starts as a zero-size rect at the touch point.
                    RectUtil.updateRect(zoomRect, startPoint.x, startPoint.y, startPoint.x, startPoint.y);
                    showRubberBand(surface);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected boolean onTouchMove(ModifierTouchEventArgs e) {
        if (isDragging) {
            IChartModifierSurface surface = getModifierSurface();

            if (surface != null) {
                touchPoint.set(e.e.getX(), e.e.getY());

                getPointRelativeTo(touchPoint, surface);
                movePoint.set(touchPoint);
                PointUtil.clipToBounds(movePoint, surface.getLayoutWidth(), surface.getLayoutHeight());
                RectUtil.updateRect(zoomRect, startPoint.x, startPoint.y, movePoint.x, movePoint.y);
                // Re-adds the view with new layout params on every move, so the band follows the
                // finger.
                showRubberBand(surface);
                return true;
            }
        }

        return false;
    }

    private void showRubberBand(@NonNull IChartModifierSurface surface) {
        // In X-only mode the band spans the whole surface across the primary X axis direction,
        // based on that axis's orientation.
        if (getIsXAxisOnly()) {
            if (getXAxis().isHorizontalAxis()) {
                layoutParams.setLeft(zoomRect.left);
                layoutParams.setTop(0);
                layoutParams.setWidth(zoomRect.width());
                layoutParams.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams.setLeft(0);
                layoutParams.setTop(zoomRect.top);
                layoutParams.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setHeight(zoomRect.height());
            }
        } else {
            layoutParams.setLeft(zoomRect.left);
            layoutParams.setTop(zoomRect.top);
            layoutParams.setWidth(zoomRect.width());
            layoutParams.setHeight(zoomRect.height());
        }

        surface.safeAdd(rubberBandView, layoutParams);
    }

    @Override
    protected boolean onTouchUp(ModifierTouchEventArgs e) {
        if (isDragging) {
            IChartModifierSurface surface = getModifierSurface();

            if (surface != null) {
                touchPoint.set(e.e.getX(), e.e.getY());

                getPointRelativeTo(touchPoint, surface);
                endPoint.set(touchPoint);
                PointUtil.clipToBounds(endPoint, surface.getLayoutWidth(), surface.getLayoutHeight());
                RectUtil.updateRect(zoomRect, startPoint.x, startPoint.y, endPoint.x, endPoint.y);
                // The band is removed before the distance check, so it also disappears after a
                // short drag.
                hideRubberBand(surface);

                // The drag ends whether or not a zoom follows.
                isDragging = false;

                // Example: start (10,10) and end (16,18) are 10 apart. With the default
                // sensitivity of 10 this does not zoom, and the event is not consumed.
                if (PointUtil.distance(startPoint.x, startPoint.y, endPoint.x, endPoint.y) > getMinDragSensitivity()) {
                    zoomToRect(zoomRect);
                    return true;
                }
            }
        }

        return false;
    }

    private void hideRubberBand(@NonNull IChartModifierSurface surface) {
        surface.safeRemove(rubberBandView);
    }

    private void zoomToRect(Rect rect) {
        IxveVioDebugLogger.instance().writeLine(TAG, "Perform Zoom on rect %s", rect);

        List<IAxis> xAxes = getXAxes();
        List<IAxis> yAxes = getYAxes();

        // At least one X and one Y axis are needed; otherwise nothing is zoomed.
        if (ListUtil.isNullOrEmpty(xAxes) || ListUtil.isNullOrEmpty(yAxes)) {
            return;
        }

        // All axis changes happen under one update suspension, released by try-with-resources even
        // if something throws.
        try (IUpdateSuspender updateSuspender = getParentSurface().suspendUpdates()) {
            // Maps each zoomed X axis id to a calculator for its new range; getWindowedYRange
            // reads it below.
            Map<String, ICoordinateCalculator> visibleAxisMap = new HashMap<>();

            // X axes are zoomed first so that the Y ranges can be computed from their new ranges
            for (IAxis axis : xAxes) {
                // Only X axes with the same orientation as the primary X axis are zoomed. Ranges
                // that are null or zero are left out of the map.
                if (axis.isHorizontalAxis() == getXAxis().isHorizontalAxis()) {
                    IRange range = calculateRange(axis, rect);

                    if (range != null && !range.getIsZero()) {
                        visibleAxisMap.put(axis.getAxisId(), axis.createCoordinateCalculatorFrom(range));
                    }
                }
            }

            // XY mode zooms every Y axis to the rect. X-only mode fits Y to the windowed data only
            // when zoomExtentsY is set; otherwise Y is left unchanged.
            if (!getIsXAxisOnly()) {
                for (IAxis axis : yAxes) {
                    calculateRange(axis, rect);
                }
            } else if (getZoomExtentsY()) {
                for (IAxis axis : yAxes) {
                    // Takes 500 ms when animated and 0 otherwise, the same as in zoomAxis.
                    axis.animateVisibleRangeTo(axis.getWindowedYRange(visibleAxisMap), getIsAnimated() ? 500 : 0);
                }
            }
        } catch (Exception e) {
            // Errors are logged, not thrown, and onTouchUp still reports the event as handled.
            IxveVioDebugLogger.instance().handleException(e);
        }
    }

    /**
     * Horizontal axes use left and right; vertical axes get bottom first and top second.
     */
    private IRange calculateRange(IAxis axis, Rect rect) {
        return zoomAxis(axis,
            axis.isHorizontalAxis() ? rect.left : rect.bottom,
            axis.isHorizontalAxis() ? rect.right : rect.top);
    }

    private IRange zoomAxis(IAxis axis, float firstY, float secondY) {
        IRange range = null;

        if (axis != null) {
            IAxisInteractivityHelper interactivityHelper = axis.getCurrentInteractivityHelper();

            if (interactivityHelper != null) {
                // Works on a clone, so the axis's current visible range object is not changed
                // before the animation.
                range = RangeFactory.clone(axis.getVisibleRange());
                // The second coordinate is reduced by one pixel. Example: left 100 and right 200
                // zoom over 100 to 199.
                interactivityHelper.zoom(range, firstY, secondY - 1);
                // Applies the new range to the axis here, so calculateRange both computes and
                // applies it.
                axis.animateVisibleRangeTo(range, getIsAnimated() ? 500 : 0);
            }
        }

        return range;
    }

    private static final class RubberBandView extends View {
        private Paint fillPaint;
        private Paint strokePaint;

        public RubberBandView(Context context) {
            super(context);
        }

        public Paint getFillPaint() {
            return fillPaint;
        }

        public void setFillPaint(Paint fillPaint) {
            this.fillPaint = fillPaint;
            invalidate();
        }

        public Paint getStrokePaint() {
            return strokePaint;
        }

        public void setStrokePaint(Paint strokePaint) {
            this.strokePaint = strokePaint;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int height = canvas.getHeight();
            int width = canvas.getWidth();

            Paint fillPaint = getFillPaint();
            if (fillPaint != null) {
                // Fills the whole view; its size and position come from layoutParams.
                canvas.drawRect(0, 0, width, height, fillPaint);
            }

            Paint strokePaint = getStrokePaint();
            if (strokePaint != null) {
                canvas.drawRect(1, 1, width, height, strokePaint);
            }
        }
    }
}
