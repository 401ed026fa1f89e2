/*
 * A text input view that reports user edits as TextValue objects tagged with how they arose. The
 * keypress and unfocus hooks forward the text to the current setter, while getValue wraps the
 * current text as a non-user value. setParagraph switches between a single-line layout and a
 * five-line, top-aligned multi-line layout. It detaches the setter during the change so that
 * reconfiguring the view is not reported as input.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

public class TextInputView extends AbstractTextInputView<TextInputView.TextValue> {

    private boolean paragraphMode = false;

    public TextInputView(Context context, String componentId) {
        super(context, componentId);
    }

    public void setParagraph(boolean paragraph) {
        // Detach the setter while reconfiguring so these changes are not reported as values
        ValueSetter<TextValue> setter = this.setter;
        this.setter = null;

        if (paragraph) {
            // The guard stops a repeated call from resetting the IME options and input type.
            // Leaving paragraph mode only turns single-line back on and clears the flag; input
            // type, gravity and IME options stay as they were.
            if (!paragraphMode) {
                setImeOptions(EditorInfo.IME_ACTION_NONE);
                setInputType(InputType.TYPE_CLASS_TEXT);
                setGravity(Gravity.TOP);
                setSingleLine(false);
                setLines(5);
                paragraphMode = true;
            }
        } else {
            paragraphMode = false;
            setSingleLine(true);
        }

        this.setter = setter;
    }

    @Override
    public void setValue(TextValue value) {
        // Only the text is applied; the source tag carried by the value is not consulted.
        setText(value.getValue());
    }

    @Override
    public TextValue getValue() {
        return TextValue.nonUser(getText().toString());
    }

    @Override
    protected void onKeypress(String text) {
        if (setter != null) {
            setter.setValue(TextValue.keypress(text));
        }
    }

    @Override
    protected void onUnfocus(String text) {
        if (setter != null) {
            setter.setValue(TextValue.unfocus(text));
        }
    }

    /**
     * Pairs a text with its origin. The private constructor forces creation through the three
     * factories, so the source is always one of the three enum values.
     */
    public static class TextValue {
        private final String value;
        private final ValueSource source;

        private TextValue(String value, ValueSource source) {
            this.value = value;
            this.source = source;
        }

        public static TextValue nonUser(String value) {
            return new TextValue(value, ValueSource.DEFAULT);
        }

        public static TextValue keypress(String value) {
            return new TextValue(value, ValueSource.KEYPRESS);
        }

        public static TextValue unfocus(String value) {
            return new TextValue(value, ValueSource.UNFOCUS);
        }

        public boolean isKeypress() {
            return source == ValueSource.KEYPRESS;
        }

        public boolean isUnfocus() {
            return source == ValueSource.UNFOCUS;
        }

        public String getValue() {
            return value;
        }

        private enum ValueSource {
            DEFAULT, KEYPRESS, UNFOCUS
        }
    }

}
