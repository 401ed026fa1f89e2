/*
 * Stands in for a component the app has no view for. It only builds a text view holding a generic
 * message, and its binding, injection and column hooks do nothing.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.ui.FieldHelper;

/**
 * Stands for a component the app can't show: a message naming it by its label when it has one.
 */
public class UnsupportedComponent implements ComponentCreator {

  private final String displayText;

  public UnsupportedComponent(String displayText) {
    this.displayText = displayText;
  }

  @Override
  public View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    final TextView view = (TextView) inflater.inflate(R.layout.form_element_unsupported, parent, false);
    final String message = inflater.getContext().getString(R.string.unsupported_component_message);
    // With a label, the text is that label on its own line above the message; with a blank label
    // the message stands alone.
    view.setText(Utils.isStringBlank(displayText) ? message : displayText + "\n" + message);
    return view;
  }

  @Override
  public void bindView(View view, ReevaluationEngine engine) {
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
  }

  @Override
  public void setColumn(Column column) {
  }

  @Override
  public String getId() {
    // It carries no component id of its own.
    return null;
  }
}
