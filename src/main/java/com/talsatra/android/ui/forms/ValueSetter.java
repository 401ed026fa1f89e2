package com.talsatra.android.ui.forms;

/**
 * Where an input view sends the value the user entered; its field stores it and reevaluates.
 */
public interface ValueSetter<T> {
    void setValue(T value);
}
