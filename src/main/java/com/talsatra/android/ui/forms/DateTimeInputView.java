/*
 * Lets the user pick a date, a time, or both through dialog fragments, and shows the chosen parts
 * as text. A single Calendar holds the value, and two flags record which parts the user has
 * actually set, since a Calendar always carries both. Picker callbacks come back through an inner
 * listener that updates the Calendar, builds a value object marking any missing part, and passes
 * it to the setter. initialize must run before any picker result arrives, because it installs the
 * setter, the type and the listener.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.TimePickerListener;
import com.talsatra.android.ui.fragments.dialogFragments.DatePickerFragment;
import com.talsatra.android.ui.fragments.dialogFragments.LegacySailTimePickerFragment;
import com.talsatra.android.utils.TimeZoneProvider;
import com.google.common.base.Preconditions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Layout used for the date or time forms.
 * This provides a widget to be used with picking a particular date or time.
 * It also lets the pickers clear the value.
 */
public class DateTimeInputView extends RelativeLayout
    implements
      HasDialogBinding<DateTimeInputView.DateTimeInputValue>,
      HasComponentId {

  /**
   * isDate is true for DATE and DATE_PICKER, isDateTime for DATE_TIME and DATE_TIME_PICKER, and
   * isTime only for TIME.
   */
  public static enum DateInputType {
    DATE_TIME,
    DATE,
    DATE_PICKER,
    DATE_TIME_PICKER,
    TIME;

    public boolean isDatePicker() {
      return this == DATE_PICKER;
    }
    
    public boolean isDateTimePicker() {
      return this == DATE_TIME_PICKER;
    }   

    public boolean isDate() {
      return this == DATE || this == DATE_PICKER;
    }

    public boolean isDateTime() {
      return this == DATE_TIME || isDateTimePicker();
    }

    public boolean isTime() {
      return this == TIME;
    }
  }

  private Calendar dateTimeValue;
  private boolean isTimeSet = false;
  private boolean isDateSet = false;

  private DateInputType type;

  final DateFormat dateFormatter;
  final DateFormat timeFormatter;
  /**
   * The "z" pattern gives a short time zone name, which is added to the time label only for
   * DATE_TIME.
   */
  private final DateFormat timezoneFormatter = new SimpleDateFormat("z");

  private DateTimeFragmentListener dateTimePickerFieldListener;
  private String componentId;
  private ValueSetter<DateTimeInputValue> setter;

  private static final String EMPTY = "";

  private TextView datePicker;
  private TextView timePicker;
  private View timePickerWrapper;
  private View datePickerWrapper;

  /**
   * The layout must contain the datePicker, timePicker and both wrapper ids; a spacer view is
   * optional.
   */
  public DateTimeInputView(Context context, String componentId, int layoutId) {
    super(context);
    this.componentId = componentId;

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(layoutId, this, true);
    this.datePicker = (TextView) findViewById(R.id.datePicker);
    this.timePicker = (TextView) findViewById(R.id.timePicker);

    this.timePickerWrapper = findViewById(R.id.timePickerWrapper);
    this.datePickerWrapper = findViewById(R.id.datePickerWrapper);

    // Every formatter uses the device time zone, the same zone used when a new Calendar is
    // created, so the labels show the picked values unchanged.
    this.dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
    this.dateFormatter.setTimeZone(TimeZoneProvider.getDeviceTimeZone());

    this.timeFormatter = android.text.format.DateFormat.getTimeFormat(context);
    this.timeFormatter.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
    this.timezoneFormatter.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
  }

  @Override
  public String getComponentId() {
    return componentId;
  }

  public void initialize(
      boolean readOnly,
      DateInputType dateType,
      ValueSetter<DateTimeInputValue> setter,
      final FieldHelper<?> helper,
      final ReevaluationEngine focusSetter) {
    this.setter = setter;
    this.type = dateType;
    this.dateTimePickerFieldListener = new DateTimeFragmentListener();

    this.datePickerWrapper.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (focusSetter != null) {
          focusSetter.clearFocus();
        }
        // The fragment is tagged with the component id, which is how the lookup at the end of
        // initialize finds it again.
        DatePickerFragment.createAndShow(helper.getActivity(), dateTimeValue, dateTimePickerFieldListener, getComponentId());
      }
    });

    this.timePickerWrapper.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (focusSetter != null) {
          focusSetter.clearFocus();
        }
        LegacySailTimePickerFragment.createAndShow(helper.getActivity(), dateTimeValue, dateTimePickerFieldListener, getComponentId());
      }
    });

    this.datePickerWrapper.setEnabled(!readOnly);
    this.timePickerWrapper.setEnabled(!readOnly);
    // TIME hides the date input, DATE and DATE_PICKER hide the time input, and both date-time
    // types show both.
    this.datePickerWrapper.setVisibility(dateType.isTime() ? GONE : VISIBLE);
    this.timePickerWrapper.setVisibility(dateType.isDate() ? GONE : VISIBLE);
    this.timePicker.setEnabled(!readOnly);
    this.datePicker.setEnabled(!readOnly);

    // The spacer is hidden when there is only a time input.
    View spacer = this.findViewById(R.id.spacer);
    if (spacer != null) {
      spacer.setVisibility(dateType.isTime() ? GONE : VISIBLE);
    }

    updateEditableDisplay();

    // If the activity was recreated while a picker was open, the existing fragment is found by tag
    // and given this view's new listener, so its result still reaches this view.
    Fragment frag = helper.getActivity().getSupportFragmentManager().findFragmentByTag(getComponentId());
    if (frag instanceof DatePickerFragment) {
      ((DatePickerFragment) frag).setDatePickerListener(dateTimePickerFieldListener);
    } else if (frag instanceof LegacySailTimePickerFragment) {
      ((LegacySailTimePickerFragment) frag).setTimePickerListener(dateTimePickerFieldListener);
    }
  }

  /**
   * Unlike a picker change, this does not call the setter; a null value clears both flags and both
   * labels.
   */
  public void setValue(DateTimeInputValue value) {
    dateTimeValue = value != null ? value.getValue() : null;
    isTimeSet = value != null && !value.isTimeMissing();
    isDateSet = value != null && !value.isDateMissing();
    updateEditableDisplay();
  }

  @Override
  public void applyValue(DateTimeInputValue value) {
    setValue(value);
  }

  public void updateEditableDisplay() {
    if (dateTimeValue == null) {
      this.datePicker.setText(EMPTY);
      this.timePicker.setText(EMPTY);
    } else {
      if (isTimeSet) {
        this.timePicker.setText(getTimeLabel(this.timeFormatter));
      } else {
        this.timePicker.setText(EMPTY);
      }
      if (isDateSet) {
        this.datePicker.setText(this.dateFormatter.format(dateTimeValue.getTime()));
      } else {
        this.datePicker.setText(EMPTY);
      }
    }
  }

  private String getTimeLabel(DateFormat formatter) {
    String label;
    String timeString = formatter.format(this.dateTimeValue.getTime());
    // Only DATE_TIME gets the zone suffix; DATE_TIME_PICKER shows the bare time.
    if (type == DateInputType.DATE_TIME) {
      String timeZoneString = this.timezoneFormatter.format(this.dateTimeValue.getTime());
      label = timeString + " " + timeZoneString;
    } else if (isTimeSet) {
      label = timeString;
    } else {
      label = "";
    }
    return label;
  }

  private void clearValue() {
    // The setter hears null only if some part had been set, so clearing an empty field sends no
    // change.
    if (isDateSet || isTimeSet) {
      if (this.setter != null) {
        this.setter.setValue(null);
      }
      this.isDateSet = false;
      this.isTimeSet = false;
    }
    this.dateTimeValue = null;
    updateEditableDisplay();
  }

  private void updateDatePart(int year, int month, int day) {
    isDateSet = true;
    // A new Calendar starts at the current moment, so the part not yet picked holds the current
    // value until the user picks it.
    if (dateTimeValue == null) {
      dateTimeValue = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
    }
    dateTimeValue.set(Calendar.YEAR, year);
    dateTimeValue.set(Calendar.MONTH, month);
    dateTimeValue.set(Calendar.DAY_OF_MONTH, day);
    DateTimeInputValue value;
    // For example, with DATE_TIME and no time picked yet, the value is marked as missing its time;
    // once both parts are set, or the type needs only a date, it is marked complete.
    if (type.isDate() || isTimeSet) {
      value = DateTimeInputValue.createValid(dateTimeValue);
    } else {
      value = DateTimeInputValue.createDateTimeOnlyDate(dateTimeValue);
    }
    // The setter is used without a null check here, unlike in clearValue.
    setter.setValue(value);
    updateEditableDisplay();
  }

  private void updateTimePart(int hour, int minute) {
    isTimeSet = true;
    if (dateTimeValue == null) {
      dateTimeValue = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
    }
    dateTimeValue.set(Calendar.HOUR_OF_DAY, hour);
    dateTimeValue.set(Calendar.MINUTE, minute);
    DateTimeInputValue value;
    // This mirrors the date case: TIME, or a time picked after a date, gives a complete value, and
    // otherwise the value is marked as missing its date.
    if (type.isTime() || isDateSet) {
      value = DateTimeInputValue.createValid(dateTimeValue);
    } else {
      value = DateTimeInputValue.createDateTimeOnlyTime(dateTimeValue);
    }
    setter.setValue(value);
    updateEditableDisplay();
  }

  public static class DateTimeInputValue {
    Calendar value;
    boolean isDateMissing;
    boolean isTimeMissing;

    /**
     * The parameter order is isTimeMissing and then isDateMissing, the reverse of the field order,
     * and the factory methods below depend on it.
     */
    private DateTimeInputValue(Calendar value, boolean isTimeMissing, boolean isDateMissing) {
      this.value = Preconditions.checkNotNull(value);
      this.isDateMissing = isDateMissing;
      this.isTimeMissing = isTimeMissing;
    }

    public Calendar getValue() {
      return value;
    }

    public boolean isDateMissing() {
      return isDateMissing;
    }

    public boolean isTimeMissing() {
      return isTimeMissing;
    }

    public static DateTimeInputValue createValid(Calendar value) {
      return new DateTimeInputValue(value, false, false);
    }

    public static DateTimeInputValue createDateTimeOnlyTime(Calendar value) {
      return new DateTimeInputValue(value, false, true);
    }

    public static DateTimeInputValue createDateTimeOnlyDate(Calendar value) {
      return new DateTimeInputValue(value, true, false);
    }
  }

  /**
   * This is a non-static inner class, so each listener updates the view instance that created it.
   */
  public class DateTimeFragmentListener implements DatePickerListener, TimePickerListener {
    @Override
    public void clearAllValues() {
      clearValue();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
      updateDatePart(year, month, day);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
      updateTimePart(hour, minute);
    }
  }
}
