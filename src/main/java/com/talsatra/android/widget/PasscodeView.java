/*
 * Inflates four EditText boxes and watches each one. When a box gets text, focus moves to the next
 * box, and once the joined text is four characters long the listener receives it. getPasscode
 * joins the boxes in order. clear empties every box, which does not advance focus because empty
 * text is ignored, and then refocuses the first box.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talsatra.android.databinding.PasscodeViewBinding;

/**
 * Four one-digit boxes; typing a digit moves to the next box, and the listener hears the code
 * once all four are filled.
 */
public class PasscodeView extends LinearLayout {

    public interface OnPasscodeEnteredListener {
        void onPasscodeEntered(String passcode);
    }

    /**
     * Order matters: the watcher for index i moves focus to i + 1, and getPasscode joins the boxes
     * in this order.
     */
    private final EditText[] digits;
    private OnPasscodeEnteredListener listener;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PasscodeViewBinding binding = PasscodeViewBinding.inflate(LayoutInflater.from(context), this);
        digits = new EditText[] {binding.passcode1, binding.passcode2, binding.passcode3, binding.passcode4};
        for (int i = 0; i < digits.length; i++) {
            // Final copy of the loop index, captured by the watcher.
            final int index = i;
            digits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Deleting text leaves focus where it is; only added text advances.
                    if (s.length() > 0) {
                        onDigitEntered(index);
                    }
                }
            });
        }
    }

    public void setOnPasscodeEnteredListener(OnPasscodeEnteredListener listener) {
        this.listener = listener;
    }

    public String getPasscode() {
        StringBuilder code = new StringBuilder();
        for (EditText digit : digits) {
            code.append(digit.getText());
        }
        return code.toString();
    }

    public void clear() {
        for (EditText digit : digits) {
            digit.setText("");
        }
        digits[0].requestFocus();
    }

    private void onDigitEntered(int index) {
        // The last box has no next box, so it keeps focus.
        if (index + 1 < digits.length) {
            digits[index + 1].requestFocus();
        }
        // Fires whenever the total length equals the box count, so editing a box of a full code
        // reports it again; getPasscode is rebuilt for the call.
        if (listener != null && getPasscode().length() == digits.length) {
            listener.onPasscodeEntered(getPasscode());
        }
    }
}
