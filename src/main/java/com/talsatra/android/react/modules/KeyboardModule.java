package com.talsatra.android.react.modules;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Native implementation of JS API for controlling keyboard from React Native code
 */
@ReactModule(name = KeyboardModule.NAME)
public class KeyboardModule extends ReactContextBaseJavaModule {

    public static final String NAME = "KeyboardModule";

    /**
     * Passes a null React context, so only the overridable getters below can supply an activity
     * and an input method manager.
     */
    public KeyboardModule() {
        this(null);
    }

    public KeyboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void toggleKeyboard() {
        // Goes through the overridable getter rather than getCurrentActivity so tests can
        // substitute an activity.
        Activity activity = getTestableCurrentActivity();
        if (activity == null) {
            return;
        }

        InputMethodManagerWrapper imm = getImmWrapper(activity);
        // The keyboard is only toggled while a view has focus
        if (activity.getCurrentFocus() != null) {
            // Show flags of 0 request no special show mode. HIDE_NOT_ALWAYS hides the keyboard
            // unless it was shown with SHOW_FORCED.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * In its own method to simplify mocking for test cases
     * @return the current activity
     */
    public Activity getTestableCurrentActivity() {
        return getCurrentActivity();
    }

    /**
     * In its own method to simplify mocking for test cases and to limit the number of apis we support with this module
     * @param a the activity
     * @return a wrapped IMM instance
     */
    public InputMethodManagerWrapper getImmWrapper(Activity a) {
        // getSystemService may return null; the wrapper then turns every call into a no-op.
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        return new InputMethodManagerWrapper(imm);
    }

    /**
     * Wrapper class for an InputMethodManager, in place to limit the amount of inputMethodManager apis that we support
     * in our keyboard module, and to allow us to test said api more easily as well. This class lacks documentation
     * since it doesn't really have a useful signature beyond the input method manager apis that we wrap, which are
     * well documented. Only the apis we need are supported.
     */
    public class InputMethodManagerWrapper {
        private InputMethodManager imm;

        InputMethodManagerWrapper(InputMethodManager imm) {
            this.imm = imm;
        }

        public void toggleSoftInput(int showFlags, int hideFlags) {
            // A missing input method manager makes the toggle do nothing instead of throwing.
            if (imm != null) {
                imm.toggleSoftInput(showFlags, hideFlags);
            }
        }
    }
}
