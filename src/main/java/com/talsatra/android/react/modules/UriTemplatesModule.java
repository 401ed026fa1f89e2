/*
 * Lets React Native code hand a response body to the session manager so the uri templates in it
 * are recorded in the session. The session manager is injected at construction and used by every
 * store call.
 */
package com.talsatra.android.react.modules;

import androidx.annotation.NonNull;

import com.talsatra.android.Utils;
import com.talsatra.android.service.SessionManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import org.springframework.http.HttpHeaders;

/**
 * React module used to store the uri templates from rn responses in the session
 */
@ReactModule(name = UriTemplatesModule.NAME)
public class UriTemplatesModule extends ReactContextBaseJavaModule {

    private SessionManager session;
    public static final String NAME = "UriTemplatesModule";

    public UriTemplatesModule(ReactApplicationContext context, SessionManager session) {
        super(context);
        this.session = session;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void store(String response) {
        // Blank responses and a missing session are ignored; an empty HttpHeaders is passed
        // because only the body comes from JS.
        if (!Utils.isStringBlank(response) && session != null) {
            session.addUriTemplatesFromResponse(new HttpHeaders(), response);
        }
    }

}
