/*
 * Builds the view for a SAIL hierarchy component. createField copies the component's common
 * configuration and its node list. inject lets the application component fill in the file manager,
 * and buildInput hands the file manager, helper and engine to a HierarchyTreeView before giving it
 * the nodes.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.HierarchyTreeView;
import com.torneno.type.cdt.HierarchyFieldNode;

import java.util.List;

import javax.inject.Inject;

/**
 * A SAIL hierarchy: the path from the root to the selected node, level by level, each node with
 * its image, badge and link.
 */
public class HierarchyField extends Field {

  @Inject
  FileManager fileManager;

  private List<HierarchyFieldNode> nodes;

  public static HierarchyField createField(com.torneno.type.cdt.HierarchyField hierarchy) {
    final HierarchyField field = new HierarchyField();
    field.initializeFromComponentConfiguration(hierarchy);
    field.nodes = hierarchy.getNodes();
    return field;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    // The component sets fileManager through HierarchyField_MembersInjector, and buildInput passes
    // that field to the view, so this call has to come before the view is built.
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    final HierarchyTreeView view = new HierarchyTreeView(inflater.getContext());
    view.setNavigation(fileManager, helper, engine);
    view.setNodes(nodes);
    return view;
  }
}
