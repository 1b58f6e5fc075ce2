/*
 * Base of modifier behaviors. It holds the attached modifier, typed to the class given at
 * construction, along with enabled and attached flags and the last update point. The begin, update
 * and end callbacks record the point, and NaN in either coordinate means there is no point. The
 * static attachTo attaches, themes and then enables a behavior, but only once the modifier itself
 * is attached.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.utility.Guard;

public abstract class ModifierBehavior<T extends IChartModifier> implements IThemeable, IAttachable<IChartModifier> {
    private final Class<T> modifierType;
    /**
     * NaN in x or y marks "no point"; isLastPointValid checks both coordinates.
     */
    protected PointF lastUpdatePoint = new PointF(Float.NaN, Float.NaN);
    private boolean enabled;
    private boolean attached;
    protected T modifier;

    protected ModifierBehavior(Class<T> modifierType) {
        this.modifierType = modifierType;
    }

    public final boolean getIsEnabled() {
        return enabled;
    }

    /**
     * On a real change, the last point is replaced with a fresh NaN point before
     * onIsEnabledChanged runs; setting the current value again does nothing.
     */
    public final void setIsEnabled(boolean isEnabled) {
        if (this.enabled != isEnabled) {
            this.enabled = isEnabled;
            lastUpdatePoint = new PointF(Float.NaN, Float.NaN);
            onIsEnabledChanged(isEnabled);
        }
    }

    /**
     * Enabling with a valid last point restarts an update at that point; disabling, or enabling
     * without a point, clears instead.
     */
    protected void onIsEnabledChanged(boolean isEnabled) {
        if (isEnabled && isLastPointValid()) {
            onBeginUpdate(lastUpdatePoint);
        } else {
            clear();
        }
    }

    protected boolean isLastPointValid() {
        return !Float.isNaN(lastUpdatePoint.x) && !Float.isNaN(lastUpdatePoint.y);
    }

    @Override
    public void attachTo(IChartModifier modifier) {
        // Guard.instanceOf checks the modifier against the class given at construction, and its
        // result becomes the typed modifier.
        this.modifier = (T) Guard.instanceOf(modifier, this.modifierType);
        attached = true;
        resetLastUpdatePoint();
    }

    protected final void resetLastUpdatePoint() {
        this.lastUpdatePoint.set(Float.NaN, Float.NaN);
    }

    /**
     * clear runs first, while the behavior is still attached and modifier is still set, so
     * overrides of clear can use them.
     */
    @Override
    public void detach() {
        clear();
        attached = false;
        modifier = null;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {

    }

    @Override
    public final boolean isAttached() {
        return attached;
    }

    /**
     * Does nothing when the modifier is not attached. Enabling comes last, so onIsEnabledChanged
     * runs with the modifier and theme already in place.
     */
    public static void attachTo(ModifierBehavior behavior, IChartModifier modifier, boolean enabled) {
        if (modifier.isAttached()) {
            behavior.attachTo(modifier);
            behavior.applyThemeProvider(ThemeManager.getThemeProvider(modifier.getParentSurface().getTheme()));
            behavior.setIsEnabled(enabled);
        }
    }

    public void onBeginUpdate(PointF updatePoint) {
        this.lastUpdatePoint.set(updatePoint);
    }

    public void onUpdate(PointF updatePoint) {
        this.lastUpdatePoint.set(updatePoint);
    }

    public void onEndUpdate(PointF updatePoint) {
        this.lastUpdatePoint.set(updatePoint);
    }

    public void clear() {
        resetLastUpdatePoint();
    }
}
