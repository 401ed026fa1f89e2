package com.talsatra.android.model.forms.listeners;

/**
 * Told when the user touches the screen.
 */
public interface UserInteractionListener {
    void onUserInteraction();
}
