/*
 * Shows the platform date picker for a call from JavaScript and passes the outcome to listeners
 * that the owning module sets before show. onCreateDialog hands the fragment arguments (date,
 * minDate, maxDate, mode) to createDialog. createDialog builds an RNDismissableDatePickerDialog in
 * the time zone from TimeZoneProvider, adds an optional clear button and sets the picker's bounds.
 * The listener fields live only in memory, and the dialog captures them when it is built. On a
 * configuration change the fragment copies its arguments and swaps in the selected day. It hands
 * that bundle to the change listener, which opens a fresh dialog, then cancels its own dialog.
 */
package com.talsatra.android.ui.fragments.dialogFragments.react;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;
import com.talsatra.android.utils.TimeZoneProvider;
import com.talsatra.node_modules.reactnativecommunity.rndatetimepicker.RNDatePickerDisplay;
import com.talsatra.node_modules.reactnativecommunity.rndatetimepicker.RNDismissableDatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class SupportDatePickerDialogFragment extends DialogFragment  {

    /**
     * Gets the chosen year, zero-based month and day when the user confirms. It is read only in
     * onCreateDialog, so setting it after the dialog exists does not reach that dialog.
     */
    private DatePickerDialog.OnDateSetListener mOnDateSetListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OnClearListener mOnClearListener;
    /**
     * When this is null, a configuration change is left to the base class and the dialog is not
     * reopened.
     */
    private OnConfigurationChangeListener mOnConfigurationChangeListener;

    // One millisecond before 1900-01-01T00:00:00Z
    private static final long DEFAULT_MIN_DATE = -2208988800001L;

    public interface OnClearListener {
        void onClear();
    }

    public interface OnConfigurationChangeListener {
        void onConfigurationChanged(Bundle args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments may be null; createDialog then uses the current time, the default display
        // mode and DEFAULT_MIN_DATE.
        return createDialog(getArguments(), getActivity(), mOnDateSetListener, mOnClearListener);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mOnConfigurationChangeListener != null) {
            // The cast holds because every branch of createDialog builds an
            // RNDismissableDatePickerDialog.
            final DatePicker datePicker = ((RNDismissableDatePickerDialog) getDialog()).getDatePicker();
            Calendar cal = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
            cal.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            cal.set(Calendar.MONTH, datePicker.getMonth());
            cal.set(Calendar.YEAR, datePicker.getYear());
            // Zeroing the time fields turns the saved value into midnight of the chosen day.
            // createDialog reads it back in the same time zone, so the reopened picker lands on
            // the same day.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            // Reuse the arguments this dialog was opened with, but replace the DATE key with the
            // day currently selected in the picker so the selection survives the reopening
            Bundle bundle = getArguments() != null ? (Bundle) getArguments().clone() : new Bundle();
            bundle.putLong(TalsatraDatePickerDialogModule.ARG_DATE, cal.getTimeInMillis());
            mOnConfigurationChangeListener.onConfigurationChanged(bundle);

            // The listener has already marked its promise as resolved, so the dismiss caused by
            // cancelling does not resolve the promise that the reopened dialog still uses.
            getDialog().cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every close of the dialog reaches the module's listener, even one that follows a set or
        // clear. That listener's resolved flag lets only the first outcome settle the promise.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * TalsatraDatePickerDialogModule calls these package-private setters before show, so
     * onCreateDialog already sees them.
     */
    void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.mOnDateSetListener = onDateSetListener;
    }

    void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    void setOnClearListener(OnClearListener onClearListener) {
        this.mOnClearListener = onClearListener;
    }

    void setOnConfigurationChangeListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        this.mOnConfigurationChangeListener = onConfigurationChangeListener;
    }

    /**
     * The neutral clear button is added only when a clear listener exists.
     * TalsatraDatePickerDialogModule always supplies one, so dialogs it opens always have the
     * button.
     */
    private static void initializePicker(DatePickerDialog picker, final OnClearListener onClearListener) {
        if (onClearListener != null) {
            picker.setButton(DatePickerDialog.BUTTON_NEUTRAL, picker.getContext().getText(R.string.picker_clear_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onClearListener.onClear();
                }
            });
        }
    }

    private static Dialog createDialog(@Nullable Bundle args, Context context, DatePickerDialog.OnDateSetListener onDateSetListener, @Nullable OnClearListener onClearListener) {
        // One Calendar serves the initial date and then both bounds below, so year, month and day
        // must be read before it is overwritten.
        Calendar c = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
        if (args != null && args.containsKey(TalsatraDatePickerDialogModule.ARG_DATE)) {
            c.setTimeInMillis(args.getLong(TalsatraDatePickerDialogModule.ARG_DATE));
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = null;
        RNDatePickerDisplay mode = RNDatePickerDisplay.DEFAULT;

        // Upper-casing with Locale.US matches the enum constant names, so "spinner" selects
        // SPINNER. A string with no matching constant makes valueOf throw
        // IllegalArgumentException.
        if (args != null && args.getString(TalsatraDatePickerDialogModule.ARG_MODE, null) != null) {
            mode = RNDatePickerDisplay.valueOf(args.getString(TalsatraDatePickerDialogModule.ARG_MODE).toUpperCase(Locale.US));
        }

        switch(mode) {
            case CALENDAR:
                // The themed branches look up their style by name in the app package at run time;
                // getIdentifier returns 0 when no such style exists.
                int datePickerDialogTheme = context.getResources().getIdentifier("CalendarDatePickerDialog", "style", context.getPackageName());
                dialog = new RNDismissableDatePickerDialog(context, datePickerDialogTheme, onDateSetListener, year, month, day, mode);
                break;
            case SPINNER:
                datePickerDialogTheme = context.getResources().getIdentifier("SpinnerDatePickerDialog", "style", context.getPackageName());
                dialog = new RNDismissableDatePickerDialog(context, datePickerDialogTheme, onDateSetListener, year, month, day, mode);
                break;
            case DEFAULT:
                dialog = new RNDismissableDatePickerDialog(context, onDateSetListener, year, month, day, mode);
                break;
        }

        // Allow for a custom clear button
        initializePicker(dialog, onClearListener);

        DatePicker datePicker = dialog.getDatePicker();

        if (args != null && args.containsKey(TalsatraDatePickerDialogModule.ARG_MINDATE)) {
            // Round minDate down to the start of its day since that's how DatePickers work
            c.setTimeInMillis(args.getLong(TalsatraDatePickerDialogModule.ARG_MINDATE));
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // For example, a minDate at 14:30 becomes 00:00:00.000 of the same day, so that day
            // itself stays selectable.
            datePicker.setMinDate(c.getTimeInMillis());
        } else {
            datePicker.setMinDate(DEFAULT_MIN_DATE);
        }

        if (args != null && args.containsKey(TalsatraDatePickerDialogModule.ARG_MAXDATE)) {
            // Round maxDate up to the end of its day since that's how DatePickers work
            c.setTimeInMillis(args.getLong(TalsatraDatePickerDialogModule.ARG_MAXDATE));
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            c.set(Calendar.MILLISECOND, 999);
            // For example, a maxDate at 09:15 becomes 23:59:59.999 of that day. Without maxDate
            // the picker keeps its own upper limit.
            datePicker.setMaxDate(c.getTimeInMillis());
        }

        return dialog;
    }

}
