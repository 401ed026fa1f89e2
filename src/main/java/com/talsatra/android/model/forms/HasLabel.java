package com.talsatra.android.model.forms;

/**
 * A component or value with a label to show.
 */
public interface HasLabel {
    String getLabel();
}
