/*
 * Shows one checkbox per option string and keeps the indices of the checked boxes in a list.
 * Callers set the options and any starting selection first, then call initialize, which inflates
 * the boxes and wires their clicks. Each click adds or removes that box's index and passes the
 * whole selection list to the setter.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.google.common.collect.Lists;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The UI for a checkbox input.
 */
public class CheckboxInputView extends LinearLayout implements HasComponentId {
  private List<String> options;
  /**
   * Holds option indices, not labels, and the setter receives this same list instance on every
   * click.
   */
  private List<Integer> selectedOptions = Lists.newArrayList();
  private String componentId;
  private ValueSetter<List<Integer>> setter;
  private Resources res;

  public CheckboxInputView(Context context, String componentId) {
    super(context);
    this.componentId = componentId;
    this.res = context.getResources();
    final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Only the left margin is set, to the edit-text padding size, so the boxes line up with text
    // inputs.
    params.setMargins(
        res.getDimensionPixelSize(R.dimen.edittext_built_in_padding),
        0, 0, 0);  // Left
    super.setLayoutParams(params);
    super.setOrientation(VERTICAL);
  }

  public void setOptions(List<String> options) {
    this.options = options;
  }

  /**
   * Affects checked states only if called before initialize, because the boxes read the selection
   * once when they are created.
   */
  public void setValue(List<Integer> values) {
    selectedOptions.clear();
    selectedOptions.addAll(values);
  }

  @Override
  public String getComponentId() {
    return componentId;
  }

  /**
   * setOptions must be called first, since the loop reads options.size().
   */
  public void initialize(boolean readOnly, ValueSetter<List<Integer>> setter) {
    this.setter = setter;
    final Set<Integer> checkedIndices = new HashSet<>();
    // The set gives quick membership checks while each box's starting checked state is decided.
    checkedIndices.addAll(selectedOptions);

    String service = Context.LAYOUT_INFLATER_SERVICE;
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(service);
    for (int index = 0; index < options.size(); ++index) {
      final int checkboxIndex = index;
      final CheckBox checkbox = (CheckBox) inflater.inflate(R.layout.form_element_checkbox, this, false);
      checkbox.setText(options.get(index));
      checkbox.setChecked(checkedIndices.contains(index));
      checkbox.setEnabled(!readOnly);
      checkbox.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (((CheckBox) view).isChecked()) {
            selectedOptions.add(checkboxIndex);
          } else {
            // The cast makes this remove(Object), which removes the index value; a plain int would
            // call remove(int) and remove by position.
            selectedOptions.remove((Integer) checkboxIndex);
          }
          CheckboxInputView.this.setter.setValue(selectedOptions);
        }
      });
      super.addView(checkbox);
    }
  }
}
