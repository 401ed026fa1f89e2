package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.focus.CursorFocusData;
import com.talsatra.android.model.forms.focus.FocusData;
import com.talsatra.android.model.forms.interfaces.FocusableComponent;
import com.talsatra.android.model.forms.interfaces.HasDefaultValue;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.NumberInputView;
import com.talsatra.android.ui.forms.ValueSetter;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.FloatingPointField;
import com.torneno.type.cdt.IntegerField;

import java.text.DecimalFormat;

/**
 * Number input. Can be integer or decimal type.
 */
public class NumberField extends Field implements ProvidesValue<NumberInputView.NumberInputValue>, HasDefaultValue<Number>, SupportsValidation, FocusableComponent {
  /**
   * Compared with equals on the constant, so a null subtype is allowed and yields INTEGER.
   */
  private static final String SUBTYPE_DECIMAL = "decimal";

  /**
   * Integer bounds sit one inside the int range: MAX is 2147483646 and MIN is -2147483646, so
   * validate rejects both 2147483647 and -2147483647.
   */
  private static final int MAX_INTEGER_VALUE = Integer.MAX_VALUE - 1;
  private static final int MIN_INTEGER_VALUE = -MAX_INTEGER_VALUE;

  /**
   * DecimalFormat keeps only 3 fraction digits by default; raising the cap stops read-only
   * decimals like 0.12345 showing rounded as 0.123.
   */
  private static final int MAXIMUM_FRACTION_DIGITS = 300; // The maximum number of digits allowed after the decimal point

  private ReevaluationEngine engine;
  private NumberInputView.NumberInputType type;
  private NumberInputView.NumberInputValue numberValue;
  private boolean isFocused = false; // cached focus state of the input view
  private CursorFocusData focusData = null;

  /**
   * Uses the default locale, so the decimal separator in read-only text follows the device locale.
   */
  private final DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance();
  private final ValueSetter<NumberInputView.NumberInputValue> valueSetter;

  private NumberField() {
    // Grouping is off so 12345 shows as "12345", not "12,345".
    formatter.setGroupingUsed(false);
    formatter.setMaximumFractionDigits(MAXIMUM_FRACTION_DIGITS);
    valueSetter = new ValueSetter<NumberInputView.NumberInputValue>() {
      @Override
      public void setValue(NumberInputView.NumberInputValue value) {
        // numberValue must be assigned before engine.setValue, because getTypedValue reads it to
        // build the value sent.
        markAsChanged();
        numberValue = value;
        // Send the updated value to the engine
        if (engine != null) {
          // Fetch the typed value without a TypeService.
          engine.setValue(id, saveInto, getTypedValue(null));
        }
      }
    };
  }

  /**
   * Create a number field from its JSON configuration.
   *
   * @param field the data for this field
   * @return the created field
   */
  public static Field createField(final JsonInterfaceField field) {
    final NumberField numberField = new NumberField();
    numberField.initializeFromJsonConfig(field);
    // Any subtype other than "decimal", including a missing one, is treated as INTEGER.
    final NumberInputView.NumberInputType type = SUBTYPE_DECIMAL.equals(field.getSubType()) ? NumberInputView.NumberInputType.DECIMAL : NumberInputView.NumberInputType.INTEGER;
    numberField.setSubType(type);
    // A non-numeric JSON default is ignored and the field starts empty.
    if (field.getDefaultValue() instanceof Number) {
      numberField.setDefaultValue((Number) field.getDefaultValue());
    }
    return numberField;
  }

  /**
   * Used to create an {@link NumberField} from an {@link IntegerField}
   *
   * @param integerField the component configuration for the {@link IntegerField}
   * @return the newly created {@link NumberField}
   */
  public static Field createIntegerField(final IntegerField integerField) {
    final NumberField field = new NumberField();
    field.initializeFromComponentConfiguration(integerField);
    field.setSubType(NumberInputView.NumberInputType.INTEGER);
    field.setDefaultValue(integerField.getValue());
    return field;
  }

  /**
   * Used to create an {@link NumberField} from an {@link FloatingPointField}.
   *
   * @param floatingPointField the component configuration for the {@link FloatingPointField}
   * @return the newly created {@link NumberField}
   */
  public static Field createDecimalField(final FloatingPointField floatingPointField) {
    final NumberField field = new NumberField();
    field.initializeFromComponentConfiguration(floatingPointField);
    field.setSubType(NumberInputView.NumberInputType.DECIMAL);
    field.setDefaultValue(floatingPointField.getValue());
    return field;
  }

  public void setSubType(final NumberInputView.NumberInputType type) {
    this.type = type;
  }

  @Override
  public String getSaveInto() {
    return saveToLabelValue;
  }

  /**
   * Fetch the typed value of this field.
   *
   * @param service TypeService; not used by this field
   * @return a TypedValue with the typeCode and value for this field
   */
  @Override
  public TypedValue getTypedValue(final TypeService service) {
    if (numberValue != null && numberValue.isValid()) {
      // Only a present, valid value gets a number type; empty or unparseable input is sent as a
      // NULL typed value.
      final Long typeCode = (type == NumberInputView.NumberInputType.DECIMAL) ? TalsatraTypeLong.DOUBLE : TalsatraTypeLong.INTEGER;
      return new TypedValue(typeCode, numberValue.getValue());
    }
    // The value is an empty number. Use NULL as the type.
    return new TypedValue(TalsatraTypeLong.NULL);
  }

