package com.talsatra.android.model.forms;

/**
 * A component that checks its value before the form is submitted.
 */
public interface SupportsValidation {
    /**
     * @return whether the value is valid; the component shows its own messages
     */
    boolean validate(boolean isForSaving);
}
