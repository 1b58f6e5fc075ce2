/*
 * Stores a double under the same rule: weak writes count only until the first strong write, and
 * the listener hears only real changes.
 */
package com.ixvevio.core.framework;

import android.support.annotation.NonNull;

public class SmartPropertyDouble {

    private boolean weakEnabled = true;
    @NonNull
    private final IPropertyChangeListener listener;
    private double value;

    public SmartPropertyDouble(@NonNull final IPropertyChangeListener listener) {
        this.listener = listener;
    }

    public SmartPropertyDouble(@NonNull final IPropertyChangeListener listener, double value) {
        this.listener = listener;
        this.value = value;
    }

    public void setWeakValue(final double value) {
        if (weakEnabled) {
            setValueInternal(value);
        }
    }

    public void setStrongValue(final double value) {
        try {
            setValueInternal(value);
        } finally {
            weakEnabled = false;
        }
    }

    private void setValueInternal(final double value) {
        // Primitive comparison treats 0.0 and -0.0 as equal, so switching between them sends no
        // notification.
        if (this.value != value) {
            final double oldValue = this.value;
            this.value = value;
            listener.onPropertyChanged(oldValue, value);
        }
    }

    public double getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SmartPropertyDouble that = (SmartPropertyDouble) o;

        // Double.compare, unlike ==, tells 0.0 from -0.0, which keeps equals consistent with the
        // bit-based hashCode.
        return Double.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the 64 bits into 32 by xoring the high and low halves. For 1.0 the bits are
        // 0x3FF0000000000000, giving 0x3FF00000 ^ 0 = 0x3FF00000.
        long temp = Double.doubleToLongBits(value);
        return (int) (temp ^ (temp >>> 32));
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }

    public interface IPropertyChangeListener {
        void onPropertyChanged(double oldValue, double newValue);
    }
}
