/*
 * Shows one tooltip container that follows the touch point and lists the series found under it.
 * The observable series are projected into per-series tooltips. During a gesture, onUpdate
 * hit-tests each valid series at the point under its render-pass read lock, places matching
 * tooltips into the container and moves the container by rewriting its layout params. attachTo
 * must run first: it creates the TooltipLayout, which fills the modifier surface, and the Tooltip
 * container, which joins that layout only while at least one series is hit. onEndUpdate and clear
 * empty the tooltips and take the container off the layout again.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.TooltipPosition;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.charting.visuals.layout.LinearViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;

import java.util.concurrent.locks.Lock;

/**
 * Represents a modifier behavior which shows a tooltip with the series under the touch point
 *
 * @param <T>   The type of the modifier this behavior is attached to
 * @see TooltipBehaviorBase
 */
public class TooltipBehavior<T extends IChartModifier> extends TooltipBehaviorBase<T> {
    /**
     * Reused for every series in each pass, so each result is consumed before the next series is
     * hit-tested.
     */
    private final HitTestInfo hitTestInfo = new HitTestInfo();
    /**
     * Both views are null until attachTo and again after detach; callers guard with isAttached().
     */
    private TooltipLayout layout;
    private Tooltip tooltip;
    /**
     * Handed to the tooltip view in attachTo, so positionTooltip only rewrites its left and top in
     * place.
     */
    private CanvasLayout.LayoutParams tooltipLayoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Makes the tooltip layout fill the whole modifier surface it is added to.
     */
    private CanvasLayout.LayoutParams surfaceLayoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Built with this behavior as its Func1, so each observable series maps to the tooltip from
     * getSeriesTooltip(); rebound in onObservableSeriesDrasticallyChanged.
     */
    private final ProjectionCollection<ISeriesTooltip, IRenderableSeries> tooltips = new ProjectionCollection<ISeriesTooltip, IRenderableSeries>(this);
    private TooltipPosition tooltipPosition = TooltipPosition.TopRight;

    public TooltipBehavior(Class<T> modifierClass) {
        super(modifierClass);

        // Keeps the container in step with the projection: tooltips of removed series leave it,
        // those of added series join it, then it is laid out and redrawn. It reads the tooltip
        // field, so it relies on that view existing when the collection changes.
        tooltips.addObserver(new ICollectionObserver<ISeriesTooltip>() {
            @Override
            public void onCollectionChanged(ObservableCollection<ISeriesTooltip> collection,
                                            CollectionChangedEventArgs<ISeriesTooltip> args) throws Exception {
                for (ISeriesTooltip tooltip : args.getOldItems()) {
                    tooltip.removeFrom(TooltipBehavior.this.tooltip);
                }
                for (ISeriesTooltip tooltip : args.getNewItems()) {
                    tooltip.placeInto(TooltipBehavior.this.tooltip);
                }

                TooltipBehavior.this.tooltip.requestLayout();
                TooltipBehavior.this.tooltip.invalidate();
            }
        });
    }

    public TooltipPosition getTooltipPosition() {
        return tooltipPosition;
    }

    /**
     * Read by positionTooltip, so a change takes effect at the next touch update.
     */
    public void setTooltipPosition(TooltipPosition tooltipPosition) {
        this.tooltipPosition = tooltipPosition;
    }

    @Override
    protected void onObservableSeriesDrasticallyChanged() {
        // Rebinds the projection to the new series collection.
        tooltips.setSourceCollection(getObservableSeries());
    }

    @Override
    public void attachTo(IChartModifier modifier) {
        super.attachTo(modifier);
        Context context = modifier.getContext();
        IChartModifierSurface modifierSurface = modifier.getModifierSurface();
        // Views come from the overridable factories; the layout goes onto the surface now, while
        // the container joins it only once a hit is found.
        layout = createTooltipLayout(context);
        tooltip = createTooltip(context);
        modifierSurface.safeAdd(layout, surfaceLayoutParams);
        tooltip.setLayoutParams(tooltipLayoutParams);
    }

