package com.talsatra.android.ui;

import android.app.TimePickerDialog;

/**
 * Hears the time picked in a time picker dialog, or that the user cleared the value.
 */
public interface TimePickerListener extends TimePickerDialog.OnTimeSetListener {
    void clearAllValues();
}
