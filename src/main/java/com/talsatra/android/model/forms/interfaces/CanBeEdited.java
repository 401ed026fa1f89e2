package com.talsatra.android.model.forms.interfaces;

/**
 * An input view that knows whether the user changed it.
 */
public interface CanBeEdited {
    boolean wasEdited();
}