    /**
     * Factory hook called from attachTo; override to supply a customised layout or container.
     */
    protected TooltipLayout createTooltipLayout(Context context) {
        return new TooltipLayout(context);
    }

    protected Tooltip createTooltip(Context context) {
        return new Tooltip(context);
    }

    /**
     * Removes the container from the layout and the layout from the surface before both references
     * are dropped.
     */
    @Override
    public void detach() {
        removeTooltipFromLayout();
        modifier.getModifierSurface().safeRemove(layout);
        super.detach();
        layout = null;
        tooltip = null;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        // tooltip is null while detached, hence the guard.
        if (isAttached()) {
            tooltip.applyThemeProvider(themeProvider);
        }
    }

    private void addTooltipToLayout() {
        layout.safeAdd(tooltip);
    }

    private void removeTooltipFromLayout() {
        layout.safeRemove(tooltip);
        // Schedules a redraw so the removed tooltip disappears from screen.
        layout.postInvalidate();
    }

    @Override
    public void onBeginUpdate(PointF pointF) {
        super.onBeginUpdate(pointF);
        // Runs a full update on touch down so the tooltip appears without waiting for the first
        // move.
        onUpdate(pointF);
    }

    @Override
    public void onUpdate(PointF pointF) {
        super.onUpdate(pointF);

        // Skips hit-testing while detached, when the views are null, or while disabled.
        if (isAttached() && getIsEnabled()) {
            updateTooltip(pointF.x, pointF.y);
            positionTooltip(pointF);
            // The container's params were changed in place, so it must be asked to lay out again.
            tooltip.requestLayout();
            tooltip.invalidate();
        }
    }

    // alignment flags passed to the layout params depend on the chosen tooltip position
    private void positionTooltip(PointF pointF) {
        // The default pair 0 and 8 stays for TopRight; BottomLeft gives 2 and 0, BottomRight 0 and
        // 0, and any other position 2 and 8. The touch point is truncated to int, so (120.7, 45.2)
        // stores left 120 and top 45.
        int horizontalAlignment = 0;
        int verticalAlignment = 8;

        switch (tooltipPosition) {
            case TopRight:
                break;

            case BottomLeft: {
                horizontalAlignment = 2;
                verticalAlignment = 0;
            }
            break;

            case BottomRight: {
                verticalAlignment = 0;
            }
            break;

            default: {
                horizontalAlignment = 2;
            }
            break;

        }

        tooltipLayoutParams.setLeftWithAlignment((int) pointF.x, horizontalAlignment);
        tooltipLayoutParams.setTopWithAlignment((int) pointF.y, verticalAlignment);
    }

    @Override
    public void onEndUpdate(PointF pointF) {
        super.onEndUpdate(pointF);

        clearSeriesTooltips();
    }

    @Override
    public void clear() {
        super.clear();

        clearSeriesTooltips();
    }

    private void clearSeriesTooltips() {
        // Clears each projected tooltip, then takes the container off the layout and schedules a
        // redraw.
        for (ISeriesTooltip tooltip : tooltips) {
            tooltip.clear();
        }
        removeTooltipFromLayout();
    }

    protected void updateTooltip(final float x, final float y) {
        // Wraps a hit-test at the touch point into a handler for the shared loop; subclasses can
        // pass other handlers to the final overload.
        updateTooltip(new Action2<IRenderableSeries, HitTestInfo>() {
            @Override
            public void execute(IRenderableSeries rs, HitTestInfo hti) {
                hitTestSeries(rs, hti);
            }

            public void hitTestSeries(IRenderableSeries series, HitTestInfo hitTestInfo) {
                series.hitTest(hitTestInfo, x, y);
            }
        });
    }

