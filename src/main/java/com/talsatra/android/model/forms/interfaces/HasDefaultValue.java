package com.talsatra.android.model.forms.interfaces;

/**
 * A component that starts with a value from its configuration.
 */
public interface HasDefaultValue<T> {
    void setDefaultValue(T value);
}
