package com.talsatra.android.model.forms.interfaces;

/**
 * A view or component that knows the id of the form component it shows.
 */
public interface HasComponentId {
    String getComponentId();
}
