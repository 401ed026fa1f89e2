/*
 * Shows a plain list dialog of option labels. Tapping an option writes that option's value to its
 * save-into expression through the reevaluation engine. The caller must call setOptions and
 * setEngine before the dialog is created, because onCreateDialog reads both. Neither is kept in
 * the saved state.
 */
package com.talsatra.android.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.service.SessionManager;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.json.JsonContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * A menu of SAIL-backed options: picking one saves its value into its save-into expression
 * through the form's reevaluation engine.
 */
public class SailDialogMenuFragment extends DialogFragment {
  @Inject
  SessionManager session;

  /**
   * One option: its label, the save-into expression it writes and the value written.
   */
  public static class SailBackedMenuOption {
    /**
     * The text shown in the list for this option.
     */
    private final String label;
    /**
     * The expression that receives the value. It is passed to the engine as a one-element list.
     */
    private final String saveInto;
    private final TypedValue value;
    private final JsonContext context;

    public SailBackedMenuOption(String label, String saveInto, TypedValue value, JsonContext context) {
      this.label = label;
      this.saveInto = saveInto;
      this.value = value;
      this.context = context;
    }
  }

  /**
   * Starts empty, so a dialog created before setOptions shows no rows.
   */
  private List<SailBackedMenuOption> options = new ArrayList<>();
  /**
   * Null until setEngine is called. A tap made while it is null writes nothing.
   */
  private ReevaluationEngine engine;

  public void setOptions(List<SailBackedMenuOption> options) {
    this.options = options;
  }

  public void setEngine(ReevaluationEngine engine) {
    this.engine = engine;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The labels array follows the order of options, so the tapped position 'which' indexes the
    // same option. For example, a tap on row 2 writes options.get(2).
    String[] labels = new String[options.size()];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = options.get(i).label;
    }
    return new AlertDialog.Builder(getActivity())
        .setItems(labels, (dialog, which) -> {
          SailBackedMenuOption option = options.get(which);
          if (engine != null) {
            // The first argument is passed as null, and the expression list holds only this
            // option's save-into.
            engine.setValue(null, Collections.singletonList(option.saveInto), option.value);
          }
        })
        .create();
  }
}
