package com.talsatra.android.model.forms;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.MilestoneView;
import com.torneno.type.cdt.LinkKind;

import java.util.ArrayList;
import java.util.List;

/**
 * SAIL milestone: its steps in a row, those before the active step (from 1) done, the active one current and those
 * after it to come; a negative active step marks every step done. A step with a link opens it when tapped.
 */
public class MilestoneField extends Field {

  private List<String> steps;
  private List<Object> links;
  private int active;

  public static MilestoneField createField(com.torneno.type.cdt.MilestoneField milestoneField) {
    final MilestoneField field = new MilestoneField();
    field.initializeFromComponentConfiguration(milestoneField);
    field.steps = milestoneField.getSteps();
    field.links = milestoneField.getLinks();
    field.active = milestoneField.getActive() == null ? 0 : milestoneField.getActive();
    return field;
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    final List<MilestoneStep> milestoneSteps = new ArrayList<>();
    for (int step = 1; step <= steps.size(); step++) {
      final Object link = step <= links.size() ? links.get(step - 1) : null;
      milestoneSteps.add(new MilestoneStep(steps.get(step - 1), link instanceof LinkKind ? (LinkKind) link : null,
          active < 0 || step < active ? MilestoneStep.State.PAST
              : step == active ? MilestoneStep.State.CURRENT : MilestoneStep.State.FUTURE));
    }
    // the label stands above the steps, which have the row's whole width
    final MilestoneView view = new MilestoneView(inflater.getContext(), engine, helper, false);
    view.setConfigs(active, TextUtils.join(", ", steps), milestoneSteps);
    return view;
  }
}
