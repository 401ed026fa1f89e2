package com.talsatra.android.react.modules;

import com.talsatra.android.service.ReactActivityTracker;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

/**
 * This is the base talsatra module for react.
 */
@ReactModule(name = "BaseTalsatraModule")
public class BaseTalsatraModule extends ReactContextBaseJavaModule {

    private static final String NAME = "BaseTalsatraModule";
    private ReactActivityTracker reactActivityTracker;
    private ReactContext reactContext;

    @Override
    public String getName() {
        return NAME;
    }

    public BaseTalsatraModule(ReactApplicationContext reactContext, ReactActivityTracker reactActivityTracker) {
        super(reactContext);
        this.reactContext = reactContext;
        this.reactActivityTracker = reactActivityTracker;
    }

    /**
     * A simple ReactMethod that allows react to say that it has rendered a screen to the user
     *
     * @param rendered Boolean indicating whether or not the screen has rendered to the user
     */
    @ReactMethod
    public void publishRenderState(Boolean rendered) {
        // Passing false does nothing. A null from JS would throw when unboxed.
        if (rendered) {
            if (reactContext.getCurrentActivity() instanceof ReactProgressIndicatorListener) {
                ((ReactProgressIndicatorListener) getCurrentActivity()).onLoadFinished();
            }
            // Decremented once for each rendered=true, whether or not the activity is a progress
            // listener.
            reactActivityTracker.decrement();
        }
    }

    /**
     * Activities implementing this are told when JS reports that a screen has rendered.
     */
    public interface ReactProgressIndicatorListener {
        void onLoadFinished();
    }
}
