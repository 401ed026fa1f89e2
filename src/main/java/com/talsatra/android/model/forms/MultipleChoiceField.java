/*
 * Holds the options and selected positions that single- and multiple-choice fields share, and
 * turns the selection into form values. Options arrive as two parallel lists, display labels and
 * values, filled either from JSON options or from a list of labels. selectedIndexes holds
 * zero-based positions into both lists. Initial values and the index TypedValues use one-based
 * integers, so each conversion adds or subtracts one. setType decides whether selected values are
 * reported as decimals, integers or strings, and supportsMultipleChoices decides whether
 * getTypedValue returns a list or a single value.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.service.TypeService;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.util.Datatypes;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A field displaying a list of strings (or numbers) from which one or more can be selected.
 *
 * @param <ChoiceType> Type of the option values
 */
public abstract class MultipleChoiceField<ChoiceType> extends Field implements ProvidesValue<List<ChoiceType>>, SupportsValidation {

  /**
   * Zero-based positions into optionValues and optionDisplayValues. addSelectedIndex skips
   * duplicates, but setSelectedIndexes and the initial-value setters do not. getValue and
   * getInternalValue sort this list in place.
   */
  protected List<Integer> selectedIndexes = new ArrayList<>();

  /**
   * Null until setType runs. The value getters then treat values as strings, and
   * selectedOptionsEmpty skips its blank-string check, because it tests for OTHER explicitly.
   */
  private Type type;

  protected final List<ChoiceType> optionValues = new ArrayList<>();
  protected List<String> optionDisplayValues = new ArrayList<>();

  static final String SUBTYPE_INTEGER = "integer", SUBTYPE_DECIMAL = "decimal";

  private enum Type {
    DECIMAL, INTEGER, OTHER
  }

  public abstract boolean supportsMultipleChoices();

  public void setType(String type) {
    // Any other string, including null, maps to OTHER.
    this.type = (SUBTYPE_DECIMAL.equals(type)) ? Type.DECIMAL : (SUBTYPE_INTEGER.equals(type)) ? Type.INTEGER : Type.OTHER;
  }

  public void setOptions(JsonInterfaceField.Option[] options) {
    if (options == null) {
      return;
    }

    // Each option's position in the array becomes its index; for example, options [a, b, c] with b
    // selected add index 1. Options are appended, so a second call adds them again.
    for (int i = 0; i < options.length; i++) {
      JsonInterfaceField.Option o = options[i];

      // This cast is unchecked, so a value of the wrong type only shows up when a getter later
      // casts it to Number or String.
      final ChoiceType value = (ChoiceType) o.getValue();
      optionDisplayValues.add(o.getLabel());
      optionValues.add(value);
      if (o.isSelected()) {
        addSelectedIndex(i);
      }
    }
  }

  protected void setSingleIndex(Number selectedOption) {
    if (null != selectedOption) {
      // Converts the one-based value to a zero-based index, so 3 selects position 2. The result is
      // not checked against the number of options.
      selectedIndexes.add(selectedOption.intValue() - 1);
    }
  }

  protected void setMultipleIndices(List<? extends Number> selectedOptions) {
    if (null == selectedOptions) {
      return;
    }
    // Null entries are skipped, and each other entry is shifted from one-based to zero-based.
    for (Number selectedOption : selectedOptions) {
      if (null == selectedOption) {
        continue;
      }
      selectedIndexes.add(selectedOption.intValue() - 1);
    }
  }

  @Override
  public void updateInitialModelValue(TypedValue typedValue) {
    // Cleared first, so a null value leaves nothing selected.
    selectedIndexes.clear();

    if (null == typedValue.getValue()) {
      return;
    }
    Long instanceType = typedValue.getInstanceType();
    // An INTEGER value selects one option and a LIST_OF_INTEGER value selects several. Any other
    // type leaves the selection empty.
    if (TalsatraTypeLong.INTEGER.equals(instanceType)) {
      setSingleIndex((Long) typedValue.getValue());
    } else if (TalsatraTypeLong.LIST_OF_INTEGER.equals(instanceType)) {
      setMultipleIndices(Lists.newArrayList((Long[]) typedValue.getValue()));
    }
  }

  protected void setChoices(List<String> choices) {
    if (null == choices) {
      return;
    }

    for (String choice : choices) {
      optionDisplayValues.add(choice);
      // Every choice gets the same value, Integer 0, so only its index tells the choices apart.
      optionValues.add((ChoiceType) (Integer) 0);
    }
  }

  protected TypedValue getSingleTypedValue() {
    // Reports the first selected index as one-based. With nothing selected, getSelectedIndex
    // returns -1, so this returns 0.
    return new TypedValue(TalsatraTypeLong.INTEGER, getSelectedIndex() + 1L);
  }

  protected TypedValue getListTypedValue(TypeService typeService) {
    int numItems = this.getSelectedIndexes().size();
    // No selection gives a LIST_OF_INTEGER TypedValue built with no value, rather than NULL.
    if (numItems == 0) {
      return new TypedValue(TalsatraTypeLong.LIST_OF_INTEGER);
    }
    List<TypedValue> listOfSelectedIndexes = Lists.newArrayListWithExpectedSize(numItems);
    for (int index : this.getSelectedIndexes()) {
      // Each index is made one-based; for example, a selection [0, 2] gives 1 and 3.
      listOfSelectedIndexes.add(new TypedValue(TalsatraTypeLong.INTEGER, index + 1L));
    }

    return Datatypes.asTypedValueList(listOfSelectedIndexes, typeService, false);
  }


