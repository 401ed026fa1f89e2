/*
 * Groups button widgets into one layout component. The factory methods turn each primary widget
 * into a button forced to primary style and each secondary widget into a plain button, keeping the
 * order given. buildView builds every button's view and hands both lists to the layout view. The
 * layout keeps no state beyond its id and the two lists, so binding, injection and column do
 * nothing.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.ButtonLayoutView;
import com.torneno.type.cdt.ButtonWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row of SAIL buttons: the primary ones, styled as such, then the secondary ones.
 */
public class ButtonLayoutComponent implements ComponentCreator {

  private final String id;
  private final List<ButtonComponent> primaryButtons = new ArrayList<>();
  private final List<ButtonComponent> secondaryButtons = new ArrayList<>();

  private ButtonLayoutComponent(String id) {
    this.id = id;
  }

  /**
   * Builds a layout with no id, so getId returns null for it.
   */
  public static ButtonLayoutComponent createLayout(List<ButtonWidget> primary, List<ButtonWidget> secondary) {
    return createLayout(null, primary, secondary);
  }

  public static ButtonLayoutComponent createLayout(String id, List<ButtonWidget> primary, List<ButtonWidget> secondary) {
    final ButtonLayoutComponent layout = new ButtonLayoutComponent(id);
    // A null list counts as empty, so either group may be absent. Primary style is forced even
    // when the widget's own style isn't primary.
    for (ButtonWidget widget : primary == null ? Collections.<ButtonWidget>emptyList() : primary) {
      final ButtonComponent button = ButtonComponent.createButton(widget);
      button.setPrimaryStyle();
      layout.primaryButtons.add(button);
    }
    for (ButtonWidget widget : secondary == null ? Collections.<ButtonWidget>emptyList() : secondary) {
      layout.secondaryButtons.add(ButtonComponent.createButton(widget));
    }
    return layout;
  }

  @Override
  public View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    return new ButtonLayoutView(inflater.getContext(), buildButtons(primaryButtons, inflater, parent, helper, engine),
        buildButtons(secondaryButtons, inflater, parent, helper, engine));
  }

  /**
   * Views are built in list order, and each button gets the same inflater, parent, helper and
   * engine. Its tap therefore reaches that engine.
   */
  private static List<View> buildButtons(List<ButtonComponent> buttons, LayoutInflater inflater, ViewGroup parent,
                                         FieldHelper<?> helper, ReevaluationEngine engine) {
    final List<View> views = new ArrayList<>(buttons.size());
    for (ButtonComponent button : buttons) {
      views.add(button.buildView(inflater, parent, helper, engine));
    }
    return views;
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
    return id;
  }
}
