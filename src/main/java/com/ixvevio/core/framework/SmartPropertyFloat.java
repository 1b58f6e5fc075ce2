/*
 * Stores a float under the same weak/strong write rule as the other property types, calling the
 * listener only when a write changes the value.
 */
package com.ixvevio.core.framework;

import android.support.annotation.NonNull;

public class SmartPropertyFloat {

    private boolean weakEnabled = true;
    @NonNull
    private final IPropertyChangeListener listener;
    private float value;

    public SmartPropertyFloat(@NonNull final IPropertyChangeListener listener) {
        this.listener = listener;
    }

    public SmartPropertyFloat(@NonNull final IPropertyChangeListener listener, float value) {
        this.listener = listener;
        this.value = value;
    }

    public void setWeakValue(final float value) {
        if (weakEnabled) {
            setValueInternal(value);
        }
    }

    public void setStrongValue(final float value) {
        try {
            setValueInternal(value);
        } finally {
            weakEnabled = false;
        }
    }

    private void setValueInternal(final float value) {
        // Primitive != treats 0.0f and -0.0f as equal, so switching between them sends no
        // notification.
        if (this.value != value) {
            final float oldValue = this.value;
            this.value = value;
            listener.onPropertyChanged(oldValue, value);
        }
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SmartPropertyFloat that = (SmartPropertyFloat) o;

        // Float.compare separates 0.0f from -0.0f and treats NaN as equal to itself.
        return Float.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        // -0.0f == +0.0f is true, so both zeros hash to 0. Other values use their bit pattern; for
        // example, 1.0f gives 0x3F800000.
        return (value != +0.0f ? Float.floatToIntBits(value) : 0);
    }

    @Override
    public String toString() {
        return Float.toString(value);
    }

    public interface IPropertyChangeListener {
        void onPropertyChanged(float oldValue, float newValue);
    }
}
