/*
 * Holds the axis a provider serves plus an attached flag: attachTo stores both, and detach nulls
 * the axis and clears the flag, so subclasses that read axis need one to be attached.
 */
package com.ixvevio.charting.numerics;

import com.ixvevio.charting.visuals.axes.IAxisCore;

public abstract class AxisProviderBase<T extends IAxisCore> implements IAxisProviderBase<T> {
    protected T axis;
    private boolean isAttached;

    public AxisProviderBase() {}

    public void attachTo(T axis) {
        this.axis = axis;
        this.isAttached = true;
    }

    public void detach() {
        this.axis = null;
        this.isAttached = false;
    }

    public final boolean isAttached() {
        return this.isAttached;
    }
}
