/*
 * Opens a TimePickerDialog seeded from the Calendar stored in the arguments, or from the current
 * device time when none is stored. The fragment is its own TimePickerListener and forwards set and
 * clear events to the listener given to createAndShow. A Clear button calls clearAllValues, and
 * Cancel only closes the dialog. createAndShow is the intended entry point, because it sets both
 * the arguments and the listener before showing.
 */
package com.talsatra.android.ui.fragments.dialogFragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.R;
import com.talsatra.android.ui.TimePickerListener;
import com.talsatra.android.utils.TimeZoneProvider;

import java.util.Calendar;

/**
 * The time picker of the older SAIL date-time fields, the time counterpart of DatePickerFragment:
 * OK, clear and cancel buttons; the listener is set by createAndShow and is null after a recreation.
 */
public class LegacySailTimePickerFragment extends DialogFragment implements TimePickerListener {

    /**
     * Argument key for the starting time.
     */
    private static final String TIME_DEFAULT_VALUE = "time_default_value";

    /**
     * Receives the forwarded events. While it is null, picks and clears are dropped.
     */
    private TimePickerListener timePickerListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Object data = getArguments().get(TIME_DEFAULT_VALUE);
        // A missing or non-Calendar argument, such as a null value given to createAndShow, falls
        // back to now in the device time zone.
        Calendar timeValue = data instanceof Calendar ? (Calendar) data
            : Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
        // The dialog's own OK button reports the picked time to onTimeSet.
        final TimePickerDialog dialog = new TimePickerDialog(getActivity(), this, timeValue.get(Calendar.HOUR_OF_DAY),
            timeValue.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
        // Neutral button: passes the clear request on to the listener through clearAllValues.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(R.string.picker_clear_button), (d, which) -> clearAllValues());
        // A null click listener still closes the dialog but notifies no one.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.cancel), (DialogInterface.OnClickListener) null);
        return dialog;
    }

    /**
     * The uuid becomes the fragment tag in the activity's fragment manager.
     */
    public static void createAndShow(FragmentActivity activity, Calendar value, TimePickerListener pickerListener,
                                     String uuid) {
        LegacySailTimePickerFragment fragment = new LegacySailTimePickerFragment();
        fragment.setTimePickerListener(pickerListener);
        Bundle args = new Bundle();
        // The Calendar is stored as a Serializable. onCreateDialog type-checks it on the way back
        // out.
        args.putSerializable(TIME_DEFAULT_VALUE, value);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), uuid);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // This is called by the dialog's OK button with the chosen hour (0 to 23) and minute.
        if (timePickerListener != null) {
            timePickerListener.onTimeSet(view, hour, minute);
        }
    }

    @Override
    public void clearAllValues() {
        if (timePickerListener != null) {
            timePickerListener.clearAllValues();
        }
    }

    public void setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }
}
