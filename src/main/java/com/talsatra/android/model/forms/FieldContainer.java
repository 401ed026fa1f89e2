/*
 * Keeps the form's top-level sections and a flattened list of their components, from which it
 * derives the field and menu-item subsets. A subclass fills topLevelSections and then calls
 * updateAllComponents. Every other method reads the flattened list, so it sees nothing added since
 * the last rebuild. Through that list the screen validates the form, looks up components by id,
 * forwards location, scroll, orientation and connectivity events to the components that listen for
 * them, and collects values for a SAIL dictionary or a legacy label-value table.
 */
package com.talsatra.android.model.forms;

import android.location.Location;

import com.talsatra.android.R;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.LabelValueTable;
import com.talsatra.android.model.forms.interfaces.CanFindChildComponents;
import com.talsatra.android.model.forms.interfaces.ProvidesActionMenuItems;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.model.forms.listeners.LocationUpdateListener;
import com.talsatra.android.model.forms.listeners.ScrollPositionChangeListener;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.cdt.Component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The components of a form in their sections. Once the subclass has filled topLevelSections,
 * updateAllComponents lists every component, and the screen reaches them through this container:
 * to validate, and to pass on location, scrolling, orientation and connectivity events.
 */
public abstract class FieldContainer {
    /**
     * Filled by the subclass; changes show up in the other lists only after updateAllComponents.
     */
    protected final List<ComponentSection> topLevelSections = new ArrayList<>();

    private final UriTemplateProvider uriTemplateProvider;
    private final TypeService typeService;
    /**
     * Flattened components in section, column and row order, without the sections themselves.
     */
    private final List<ComponentCreator> components = new ArrayList<>();
    private final List<Field> fields = new ArrayList<>();
    private final List<ProvidesActionMenuItems> menuItemCreators = new ArrayList<>();

    protected FieldContainer(UriTemplateProvider uriTemplateProvider, TypeService typeService) {
        this.uriTemplateProvider = uriTemplateProvider;
        this.typeService = typeService;
    }

    /**
     * The creator for a component of the form.
     */
    public abstract ComponentCreator getComponentCreator(Component component);

    /**
     * Lists again every component of the sections, the sections inside them included, in order.
     */
    protected void updateAllComponents() {
        // Cleared first so that a rebuild does not duplicate entries.
        components.clear();
        fields.clear();
        menuItemCreators.clear();
        for (ComponentSection section : topLevelSections) {
            addSectionComponents(section);
        }
    }

    /**
     * Depth-first by column: if column 0 holds A and a nested section containing B, and column 1
     * holds C, the list is A, B, C. Nested sections are walked but never listed.
     */
    private void addSectionComponents(ComponentSection section) {
        for (int i = 0; i < section.getColumnCount(); i++) {
            for (ComponentCreator component : section.getColumn(i)) {
                if (component instanceof ComponentSection) {
                    addSectionComponents((ComponentSection) component);
                    continue;
                }
                components.add(component);
                // A component can be in components, fields and menuItemCreators at the same time.
                if (component instanceof Field) {
                    fields.add((Field) component);
                }
                if (component instanceof ProvidesActionMenuItems) {
                    menuItemCreators.add((ProvidesActionMenuItems) component);
                }
            }
        }
    }

    public List<ComponentSection> getTopLevelSections() {
        return topLevelSections;
    }

    public List<ComponentCreator> getComponents() {
        return components;
    }

    public List<Field> getFields() {
        return fields;
    }

    public List<ProvidesActionMenuItems> getMenuItemCreators() {
        return menuItemCreators;
    }

