/*
 * Relays show or hide requests for the network activity indicator from React Native to native
 * listeners. Each call becomes a local broadcast inside the app, so any receiver registered with
 * LocalBroadcastManager for the INDICATOR_INTENT action gets the flag under the showIndicator
 * extra.
 */
package com.talsatra.android.react.modules;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

/**
 * NetworkActivityIndicatorModule broadcasts requests to show or hide the network activity indicator
 */

@ReactModule(name = NetworkActivityIndicatorModule.NAME)
public class NetworkActivityIndicatorModule extends ReactContextBaseJavaModule {

    public static final String NAME = "NetworkActivityIndicatorModule";
    /**
     * Used as the broadcast action string, so receivers have to filter on this exact value.
     */
    public static final String INDICATOR_INTENT_KEY = "INDICATOR_INTENT";
    public static final String SHOW_INDICATOR = "showIndicator";

    public NetworkActivityIndicatorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void showActivityIndicator(Boolean showIndicatorBool) {
        Activity activity = getCurrentActivity();
        // With no current activity there is no context to get the broadcast manager from, so the
        // request is dropped rather than queued.
        if (activity == null) {
            return;
        }
        Intent i = new Intent(INDICATOR_INTENT_KEY);
        i.putExtra(SHOW_INDICATOR, showIndicatorBool);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(i);
    }
}
