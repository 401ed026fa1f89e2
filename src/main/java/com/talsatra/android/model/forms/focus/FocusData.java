package com.talsatra.android.model.forms.focus;

/**
 * What a focused component needs to take its focus back after the form is rendered again.
 */
public interface FocusData {
}
