/*
 * Holds a SAIL picker's picked values and its suggestions, both built by createField from parallel
 * lists of titles and identifiers. buildInput hands the picked list to a PickerFieldView. The
 * view's add callback opens showSuggestions, and its remove listener drops a value by index.
 * Either change then goes to saveValue, which sends the identifiers of all values left to the
 * engine as one list. removeOnly clears the first of the two editable flags passed to the view,
 * not the second.
 */
package com.talsatra.android.model.forms;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.adapters.PickerSuggestionAdapter;
import com.talsatra.android.ui.adapters.PickerSuggestionAdapter.PickerValue;
import com.talsatra.android.ui.forms.PickerFieldView;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.util.Datatypes;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A SAIL picker: its picked values as chips, each removable; the add button offers the picker's
 * suggestions. Every change saves the identifiers of the values left.
 */
public class PickerField extends Field {

  @Inject
  SessionManager session;

  private final List<PickerValue> pickedValues = new ArrayList<>();
  private final List<PickerValue> suggestions = new ArrayList<>();
  private boolean removeOnly;
  private PickerFieldView pickerView;

  public static PickerField createField(com.torneno.type.cdt.PickerField picker) {
    final PickerField field = new PickerField();
    field.initializeFromComponentConfiguration(picker);
    field.removeOnly = picker.isRemoveOnly();
    addValues(field.pickedValues, picker.getTokensData(), picker.getTokensIdentifiers());
    addValues(field.suggestions, picker.getSuggestionsData(), picker.getSuggestionsIdentifiers());
    return field;
  }

  private static void addValues(List<PickerValue> values, List<?> titles, List<TypedValue> identifiers) {
    if (titles == null || identifiers == null) {
      return;
    }
    // Entries are paired by position and the longer list's extra entries are dropped, so 3 titles
    // with 2 identifiers give 2 values.
    for (int i = 0; i < Math.min(titles.size(), identifiers.size()); i++) {
      // String.valueOf turns a null title into the text "null".
      values.add(new PickerValue(String.valueOf(titles.get(i)), identifiers.get(i)));
    }
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, final ReevaluationEngine engine) {
    // Without an engine the view gets no editing, which keeps saveValue from being reached with a
    // null engine.
    final boolean editable = !readOnly && !disabled && engine != null;
    pickerView = new PickerFieldView(inflater, id, pickedValues, editable && !removeOnly, editable, disabled,
        () -> showSuggestions(inflater.getContext(), engine),
        new PickerFieldView.RemoveItemListener() {
          @Override
          public void onItemRemoved(int index) {
            // This relies on the view's indexes following pickedValues, which showSuggestions
            // keeps by appending to both the list and the view.
            pickedValues.remove(index);
            saveValue(engine);
          }
        }, false, placeholder);
    return pickerView;
  }

  private void showSuggestions(Context context, final ReevaluationEngine engine) {
    final PickerSuggestionAdapter adapter = new PickerSuggestionAdapter(context, suggestions);
    new AlertDialog.Builder(context)
        .setTitle(label)
        .setAdapter(adapter, (dialog, which) -> {
          final PickerValue picked = adapter.getItem(which);
          pickedValues.add(picked);
          pickerView.addItem(picked);
          saveValue(engine);
        })
        .show();
  }

  private void saveValue(ReevaluationEngine engine) {
    markAsChanged();
    final List<TypedValue> identifiers = new ArrayList<>();
    for (PickerValue value : pickedValues) {
      identifiers.add(value.identifier);
    }
    // Every save sends the whole remaining list rather than the change alone, so removing the last
    // value saves an empty list.
    engine.setValue(id, saveInto, Datatypes.asTypedValueList(identifiers, session.getTypeService(), false));
  }
}
