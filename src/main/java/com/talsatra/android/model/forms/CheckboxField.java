/*
 * Builds checkbox inputs from a checkbox widget, whose choices and checked indexes fill the field.
 * The view shows them, and each change it reports goes through the value setter. The setter
 * records the new indexes and sends the typed list to the engine. The engine is the one passed to
 * the most recent buildInput, and the type service comes from inject.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.CheckboxInputView;
import com.talsatra.android.ui.forms.ValueSetter;

import java.util.List;

/**
 * SAIL checkboxes: any number of the choices checked, saved as the list of their indexes (from 1).
 */
public class CheckboxField extends MultipleChoiceField<String> implements GridLayoutComponent {

  private TypeService typeService;
  private ReevaluationEngine engine;

  private final ValueSetter<List<Integer>> valueSetter = new ValueSetter<List<Integer>>() {
    @Override
    public void setValue(List<Integer> value) {
      markAsChanged();
      setSelectedIndexes(value);
      // With no engine the change is still marked and kept on the field, but nothing is sent.
      if (engine != null) {
        engine.clearFocus();
        // The indexes are sent as a typed value built with the injected type service, under this
        // field's id and saveInto.
        engine.setValue(id, saveInto, getListTypedValue(typeService));
      }
    }
  };

  public static CheckboxField createField(com.torneno.type.cdt.CheckboxField checkboxField) {
    final CheckboxField field = new CheckboxField();
    field.initializeFromComponentConfiguration(checkboxField);
    field.setChoices(checkboxField.getChoices());
    field.setMultipleIndices(checkboxField.getValue());
    return field;
  }

  @Override
  public void inject(ApplicationComponent component) {
    typeService = component.getSessionManager().getTypeService();
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    this.engine = engine;
    final CheckboxInputView view = new CheckboxInputView(inflater.getContext(), getId());
    view.setOptions(getOptionDisplayValues());
    view.setValue(getSelectedIndexes());
    view.initialize(disabled || readOnly, valueSetter);
    return view;
  }

  @Override
  public View buildViewForGridLayout(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    return buildInput(inflater, parent, helper, engine);
  }

  @Override
  public boolean supportsMultipleChoices() {
    return true;
  }

  @Override
  public boolean validate(boolean highlight) {
    // The required check fails only when highlighting is asked for. A required field with nothing
    // checked passes when highlight is false, and every other case records a valid result.
    final boolean invalid = isRequired() && highlight && selectedIndexes.isEmpty();
    return updateValidationResult(invalid ? FieldValidation.invalidatedByClient(R.string.validation_required_choice)
        : FieldValidation.valid()).isValid();
  }
}
