/*
 * Shows rollover tooltips at vertical slices of the chart: each Slice holds a coordinate and its
 * own projection of the observable series into tooltips. attachTo adds a SliceOverlay that fills
 * the modifier surface. onBeginUpdate and onUpdate make every slice hit-test its series at that
 * coordinate under the render-pass read lock, place hit tooltips into the overlay and position
 * them with PointPositioner, then invalidate the overlay. The overlay's onDraw lets each tooltip
 * within data bounds draw extra graphics, while onEndUpdate and clear take all slice tooltips out
 * again.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.Guard;

import java.util.concurrent.locks.Lock;

/**
 * Represents a base class for classes which create vertical slice based tooltips as a modifier behavior
 *
 * @param <T>   The type of the modifier this behavior is attached to
 */
public abstract class VerticalSliceBehaviorBase<T extends IChartModifier>
        extends TooltipBehaviorBase<T>
        implements Func1<IRenderableSeries, ISeriesTooltip> {

    /**
     * Public so callers can add slices; each Slice is an inner instance tied to this behavior.
     */
    public final ObservableCollection<Slice> slices = new ObservableCollection<Slice>();

    /**
     * Created in attachTo and null again after detach.
     */
    private SliceOverlay overlay;

    private CanvasLayout.LayoutParams overlayLayoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * One stateless positioner shared by every slice tooltip.
     */
    private final PointPositioner positioner = new PointPositioner();

    protected VerticalSliceBehaviorBase(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        // Forwards the theme to every slice, which passes it on to its tooltips.
        for (Slice slice : slices) {
            slice.applyThemeProvider(themeProvider);
        }
    }

    @Override
    public void onBeginUpdate(PointF pointF) {
        super.onBeginUpdate(pointF);

        updateSlices();
    }

    private void updateSlices() {
        // Each slice runs its hit-test pass, then one invalidate redraws the overlay for all of
        // them.
        if (isAttached() && getIsEnabled()) {
            for (Slice slice: slices) {
                slice.updateSlice();
            }
            overlay.invalidate();
        }
    }

    @Override
    public void onUpdate(PointF pointF) {
        super.onUpdate(pointF);

        updateSlices();
    }

    @Override
    public void onEndUpdate(PointF pointF) {
        super.onEndUpdate(pointF);

        // Gesture finished: clear every slice's tooltips and pull them off the overlay.
        removeSlices();
    }

    @Override
    public void clear() {
        super.clear();

        removeSlices();
    }

    private void removeSlices() {
        for (Slice slice: slices) {
            slice.remove();
        }
    }

    @Override
    protected void onObservableSeriesDrasticallyChanged() {
        // Rebinds each slice currently in slices to the new series; a slice added afterwards is
        // not bound by this call.
        ObservableCollection<IRenderableSeries> series = getObservableSeries();

        for (Slice slice: slices) {
            slice.tooltips.setSourceCollection(series);
        }
    }

    @Override
    public void detach() {
        // The overlay leaves the surface before the reference is dropped.
        modifier.getModifierSurface().safeRemove(overlay);
        super.detach();

        this.overlay = null;
    }

    @Override
    public void attachTo(IChartModifier modifier) {
        super.attachTo(modifier);
        // The overlay takes its context from the parent surface and fills the modifier surface.
        overlay = new SliceOverlay(modifier.getParentSurface().getContext());
        modifier.getModifierSurface().safeAdd(overlay, overlayLayoutParams);
    }

    @Override
    public ISeriesTooltip func(IRenderableSeries source) {
        // Slices use each series' rollover tooltip rather than the series tooltip the base
        // returns.
        return source.getSeriesInfoProvider().getRolloverTooltip();
    }

    @Override
    protected boolean isHitPointValid(HitTestInfo seriesHitTestInfo) {
        // Drops the isHit requirement, so a slice shows a series whenever the point lies within
        // its data bounds.
        return !seriesHitTestInfo.isEmpty() && seriesHitTestInfo.isWithinDataBounds;
    }

    /**
     * Raw Action2 handed to each tooltip's updateTooltip; its arguments are cast to View and
     * PointF.
     */
    private final static class PointPositioner implements Action2 {

        @Override
        public void execute(Object view, Object pointObj) {
            positionView((View) view, (PointF) pointObj);
        }

        public void positionView(View view, PointF pointF) {
            final CanvasLayout.LayoutParams layoutParams = Guard.as(view.getLayoutParams(), CanvasLayout.LayoutParams.class);
            // When Guard.as yields null, a fresh WRAP_CONTENT set is built; setLayoutParams itself
            // requests a new layout.
            if (layoutParams == null) {
                CanvasLayout.LayoutParams newLayoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                applyPosition(pointF, newLayoutParams);
                view.setLayoutParams(newLayoutParams);
            } else {
                // Existing params are edited in place, which the view cannot notice, so layout and
                // redraw are requested explicitly.
                applyPosition(pointF, layoutParams);
                view.requestLayout();
                view.invalidate();
            }
        }

        protected void applyPosition(PointF pointF, CanvasLayout.LayoutParams layoutParams) {
            // Coordinates are truncated to int, so (42.9, 10.5) gives left 42 and top 10.
            layoutParams.setLeft((int)pointF.x);
            layoutParams.setTop((int)pointF.y);
        }
    }

    public class Slice implements IThemeable {
        /**
         * Defaults to 0; NaN makes updateSlice skip the slice entirely.
         */
        private float coordToSlice;

        /**
         * Each slice keeps its own projection, bound in onObservableSeriesDrasticallyChanged.
         */
        private final ProjectionCollection<ISeriesTooltip, IRenderableSeries> tooltips = new ProjectionCollection<ISeriesTooltip, IRenderableSeries>(VerticalSliceBehaviorBase.this);

        /**
         * Reused for each series in the slice's pass.
         */
        private final HitTestInfo hitTestInfo = new HitTestInfo();

        public void setCoordToSlice(float coordToSlice) {
            this.coordToSlice = coordToSlice;
        }

        public final void updateSlice() {

            if (Float.isNaN(coordToSlice)) {
                return;
            }

            for (ISeriesTooltip tooltip : tooltips) {
                IRenderableSeries series = tooltip.getRenderableSeries();

                if (isSeriesValid(series)) {
                    Lock readLock = series.getCurrentRenderPassData().getLock().readLock();
                    readLock.lock();
                    try {
                        // Hit-tests the series at the slice coordinate, passed as both arguments.
                        series.verticalSliceHitTest(hitTestInfo, coordToSlice, coordToSlice);
                        if (isHitPointValid(hitTestInfo)) {
                            // Interpolation is always on here, whatever getUseInterpolation()
                            // says; the tooltip is then placed into the overlay and moved by the
                            // positioner.
                            tooltip.update(hitTestInfo, true);
                            tooltip.placeInto(overlay);
                            tooltip.updateTooltip(positioner);
                        } else {
                            // Misses and invalid series are cleared and removed from the overlay.
                            tooltip.clear();
                            tooltip.removeFrom(overlay);
                        }
                    } finally {
                        readLock.unlock();
                    }
                } else {
                    tooltip.clear();
                    tooltip.removeFrom(overlay);
                }
            }
        }

        public void remove() {
            for (ISeriesTooltip tooltip: this.tooltips){
                tooltip.clear();
                tooltip.removeFrom(overlay);
            }
        }

        @Override
        public void applyThemeProvider(IThemeProvider themeProvider) {
            for (ISeriesTooltip tooltip : this.tooltips) {
                tooltip.applyThemeProvider(themeProvider);
            }
        }
    }

    private final class SliceOverlay extends CanvasViewContainer {

        public SliceOverlay(Context context) {
            super(context);
            // ViewGroups skip onDraw by default; this turns drawing on so tooltip overlay graphics
            // are painted.
            setWillNotDraw(false);
        }

        @Override
        protected void layoutChildAt(View view, int parentLeft, int parentTop, int parentRight, int parentBottom) {

            int childWidth = view.getMeasuredWidth();

            // Unlike TooltipLayout, the box moves CURSOR_XY_OFFSET right and down: rect
            // 100,50,180,90 in a 150-wide view becomes 106,56,186,96, which overflows right and
            // flips horizontally to 14..94.
            int tooltipLeft = (int) (parentLeft + CURSOR_XY_OFFSET);
            int tooltipTop = (int) (parentTop + CURSOR_XY_OFFSET);
            int tooltipRight = (int) (parentRight + CURSOR_XY_OFFSET);
            int tooltipBottom = (int) (parentBottom + CURSOR_XY_OFFSET);

            if (tooltipRight > getWidth()) {
                tooltipLeft = (int) (tooltipLeft - (childWidth + CURSOR_XY_OFFSET * 2));
                tooltipRight = (int) (tooltipRight - (childWidth + CURSOR_XY_OFFSET * 2));
            }

            int containerHeight = getHeight();
            // Then it is pushed up to fit the bottom edge, and back down if the top went negative.
            if (tooltipBottom > containerHeight) {
                int dY = tooltipBottom - containerHeight;
                tooltipTop -= dY;
                tooltipBottom -= dY;
            }

            if (tooltipTop < 0) {
                int dY = -tooltipTop;
                tooltipTop += dY;
                tooltipBottom += dY;
            }

            super.layoutChildAt(view, tooltipLeft, tooltipTop, tooltipRight, tooltipBottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Draws nothing once detached.
            if (!VerticalSliceBehaviorBase.this.isAttached()) {
                return;
            }

            for (Slice slice: slices) {
                ProjectionCollection<ISeriesTooltip, IRenderableSeries> tooltips = slice.tooltips;
                for (int i = 0, count = tooltips.size(); i < count; i++) {
                    ISeriesTooltip tooltip = tooltips.get(i);
                    // Only tooltips whose series info is within data bounds draw their overlay
                    // graphics.
                    if (tooltip.getSeriesInfo().isWithinDataBounds) {
                        tooltip.onDrawTooltipOverlay(canvas);
                    }
                }
            }
        }
    }

}
