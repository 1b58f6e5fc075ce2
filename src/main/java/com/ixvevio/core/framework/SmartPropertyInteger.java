/*
 * Stores an int under the weak/strong write rule: weak writes apply only until a strong write, and
 * the listener runs only on actual changes.
 */
package com.ixvevio.core.framework;

import android.support.annotation.NonNull;

public class SmartPropertyInteger {

    private boolean weakEnabled = true;
    @NonNull
    private final IPropertyChangeListener listener;
    /**
     * 0 unless a value is passed to the constructor.
     */
    private int value;

    public SmartPropertyInteger(@NonNull final IPropertyChangeListener listener) {
        this.listener = listener;
    }

    public SmartPropertyInteger(@NonNull IPropertyChangeListener listener, int value) {
        this.listener = listener;
        this.value = value;
    }

    public void setWeakValue(final int value) {
        if (weakEnabled) {
            setValueInternal(value);
        }
    }

    /**
     * Even when the value is unchanged and no listener runs, this still turns off later weak
     * writes.
     */
    public void setStrongValue(final int value) {
        try {
            setValueInternal(value);
        } finally {
            weakEnabled = false;
        }
    }

    private void setValueInternal(final int value) {
        if (this.value != value) {
            final int oldValue = this.value;
            this.value = value;
            listener.onPropertyChanged(oldValue, value);
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;


        SmartPropertyInteger that = (SmartPropertyInteger) o;

        return value == that.value;
    }

    @Override
    public int hashCode() {
        // The value itself serves as the hash, consistent with equals comparing only values.
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }

    public interface IPropertyChangeListener {
        void onPropertyChanged(int oldValue, int newValue);
    }
}
