package com.talsatra.android.ui.fragments;

/**
 * A fragment that changes when the device loses or regains its connection.
 */
public interface OfflineAwareFragment {
    void onLostConnectivity();

    void onGainedConnectivity();
}
