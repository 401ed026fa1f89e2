package com.talsatra.android.model.forms.interfaces;

/**
 * A component that hands data (e.g. a loaded page) to its replacement when the form is rebuilt.
 */
public interface PreservesData {
    Object getPreservedData();

    void setPreservedData(Object data);
}
