/*
 * Builds a form from legacy JSON task form data. Each field is turned into a component creator by
 * its type and put, in order, into column 0 of one section. That section becomes the form's only
 * top-level section before all components are updated. The private constructor builds a form
 * holding just an UnsupportedComponent and no creator factory, so component creator lookups on it
 * return null.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.JsonTaskForm;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.type.cdt.Component;

/**
 * A legacy (non-SAIL) form: its JSON fields, in order, in one section. A field of a kind the app
 * cannot show becomes an {@link UnsupportedComponent} with its label.
 */
public class TaskForm extends FieldContainer {
  private final ComponentCreatorFactory creatorFactory;
  private final boolean startForm;

  public TaskForm(JsonTaskForm form, ComponentCreatorFactory creatorFactory,
      UriTemplateProvider uriTemplateProvider) {
    super(uriTemplateProvider, null);
    this.creatorFactory = creatorFactory;
    final JsonTaskForm.Data data = form.getData();
    this.startForm = data.isStartForm();
    final ComponentSection section = new ComponentSection(null, null, false);
    // With no field list the form still gets its one section, left empty.
    if (data.getFields() != null) {
      for (JsonInterfaceField field : data.getFields()) {
        section.addComponentToColumn(0, createField(field));
      }
    }
    topLevelSections.add(section);
    updateAllComponents();
  }

  private TaskForm(String displayText) {
    super(null, null);
    this.creatorFactory = null;
    this.startForm = false;
    final ComponentSection section = new ComponentSection(null, null, false);
    section.addComponentToColumn(0, new UnsupportedComponent(displayText));
    topLevelSections.add(section);
    updateAllComponents();
  }

  /**
   * The form shown in place of a legacy form when non-SAIL forms are turned off.
   */
  public static TaskForm forUnsupportedComponentUi() {
    return new TaskForm((String) null);
  }

  private static ComponentCreator createField(JsonInterfaceField field) {
    // A missing type becomes an empty string because a switch on a null String throws
    // NullPointerException; the empty string matches no case and falls to default.
    final String type = field.getType() == null ? "" : field.getType();
    switch (type) {
      case "text":
        return TextField.createField(field);
      case "number":
        return NumberField.createField(field);
      case "dropdown":
        return DropdownField.createField(field);
      case "boolean":
        return TrueFalseField.createField(field);
      case "link":
        return LinkField.createField(field);
      case "coordinates":
        return LocationField.createCoordinatesField(field);
      case "grid":
        return TempoGridField.createField(field);
      default:
        // Any other type, the empty one included, becomes an unsupported component named by the
        // field's label.
        return new UnsupportedComponent(field.getLabel());
    }
  }

  @Override
  public ComponentCreator getComponentCreator(Component component) {
    // The unsupported-UI form has no factory, so it finds no creator for any component.
    return creatorFactory == null ? null : creatorFactory.getComponentCreator(component, this);
  }

  public boolean isStartForm() {
    return startForm;
  }
}