  @Override
  public boolean validate(boolean shouldValidateOnEmptyFields) {
    FieldValidation validation;
    // Valid when the field is not required or empty-field validation is off. Otherwise it needs a
    // selection in which no chosen option has a null or blank value.
    if (!isRequired() || !shouldValidateOnEmptyFields || (!selectedIndexes.isEmpty() && !selectedOptionsEmpty())) {
      validation = FieldValidation.valid();
    } else {
      validation = FieldValidation.invalidatedByClient(R.string.validation_required_choice);
    }
    return updateValidationResult(validation).isValid();
  }

  /**
   * One chosen option with a null value is enough to count as empty. For the OTHER type, a blank
   * string value also counts as empty.
   */
  boolean selectedOptionsEmpty() {
    for (Integer selectedIndex : selectedIndexes) {
      // An index beyond the options throws IndexOutOfBoundsException.
      if (optionValues.get(selectedIndex) == null) {
        return true;
      } else if (type == Type.OTHER && Utils.isStringBlank((String) optionValues.get(selectedIndex))) {
        return true;
      }
    }

    return false;
  }

  public List<String> getOptionDisplayValues() {
    return optionDisplayValues;
  }

  public List<ChoiceType> getOptionValues() {
    return optionValues;
  }

  protected int getSelectedIndex() {
    if (!selectedIndexes.isEmpty()) {
      return selectedIndexes.get(0);
    }
    return -1;
  }

  protected void setSelectedIndex(int index) {
    clearSelected();
    addSelectedIndex(index);
  }

  protected List<Integer> getSelectedIndexes() {
    return selectedIndexes;
  }

  protected void setSelectedIndexes(List<Integer> indexes) {
    clearSelected();
    selectedIndexes.addAll(indexes);
  }

  protected void addSelectedIndex(int index) {
    if (!selectedIndexes.contains(index)) {
      selectedIndexes.add(index);
    }
  }

  protected void removeSelectedIndex(int index) {
    // The cast to Object makes List.remove delete the matching value, not the element at that
    // position.
    selectedIndexes.remove((Object) index);
  }

  protected void clearSelected() {
    selectedIndexes.clear();
  }

  @Override
  public LabelValue getValue() {
    // Sorting in place makes values follow option order; for example, a selection [2, 0] reports
    // option 0 and then option 2.
    Collections.sort(selectedIndexes);

    if (type == Type.DECIMAL) {
      List<Double> selectedValues = new ArrayList<>(selectedIndexes.size());
      for (int index : selectedIndexes) {
        // A null option value is kept as null, not skipped.
        Number num = (Number) optionValues.get(index);
        Double toAdd = (num == null) ? null : (num.doubleValue());
        selectedValues.add(toAdd);
      }
      return LabelValue.multipleDecimals(saveToLabelValue,
        selectedValues);
    } else if (type == Type.INTEGER) {
      List<Integer> selectedValues = new ArrayList<>(selectedIndexes.size());
      for (int index : selectedIndexes) {
        Number num = (Number) optionValues.get(index);
        Integer toAdd = (num == null) ? null : (num.intValue());
        selectedValues.add(toAdd);
      }
      return LabelValue.multipleIntegers(saveToLabelValue,
        selectedValues);
    } else {
      List<String> selectedValues = new ArrayList<>(selectedIndexes.size());
      for (int index : selectedIndexes) {
        selectedValues.add((String) optionValues.get(index));
      }
      return LabelValue.multipleStrings(saveToLabelValue,
        selectedValues);
    }
  }

  @Override
  public TypedValue getTypedValue(TypeService typeService) {
    if (selectedIndexes.isEmpty()) {
      return new TypedValue(TalsatraTypeLong.NULL);
    }

    List<TypedValue> selectedValues = Lists.newArrayListWithExpectedSize(selectedIndexes.size());
    for (int index : getSelectedIndexes()) {
      ChoiceType choiceType = optionValues.get(index);
      if (choiceType == null) {
        selectedValues.add(new TypedValue(TalsatraTypeLong.NULL));
      } else if (type == Type.DECIMAL) {
        double value = ((Number) choiceType).doubleValue();
        selectedValues.add(new TypedValue(TalsatraTypeLong.DOUBLE, value));
      } else if (type == Type.INTEGER) {
        int value = ((Number) choiceType).intValue();
        selectedValues.add(new TypedValue(TalsatraTypeLong.INTEGER, value));
      } else {
        // All other types go through toString, so a non-string value still becomes a STRING.
        selectedValues.add(new TypedValue(TalsatraTypeLong.STRING, choiceType.toString()));
      }
    }

    // This path does not sort, so a single-choice field returns the first value in selection
    // order.
    return (supportsMultipleChoices())
        ? Datatypes.asTypedValueList(selectedValues, typeService, false)
        : selectedValues.get(0);
  }

  @Override
  public String getSaveInto() {
    return saveToLabelValue;
  }

  @Override
  public List<ChoiceType> getInternalValue() {
    Collections.sort(selectedIndexes);
    List<ChoiceType> values = new ArrayList<>(selectedIndexes.size());
    for (int index : selectedIndexes) {
      values.add(optionValues.get(index));
    }
    return values;
  }

}
