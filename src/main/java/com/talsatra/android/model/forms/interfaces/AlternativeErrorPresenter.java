package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.model.forms.Field;

/**
 * Shows the validation errors of the fields it holds.
 */
public interface AlternativeErrorPresenter {
    void updateValidationIndicatorAndMessage();

    void updateErrorMessages(Field component);
}
