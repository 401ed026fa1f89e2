/*
 * Holds a text value for a form and builds the view that edits or shows it. The factory methods
 * set the default text, keyboard and masking from either a JSON config or a component description.
 * buildInput then returns either a read-only label, showing fixed dots when masked, or a
 * TextInputView that configureTextInputView fills from the stored value and wires up through
 * bindView. Typed text flows back through valueSetter into textValue and, depending on the
 * refresh-after mode, on to the ReevaluationEngine as a string TypedValue. Focus and cursor state
 * are kept on the field so that a rebuilt view can restore them.
 */
package com.talsatra.android.model.forms;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.focus.CursorFocusData;
import com.talsatra.android.model.forms.focus.FocusData;
import com.talsatra.android.model.forms.interfaces.FocusableComponent;
import com.talsatra.android.model.forms.interfaces.HasDefaultValue;
import com.talsatra.android.model.forms.interfaces.ProvidesValue;
import com.talsatra.android.model.forms.listeners.LocaleSensitiveDigitsKeyListener;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.TextInputView;
import com.talsatra.android.ui.forms.ValueSetter;
import com.torneno.core.expr.portable.cdt.Keyboard;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.Component;
import com.torneno.type.TalsatraTypeLong;

import timber.log.Timber;

public class TextField extends Field implements ProvidesValue<String>, HasDefaultValue<String>, SupportsValidation, FocusableComponent, GridLayoutComponent {

    /**
     * Shown in read-only mode in place of the real text when masked, so the label is the same
     * fixed string whatever is stored.
     */
    private static final String READONLY_MASKED_VALUE = "••••••••••";

    protected TextField() {}

    protected String textValue;
    /**
     * isFocused and focusData outlive any one view and are passed to initialize, so a newly built
     * input can take back focus and cursor position.
     */
    private boolean isFocused = false;
    private CursorFocusData focusData = null;
    private boolean readOnlyExpanded = false;
    protected boolean masked = false;
    private ReevaluationEngine engine;

    /**
     * Stays null for paragraph fields and for components that give no keyboard, and bindKeyboard
     * then takes its text branch.
     */
    private Keyboard keyboardType = null;
    
    @Override
    public void updateInitialModelValue(TypedValue value) {
        // A null input leaves the current text untouched, while a non-String input clears it to
        // null.
        if (value == null) {
            return;
        }
        final String newTextValue;
        if (value.getValue() instanceof String) {
            newTextValue = (String)value.getValue();
        } else {
            Timber.w("Attempted to update a TextField with a non-String value, setting null.");
            newTextValue = null;
        }
        setDefaultValue(newTextValue);
    }

    /**
     * JSON-configured fields always get the standard keyboard and are never masked; a default that
     * is not a String leaves textValue null.
     */
    public static TextField createField(JsonInterfaceField field) {
        final TextField textField = new TextField();
        textField.initializeFromJsonConfig(field);
        if (field.getDefaultValue() instanceof String) {
            textField.setDefaultValue((String)field.getDefaultValue());
        }

        textField.keyboardType = Keyboard.STANDARD;
        return textField;
    }
    
    public static TextField createField(com.torneno.type.cdt.TextField field) {
        // isMasked may be null, which is treated as not masked.
        return createField(new TextField(), field, field.getValue(), field.getKeyboard(),
            field.isMasked() == null ? false : field.isMasked());
    }

    public static TextField createField(com.torneno.type.cdt.MaskedTextField field) {
        return createField(new TextField(), field, field.getValue(), field.getKeyboard(), true);
    }

    /** A paragraph: the text input shows several lines, and its keyboard stays the paragraph's. */
    public static TextField createField(com.torneno.type.cdt.ParagraphField field) {
        // The override replaces the base keyboard setup, so neither the numeric input type nor the
        // digit key listener is ever applied, and the keyboard is passed as null.
        return createField(new TextField() {
            @Override
            protected void bindKeyboard(TextInputView textView) {
                textView.setParagraph(true);
            }
        }, field, field.getValue(), null, false);
    }

    /**
     * Shared by the three component factories; value may be null, leaving the input empty.
     */
    private static TextField createField(TextField textField, Component field, String value, Keyboard keyboard,
            boolean masked) {
        textField.initializeFromComponentConfiguration(field);
        textField.setDefaultValue(value);
        textField.keyboardType = keyboard;
        textField.masked = masked;
        return textField;
    }

    @Override
    public View buildViewForGridLayout(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> labelHelper, ReevaluationEngine engine) {
        final View view = buildInput(inflater, parent, labelHelper, engine);

        //Add padding to read only version in grid layout
        if (readOnly) {
            // Padding is added only to the read-only label, because the editable input is returned
            // unpadded.
            final int padding = inflater.getContext().getResources().getDimensionPixelSize(R.dimen.grid_layout_read_only_padding);
            view.setPadding(padding, padding, padding, padding);
        }

        return view;
    }

