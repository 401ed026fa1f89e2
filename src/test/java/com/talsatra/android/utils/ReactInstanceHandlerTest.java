/*
 * Builds a React instance around one package whose module factory records each module it creates,
 * wraps the manager in the handler, and drives a real Robolectric activity through resume, result,
 * pause and destroy. The host is resumed before the context is created in the background, and
 * later checks read the context back through the handler. A result listener on that context shows
 * that results reach the modules, and each lifecycle step is followed by a check of the activity
 * the context reports as current.
 */
package com.talsatra.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.talsatra.android.react.modules.NetworkActivityIndicatorModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.talsatra.android.AppHostTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A React host activity's lifecycle reaches the modules through the handler: they see it as the current
 * activity while it lives, and get its results.
 */
@RunWith(AppHostTestRunner.class)
public class ReactInstanceHandlerTest {

    @Test
    public void hostLifecycleAndResultsReachTheModules() {
        // Shared with the package below so the test can count how many modules the factory was
        // asked for; the check further down expects exactly one.
        List<NativeModule> modules = new ArrayList<>();
        ReactPackage reactPackage = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                // Each call appends a module and returns the same growing list, so a second call
                // to the factory would make the size check fail.
                modules.add(new NetworkActivityIndicatorModule(reactContext));
                return modules;
            }

            @Override
            public List<ViewManager<?, ?>> createViewManagers(ReactApplicationContext reactContext) {
                return Collections.emptyList();
            }
        };
        // The manager gets the application, the single package and a null third argument.
        ReactInstanceManager manager = new ReactInstanceManager(
                RuntimeEnvironment.getApplication(), Collections.singletonList(reactPackage), null);
        ReactInstanceHandler handler = new ReactInstanceHandler(manager);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> results = new ArrayList<>();

        // The host is resumed before any context exists, and the later check expects this activity
        // as the current one in the context created next.
        handler.onHostResume(activity, () -> { });
        manager.createReactContextInBackground();
        // The listener records only the request code, so the result check compares a list of
        // request codes.
        handler.getCurrentReactContext().addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
                results.add(requestCode);
            }
        });
        assertEquals(1, modules.size());
        assertSame(activity, handler.getCurrentReactContext().getCurrentActivity());

        // Request code 7 with RESULT_OK and no intent must reach the listener registered above
        // exactly once.
        handler.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(7), results);

        // Pause, then destroy; after destroy the context no longer reports any current activity.
        handler.onHostPause(activity);
        handler.onHostDestroy(activity);
        assertNull(handler.getCurrentReactContext().getCurrentActivity());
    }
}
