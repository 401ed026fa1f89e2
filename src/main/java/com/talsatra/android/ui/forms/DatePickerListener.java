package com.talsatra.android.ui.forms;

import android.app.DatePickerDialog;

/**
 * Hears the date picked in a date picker dialog, or that the user cleared the value.
 */
public interface DatePickerListener extends DatePickerDialog.OnDateSetListener {
    void clearAllValues();
}