  @Override
  public View buildInput(final LayoutInflater inflater, final ViewGroup parent, final FieldHelper<?> helper, final ReevaluationEngine engine) {
    // Read-only text is built without storing the engine, so the valueSetter never forwards edits
    // from this path.
    if (readOnly || !isComponentSailEnabled(inflater.getContext(), engine, R.bool.numberSailEnabled)) {
      // Empty shows "", unparseable input shows the raw text as typed, and valid numbers are
      // formatted.
      final String numberString = (numberValue == null) ? "" : (numberValue.isValid() ? formatter.format(numberValue.getValue()) : numberValue.getString());
      return buildReadOnlyTextView(parent, inflater, numberString, align);
    }
    // Stored so the valueSetter can forward later edits to the engine.
    this.engine = engine;
    final NumberInputView input = new NumberInputView(inflater.getContext(), id);
    input.setNumberType(type);
    input.setValue(numberValue);
    // Restores focus and cursor state cached from the previous view, so a rebuilt input keeps the
    // caret where the user left it.
    input.initialize(disabled, isFocused, focusData);
    bindView(input, engine);
    return input;
  }

  @Override
  protected int getFocusableViewId() {
    return R.id.text_input_focusable_view;
  }

  @Override
  public void bindView(final View v, final ReevaluationEngine engine) {
    this.engine = engine;
    if (!(v instanceof NumberInputView)) {
      return;
    }
    final NumberInputView view = (NumberInputView) v;

    view.bind(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(final View focusedView, final boolean b) {
        // Cached even with no engine, so the next buildInput can restore focus.
        isFocused = b;
        if (NumberField.this.engine != null) {
          if (b) {
            NumberField.this.engine.componentGainedFocus(getId(), view);
          } else {
            NumberField.this.engine.componentLostFocus(getId(), view);
          }
        }
      }
    }, valueSetter);

    // If focused, remember the position of the cursor too
    isFocused = view.hasFocus();
    if (isFocused) {
      // Cursor data is only refreshed while focused; otherwise the last captured position is kept.
      focusData = view.getFocusData();
    }
    // While the component is loading, keep the value entered in the view
    if (this.engine != null && this.engine.isComponentLoading(getId())) {
      // Remember the value that was input
      numberValue = view.getValue();
      // Mark the input as edited
      view.setEdited();
    }
  }

  @Override
  public void focus(final FocusData focusData) {
    // Only caches state; it takes effect when buildInput next calls initialize. Non-cursor focus
    // data keeps any earlier cursor position.
    isFocused = true;

    // If valid focus data, be sure to save it and pass to buildInput
    if (focusData instanceof CursorFocusData) {
      this.focusData = (CursorFocusData) focusData;
    }
  }

  @Override
  public boolean validate(final boolean showRequired) {
    FieldValidation validation;
    if (numberValue == null) {
      // An empty field fails only when required and showRequired is set.
      if (isRequired() && showRequired) {
        validation = FieldValidation.invalidatedByClient(R.string.validation_required);
      } else {
        validation = FieldValidation.valid();
      }
    } else if (numberValue != null && !numberValue.isValid()) {
      // Text that did not parse as a number.
      validation = FieldValidation.invalidatedByClient(R.string.validation_not_number);
    } else if (numberValue != null && type == NumberInputView.NumberInputType.INTEGER) {
      // Check for invalid range
      final long value = numberValue.getValue().longValue();
      // The range check applies only to INTEGER; DECIMAL values fall through to valid with no
      // bounds.
      if (value > MAX_INTEGER_VALUE) {
        validation = FieldValidation.invalidatedByClient(R.string.validation_too_large);
      } else if (value < MIN_INTEGER_VALUE) {
        validation = FieldValidation.invalidatedByClient(R.string.validation_too_small);
      } else {
        validation = FieldValidation.valid();
      }
    } else {
      validation = FieldValidation.valid();
    }
    return updateValidationResult(validation).isValid();
  }

  @Override
  public LabelValue getValue() {
    return type == NumberInputView.NumberInputType.DECIMAL
        ? LabelValue.decimal(saveToLabelValue, (numberValue == null || !numberValue.isValid()) ? null
        : numberValue.getValue().doubleValue())
        : LabelValue.integer(saveToLabelValue, (numberValue == null || !numberValue.isValid()) ? null
        : numberValue.getValue().intValue());
  }

  @Override
  public NumberInputView.NumberInputValue getInternalValue() {
    return numberValue;
  }

  @Override
  public void setDefaultValue(final Number value) {
    // Integer is widened to long. Long and Double are stored directly; null or any other Number
    // subtype leaves the current value unchanged.
    if (value instanceof Integer) {
      this.numberValue = NumberInputView.NumberInputValue.create(((Integer) value).longValue());
    }
    if (value instanceof Long) {
      this.numberValue = NumberInputView.NumberInputValue.create((Long) value);
    } else if (value instanceof Double) {
      this.numberValue = NumberInputView.NumberInputValue.create((Double) value);
    }
  }

}
