/*
 * Stores a boolean that accepts weak writes until the first strong write, and calls its listener
 * with the old and new values only when the value flips.
 */
package com.ixvevio.core.framework;

import android.support.annotation.NonNull;

public class SmartPropertyBoolean {

    private boolean weakEnabled = true;
    @NonNull
    private final IPropertyChangeListener listener;
    /**
     * False unless a value is passed to the constructor.
     */
    private boolean value;

    public SmartPropertyBoolean(@NonNull final IPropertyChangeListener listener) {
        this.listener = listener;
    }

    public SmartPropertyBoolean(@NonNull final IPropertyChangeListener listener, boolean value) {
        this.listener = listener;
        this.value = value;
    }

    public void setWeakValue(final boolean value) {
        if (weakEnabled) {
            setValueInternal(value);
        }
    }

    /**
     * weakEnabled is cleared in finally, so later weak writes are ignored even if the listener
     * throws.
     */
    public void setStrongValue(final boolean value) {
        try {
            setValueInternal(value);
        } finally {
            weakEnabled = false;
        }
    }

    private void setValueInternal(final boolean value) {
        // Writing the current value is a no-op: the listener is not called.
        if (this.value != value) {
            final boolean oldValue = this.value;
            this.value = value;
            listener.onPropertyChanged(oldValue, value);
        }
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SmartPropertyBoolean that = (SmartPropertyBoolean) o;

        return value == that.value;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, matching equals, which compares only the value.
        return (value ? 1 : 0);
    }

    @Override
    public String toString() {
        return Boolean.toString(value);
    }

    public interface IPropertyChangeListener {
        void onPropertyChanged(boolean oldValue, boolean newValue);
    }
}
