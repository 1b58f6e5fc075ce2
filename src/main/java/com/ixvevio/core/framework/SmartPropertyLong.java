/*
 * Stores a long under the weak/strong write rule, notifying the listener only when a write changes
 * the value.
 */
package com.ixvevio.core.framework;

import android.support.annotation.NonNull;

public class SmartPropertyLong {

    private boolean weakEnabled = true;
    @NonNull
    private final IPropertyChangeListener listener;
    private long value;

    public SmartPropertyLong(@NonNull final IPropertyChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The initial value arrives as an int and is widened, so a starting value outside the int
     * range has to be set through a setter.
     */
    public SmartPropertyLong(@NonNull IPropertyChangeListener listener, int value) {
        this.listener = listener;
        this.value = value;
    }

    public void setWeakValue(final long value) {
        if (weakEnabled) {
            setValueInternal(value);
        }
    }

    /**
     * A strong write of the current value sends no notification but still disables later weak
     * writes.
     */
    public void setStrongValue(final long value) {
        try {
            setValueInternal(value);
        } finally {
            weakEnabled = false;
        }
    }

    private void setValueInternal(final long value) {
        if (this.value != value) {
            final long oldValue = this.value;
            this.value = value;
            listener.onPropertyChanged(oldValue, value);
        }
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SmartPropertyLong that = (SmartPropertyLong) o;

        return value == that.value;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32-bit halves together. For example, 1L << 32 has high word 1 and
        // low word 0, giving hash 1.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }

    public interface IPropertyChangeListener {
        void onPropertyChanged(long oldValue, long newValue);
    }
}
