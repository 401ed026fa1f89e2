/*
 * Holds a boolean form value and builds one of three editors for it. Two factories fill in labels,
 * display type and initial value from either a JSON config or a BooleanField. buildInput stores
 * the engine and picks a checkbox, dropdown or radio view from displayType, with radio as the
 * fallback. Each editor reports selections as option indexes, where 0 is the yes label and 1 the
 * no label, and the setters turn these back into currentValue, mark the field changed and push the
 * value to the engine. dropdownView is kept so that a dropdown can show the newly chosen label.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.interfaces.HasDefaultValue;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.CheckboxInputView;
import com.talsatra.android.ui.forms.DropdownInputView;
import com.talsatra.android.ui.forms.StackedRadioInputView;
import com.talsatra.android.ui.forms.ValueSetter;
import com.torneno.core.expr.portable.cdt.LegacyBooleanFieldInputType;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.BooleanField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of a boolean field, shown as a checkbox, radio buttons or a dropdown.
 */
public class TrueFalseField extends Field implements ProvidesValue<Boolean>, HasDefaultValue<Boolean>, SupportsValidation {

    /**
     * Display type strings from JSON config; any other string, or null, means radio.
     */
    private static final String DISPLAY_TYPE_CHECKBOX = "checkbox";
    private static final String DISPLAY_TYPE_DROPDOWN = "dropdown";

    private static final int TYPE_CHECKBOX = 1;
    private static final int TYPE_RADIO = 2;
    private static final int TYPE_DROPDOWN = 3;
    
    /**
     * Option indexes that match the order of Arrays.asList(yesLabel, noLabel) used by the dropdown
     * and radio views.
     */
    private static final int VALUE_YES = 0;
    private static final int VALUE_NO = 1;

    private TrueFalseField() {}
    String yesLabel;
    String noLabel;
    String checkboxLabel;
    int displayType;
    boolean currentValue;
    private ReevaluationEngine engine;

    @Override
    public String getSaveInto() {
        return saveToLabelValue;
    }

    @Override
    public TypedValue getTypedValue(TypeService typeService) {
        return new TypedValue(TalsatraTypeLong.BOOLEAN, currentValue);
    }

    /**
     * Pushes the value only once buildInput has stored an engine; before that, changes stay on the
     * field.
     */
    private void applyValue() {
        if (engine != null) {
            engine.setValue(id, saveInto, getTypedValue(null));
        }
    }

    /**
     * Create field from a JsonInterfaceField.
     */
    public static TrueFalseField createField(JsonInterfaceField field) {
        final TrueFalseField trueFalseField = new TrueFalseField();
        trueFalseField.initializeFromJsonConfig(field);
        // A missing or non-Boolean default becomes false, so null never reaches setDefaultValue
        // from here.
        if (field.getDefaultValue() instanceof Boolean) {
            trueFalseField.setDefaultValue((Boolean)field.getDefaultValue());
        } else {
            trueFalseField.setDefaultValue(false);
        }
        trueFalseField.setDisplayType(field.getDisplayType());
        trueFalseField.setCheckboxLabel(field.getCheckboxLabel());
        trueFalseField.setYesLabel(field.getYesLabel());
        trueFalseField.setNoLabel(field.getNoLabel());
        return trueFalseField;
    }

    /**
     * Create field from a BooleanField.
     */
    public static TrueFalseField createField(BooleanField field) {
        final TrueFalseField trueFalseField = new TrueFalseField();
        trueFalseField.initializeFromComponentConfiguration(field);
        trueFalseField.noLabel = field.getFalseLabel();
        trueFalseField.yesLabel = field.getTrueLabel();
        // The checkbox shows the true label as its only option.
        trueFalseField.setCheckboxLabel(trueFalseField.yesLabel);

        // Any input type other than CHECKBOX or DROPDOWN, including null, gives radio.
        trueFalseField.displayType =
                LegacyBooleanFieldInputType.CHECKBOX == field.getInputType() ? TYPE_CHECKBOX :
                        LegacyBooleanFieldInputType.DROPDOWN == field.getInputType() ? TYPE_DROPDOWN: TYPE_RADIO;
        // A null value becomes false.
        trueFalseField.currentValue = field.getValue() == null ? false : field.getValue();

        return trueFalseField;
    }

    public void setDisplayType(final String displayType) {
        this.displayType = DISPLAY_TYPE_CHECKBOX.equals(displayType) ? TYPE_CHECKBOX :
                DISPLAY_TYPE_DROPDOWN.equals(displayType) ? TYPE_DROPDOWN : TYPE_RADIO;
    }

