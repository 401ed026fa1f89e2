package com.talsatra.android.model.forms.interfaces;

/**
 * An input view whose listeners must be removed before it is thrown away.
 */
public interface HasInputListeners {
    void removeListeners();
}
