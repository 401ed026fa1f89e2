package com.talsatra.android.model.forms.focus;

/**
 * The focus of a text input: where its selection (cursor) was.
 */
public class CursorFocusData implements FocusData {
    private final int selectionStart;
    private final int selectionEnd;

    public CursorFocusData(int selectionStart, int selectionEnd) {
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }
}