    final protected void updateTooltip(Action2<IRenderableSeries, HitTestInfo> hitTestHandler) {
        // With no projected tooltips there is nothing to show, so the container is just removed.
        if (!tooltips.isEmpty()) {
            // Empties the container first, so only tooltips re-placed below remain in it.
            tooltip.clear();

            int tooltipsCount = tooltips.size();
            boolean isActiveTooltipPresent = false;
            for (int i = 0; i < tooltipsCount; i++) {
                ISeriesTooltip tooltip = tooltips.get(i);
                IRenderableSeries renderableSeries = tooltip.getRenderableSeries();

                // A series counts only if non-null, matching the source mode and holding a data
                // series; others are removed from the container and cleared.
                if (isSeriesValid(renderableSeries)) {
                    // The render-pass read lock keeps that data fixed while the hit-test and
                    // tooltip update read it; finally releases it even if either throws.
                    Lock readLock = renderableSeries.getCurrentRenderPassData().getLock().readLock();
                    readLock.lock();
                    try {
                        hitTestHandler.execute(renderableSeries, hitTestInfo);

                        // The base rule needs a non-empty result that is both a hit and within
                        // data bounds.
                        if (isHitPointValid(hitTestInfo)) {
                            tooltip.placeInto(this.tooltip);
                            tooltip.update(hitTestInfo, getUseInterpolation());
                            isActiveTooltipPresent = true;
                        } else {
                            tooltip.removeFrom(this.tooltip);
                            tooltip.clear();
                        }
                    } finally {
                        readLock.unlock();
                    }
                } else {
                    tooltip.removeFrom(this.tooltip);
                    tooltip.clear();
                }
            }

            // The container is added only when at least one series matched; three series with none
            // hit leave it off the layout.
            if (isActiveTooltipPresent) {
                addTooltipToLayout();
            } else {
                removeTooltipFromLayout();
            }

        } else {
            removeTooltipFromLayout();
        }
    }

    /**
     * Places the tooltip beside the touch point while keeping it inside this layout.
     */
    protected static class TooltipLayout extends CanvasViewContainer {

        public TooltipLayout(Context context) {
            super(context);
        }

        @Override
        protected void layoutChildAt(View view, int parentLeft, int parentTop, int parentRight, int parentBottom) {
            int childWidth = view.getMeasuredWidth();

            // Shifts right by CURSOR_XY_OFFSET and flips to the left of the point if the right
            // edge overflows: parentLeft 300, parentRight 400, child width 100, width 380 give
            // 306..406, which becomes 194..294.
            int tooltipLeft = (int) (parentLeft + CURSOR_XY_OFFSET);
            int tooltipRight = (int) (parentRight + CURSOR_XY_OFFSET);

            if (tooltipRight > getWidth()) {
                tooltipLeft = (int) (tooltipLeft - (childWidth + CURSOR_XY_OFFSET * 2));
                tooltipRight = (int) (tooltipRight - (childWidth + CURSOR_XY_OFFSET * 2));
            }

            // Vertically there is no offset; the box is shifted up to fit the bottom edge, then
            // down if the top went negative, so the top edge wins when the tooltip is taller than
            // the layout.
            int containerHeight = getHeight();
            if (parentBottom > containerHeight) {
                int dY = parentBottom - containerHeight;
                parentTop -= dY;
                parentBottom -= dY;
            }

            if (parentTop < 0) {
                int dY = -parentTop;
                parentTop += dY;
                parentBottom += dY;
            }

            super.layoutChildAt(view, tooltipLeft, parentTop, tooltipRight, parentBottom);
        }
    }

    protected static class Tooltip extends LinearViewContainer implements IThemeable {

        public Tooltip(Context context) {
            super(context);

            // vertical orientation
            setOrientation(1);
            // Padding is in pixels, 4 on each side.
            setPadding(4, 4, 4, 4);
        }

        @Override
        public void applyThemeProvider(IThemeProvider themeProvider) {

        }

    }
}
