/*
 * Holds a form section's header settings and its components grouped by column, and answers lookups
 * over them. Columns grow as components are added, so reading a column index past the end gives an
 * empty list rather than failing. childrenHaveValidations walks the columns and recurses into
 * nested sections to decide whether the section must stay open. buildView gives a header only for
 * a section with an id, and bindView and setColumn do nothing.
 */
package com.talsatra.android.model.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.SectionHeaderView;
import com.torneno.type.cdt.SectionLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * A section of a form: its header (label, collapsing, section validations) and the components of
 * each of its columns. A section without an id only groups components and shows no header.
 */
public class ComponentSection implements ComponentCreator {
    /**
     * Filled by ComponentSection_MembersInjector when inject passes this section to the
     * application component.
     */
    @Inject
    FileManager fileManager;

    private final String id;
    private final String label;
    private final boolean multiColumn;
    /**
     * Section-level validation messages; getHasSectionValidations treats both null and an empty
     * array as having none.
     */
    private final String[] validations;
    private final boolean isCollapsible;
    private final boolean isInitiallyCollapsed;
    /**
     * One list per column, in column order; a column skipped between used ones is an empty list.
     */
    private final List<List<ComponentCreator>> columns = new ArrayList<>();
    /**
     * No constructor sets it, so it stays null until setStyle is called.
     */
    private String style;

    public ComponentSection(String id, String label, boolean multiColumn) {
        this(id, label, multiColumn, null);
    }

    public ComponentSection(String id, String label, boolean multiColumn, String[] validations) {
        this(id, label, multiColumn, validations, false, false);
    }

    public ComponentSection(SectionLayout layout, boolean multiColumn, String[] validations) {
        // A null isCollapsible or isInitiallyCollapsed from the layout counts as false, since only
        // Boolean.TRUE equals TRUE.
        this(layout.getComponentId(), layout.getLabel(), multiColumn, validations,
                Boolean.TRUE.equals(layout.getIsCollapsible()), Boolean.TRUE.equals(layout.getIsInitiallyCollapsed()));
    }

    private ComponentSection(String id, String label, boolean multiColumn, String[] validations,
                             boolean isCollapsible, boolean isInitiallyCollapsed) {
        this.id = id;
        this.label = label;
        this.multiColumn = multiColumn;
        this.validations = validations;
        this.isCollapsible = isCollapsible;
        this.isInitiallyCollapsed = isInitiallyCollapsed;
    }

    public void addComponentToColumn(int columnIndex, ComponentCreator component) {
        // Pads with empty columns up to the index. Adding to column 2 of a section with no columns
        // creates columns 0, 1 and 2 and puts the component only in column 2. A negative index
        // skips the loop and fails in get.
        while (columns.size() <= columnIndex) {
            columns.add(new ArrayList<ComponentCreator>());
        }
        columns.get(columnIndex).add(component);
    }

    public List<ComponentCreator> getColumn(int columnIndex) {
        // An index past the last column gives an immutable empty list, so callers can iterate it
        // but must not add to it; they add through addComponentToColumn instead.
        return columnIndex < columns.size() ? columns.get(columnIndex) : Collections.<ComponentCreator>emptyList();
    }

    public int getColumnCount() {
        return columns.size();
    }

    /**
     * The column holding the component with the id, or -1 when the section has none.
     */
    public int getComponentColumnIndex(String componentId) {
        // Columns are searched left to right, so with a duplicate id the lowest column wins; a
        // null id never matches and gives -1.
        for (int i = 0; i < columns.size(); i++) {
            for (ComponentCreator component : columns.get(i)) {
                if (componentId != null && componentId.equals(component.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Whether a component of the section, or of a section inside it, shows a validation, so the
     * section must stay expanded.
     */
    public boolean childrenHaveValidations() {
        for (List<ComponentCreator> column : columns) {
            for (ComponentCreator component : column) {
                if (component instanceof Field) {
                    final Field field = (Field) component;
                    // A field counts when its last validation failed or when it has any client or
                    // server message, even if it is otherwise valid.
                    if (!field.isValid() || !Utils.isStringBlank(field.getValidationMessages())) {
                        return true;
                    }
                } else if (component instanceof ComponentSection) {
                    final ComponentSection section = (ComponentSection) component;
                    // A nested section counts for its own section validations and for those of any
                    // of its descendants, found recursively.
                    if (section.getHasSectionValidations() || section.childrenHaveValidations()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The header of a section with an id; the screen places the columns' components itself.
     */
    @Override
    public View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
        // Returns null for a section without an id, so callers must handle a missing header view.
        return id == null ? null : new SectionHeaderView(inflater.getContext(), helper, this, parent, inflater);
    }

    @Override
    public void bindView(View view, ReevaluationEngine engine) {
    }

    @Override
    public void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void setColumn(Column column) {
    }

    @Override
    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isMultiColumn() {
        return multiColumn;
    }

    public boolean getIsCollapsible() {
        return isCollapsible;
    }

    public boolean getIsInitiallyCollapsed() {
        return isInitiallyCollapsed;
    }

    public boolean getHasSectionValidations() {
        return validations != null && validations.length > 0;
    }

    public String[] getValidations() {
        return validations;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