    public void setNoLabel(String noLabel) {
        this.noLabel = noLabel;
    }

    public void setYesLabel(String yesLabel) {
        this.yesLabel = yesLabel;
    }

    public void setCheckboxLabel(String checkboxLabel) {
        this.checkboxLabel = checkboxLabel;
    }

    /**
     * value must not be null, because unboxing it into the primitive field throws
     * NullPointerException.
     */
    @Override
    public void setDefaultValue(Boolean value) {
        this.currentValue = value;
    }

    @Override
    public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> labelHelper, ReevaluationEngine engine) {

        // When disabled, the unsupported placeholder is returned and the engine is not stored.
        if (!isComponentSailEnabled(inflater.getContext(), engine, R.bool.booleanSailEnabled)) {
            return inflater.inflate(R.layout.form_element_unsupported, parent, false);
        }

        this.engine = engine;

        switch (displayType) {
            case TYPE_CHECKBOX:
                return getCheckboxView(inflater, parent);
            case TYPE_DROPDOWN:
                return getSpinnerView(inflater, parent, labelHelper);
            default:
                return getRadioView(inflater, parent);
        }
    }

    private View getSpinnerView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> labelHelper) {
        // Stored in a field so that checkboxDropdownSetter can update its shown label after a
        // choice.
        dropdownView = new DropdownInputView(inflater.getContext(), getId());
        dropdownView.setDialogTitle(label);
        dropdownView.setOptions(Arrays.asList(yesLabel, noLabel));
        // The selection is a one-item index list: true gives [0] and false gives [1].
        dropdownView.setValue(Arrays.asList(currentValue ? VALUE_YES : VALUE_NO));
        // Either disabled or readOnly makes the dropdown inactive; it shares its setter with the
        // checkbox.
        dropdownView.initialize(disabled || readOnly, checkboxDropdownSetter, labelHelper);
        return dropdownView;
    }

    private View getRadioView(LayoutInflater inflater, ViewGroup parent) {
        final StackedRadioInputView radioInputView = new StackedRadioInputView(inflater.getContext(), getId());
        radioInputView.setOptions(Arrays.asList(yesLabel, noLabel));
        radioInputView.setValue(currentValue ? VALUE_YES : VALUE_NO);
        radioInputView.initialize(disabled || readOnly, radioSetter);

        return radioInputView;
    }

    private View getCheckboxView(LayoutInflater inflater, ViewGroup parent) {
        final CheckboxInputView checkboxInputView = new CheckboxInputView(inflater.getContext(), getId());
        checkboxInputView.setOptions(Arrays.asList(checkboxLabel));
        // Checked gives [0]; unchecked gives an empty list.
        checkboxInputView.setValue(currentValue ? Arrays.asList(VALUE_YES) : Collections.<Integer>emptyList());
        checkboxInputView.initialize(disabled || readOnly, checkboxDropdownSetter);

        return checkboxInputView;
    }

    @Override
    public LabelValue getValue() {
        return LabelValue.trueFalse(saveToLabelValue, currentValue);
    }

    @Override
    public Boolean getInternalValue() {
        return currentValue;
    }

    /**
     * currentValue is true only for a list holding exactly index 0. For example, an unchecked
     * checkbox sends an empty list and gives false, and choosing No in the dropdown sends [1] and
     * also gives false.
     */
    private final ValueSetter<List<Integer>> checkboxDropdownSetter = new ValueSetter<List<Integer>>() {
        @Override
        public void setValue(List<Integer> value) {
            markAsChanged();
            currentValue = value != null && value.size() == 1 && value.get(0) == VALUE_YES;
            // Null unless a dropdown has been built, so checkbox changes skip this step.
            if (dropdownView != null) {
                //passing the new value to dropdown view so that it displays the correct label
                dropdownView.applyValue(value);
            }
            applyValue();
        }
    };

    private final ValueSetter<Integer> radioSetter = new ValueSetter<Integer>() {
        @Override
        public void setValue(Integer value) {
            markAsChanged();
            // A null index is treated as false.
            currentValue = (value != null && value == VALUE_YES);
            applyValue();
        }
    };

    private DropdownInputView dropdownView;

    /**
     * Returns the last stored result without computing a new one.
     */
    @Override
    public boolean validate(boolean isForSaving) {
        // Required validation really doesn't apply here - if the span is unchecked (false), the field is
        // still validly set.  Therefore, we have nothing to validate.
        return validationResult.isValid();
    }
}
