/*
 * Exposes two bridge methods to React Native JS. getAuthData pops the AuthData stored for a
 * sign-in id from AuthDataManager and resolves a map of its context and token URLs, site stub and
 * timeout flag. signOut signs the current account out through AccountsProvider and, if an activity
 * is showing, swaps it for the accounts list that IntentProvider builds.
 */
package com.talsatra.android.react.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.ui.authdata.AuthData;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Sign-in support for JS: hands over the login inputs stored for a sign-in, and signs the user out.
 */
@ReactModule(name = AuthModule.NAME)
public class AuthModule extends ReactContextBaseJavaModule {

    /**
     * JS finds the module by this name, so renaming it breaks the JS calls that use it.
     */
    public static final String NAME = "AuthModule";
    /**
     * Error code JS receives when AuthDataManager holds nothing for the given id.
     */
    static final String ERROR_NO_AUTH_DATA = "E_NO_AUTH_DATA";

    private final AccountsProvider accountsProvider;
    private final IntentProvider intentProvider;
    private final AuthDataManager authDataManager;

    public AuthModule(ReactApplicationContext reactContext, AccountsProvider accountsProvider,
                      IntentProvider intentProvider, AuthDataManager authDataManager) {
        super(reactContext);
        this.accountsProvider = accountsProvider;
        this.intentProvider = intentProvider;
        this.authDataManager = authDataManager;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Each id is handed over once, as AuthDataManager removes it; an unknown id rejects.
     */
    @ReactMethod
    public void getAuthData(String authId, Promise promise) {
        AuthData authData = authDataManager.popAuthData(authId);
        if (authData == null) {
            promise.reject(ERROR_NO_AUTH_DATA, "No sign-in data for id " + authId);
            return;
        }
        WritableMap result = new WritableNativeMap();
        result.putString("contextUrl", authData.getContextUrl());
        result.putString("tokenUrl", authData.getTokenUrl());
        result.putString("siteStub", authData.getCurrentDiscoverableSiteStub());
        // Boolean.TRUE.equals turns a null flag into false, so JS always receives a boolean.
        result.putBoolean("isSessionTimeout", Boolean.TRUE.equals(authData.isSessionTimeout()));
        promise.resolve(result);
    }

    /**
     * Signs the current account out and, when an activity is current, opens the accounts list in
     * its place.
     */
    @ReactMethod
    public void signOut() {
        accountsProvider.signOutCurrentAccount();
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intentProvider.createAccountsListIntent(activity));
            // Finishing after starting the accounts list removes the signed-out screen from the
            // back stack.
            activity.finish();
        }
    }
}
