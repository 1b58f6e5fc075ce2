/*
 * Shows cursor tooltips by hit-testing each series on a vertical slice at the update point. It
 * also draws a circle at the last update point on its own tooltip layout. When the gesture ends,
 * the last point is reset, which stops the circle from being drawn.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.ixvevio.charting.modifiers.CursorModifier;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.core.common.Action2;

public class CursorTooltipBehavior<T extends CursorModifier> extends TooltipBehavior<T> {
    public CursorTooltipBehavior(Class<T> modifierType) {
        super(modifierType);
    }

    /**
     * The Action2 handed to the base updateTooltip receives a series and an output HitTestInfo,
     * and fills that info with verticalSliceHitTest at the captured x and y.
     */
    @Override
    protected void updateTooltip(final float x, final float y) {
        updateTooltip(new Action2() {
            @Override
            public void execute(Object seriesObject, Object hitTestInfoObject) {
                hitTestSeries((IRenderableSeries) seriesObject, (HitTestInfo) hitTestInfoObject);
            }

            public void hitTestSeries(IRenderableSeries series, HitTestInfo outHitTestInfo) {
                series.verticalSliceHitTest(outHitTestInfo, x, y);
            }
        });
    }

    /**
     * The circle has a fixed radius of 100 canvas units and uses the crosshair paint; subclasses
     * can override this to draw another marker.
     */
    protected void drawCursorPoint(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, 100, modifier.getCrosshairPaint());
    }

    @Override
    public void onEndUpdate(PointF updatePoint) {
        // The reset comes after super stores the end point, so isLastPointValid fails on later
        // draws and the cursor circle disappears.
        super.onEndUpdate(updatePoint);
        resetLastUpdatePoint();
    }

    @Override
    protected TooltipLayout createTooltipLayout(Context context) {
        return new CursorTooltipLayout(context);
    }

    private final class CursorTooltipLayout extends TooltipLayout {
        public CursorTooltipLayout(Context context) {
            super(context);
            // Makes sure onDraw is called for this layout, which draws the cursor point after the
            // normal tooltip content.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (CursorTooltipBehavior.this.isAttached() && isEnabled() && isLastPointValid()) {
                drawCursorPoint(canvas, lastUpdatePoint.x, lastUpdatePoint.y);
            }
        }
    }
}
