/*
 * Base for touch modifiers that send each down, move and up event to one of two sets of abstract
 * handlers, chosen by args.isMaster. The three onTouch methods all pass through dispatchTouch with
 * a matching action. dispatchTouch checks the surface and enabled state, maps the event position
 * into the modifier surface, checks the point with isEnabledAt and only then runs the action. Any
 * rejection calls clearAll so subclasses can drop their visuals. One shared PointF carries the
 * position for every event.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public abstract class MasterSlaveTouchModifierBase extends TouchModifierBase {

    /**
     * Overwritten on every event and passed to the handlers as the same instance, so a handler
     * that keeps a point must copy it.
     */
    private final PointF currentPoint;
    private final Action2<PointF, Boolean> moveAction;
    private final Action2<PointF, Boolean> downAction;
    private final Action2<PointF, Boolean> upAction;

    public MasterSlaveTouchModifierBase() {
        super();

        // Starts undefined; updateCurrentPoint sets it before each isEnabledAt check.
        this.currentPoint = new PointF(Float.NaN, Float.NaN);

        // Each action turns the boxed flag into a boolean and calls the master handler if it is
        // true or the slave handler if it is false.
        this.moveAction = new Action2<PointF, Boolean>() {
            @Override
            public void execute(final PointF currentPoint, final Boolean isMaster) {
                dispatch(currentPoint, isMaster);
            }

            public void dispatch(final PointF currentPoint, final boolean isMaster) {
                if (isMaster) {
                    handleMasterTouchMoveEvent(currentPoint);
                } else {
                    handleSlaveTouchMoveEvent(currentPoint);
                }
            }
        };

        this.downAction = new Action2<PointF, Boolean>() {
            @Override
            public void execute(final PointF currentPoint, final Boolean isMaster) {
                dispatch(currentPoint, isMaster);
            }

            public void dispatch(final PointF currentPoint, final boolean isMaster) {
                if (isMaster) {
                    handleMasterTouchDownEvent(currentPoint);
                } else {
                    handleSlaveTouchDownEvent(currentPoint);
                }
            }
        };

        this.upAction = new Action2<PointF, Boolean>() {
            @Override
            public void execute(final PointF currentPoint, final Boolean isMaster) {
                dispatch(currentPoint, isMaster);
            }

            public void dispatch(final PointF currentPoint, final boolean isMaster) {
                if (isMaster) {
                    handleMasterTouchUpEvent(currentPoint);
                } else {
                    handleSlaveTouchUpEvent(currentPoint);
                }
            }
        };
    }

    @Override
    protected boolean onTouchDown(final ModifierTouchEventArgs args) {
        return dispatchTouch(args, this.downAction);
    }

    @Override
    protected boolean onTouchUp(final ModifierTouchEventArgs args) {
        return dispatchTouch(args, this.upAction);
    }

    @Override
    protected boolean onTouchMove(final ModifierTouchEventArgs args) {
        return dispatchTouch(args, this.moveAction);
    }

    /**
     * Returns whether the event was accepted. For example, a non-master event outside the source
     * bounds fails isTouchInBounds, so clearAll runs and false is returned without touching
     * currentPoint.
     */
    private boolean dispatchTouch(final ModifierTouchEventArgs args, final Action2<PointF, Boolean> touchAction) {
        final boolean master = args.isMaster;
        boolean hitTestResult = isTouchInBounds(args);
        if (hitTestResult) {
            updateCurrentPoint(this.currentPoint, args);
            hitTestResult = isEnabledAt(this.currentPoint, master);
            if (hitTestResult) {
                touchAction.execute(this.currentPoint, master);
            }
        }

        if (!hitTestResult) {
            // Runs for both failures: out of bounds, or a mapped point that isEnabledAt rejects.
            clearAll();
        }

        return hitTestResult;
    }

    /**
     * Master events pass whatever isInSourceBounds says; other events need it set. Both need a
     * modifier surface and the enabled flag.
     */
    private boolean isTouchInBounds(final ModifierTouchEventArgs args) {
        return getModifierSurface() != null && getIsEnabled() && (args.isMaster || args.isInSourceBounds);
    }

    /**
     * Master points must lie inside both the width and the height; other points are checked only
     * against the width. With width 400 and height 300, the point (100, 350) fails as master and
     * passes otherwise. The surface is read without a null check, so callers must first make sure
     * it is set, as dispatchTouch does.
     */
    protected boolean isEnabledAt(final PointF currentPoint, final boolean isMaster) {
        final IChartModifierSurface modifierSurface = getModifierSurface();
        final boolean xResult = ComparableUtil.isDefined(currentPoint.x) && ComparableUtil.isDefined(currentPoint.y) && currentPoint.x >= 0 && currentPoint.x <= modifierSurface.getLayoutWidth();
        return isMaster ?
                (xResult && currentPoint.y >= 0 && currentPoint.y <= modifierSurface.getLayoutHeight()) : xResult;
    }

    /**
     * Stores the raw event coordinates, then getPointRelativeTo adjusts the same object so it is
     * relative to the modifier surface.
     */
    protected void updateCurrentPoint(final PointF currentPoint, final ModifierTouchEventArgs args) {
        currentPoint.set(args.e.getX(), args.e.getY());
        getPointRelativeTo(currentPoint, getModifierSurface());
    }

    protected abstract void handleMasterTouchDownEvent(final PointF currentPoint);

    protected abstract void handleMasterTouchMoveEvent(final PointF currentPoint);

    protected abstract void handleMasterTouchUpEvent(final PointF currentPoint);

    protected abstract void handleSlaveTouchDownEvent(final PointF currentPoint);

    protected abstract void handleSlaveTouchMoveEvent(final PointF currentPoint);

    protected abstract void handleSlaveTouchUpEvent(final PointF currentPoint);

    /**
     * Called whenever dispatchTouch rejects an event.
     */
    protected abstract void clearAll();

}
