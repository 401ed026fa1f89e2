/*
 * Builds a dropdown form field, either from a JSON field config (via createField) or from a single
 * or multiple dropdown component, and keeps the chosen option indexes. inject must run before
 * buildInput, because buildInput reads the type service from the injected session. buildInput
 * creates the DropdownInputView and hands it valueSetter. Each user change then flows through
 * valueSetter: it updates the stored indexes and the view, and sends a typed value to the
 * reevaluation engine under this field's id and saveInto. validate reports a required field as
 * invalid when nothing usable is chosen, counting a chosen placeholder as nothing.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.DropdownInputView;
import com.talsatra.android.ui.forms.ValueSetter;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.MultipleDropdownField;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class DropdownField<T> extends MultipleChoiceField<T> implements GridLayoutComponent {

  /**
   * Callback given to the view in buildInput. It stores the new indexes before building the typed
   * value that is sent to the engine.
   */
  private ValueSetter<List<Integer>> valueSetter = new ValueSetter<List<Integer>>() {

    @Override
    public void setValue(List<Integer> value) {
      markAsChanged();
      setSelectedIndexes(value);
      // The view and engine are only assigned in buildInput, so a call made before the input is
      // built just updates the model.
      if (dropdownView != null) {
        dropdownView.applyValue(value);
      }
      if (engine != null) {
        engine.clearFocus();
        // Multiple-choice fields send a list value built with the type service; single-choice
        // fields send a single value.
        TypedValue typedValue = isMultiple() ? getListTypedValue(typeService) : getSingleTypedValue();
        engine.setValue(id, saveInto, typedValue);
      }
    }

  };

  private DropdownInputView dropdownView;
  private SessionManager session;
  private TypeService typeService;
  /** The foreign attribute that marks a dropdown whose first choice is a placeholder. */
  private static final QName HAS_PLACEHOLDER_LABEL = QName.valueOf("_hasPlaceholderLabel");

  /**
   * Only createMultipleField and createSingleField set this; fields built from JSON keep false.
   */
  private boolean hasPlaceholderLabel;
  private boolean multiple;
  private ReevaluationEngine engine;

  /**
   * The JSON path sets the field's type from the subtype string and takes its options straight
   * from the JSON.
   */
  private static <T> DropdownField<T> createDropdownField(Class<T> entryType, JsonInterfaceField jsonField) {
    DropdownField<T> field = new DropdownField<>();
    field.initializeFromJsonConfig(jsonField);
    field.setType(jsonField.getSubType());
    field.setOptions(jsonField.getOptions());
    return field;
  }

  /**
   * The subtype picks the entry class: "integer" gives Integer, "decimal" gives Double, and
   * anything else, including a null subtype, gives String.
   */
  public static Field createField(JsonInterfaceField jsonField) {
    String subtype = jsonField.getSubType();
    if ("integer".equals(subtype)) {
      return createDropdownField(Integer.class, jsonField);
    } else if ("decimal".equals(subtype)) {
      return createDropdownField(Double.class, jsonField);
    } else {
      return createDropdownField(String.class, jsonField);
    }
  }

  public static Field createMultipleField(MultipleDropdownField multidropdownField) {
    DropdownField field = new DropdownField<>();
    field.hasPlaceholderLabel = hasPlaceholderLabel(multidropdownField);
    field.initializeFromComponentConfiguration(multidropdownField);
    // Set after the component configuration is applied, so this flag decides how the view and
    // validation treat the field.
    field.multiple = true;

    List<Integer> value = multidropdownField.getValue();
    field.setMultipleIndices(value);
    field.setChoices(multidropdownField.getChoices());
    return field;
  }

  public static Field createSingleField(com.torneno.type.cdt.DropdownField dropdownField) {
    DropdownField field = new DropdownField<>();
    field.hasPlaceholderLabel = hasPlaceholderLabel(dropdownField);
    dropdownField.getForeignAttributes();
    field.initializeFromComponentConfiguration(dropdownField);

    Integer index = dropdownField.getValue();
    field.setSingleIndex(index);
    field.setChoices(dropdownField.getChoices());
    return field;
  }

  /**
   * Boolean.valueOf yields true only for the text "true", ignoring case, so a missing attribute
   * (null) or any other text means no placeholder.
   */
  private static boolean hasPlaceholderLabel(Component component) {
    Map<?, ?> foreignAttributes = component.getForeignAttributes();
    return Boolean.valueOf((String) foreignAttributes.get(HAS_PLACEHOLDER_LABEL));
  }

  /**
   * Keeps the session for buildInput, which needs it for the type service.
   */
  @Override
  public void inject(ApplicationComponent component) {
    this.session = component.getSessionManager();
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup viewGroup, FieldHelper<?> helper, ReevaluationEngine engine) {
    this.engine = engine;
    this.typeService = session.getTypeService();
    dropdownView = new DropdownInputView(inflater.getContext(), getId());
    dropdownView.setMultiple(multiple);
    dropdownView.setDialogTitle(label);
    dropdownView.setOptions(getOptionDisplayValues());
    dropdownView.setValue(getSelectedIndexes());
    dropdownView.initialize(disabled || readOnly, valueSetter, helper);
    this.typeService = session.getTypeService();
    return dropdownView;
  }

  public boolean isMultiple() {
    return multiple;
  }

  @Override
  public boolean supportsMultipleChoices() {
    return multiple;
  }

  @Override
  public View buildViewForGridLayout(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    // Grid layouts reuse the normal input view unchanged.
    return buildInput(inflater, parent, helper, engine);
  }

  @Override
  public boolean validate(boolean highlight) {
    // Invalid only when the field is required and highlighting is requested; with highlight false
    // the result is always valid. Example: a required field with a placeholder that has index [0]
    // selected is invalid under highlight.
    boolean shouldInvalidate = isRequired() && highlight && (selectedIndexes.isEmpty() 
        || selectedOptionsEmpty()
        || isPlaceHolderSelected());
    FieldValidation validation = shouldInvalidate
        ? FieldValidation.invalidatedByClient(R.string.validation_required_choice)
        : FieldValidation.valid();
    return updateValidationResult(validation).isValid();
  }
  
  /**
   * The placeholder is always choice 0, and it counts only when the component flagged it. A
   * multiple selection of [0, 2] on such a field still reports the placeholder as selected.
   */
  private boolean isPlaceHolderSelected() {
    if (selectedIndexes.isEmpty()) {
      return false;
    }
    
    boolean placeholderSelected = selectedIndexes.contains(0);
    return placeholderSelected && hasPlaceholderLabel;
  }
}
