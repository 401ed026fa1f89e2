package com.talsatra.android.utils;

/**
 * What a screen does with a form that has changes saved on the device: show it without them, show
 * it with them, or delete the saved form.
 */
public interface FormRecoveryActions {
    void displayFormWithoutRecoveredChanges();

    void applyRecoveredChangesAndDisplayForm();

    void performCleanup();
}
