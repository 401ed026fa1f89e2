package com.talsatra.android.ui.forms;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.talsatra.android.model.forms.focus.CursorFocusData;
import com.talsatra.android.model.forms.interfaces.CanBeEdited;
import com.talsatra.android.model.forms.interfaces.FocusableView;
import com.talsatra.android.model.forms.interfaces.HasComponentId;
import com.talsatra.android.model.forms.interfaces.HasInputListeners;

/**
 * The text box of a form field. What the user types is reported to the bound ValueSetter as it
 * is typed (onKeypress) and when the box loses focus (onUnfocus); text set from code is not
 * reported. It keeps its cursor as focus data so a re-rendered form can put it back.
 */
public abstract class AbstractTextInputView<V> extends AppCompatEditText
    implements HasComponentId, FocusableView, CanBeEdited, HasInputListeners {

    private final String componentId;
    protected ValueSetter<V> setter;
    private OnFocusChangeListener focusListener;
    private boolean settingText;
    private boolean edited;
    private CursorFocusData preservedFocusData;

    public AbstractTextInputView(Context context, String componentId) {
        super(context);
        this.componentId = componentId;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingText) {
                    edited = true;
                    onKeypress(s.toString());
                }
            }
        });
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onUnfocus(getText() == null ? "" : getText().toString());
                }
                if (focusListener != null) {
                    focusListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public abstract void setValue(V value);

    public abstract V getValue();

    protected abstract void onKeypress(String text);

    protected abstract void onUnfocus(String text);

    @Override
    public void setText(CharSequence text, BufferType type) {
        settingText = true;
        try {
            super.setText(text, type);
        } finally {
            settingText = false;
        }
    }

    /**
     * Makes the box read-only or editable and, for the field that had the focus, takes the focus
     * and the cursor back.
     */
    public void initialize(boolean readOnly, boolean shouldRequestEditTextFocus, @Nullable CursorFocusData cursorFocusData) {
        setEnabled(!readOnly);
        setFocusable(!readOnly);
        setFocusableInTouchMode(!readOnly);
        if (shouldRequestEditTextFocus && !readOnly) {
            requestFocus();
            if (cursorFocusData != null && getText() != null) {
                int length = getText().length();
                setSelection(Math.min(cursorFocusData.getSelectionStart(), length),
                    Math.min(cursorFocusData.getSelectionEnd(), length));
            }
        }
    }

    /**
     * Connects the box to its field: focus changes and entered values go to them.
     */
    public void bind(OnFocusChangeListener focusListener, ValueSetter<V> setter) {
        this.focusListener = focusListener;
        this.setter = setter;
    }

    @Override
    public void removeListeners() {
        this.focusListener = null;
        this.setter = null;
    }

    public void setEdited() {
        edited = true;
    }

    @Override
    public boolean wasEdited() {
        return edited;
    }

    @Override
    public CursorFocusData getFocusData() {
        if (!hasFocus() && preservedFocusData != null) {
            return preservedFocusData;
        }
        return new CursorFocusData(getSelectionStart(), getSelectionEnd());
    }

    @Override
    public void preserveFocusData() {
        preservedFocusData = new CursorFocusData(getSelectionStart(), getSelectionEnd());
    }

    @Override
    public String getComponentId() {
        return componentId;
    }
}
