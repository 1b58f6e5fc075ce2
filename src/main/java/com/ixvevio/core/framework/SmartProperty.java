/*
 * Holds a value that tells weak writes from strong writes and notifies a listener whenever the
 * stored value actually changes. A weak write applies only until the first strong write; after
 * that, weak writes are ignored. A property can also be linked to another: it follows the other's
 * changes as weak values until its own strong write unlinks it.
 */
package com.ixvevio.core.framework;

import android.support.annotation.NonNull;

import java.util.Objects;

public final class SmartProperty<T> {

    private boolean weakEnabled = true;
    @NonNull
    private IPropertyChangeListener listener;
    private SmartProperty<T> linkedProperty;
    private IPropertyChangeListener previousListener;
    private T value;

    public SmartProperty(@NonNull final IPropertyChangeListener listener) {
        this.listener = listener;
    }

    public SmartProperty(@NonNull final IPropertyChangeListener listener, T value) {
        this.listener = listener;
        this.value = value;
    }

    /**
     * Splices a ChainedListener into the linked property and keeps its former listener, so each
     * change reaches both this property and the original receiver.
     */
    public SmartProperty(SmartProperty<T> linkedProperty, @NonNull final IPropertyChangeListener listener) {
        this.listener = listener;
        this.linkedProperty = linkedProperty;
        previousListener = linkedProperty.listener;
        linkedProperty.listener = new ChainedListener();
    }

    public void setWeakValue(final T value) {
        if (weakEnabled) {
            setValueInternal(value);
        }
    }

    public void setStrongValue(final T value) {
        try {
            setValueInternal(value);
            if (linkedProperty != null) {
                // Puts the linked property's own listener back, so its later changes no longer
                // flow into this property.
                linkedProperty.listener = previousListener;
            }
        } finally {
            // Placed in finally so weak writes stay disabled even if the listener throws.
            weakEnabled = false;
        }
    }

    private void setValueInternal(final T value) {
        // Objects.equals treats two nulls as equal, so clearing a value that is already null sends
        // no notification.
        if (!Objects.equals(this.value, value)) {
            final T oldValue = this.value;
            this.value = value;
            listener.onPropertyChanged(oldValue, value);
        }
    }

    public T getValue() {
        return value;
    }

    /**
     * Equality and hash depend only on the value; listeners and link state are ignored.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SmartProperty<?> that = (SmartProperty<?>) o;

        return !(value != null ? !value.equals(that.value) : that.value != null);

    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public interface IPropertyChangeListener {

        void onPropertyChanged(Object oldValue, Object newValue);
    }

    private class ChainedListener implements IPropertyChangeListener {

        @Override
        public void onPropertyChanged(final Object oldValue, final Object newValue) {
            // This property is updated first, and only while it still accepts weak writes. The
            // former listener then receives the same change.
            setWeakValue((T) newValue);
            if (previousListener != null) {
                previousListener.onPropertyChanged(oldValue, newValue);
            }
        }
    }
}
