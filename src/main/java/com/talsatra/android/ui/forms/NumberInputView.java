package com.talsatra.android.ui.forms;

import android.content.Context;
import android.text.InputType;

import androidx.annotation.Nullable;

import com.talsatra.android.Utils;
import com.talsatra.android.model.forms.focus.CursorFocusData;
import com.talsatra.android.model.forms.listeners.LocaleSensitiveDigitsKeyListener;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * A text input for integer or decimal numbers.
 */
public class NumberInputView extends AbstractTextInputView<NumberInputView.NumberInputValue> {

  public enum NumberInputType {
    DECIMAL,
    INTEGER
  }

  // Allows up to 300 fraction digits
  @SuppressWarnings("checkstyle:constantname")
  private static final int MAXIMUM_FRACTION_DIGITS = 300;

  // Internal state about the type of number the user is allowed to input - decimal or just whole numbers?
  private NumberInputType type = NumberInputType.INTEGER;

  // The locale sensitive formatter for this field
  private final DecimalFormat formatter;

  public NumberInputView(Context context, String fieldKey) {
    super(context, fieldKey);
    // Shows the signed number keyboard. Whether a decimal separator can be typed is decided by the
    // key listener set in initialize.
    setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    // Parsing and display follow the default locale as it is when the field is created.
    formatter = (DecimalFormat) DecimalFormat.getInstance();
    // Without grouping, 1234567 is shown as 1234567 rather than with thousands separators.
    formatter.setGroupingUsed(false);
    // DecimalFormat shows at most 3 fraction digits by default, so 1.23456 would show as 1.235.
    formatter.setMaximumFractionDigits(MAXIMUM_FRACTION_DIGITS);
  }

  public void setNumberType(final NumberInputType type) {
    this.type = type;
  }

  @Override
  public void setValue(final NumberInputValue value) {
    String text = "";
    if (value != null) {
      if (value.isValid()) {
        // Valid values are shown re-formatted, which can differ from what was typed.
        text = formatter.format(value.getValue());
      } else {
        // Show the invalid string as the user entered it
        text = value.getString();
      }
    }
    setText(text);
  }

  @Override
  public NumberInputValue getValue() {
    return NumberInputValue.create(getText().toString(), type, formatter);
  }

  @Override
  public void initialize(boolean readOnly,
                         boolean shouldRequestEditTextFocus,
                         @Nullable CursorFocusData cursorFocusData) {
    if (!readOnly) {
      // The listener reads the type, so setNumberType must be called before initialize.
      setKeyListener(new LocaleSensitiveDigitsKeyListener(type == NumberInputType.DECIMAL));
    }
    super.initialize(readOnly, shouldRequestEditTextFocus, cursorFocusData);
  }

  protected void onKeypress(final String text) {
    if (setter == null) {
      return;
    }
    // Blank text yields null, so the setter receives null rather than an empty value.
    final NumberInputValue propModel = NumberInputValue.create(text, type, formatter);
    setter.setValue(propModel);
  }

  protected void onUnfocus(final String text) {
    if (setter == null) {
      return;
    }
    final NumberInputValue propModel = NumberInputValue.create(text, type, formatter);
    setter.setValue(propModel);
  }

  /**
   * Represents a valid or invalid Number Input value, as state the user entered.
   */
  public static class NumberInputValue {
    private String numberAsString;
    private Number numberValue;
    private boolean isValid;

    private NumberInputValue(final String numberAsString, Number numberValue, boolean isValid) {
      this.numberAsString = numberAsString;
      this.numberValue = numberValue;
      this.isValid = isValid;
    }

    /**
     * Parses the given string into a NumberInputValue.
     * @param numberAsString
     * @return null for a blank string, an invalid NumberInputValue if the string can't be parsed, otherwise a
     * valid one
     */
    public static NumberInputValue create(String numberAsString, NumberInputType numberInputType, DecimalFormat formatter) {
      if (!Utils.isStringBlank(numberAsString)) {
        try {
          // parse accepts a leading number and ignores the rest, e.g. "12abc" gives 12. It throws
          // only when the text does not start with a number.
          Number value = formatter.parse(numberAsString);

          // Converts to the correct type - will return double or long
          Number convertedValue = numberInputType == NumberInputType.DECIMAL
              ? (Number) Double.valueOf(value.doubleValue())
              : Long.valueOf(value.longValue());

          return new NumberInputValue(numberAsString, convertedValue, true);
        } catch (ParseException pe) {
          return new NumberInputValue(numberAsString, null, false);
        }
      } else {
        return null;
      }
    }

    public static NumberInputValue create(Number value) {
      // The string is empty, so this value must be displayed through the formatter. setValue does
      // so because it is valid.
      return new NumberInputValue("", value, true);
    }

    public String getString() {
      return numberAsString;
    }

    public Number getValue() {
      return numberValue;
    }

    public boolean isValid() {
      return isValid;
    }
  }
}