    @Override
    public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> labelHelper, ReevaluationEngine engine) {
        if (readOnly) {
            // When masked, the stored text never reaches the read-only view; align is applied
            // either way.
            return buildReadOnlyTextView(parent, inflater, masked ? READONLY_MASKED_VALUE : textValue, align);
        }
        final TextInputView textInputView = getTextInputView(inflater.getContext());
        configureTextInputView(textInputView, engine);
        return textInputView;
    }

    protected void configureTextInputView(TextInputView textInputView, ReevaluationEngine engine) {
        this.engine = engine;
        // The model value is put into the view before bindView attaches the focus listener and
        // valueSetter.
        textInputView.setValue(TextInputView.TextValue.nonUser(textValue));
        textInputView.initialize(disabled, isFocused, focusData);
        textInputView.setHint(placeholder);
        textInputView.setEllipsize(TextUtils.TruncateAt.END);
        AlignmentHelper.setViewAlignment(textInputView, align);
        bindView(textInputView, engine);
        // After the keyboard's input type, which would replace the transformation with its own
        if (masked) {
            textInputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void bindView(View inputView, ReevaluationEngine engine) {
        // The engine is stored even when the view is not a TextInputView and the rest of binding
        // is skipped.
        this.engine = engine;
        if (!(inputView instanceof TextInputView)) {
            return;
        }

        final TextInputView textView = (TextInputView) inputView;
        textView.bind(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus changes are tracked on the field so that the next build restores them, and
                // each change is reported to the engine with this field's id and view.
                isFocused = hasFocus;
                if (TextField.this.engine != null) {
                    if (hasFocus) {
                        TextField.this.engine.componentGainedFocus(getId(), textView);
                    } else {
                        TextField.this.engine.componentLostFocus(getId(), textView);
                    }
                }
            }
        }, valueSetter);
        // Read back after binding because a reused view may already hold focus.
        isFocused = textView.hasFocus();

        if (isFocused) {
            // Cursor data is captured only while focused; otherwise the last captured data is
            // kept.
            focusData = textView.getFocusData();
        }
        bindKeyboard(textView);

        // While the engine is loading this component, the view's text replaces the model's and the
        // view is marked edited, so what is on screen is kept.
        if (engine != null && engine.isComponentLoading(getId())) {
            textValue = textView.getValue().getValue();
            textView.setEdited();
        }
    }
    
    protected void bindKeyboard(TextInputView textView) {
        // Handles setup for integer/decimal
        if (keyboardType == Keyboard.INTEGER || keyboardType == Keyboard.DECIMAL) {
            // Checked first so that an input type already in place is not set again on rebind.
            if (textView.getInputType() != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)) {
                textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            // The flag is true only for DECIMAL and false for INTEGER.
            textView.setKeyListener(new LocaleSensitiveDigitsKeyListener(keyboardType == Keyboard.DECIMAL));
        } else {
            // Every other keyboard, including null, gets plain text with sentence capitalisation
            // and no suggestions.
            if (textView.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)) {
                textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
        }
    }

    @Override
    public void focus(FocusData data) {
        // Records the request for the next build; focus data that is not cursor data keeps the
        // previous cursor position.
        isFocused = true;
        if (data instanceof CursorFocusData) {
            focusData = (CursorFocusData) data;
        }
    }

    /**
     * Returns the view that expresses the control.  This is provided to allow subclasses to provide customized views.
     */
    protected TextInputView getTextInputView(Context context) {
        return new TextInputView(context, id);
    }

    @Override
    public LabelValue getValue() {
        return LabelValue.string(saveToLabelValue, textValue);
    }

    @Override
    public String getInternalValue() {
        return textValue;
    }

    @Override
    public TypedValue getTypedValue(TypeService service) {
        // The service is unused, which is why valueSetter passes null.
        return new TypedValue(TalsatraTypeLong.STRING, textValue);
    }

    @Override
    public String getSaveInto() {
        return saveToLabelValue;
    }

    @Override
    public boolean validate(boolean isForSaving) {
        final FieldValidation validation;
        // Fails only when the field is required, the check is for saving and the text is blank;
        // checks made while editing always pass.
        if (isRequired() && isForSaving && Utils.isStringBlank(textValue)) {
            validation = FieldValidation.invalidatedByClient(R.string.validation_required);
        } else {
            validation = FieldValidation.valid();
        }
        return updateValidationResult(validation).isValid();
    }

    @Override
    public void setDefaultValue(String value) {
        this.textValue = value;
    }

    public Keyboard getKeyboard() {
        return this.keyboardType;
    }

    /**
     * Only keypresses update textValue and mark the field changed. In KEYPRESS mode each keystroke
     * is pushed to the engine; in UNFOCUS mode the current text is pushed when focus leaves. Other
     * modes push nothing from here.
     */
    private final ValueSetter<TextInputView.TextValue> valueSetter = new ValueSetter<TextInputView.TextValue>() {
        @Override
        public void setValue(TextInputView.TextValue textValue) {
            if (textValue.isKeypress()) {
                TextField.this.textValue = textValue.getValue();
                markAsChanged();
            }
            if (TextField.this.engine != null) {
                //handle refresh after
                if (textValue.isKeypress() && TextField.this.refreshAfter == RefreshAfterMode.KEYPRESS) {
                    TextField.this.engine.setValue(TextField.this.id, TextField.this.saveInto, TextField.this.getTypedValue(null));
                } else if (textValue.isUnfocus() && TextField.this.refreshAfter == RefreshAfterMode.UNFOCUS) {
                    TextField.this.engine.setValue(TextField.this.id, TextField.this.saveInto, TextField.this.getTypedValue(null));
                }
            }
        }
    };

    @Override
    protected int getFocusableViewId() {
        return R.id.text_input_focusable_view;
    }
}