    /**
     * The component with the id, searched in the components that hold others too; null if none.
     */
    public ComponentCreator findComponent(String componentId) {
        for (ComponentCreator component : components) {
            // componentId must be non-null, since equals is called on it. Each listed component is
            // checked before its children, and the first match in list order wins.
            if (componentId.equals(component.getId())) {
                return component;
            }
            if (component instanceof CanFindChildComponents) {
                final ComponentCreator child = ((CanFindChildComponents) component).findComponent(componentId);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Validates every component that supports it, so each shows its own result; the form's result
     * is that of the first invalid field.
     */
    public FieldValidation validate(boolean showRequired) {
        FieldValidation result = FieldValidation.valid();
        for (ComponentCreator component : components) {
            // validate runs before result.isValid() is checked, so every component validates and
            // shows its own state even after the first failure.
            if (component instanceof SupportsValidation
                    && !((SupportsValidation) component).validate(showRequired) && result.isValid()) {
                // Only the first failure sets the result: a Field gives its own validation result,
                // and any other component gives a generic required message.
                result = component instanceof Field ? ((Field) component).validationResult
                        : FieldValidation.invalidatedByClient(R.string.validation_required);
            }
        }
        return result;
    }

    public boolean hasLocationListeners() {
        // Only the flattened list is searched; children reached through CanFindChildComponents are
        // not.
        for (ComponentCreator component : components) {
            if (component instanceof LocationUpdateListener) {
                return true;
            }
        }
        return false;
    }

    public void notifyOfLocationUpdate(Location location) {
        for (ComponentCreator component : components) {
            if (component instanceof LocationUpdateListener) {
                ((LocationUpdateListener) component).onNewLocation(location);
            }
        }
    }

    public void notifyOfScrollPositionChange() {
        for (ComponentCreator component : components) {
            if (component instanceof ScrollPositionChangeListener) {
                ((ScrollPositionChangeListener) component).onScrollPositionChanged();
            }
        }
    }

    public void notifyOfImminentOrientationChange() {
        for (ComponentCreator component : components) {
            // Only image container fields are told of an orientation change.
            if (component instanceof AbstractImageContainerField) {
                ((AbstractImageContainerField) component).beforeOrientationChange();
            }
        }
    }

    public void onLostConnectivity() {
        for (ComponentCreator component : components) {
            if (component instanceof NetworkChangeReceiver.OnNetworkChangeListener) {
                ((NetworkChangeReceiver.OnNetworkChangeListener) component).onLostConnectivity();
            }
        }
    }

    public void onGainedConnectivity() {
        for (ComponentCreator component : components) {
            if (component instanceof NetworkChangeReceiver.OnNetworkChangeListener) {
                ((NetworkChangeReceiver.OnNetworkChangeListener) component).onGainedConnectivity();
            }
        }
    }

    /**
     * The values of the fields, each under its save-into name, and the pressed button's value
     * under its label, as the dictionary a SAIL submission sends.
     */
    public TypedValue getValuesAsDictionaryTypedValue(TypeService typeService, LabelValue button) {
        // A HashMap, so entries are unordered, and a later component with the same save-into name
        // replaces an earlier one.
        final Map<String, TypedValue> values = new HashMap<>();
        for (ComponentCreator component : components) {
            if (component instanceof ProvidesValue) {
                final ProvidesValue<?> field = (ProvidesValue<?>) component;
                values.put(field.getSaveInto(), field.getTypedValue(typeService));
            }
        }
        if (button != null) {
            // The button goes in last and overwrites a field saved under the same name as its
            // label.
            values.put(button.getLabel(), new TypedValue(TalsatraTypeLong.STRING, button.getSingleValue()));
        }
        return new TypedValue(TalsatraTypeLong.DICTIONARY, values);
    }

    /**
     * The values of the fields, then the pressed button's, as the rows a legacy submission sends.
     */
    public LabelValueTable getLabelValueTable(LabelValue button) {
        final LabelValueTable table = new LabelValueTable();
        for (ComponentCreator component : components) {
            if (component instanceof ProvidesValue) {
                // Rows follow component order, and the button is appended after them.
                table.getRows().add(((ProvidesValue<?>) component).getValue());
            }
        }
        if (button != null) {
            table.getRows().add(button);
        }
        return table;
    }

    public UriTemplateProvider getUriTemplateProvider() {
        return uriTemplateProvider;
    }

    public TypeService getTypeService() {
        return typeService;
    }
}
