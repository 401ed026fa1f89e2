/*
 * Wraps one button widget as a form component. Its view's tap may first show a confirmation
 * dialog, then either submits the form or sets a value through the reevaluation engine. Primary
 * style comes from the widget's own style, or from a button layout that forces it. Binding,
 * injection and columns do nothing here.
 */
package com.talsatra.android.model.forms;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.ButtonView;
import com.torneno.type.cdt.ButtonWidget;

/**
 * A SAIL button: a tap (confirmed first when the button asks for it) saves the button's value into
 * its saveInto, or submits the form when the button is a submit button.
 */
public class ButtonComponent implements ComponentCreator, HasLabel {

  private final ButtonWidget widget;
  private boolean primary;

  private ButtonComponent(ButtonWidget widget) {
    this.widget = widget;
    // The style check ignores case, and a null style counts as not primary.
    primary = "PRIMARY".equalsIgnoreCase(widget.getButtonStyle());
  }

  public static ButtonComponent createButton(ButtonWidget widget) {
    return new ButtonComponent(widget);
  }

  public void setPrimaryStyle() {
    primary = true;
  }

  @Override
  public View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, final ReevaluationEngine engine) {
    final Context context = inflater.getContext();
    // The button is shown disabled when the widget says so and also when there is no engine.
    return new ButtonView(context, widget.getLabel(), primary, widget.isDisabled() || engine == null,
        () -> confirmThenPress(context, engine));
  }

  private void confirmThenPress(Context context, ReevaluationEngine engine) {
    // With no confirm message there is no dialog, and the header and label attributes are not
    // read.
    if (widget.getConfirmMessage() == null) {
      press(engine);
      return;
    }
    // Missing confirm or cancel labels fall back to the platform's OK and Cancel strings. Cancel
    // has no listener, so it only closes the dialog.
    new AlertDialog.Builder(context)
        .setTitle(widget.getConfirmHeader())
        .setMessage(widget.getConfirmMessage())
        .setPositiveButton(widget.getConfirmButtonLabel() != null ? widget.getConfirmButtonLabel()
            : context.getString(android.R.string.ok), (dialog, which) -> press(engine))
        .setNegativeButton(widget.getCancelButtonLabel() != null ? widget.getCancelButtonLabel()
            : context.getString(android.R.string.cancel), null)
        .show();
  }

  private void press(ReevaluationEngine engine) {
    engine.clearFocus();
    // Only an exact match of the widget's action attribute with the engine's submit action
    // submits. Any other value, or no attribute at all, just sets the value into saveInto.
    if (ReevaluationEngine.ACTION_SUBMIT.equals(widget.getForeignAttributes().get(ReevaluationEngine.ACTION_QNAME))) {
      engine.setSubmitValue(getId(), widget.getSaveInto(), widget.getValue());
    } else {
      engine.setValue(getId(), widget.getSaveInto(), widget.getValue());
    }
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
    return widget.getForeignAttributes().get(COMPONENT_ID);
  }

  @Override
  public String getLabel() {
    return widget.getLabel();
  }
}
