/*
 * Answers a single JS query: isNetworkAvailable fetches the ConnectivityManager from the
 * application context, reads the capabilities of the active network and resolves true only when
 * those capabilities exist and include internet access; a missing service rejects with
 * E_NO_CONNECTIVITY_SERVICE.
 */
package com.talsatra.android.react.modules;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Tells JS whether the device has a network connection that reaches the internet.
 */
@ReactModule(name = ReactNetworkMonitoringModule.NAME)
public class ReactNetworkMonitoringModule extends ReactContextBaseJavaModule {

    public static final String NAME = "ReactNetworkMonitoringModule";
    static final String ERROR_NO_CONNECTIVITY_SERVICE = "E_NO_CONNECTIVITY_SERVICE";

    public ReactNetworkMonitoringModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void isNetworkAvailable(Promise promise) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getReactApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            promise.reject(ERROR_NO_CONNECTIVITY_SERVICE, "The connectivity service is not available");
            return;
        }
        NetworkCapabilities capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // A null capabilities object resolves false rather than throwing; NET_CAPABILITY_INTERNET
        // says the network is set up to reach the internet, not that a request over it has been
        // checked to succeed.
        promise.resolve(capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }
}
