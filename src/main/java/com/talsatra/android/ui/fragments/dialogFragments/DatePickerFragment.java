/*
 * Shows a date picker dialog with OK, clear and cancel buttons and passes the outcome to a
 * DatePickerListener. createAndShow stores the listener in a field and the starting Calendar in
 * the arguments Bundle, then shows the fragment under the given tag. onCreateDialog reads the
 * Calendar back, falls back to the current moment in the device time zone, and builds the inner
 * dialog with the fragment itself as its callback. The fragment relays OK as onDateSet and clear
 * as clearAllValues to its listener. It drops both when no listener is set, as with an instance
 * the system recreates, since the listener is not kept in the arguments.
 */
package com.talsatra.android.ui.fragments.dialogFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talsatra.android.R;
import com.talsatra.android.ui.forms.DatePickerListener;
import com.talsatra.android.utils.TimeZoneProvider;

import java.lang.reflect.Method;
import java.util.Calendar;

import timber.log.Timber;

public class DatePickerFragment extends DialogFragment implements DatePickerListener {

    private DatePickerListener datePickerListener;

    private static final String DATE_DEFAULT_VALUE = "date_default_value";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar dateValue = null;
        // A value that is missing, null or not a Calendar leaves dateValue null, so it falls
        // through to the default below.
        Object data = getArguments().get(DATE_DEFAULT_VALUE);
        if (data instanceof Calendar) {
            dateValue = (Calendar) data;
        }

        dateValue = dateValue == null ? Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone()) : dateValue;

        // The fragment is passed as the dialog's listener, so button clicks reach onDateSet or
        // clearAllValues here before the stored listener.
        return new TalsatraDatePickerDialog(dateValue, getActivity(), this);
    }

    /**
     * Creates a new DatePickerFragment, sets its arguments and shows it
     *
     * @param activity      activity to call show on
     * @param value         Calendar value
     * @param pickerListener the ui which should respond to the datepicker
     */
    public static void createAndShow(FragmentActivity activity,
                                     Calendar value,
                                     DatePickerListener pickerListener,
                                     String uuid) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDatePickerListener(pickerListener);

        Bundle args = new Bundle();
        // value may be null. It is stored as null, and onCreateDialog then starts at the current
        // date.
        args.putSerializable(DATE_DEFAULT_VALUE, value);
        datePickerFragment.setArguments(args);
        // uuid becomes the fragment's tag in the activity's support FragmentManager.
        datePickerFragment.show(activity.getSupportFragmentManager(), uuid);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (datePickerListener == null) {
            return;
        }
        datePickerListener.onDateSet(datePicker, year, month, day);
    }

    @Override
    public void clearAllValues() {
        if (datePickerListener == null) {
            return;
        }
        datePickerListener.clearAllValues();
    }

    public void setDatePickerListener(DatePickerListener datePickerListener) {
        this.datePickerListener = datePickerListener;
    }

    private class TalsatraDatePickerDialog extends DatePickerDialog {
        /**
         * These are year numbers. updateDatePicker copies the current moment and changes only its
         * year, so the range runs from year 50 to year 9999, each on today's month, day and time
         * of day.
         */
        private static final int CALENDAR_MINIMUM_YEAR = 50;
        private static final int CALENDAR_MAXIMUM_YEAR = 9999;

        private DatePickerListener dateSetCallback;

        /**
         * Create a DatePickerDialog with OK, clear and cancel buttons
         *
         * @param calendar     which contains year month and day of month
         * @param activity     to build the dialog from
         * @param pickerListener set callback
         */
        public TalsatraDatePickerDialog(Calendar calendar, Context activity, DatePickerListener pickerListener) {
            // The platform listener is null, and the month is Calendar's zero-based value, which
            // DatePickerDialog also uses. Results leave only through the buttons set in
            // initializePicker.
            super(activity, null, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            initializePicker(pickerListener);
        }

        /**
         * The click handlers capture the parameter, which shadows the field of the same name.
         */
        private void initializePicker(DatePickerListener dateSetCallback) {
            this.dateSetCallback = dateSetCallback;
            try {
                final DatePicker picker = getDatePicker();
                setCancelable(true);
                setButton(BUTTON_POSITIVE,
                        getContext().getText(R.string.ok),
                        new OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing focus first commits a date still being typed into the
                                // picker before its fields are read.
                                picker.clearFocus();
                                dateSetCallback.onDateSet(picker, picker.getYear(),
                                        picker.getMonth(), picker.getDayOfMonth());
                            }
                        });

                setButton(BUTTON_NEUTRAL, getContext().getText(R.string.picker_clear_button),
                        new OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dateSetCallback.clearAllValues();
                            }
                        });

                setButton(BUTTON_NEGATIVE,
                        getContext().getText(R.string.cancel),
                        (OnClickListener) null); // no listener: the button only dismisses the dialog
            } catch (Exception e) {
                Timber.e(e, "Failed to override date picker dialog buttons.");
            }
        }

        @Override
        public void setView(View view) {
            updateDatePicker((DatePicker) view);
            super.setView(view);
        }

        // Sets the min and max dates through reflection.
        private void updateDatePicker(DatePicker resView) {
            // Unlike the button setup, any lookup or invoke failure here is rethrown unchecked, so
            // the dialog cannot be built. The max is set before the min, both from one Calendar
            // whose year is changed between the two calls.
            try {
                Class resViewC = resView.getClass();
                Method maxDateM = resViewC.getMethod("setMaxDate", long.class);
                Method minDateM = resViewC.getMethod("setMinDate", long.class);

                Calendar cal = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
                cal.set(Calendar.YEAR, CALENDAR_MAXIMUM_YEAR);
                maxDateM.invoke(resView, cal.getTimeInMillis());

                cal.set(Calendar.YEAR, CALENDAR_MINIMUM_YEAR);
                minDateM.invoke(resView, cal.getTimeInMillis());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            //do nothing- the callback passed in to the constructor is the only one that does anything
        }
    }
}
