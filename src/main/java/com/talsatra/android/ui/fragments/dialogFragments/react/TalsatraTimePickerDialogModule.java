/*
 * Exposes the time picker to JavaScript as a React Native module whose open method reports back
 * through a promise. open copies the hour, minute, is24Hour and mode options into a Bundle and
 * dismisses any picker already shown under this module's tag. It then shows a
 * SupportTimePickerDialogFragment wired to a new TimePickerDialogListener. The listener resolves
 * its promise for the first time set, dismiss or clear only and ignores the rest. A configuration
 * change hands the same promise to a freshly opened fragment and listener, so JavaScript receives
 * the outcome from the reopened dialog.
 */
package com.talsatra.android.ui.fragments.dialogFragments.react;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "TalsatraTimePickerAndroid")
public class TalsatraTimePickerDialogModule extends ReactContextBaseJavaModule {

    /**
     * open looks up this tag to find and dismiss a picker left from an earlier call.
     */
    private static final String TIME_PICKER_TAG = "TalsatraTimePickerAndroid";
    private static final String ERROR_NO_ACTIVITY = "E_NO_ACTIVITY";
    private static final String ACTION_TIME_SET = "timeSetAction";
    private static final String ACTION_DISMISSED = "dismissedAction";
    private static final String ACTION_TIME_CLEARED = "timeClearedAction";

    public TalsatraTimePickerDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Matches the name in @ReactModule; JavaScript reaches the module by this string.
        return "TalsatraTimePickerAndroid";
    }

    @ReactMethod
    public void open(@Nullable ReadableMap options, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(ERROR_NO_ACTIVITY, "Tried to open a TimePicker dialog while not attached to an Activity");
            return;
        }
        // The current activity must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) currentActivity).getSupportFragmentManager();

        // The earlier fragment's onDismiss lets its listener resolve a still-pending promise with
        // the dismissed action.
        DialogFragment oldFragment = (DialogFragment) fragmentManager.findFragmentByTag(TIME_PICKER_TAG);
        if (oldFragment != null) {
            oldFragment.dismiss();
        }

        Bundle args = null;
        // When options is null, args stays null, and createDialog uses the current time, the
        // system 24-hour setting and the default mode.
        if (options != null) {
            args = createFragmentArguments(options);
        }

        open(fragmentManager, args, promise);
    }

    private void open(@NonNull FragmentManager fragmentManager, @Nullable Bundle args, @NonNull Promise promise) {
        SupportTimePickerDialogFragment fragment = new SupportTimePickerDialogFragment();
        // A new listener per open gives each shown dialog its own resolved flag, even when the
        // promise is reused after a configuration change.
        TimePickerDialogListener listener = new TimePickerDialogListener(promise);

        fragment.setArguments(args);
        fragment.setOnDismissListener(listener);
        fragment.setOnTimeSetListener(listener);
        fragment.setOnClearListener(listener);
        fragment.setOnConfigurationChangeListener(listener);

        fragment.show(fragmentManager, TIME_PICKER_TAG);
    }

    private Bundle createFragmentArguments(ReadableMap options) {
        Bundle args = new Bundle();

        // Each key is copied only when present and non-null, so an omitted minute falls back to
        // the current minute in createDialog.
        if (hasValueForKey(options, SupportTimePickerDialogFragment.ARG_HOUR)) {
            args.putInt(SupportTimePickerDialogFragment.ARG_HOUR, options.getInt(SupportTimePickerDialogFragment.ARG_HOUR));
        }

        if (hasValueForKey(options, SupportTimePickerDialogFragment.ARG_MINUTE)) {
            args.putInt(SupportTimePickerDialogFragment.ARG_MINUTE, options.getInt(SupportTimePickerDialogFragment.ARG_MINUTE));
        }

        // When is24Hour is absent, the fragment uses DateFormat.is24HourFormat for the device.
        if (hasValueForKey(options, SupportTimePickerDialogFragment.ARG_IS24HOUR)) {
            args.putBoolean(SupportTimePickerDialogFragment.ARG_IS24HOUR, options.getBoolean(SupportTimePickerDialogFragment.ARG_IS24HOUR));
        }

        // The mode string is passed on unchanged; the fragment upper-cases it to select an
        // RNTimePickerDisplay constant.
        if (hasValueForKey(options, SupportTimePickerDialogFragment.ARG_MODE)) {
            args.putString(SupportTimePickerDialogFragment.ARG_MODE, options.getString(SupportTimePickerDialogFragment.ARG_MODE));
        }

        return args;
    }

    private boolean hasValueForKey(ReadableMap options, String key) {
        return (options.hasKey(key) && !options.isNull(key));
    }

    private class TimePickerDialogListener implements TimePickerDialog.OnTimeSetListener, DialogInterface.OnDismissListener, SupportTimePickerDialogFragment.OnClearListener, SupportTimePickerDialogFragment.OnConfigurationChangeListener {
        private final Promise mPromise;
        /**
         * Raised by the first callback that resolves, so the dismiss that follows a set or clear
         * changes nothing.
         */
        private boolean mPromiseResolved = false;

        TimePickerDialogListener(Promise promise) {
            mPromise = promise;
        }

        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // While the React instance is inactive nothing is resolved and the flag stays false.
            if (!mPromiseResolved && getReactApplicationContext().hasActiveCatalystInstance()) {
                WritableMap result = new WritableNativeMap();
                result.putString("action", ACTION_TIME_SET);
                // The hour is 0 to 23 whatever the display format, so 3 PM arrives as 15.
                result.putInt("hour", hour);
                result.putInt("minute", minute);
                mPromise.resolve(result);
                mPromiseResolved = true;
            }
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (!mPromiseResolved && getReactApplicationContext().hasActiveCatalystInstance()) {
                WritableMap result = new WritableNativeMap();
                result.putString("action", ACTION_DISMISSED);
                mPromise.resolve(result);
                mPromiseResolved = true;
            }
        }

        @Override
        public void onClear() {
            if (!mPromiseResolved && getReactApplicationContext().hasActiveCatalystInstance()) {
                WritableMap result = new WritableNativeMap();
                result.putString("action", ACTION_TIME_CLEARED);
                mPromise.resolve(result);
                mPromiseResolved = true;
            }
        }

        @Override
        public void onConfigurationChanged(Bundle bundle) {
            // Raising the flag first makes this listener ignore the cancel of the old dialog that
            // follows. The new listener created by open settles the promise instead.
            mPromiseResolved = true;
            Activity activity = getCurrentActivity();
            if (activity == null) {
                // With no activity to show a new dialog, the caller's promise ends in a rejection
                // with E_NO_ACTIVITY.
                mPromise.reject(ERROR_NO_ACTIVITY, "Tried to reopen a TimePicker dialog while not attached to an Activity");
                return;
            }
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

            open(fragmentManager, bundle, mPromise);
        }
    }
}
