package com.talsatra.android.react.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.torneno.type.cdt.AbstractCdt;

/**
 * Lets JS navigate to the links of the user's session through the current activity's link handling.
 */
@ReactModule(name = LinksNavigationModule.NAME)
public class LinksNavigationModule extends ReactContextBaseJavaModule {

    public static final String NAME = "LinksNavigationModule";

    private final SessionManager session;

    public LinksNavigationModule(ReactApplicationContext reactContext, SessionManager session) {
        super(reactContext);
        this.session = session;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Opens the user's start page. Without a start page link, or when the current activity does not
     * handle links, nothing happens.
     */
    @ReactMethod
    public void openStartPage() {
        Activity activity = getCurrentActivity();
        AbstractCdt startPageLink = session.getUserStartPageLink();
        if (startPageLink != null && activity instanceof AbstractLinkHandlingActivity) {
            activity.runOnUiThread(() -> ((AbstractLinkHandlingActivity) activity).onLinkTapped(startPageLink));
        }
    }
}
