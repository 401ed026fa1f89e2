/*
 * Shows the platform time picker for a call from JavaScript and passes the outcome to listeners
 * that the owning module sets before show. createDialog starts from the current hour and minute in
 * the time zone from TimeZoneProvider and from the system 24-hour setting. The hour, minute,
 * is24Hour and mode arguments override those values, the mode picks a theme, and a clear button is
 * always added. On a configuration change the fragment reads the time on screen through reflection
 * and writes it into a copy of its arguments. It hands that bundle to the change listener, which
 * reopens the dialog, then cancels the current one.
 */
package com.talsatra.android.ui.fragments.dialogFragments.react;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talsatra.android.R;
import com.talsatra.android.utils.TimeZoneProvider;
import com.talsatra.node_modules.reactnativecommunity.rndatetimepicker.RNDismissableTimePickerDialog;
import com.talsatra.node_modules.reactnativecommunity.rndatetimepicker.RNTimePickerDisplay;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

public class SupportTimePickerDialogFragment extends DialogFragment  {

    private TimePickerDialog.OnTimeSetListener mOnTimeSetListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OnClearListener mOnClearListener;
    private OnConfigurationChangeListener mOnConfigurationChangeListener;

    /**
     * TalsatraTimePickerDialogModule fills these keys from the JavaScript options.
     * onConfigurationChanged writes the current selection back under ARG_HOUR and ARG_MINUTE for
     * the reopened dialog.
     */
    public static final String ARG_HOUR = "hour";
    public static final String ARG_MINUTE = "minute";
    public static final String ARG_IS24HOUR = "is24Hour";
    public static final String ARG_MODE = "mode";

    public interface OnClearListener {
        void onClear();
    }

    public interface OnConfigurationChangeListener {
        void onConfigurationChanged(Bundle args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getArguments(), getActivity(), mOnTimeSetListener, mOnClearListener);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mOnConfigurationChangeListener != null) {
            // The cast holds because createDialog only builds RNDismissableTimePickerDialog
            // instances.
            TimePickerDialog timeDialog = (TimePickerDialog) getDialog();

            Bundle bundle = getArguments() != null ? (Bundle) getArguments().clone() : new Bundle();
            try {
                // The picker is reached through the private mTimePicker field of TimePickerDialog.
                // The catch below covers a platform class without that field or one that denies
                // access.
                Field privateTimePickerField =  TimePickerDialog.class.getDeclaredField("mTimePicker");
                privateTimePickerField.setAccessible(true);
                TimePicker timePicker = (TimePicker) privateTimePickerField.get(timeDialog);
                // getCurrentHour gives 0 to 23 even when the clock shows 12-hour format, which is
                // the range createDialog takes under ARG_HOUR.
                bundle.putInt(ARG_HOUR, timePicker.getCurrentHour());
                bundle.putInt(ARG_MINUTE, timePicker.getCurrentMinute());
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // If the picker can't be read, the dialog is reopened with the original arguments
            }
            mOnConfigurationChangeListener.onConfigurationChanged(bundle);

            // The listener has already marked its promise as resolved, so the dismiss caused by
            // cancelling does not resolve the promise that the reopened dialog still uses.
            getDialog().cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * TalsatraTimePickerDialogModule.open calls these setters before show. The time-set and clear
     * listeners are read only once, when onCreateDialog builds the dialog.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnTimeSetListener(TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        mOnTimeSetListener = onTimeSetListener;
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        mOnClearListener = onClearListener;
    }

    public void setOnConfigurationChangeListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        mOnConfigurationChangeListener = onConfigurationChangeListener;
    }

    private static Dialog createDialog(@Nullable Bundle args, Context context, TimePickerDialog.OnTimeSetListener onTimeSetListener, OnClearListener onClearListener) {
        TimePickerDialog dialog = null;
        Calendar c = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        boolean is24Hour = DateFormat.is24HourFormat(context);
        RNTimePickerDisplay mode = RNTimePickerDisplay.DEFAULT;

        if (args != null && args.getString(ARG_MODE, null) != null) {
            mode = RNTimePickerDisplay.valueOf(args.getString(ARG_MODE).toUpperCase(Locale.US));
        }

        // Each key missing from args falls back to the same default as above. For example,
        // arguments holding only hour 9 give 9 and the current minute.
        if (args != null) {
            hourOfDay = args.getInt(ARG_HOUR, c.get(Calendar.HOUR_OF_DAY));
            minute = args.getInt(ARG_MINUTE, c.get(Calendar.MINUTE));
            is24Hour = args.getBoolean(ARG_IS24HOUR, DateFormat.is24HourFormat(context));
        }

        // CLOCK and SPINNER look up their style by name in the app package at run time. Any other
        // mode leaves dialog null here and is handled by the check below.
        if (mode == RNTimePickerDisplay.CLOCK) {
            int timePickerDialogTheme = context.getResources().getIdentifier("ClockTimePickerDialog", "style", context.getPackageName());
            dialog = new RNDismissableTimePickerDialog(context, timePickerDialogTheme, onTimeSetListener, hourOfDay, minute, 1, is24Hour, mode);
        } else if (mode == RNTimePickerDisplay.SPINNER) {
            int timePickerDialogTheme = context.getResources().getIdentifier("SpinnerTimePickerDialog", "style", context.getPackageName());
            dialog = new RNDismissableTimePickerDialog(context, timePickerDialogTheme, onTimeSetListener, hourOfDay, minute, 1, is24Hour, mode);
        }

        // Default mode uses the dialog's own theme
        if (dialog == null) {
          dialog = new RNDismissableTimePickerDialog(context, onTimeSetListener, hourOfDay, minute, 1, is24Hour, mode);
        }

        // Unlike the date fragment, this adds the clear button to every dialog. Pressing it calls
        // the clear listener captured when onCreateDialog ran.
        dialog.setButton(TimePickerDialog.BUTTON_NEUTRAL, context.getText(R.string.picker_clear_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClearListener.onClear();
            }
        });
        return dialog;
    }

}
