package com.talsatra.android.model.forms.listeners;

/**
 * Told when the form scrolls.
 */
public interface ScrollPositionChangeListener {
    void onScrollPositionChanged();
}
