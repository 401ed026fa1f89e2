/*
 * Exposes the date picker to JavaScript as a React Native module whose open method reports back
 * through a promise. open turns the options map into fragment arguments and dismisses any picker
 * already shown under the same tag. It then shows a new SupportDatePickerDialogFragment wired to a
 * fresh DatePickerDialogListener. Each listener holds one promise and, through its resolved flag,
 * lets only the first set, dismiss or clear resolve it. On a configuration change the listener
 * raises its flag and opens a new fragment that carries the same promise with a new listener.
 */
package com.talsatra.android.ui.fragments.dialogFragments.react;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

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

@ReactModule(name = "TalsatraDatePickerAndroid")
public class TalsatraDatePickerDialogModule extends ReactContextBaseJavaModule {

    private static final String DATE_PICKER_TAG = "DatePickerAndroid";
    private static final String ERROR_NO_ACTIVITY = "E_NO_ACTIVITY";
    private static final String ACTION_DATE_SET = "dateSetAction";
    private static final String ACTION_DISMISSED = "dismissedAction";
    private static final String ACTION_CLEARED = "dateClearedAction";

    /**
     * SupportDatePickerDialogFragment reads these package-private keys in createDialog and writes
     * ARG_DATE back on a configuration change.
     */
    static final String ARG_DATE = "date";
    static final String ARG_MINDATE = "minDate";
    static final String ARG_MAXDATE = "maxDate";
    static final String ARG_MODE = "mode";

    public TalsatraDatePickerDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Matches the name in @ReactModule; JavaScript reaches the module by this string.
        return "TalsatraDatePickerAndroid";
    }

    @ReactMethod
    public void open(@Nullable ReadableMap options, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(ERROR_NO_ACTIVITY, "Tried to open a DatePicker dialog while not attached to an Activity");
            return;
        }
        // The current activity must be a FragmentActivity, or this cast throws ClassCastException.
        final FragmentManager fragmentManager = ((FragmentActivity) currentActivity).getSupportFragmentManager();

        // Dismissing an earlier picker with this tag runs its fragment's onDismiss. If that
        // picker's promise is still pending, its listener resolves it with the dismissed action.
        DialogFragment oldFragment = (DialogFragment) fragmentManager.findFragmentByTag(DATE_PICKER_TAG);
        if (oldFragment != null) {
            oldFragment.dismiss();
        }

        Bundle args = null;
        if (options != null) {
            args = createFragmentArguments(options);
        }

        open(fragmentManager, args, promise);
    }

    private void open(@NonNull FragmentManager fragmentManager, @Nullable Bundle args, @NonNull Promise promise) {
        // Each open creates its own listener, so a reopen starts with a fresh resolved flag while
        // still using the caller's promise.
        SupportDatePickerDialogFragment fragment = new SupportDatePickerDialogFragment();
        DatePickerDialogListener listener = new DatePickerDialogListener(promise);

        fragment.setArguments(args);
        fragment.setOnDismissListener(listener);
        fragment.setOnDateSetListener(listener);
        fragment.setOnClearListener(listener);
        fragment.setOnConfigurationChangeListener(listener);

        fragment.show(fragmentManager, DATE_PICKER_TAG);
    }

    private Bundle createFragmentArguments(ReadableMap options) {
        Bundle args = new Bundle();

        // The cast below truncates toward zero; for example, 1500000000000.7 is stored as
        // 1500000000000.
        if (hasValueForKey(options, ARG_DATE)) {
            // Catalyst doesn't support long, so we go double -> long
            long dateMillis = (long) options.getDouble(ARG_DATE);
            args.putLong(ARG_DATE, dateMillis);
        }

        if (hasValueForKey(options, ARG_MINDATE)) {
            long minDateMillis = (long) options.getDouble(ARG_MINDATE);
            args.putLong(ARG_MINDATE, minDateMillis);
        }

        if (hasValueForKey(options, ARG_MAXDATE)) {
            long maxDateMillis = (long) options.getDouble(ARG_MAXDATE);
            args.putLong(ARG_MAXDATE, maxDateMillis);
        }

        // The mode string is passed on unchanged; SupportDatePickerDialogFragment upper-cases it
        // to select an RNDatePickerDisplay constant.
        if (hasValueForKey(options, ARG_MODE)) {
            args.putString(ARG_MODE, options.getString(ARG_MODE));
        }

        return args;
    }

    private boolean hasValueForKey(ReadableMap options, String key) {
        // A key present with a null value counts as absent, so the fragment uses its default for
        // it.
        return (options.hasKey(key) && !options.isNull(key));
    }

    private class DatePickerDialogListener implements DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener, SupportDatePickerDialogFragment.OnClearListener, SupportDatePickerDialogFragment.OnConfigurationChangeListener {
        private final Promise mPromise;
        /**
         * Raised by the first callback that resolves. Later callbacks, such as the dismiss that
         * follows a set date, then do nothing.
         */
        private boolean mPromiseResolved = false;

        DatePickerDialogListener(Promise promise) {
            mPromise = promise;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // While the React instance is inactive nothing is resolved and the flag stays false.
            if (!mPromiseResolved && getReactApplicationContext().hasActiveCatalystInstance()) {
                WritableMap result = new WritableNativeMap();
                result.putString("action", ACTION_DATE_SET);
                result.putInt("year", year);
                // The month stays zero-based as the picker reports it, so the first month arrives
                // in JavaScript as 0.
                result.putInt("month", month);
                result.putInt("day", day);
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
                result.putString("action", ACTION_CLEARED);
                mPromise.resolve(result);
                mPromiseResolved = true;
            }
        }

        @Override
        public void onConfigurationChanged(Bundle bundle) {
            // The flag is raised first so this listener ignores all later callbacks from the old
            // dialog. The promise passes to the listener that open creates below.
            mPromiseResolved = true;
            Activity activity = getCurrentActivity();
            if (activity == null) {
                // Without an activity nothing can be shown, so the caller's promise ends in a
                // rejection with E_NO_ACTIVITY.
                mPromise.reject(ERROR_NO_ACTIVITY, "Tried to reopen a DatePicker dialog while not attached to an Activity");
                return;
            }
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

            open(fragmentManager, bundle, mPromise);
        }
    }
}
