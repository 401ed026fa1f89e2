/*
 * Base for form fields. It holds the label, instructions, flags and save targets read from either
 * a JSON form field or a SAIL component, plus the latest validation result. buildView wraps the
 * subclass's buildInput in a FieldContainerView and keeps that container, so later
 * updateValidationIndicatorAndMessage calls redraw the error state; before a view is built, those
 * calls do nothing. Validation text combines client results, which need Resources to resolve, with
 * server messages from the component or from setServerValidationMessages. Restored values go
 * through HasDefaultValue when the subclass implements it.
 */
package com.talsatra.android.model.forms;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.FieldContainerView;
import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.HasAlign;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.HasHelpTooltip;
import com.torneno.type.cdt.HasPlaceholder;
import com.torneno.type.cdt.HasRefreshAfterMode;
import com.torneno.type.cdt.HasValidations;
import com.torneno.type.cdt.ValidationMessage;
import com.torneno.suiteapi.type.TypedValue;
import com.talsatra.android.model.forms.interfaces.HasDefaultValue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * A labelled form field: its configuration from the JSON form or the SAIL component, its
 * validation state, and the container view (label, instructions, input, validation message)
 * that shows it.
 */
public abstract class Field implements ComponentCreator, ComponentCreator.SupportsValueRestoration, HasLabel,
        com.talsatra.android.model.forms.HasDisabled {

    protected String id;
    protected String label;
    protected String instructions;
    protected String helpTooltip;
    protected String placeholder;
    protected boolean required;
    protected boolean readOnly;
    protected boolean disabled;
    protected boolean hideLabel;
    protected Align align;
    protected RefreshAfterMode refreshAfter;
    /**
     * Targets from the SAIL component. getSailSaveInto reports only the first one, and the list
     * stays null for component types that have no getSaveInto.
     */
    protected List<String> saveInto;
    /** The parameter the value is saved to in a JSON form, and the id the server's messages name. */
    protected String saveToLabelValue;
    protected Column column;
    /**
     * Starts valid, so a field shows no error until validation runs.
     */
    protected FieldValidation validationResult = FieldValidation.valid();

    private List<String> serverValidationMessages = Collections.emptyList();
    /**
     * Needed to turn client validation results into text; set by buildView or setResources.
     */
    private Resources res;
    private FieldContainerView fieldContainerView;
    /**
     * Set by markAsChanged; nothing in this class clears it.
     */
    private boolean changed;

    /**
     * Builds the input for the field; the container adds the label and validation around it.
     */
    public abstract View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine);

    @Override
    public View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
        // Captured first so that the validation message drawn at the end of this method can be
        // resolved.
        res = inflater.getContext().getResources();
        final FieldContainerView container = new FieldContainerView(inflater.getContext());
        container.setInstructionsAbove(showInstructionsAbove());
        container.setLabel(label, helpTooltip, required, hideLabel);
        container.setInstructions(instructions);
        final View input = buildInput(inflater, container, helper, engine);
        container.setInputView(input);
        // When the input names a focusable view, the label is tied to it so accessibility services
        // announce the label for that view.
        final int focusableId = getFocusableViewId();
        if (focusableId != View.NO_ID) {
            ((TextView) container.findViewById(R.id.element_label)).setLabelFor(focusableId);
        }
        // Stored before afterBuildInput and the validation update run, so both the subclass hook
        // and the redraw below can reach the container.
        fieldContainerView = container;
        afterBuildInput(engine);
        updateValidationIndicatorAndMessage();
        return container;
    }

    /**
     * Runs once the input is built and placed in its container.
     */
    protected void afterBuildInput(ReevaluationEngine engine) {
    }

    /**
     * The id of the view inside the input that takes focus, which the label is for.
     */
    protected int getFocusableViewId() {
        return View.NO_ID;
    }

    public boolean showInstructionsAbove() {
        return false;
    }

    @Override
    public void bindView(View view, ReevaluationEngine engine) {
    }

    @Override
    public void inject(com.talsatra.android.inject.component.ApplicationComponent applicationComponent) {
    }

    @Override
    public void setColumn(Column column) {
        this.column = column;
    }

    /**
     * Restores the value as the field's default; a null value leaves it unchanged, and a field
     * that holds no value, or a value of another type, keeps its own.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void updateInitialModelValue(TypedValue value) {
        // Fields that do not implement HasDefaultValue ignore restoration.
        if (value == null || !(this instanceof HasDefaultValue)) {
            return;
        }
        // The cast is unchecked, so a mismatched value fails only inside the subclass's
        // setDefaultValue. For example, a String given to a field that takes a Date throws
        // ClassCastException there; the exception is logged and the old value is kept.
        try {
            ((HasDefaultValue<Object>) this).setDefaultValue(value.getValue());
        } catch (ClassCastException e) {
            Timber.w("Value of the wrong type for field %s, keeping its value.", id);
        }
    }

    @Override
    public String getSailSaveInto() {
        // Null when the component had no saveInto list or an empty one.
        return saveInto == null || saveInto.isEmpty() ? null : saveInto.get(0);
    }

    protected void initializeFromJsonConfig(JsonInterfaceField field) {
        id = field.getId();
        label = field.getLabel();
        instructions = field.getInstructions();
        required = field.isRequired();
        readOnly = field.isReadOnly();
        // JSON fields save under their own id.
        saveToLabelValue = field.getId();
    }

    protected void initializeFromComponentConfiguration(Component component) {
        id = component.getComponentId();
        // As for a legacy field, the value is saved under the field's id.
        saveToLabelValue = id;
        if (component instanceof com.torneno.core.expr.portable.cdt.HasLabel) {
            label = ((com.torneno.core.expr.portable.cdt.HasLabel) component).getLabel();
        }
        if (component instanceof HasInstructions) {
            instructions = ((HasInstructions) component).getInstructions();
        }
        if (component instanceof HasHelpTooltip) {
            helpTooltip = ((HasHelpTooltip) component).getHelpTooltip();
        }
        if (component instanceof HasPlaceholder) {
            placeholder = ((HasPlaceholder) component).getPlaceholder();
        }
        if (component instanceof HasRequired) {
            required = ((HasRequired) component).isRequired();
        }
        if (component instanceof HasReadOnly) {
            readOnly = ((HasReadOnly) component).isReadOnly();
        }
        if (component instanceof HasDisabled) {
            disabled = ((HasDisabled) component).isDisabled();
        }
        if (component instanceof HasAlign) {
            align = ((HasAlign) component).getAlign();
        }
        if (component instanceof HasRefreshAfterMode) {
            refreshAfter = ((HasRefreshAfterMode) component).getRefreshAfterMode();
        }
        // The component's messages replace any earlier server messages; a component without
        // validations keeps the current list.
        if (component instanceof HasValidations) {
            final List<String> messages = new ArrayList<>();
            for (ValidationMessage message : ((HasValidations) component).getValidations()) {
                messages.add(message.getMessage());
            }
            serverValidationMessages = messages;
        }
        saveInto = saveIntoOf(component);
    }

    /**
     * The component's saveInto list; the component types that save a value each declare it.
     */
    @SuppressWarnings("unchecked")
    private static List<String> saveIntoOf(Component component) {
        try {
            // getMethod finds only public methods, inherited ones included.
            final Method getter = component.getClass().getMethod("getSaveInto");
            return (List<String>) getter.invoke(component);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A text view showing the value of a read-only field.
     */
    protected View buildReadOnlyTextView(ViewGroup parent, LayoutInflater inflater, String text, Align align) {
        final TextView view = (TextView) inflater.inflate(R.layout.form_read_only_text_view, parent, false);
        view.setText(text);
        AlignmentHelper.setViewAlignment(view, align);
        return view;
    }

    /**
     * A SAIL component gets its live input only when there is an engine to reevaluate it and the
     * app enables the component type (a boolean resource).
     */
    protected boolean isComponentSailEnabled(Context context, ReevaluationEngine engine, int enabledResourceId) {
        // Both conditions must hold; a null engine gives false whatever the resource says.
        return engine != null && context.getResources().getBoolean(enabledResourceId);
    }

    public static Point getActivitySize(Activity activity) {
        // Measured in pixels from the display metrics of the activity's resources.
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    protected void markAsChanged() {
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    protected FieldValidation updateValidationResult(FieldValidation validation) {
        validationResult = validation;
        return validation;
    }

    public boolean isValid() {
        return validationResult.isValid();
    }

    public void setServerValidationMessages(List<String> messages) {
        // Null becomes an empty list, so getValidationMessages can append it without a check.
        serverValidationMessages = messages == null ? Collections.<String>emptyList() : messages;
    }

    /**
     * The client and server messages, one a line, or null when there are none.
     */
    public String getValidationMessages() {
        // Client messages come first: one client message and two server messages give three lines,
        // with the client message on top.
        final List<String> messages = validationResult.getMessages(res);
        messages.addAll(serverValidationMessages);
        return messages.isEmpty() ? null : android.text.TextUtils.join("\n", messages);
    }

    public void setResources(Resources resources) {
        res = resources;
    }

    public void updateValidationIndicatorAndMessage() {
        if (fieldContainerView != null) {
            // The indicator follows isValid while the text also includes server messages, so a
            // valid field can still show a message.
            fieldContainerView.setValidation(!isValid(), getValidationMessages());
        }
    }

    public void setFieldContainerView(FieldContainerView fieldContainerView) {
        this.fieldContainerView = fieldContainerView;
    }

    public FieldContainerView getFieldContainerView() {
        return fieldContainerView;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getHelpTooltip() {
        return helpTooltip;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isHideLabel() {
        return hideLabel;
    }

    public String getSaveToLabelValue() {
        return saveToLabelValue;
    }
}
