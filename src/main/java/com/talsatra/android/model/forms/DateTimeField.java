/*
 * Turns a SAIL date, date-picker, date-time, date-time-picker or time component into a field whose
 * value is a DateTimeInputValue held in the device's time zone. One static factory per component
 * type records the input type and seeds the value from the component. buildInput gives the view a
 * ValueSetter that stores each pick and forwards complete values to the ReevaluationEngine.
 * getPicked truncates the value to the minute, getTypedValue and getValue convert it according to
 * the input type, and validate reports which part of a half-picked value is missing.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.interfaces.HasDefaultValue;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.DateTimeInputView;
import com.talsatra.android.ui.forms.DateTimeInputView.DateInputType;
import com.talsatra.android.ui.forms.DateTimeInputView.DateTimeInputValue;
import com.talsatra.android.ui.forms.ValueSetter;
import com.talsatra.android.utils.TimeZoneProvider;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.DateField;
import com.torneno.type.cdt.DatePickerField;
import com.torneno.type.cdt.DateTimePickerField;
import com.torneno.type.cdt.TimeField;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;

/**
 * SAIL date, date-time and time input. The value picked is shown in the device's time zone and saved to the minute
 * as a Date, a Datetime or a Time; a date-time is saved once both its parts are picked.
 */
public class DateTimeField extends Field implements ProvidesValue<DateTimeInputValue>, HasDefaultValue<Date>,
    SupportsValidation, GridLayoutComponent {

  /**
   * Decides both the view shown and the kind of typed value produced; only create sets it.
   */
  private DateInputType type;
  private DateTimeInputValue dateTimeValue;
  private ReevaluationEngine engine;

  /**
   * Every pick marks the field changed and replaces the stored value. Only a cleared value, or one
   * with both date and time, reaches the engine, so a date-time with one part picked stays local
   * until it is complete.
   */
  private final ValueSetter<DateTimeInputValue> valueSetter = new ValueSetter<DateTimeInputValue>() {
    @Override
    public void setValue(DateTimeInputValue value) {
      markAsChanged();
      dateTimeValue = value;
      if (engine != null && (value == null || !value.isDateMissing() && !value.isTimeMissing())) {
        // getTypedValue does not use its service argument, so null is passed.
        engine.setValue(id, saveInto, getTypedValue(null));
      }
    }
  };

  public static DateTimeField createDateField(DateField dateField) {
    return create(dateField, DateInputType.DATE, dateField.getValue());
  }

  public static DateTimeField createDatePickerField(DatePickerField pickerField) {
    return create(pickerField, DateInputType.DATE_PICKER, pickerField.getValue());
  }

  public static DateTimeField createDateTimeField(com.torneno.type.cdt.DateTimeField dateTimeField) {
    return create(dateTimeField, DateInputType.DATE_TIME, dateTimeField.getValue());
  }

  public static DateTimeField createDateTimePickerField(DateTimePickerField pickerField) {
    return create(pickerField, DateInputType.DATE_TIME_PICKER, pickerField.getValue());
  }

  public static DateTimeField createTimeField(TimeField timeField) {
    return create(timeField, DateInputType.TIME, timeField.getValue());
  }

  private static DateTimeField create(Component component, DateInputType type, Object value) {
    final DateTimeField field = new DateTimeField();
    field.initializeFromComponentConfiguration(component);
    field.type = type;
    // Only Date values, including the java.sql subclasses, seed the field; a null or any other
    // value leaves it empty.
    if (value instanceof Date) {
      field.setDefaultValue((Date) value);
    }
    return field;
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    return buildInput(inflater, helper, engine, R.layout.form_element_date_time);
  }

  @Override
  public View buildViewForGridLayout(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper,
      ReevaluationEngine engine) {
    return buildInput(inflater, helper, engine, R.layout.form_element_date_time_grid);
  }

  private View buildInput(LayoutInflater inflater, FieldHelper<?> helper, ReevaluationEngine engine, int layoutId) {
    // Kept so that later picks can reach the engine; until a view is built, the setter only stores
    // the value.
    this.engine = engine;
    final DateTimeInputView view = new DateTimeInputView(inflater.getContext(), id, layoutId);
    view.initialize(readOnly || disabled, type, valueSetter, helper, engine);
    // The stored value, which may be null or half picked, is shown again each time a view is
    // built, so a rebuilt view keeps the pick.
    view.setValue(dateTimeValue);
    return view;
  }

  @Override
  public void setDefaultValue(Date value) {
    if (value == null) {
      dateTimeValue = null;
      return;
    }
    // The instant is read in the device time zone, so its date and time parts match what the user
    // sees locally.
    final Calendar calendar = Calendar.getInstance(TimeZoneProvider.getDeviceTimeZone());
    calendar.setTime(value);
    dateTimeValue = DateTimeInputValue.createValid(calendar);
  }

  /** The value with both its parts, to the minute; null when empty or half picked. */
  private Calendar getPicked() {
    if (dateTimeValue == null || dateTimeValue.isDateMissing() || dateTimeValue.isTimeMissing()) {
      return null;
    }
    // Cloned so that zeroing the seconds and milliseconds does not change the stored value.
    final Calendar picked = (Calendar) dateTimeValue.getValue().clone();
    picked.set(Calendar.SECOND, 0);
    picked.set(Calendar.MILLISECOND, 0);
    return picked;
  }

  @Override
  public TypedValue getTypedValue(TypeService service) {
    final Calendar picked = getPicked();
    if (picked == null) {
      return new TypedValue(TalsatraTypeLong.NULL);
    } else if (type.isDate()) {
      // Calendar months count from zero: a pick on 5 March has MONTH 2 and becomes LocalDate month
      // 3.
      return new TypedValue(TalsatraTypeLong.DATE, java.sql.Date.valueOf(LocalDate.of(picked.get(Calendar.YEAR),
          picked.get(Calendar.MONTH) + 1, picked.get(Calendar.DAY_OF_MONTH))));
    } else if (type.isTime()) {
      // Only hour and minute are kept, so 14:30:45 is saved as 14:30:00.
      return new TypedValue(TalsatraTypeLong.TIME,
          Time.valueOf(LocalTime.of(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE))));
    }
    // Input types that are neither date nor time fall through to a timestamp of the picked
    // instant, truncated to the minute.
    return new TypedValue(TalsatraTypeLong.TIMESTAMP, new Timestamp(picked.getTimeInMillis()));
  }

  @Override
  public LabelValue getValue() {
    final Calendar picked = getPicked();
    // picked is null for an empty or half-picked value and is passed on unchanged.
    return type.isDate() ? LabelValue.date(saveToLabelValue, picked)
        : type.isTime() ? LabelValue.time(saveToLabelValue, picked) : LabelValue.dateTime(saveToLabelValue, picked);
  }

  @Override
  public DateTimeInputValue getInternalValue() {
    return dateTimeValue;
  }

  @Override
  public String getSaveInto() {
    return saveToLabelValue;
  }

  /** Empty is refused only when required and saving; a date-time with one part picked lacks the other. */
  @Override
  public boolean validate(boolean isForSaving) {
    // Emptiness counts only for a required field that is being saved; a half-picked value fails on
    // every validation.
    final boolean empty = dateTimeValue == null && isRequired() && isForSaving;
    final FieldValidation validation;
    // A date-time with the date picked and no time fails with the time message. An empty required
    // time-type field being saved also fails with the time message. An empty required field of any
    // other type being saved fails with the date message.
    if (empty && type.isTime() || dateTimeValue != null && dateTimeValue.isTimeMissing()) {
      validation = FieldValidation.invalidatedByClient(R.string.validation_time_is_required);
    } else if (empty || dateTimeValue != null && dateTimeValue.isDateMissing()) {
      validation = FieldValidation.invalidatedByClient(R.string.validation_date_is_required);
    } else {
      validation = FieldValidation.valid();
    }
    // Stores the result, which isValid and the container's message then read, before returning its
    // verdict.
    return updateValidationResult(validation).isValid();
  }
}
