package com.talsatra.android.ui.forms;

/**
 * An input whose value is picked in a dialog; the chosen value is applied back to the input.
 */
public interface HasDialogBinding<T> {
    void applyValue(T value);
}
