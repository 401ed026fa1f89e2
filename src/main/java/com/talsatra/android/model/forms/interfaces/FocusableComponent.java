package com.talsatra.android.model.forms.interfaces;

import com.talsatra.android.model.forms.focus.FocusData;

/**
 * A component that takes the focus back after the form is rendered again.
 */
public interface FocusableComponent {
    void focus(FocusData focusData);
}
