package com.talsatra.android.model.forms.listeners;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Lets a number box take digits and a minus sign, and, for decimals, the decimal separator of the
 * user's locale (a comma in many locales), which the platform's DigitsKeyListener does not.
 */
public class LocaleSensitiveDigitsKeyListener extends NumberKeyListener {
    private final char[] accepted;

    public LocaleSensitiveDigitsKeyListener(boolean decimal) {
        String chars = "0123456789-";
        if (decimal) {
            chars += DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();
        }
        this.accepted = chars.toCharArray();
    }

    @Override
    protected char[] getAcceptedChars() {
        return accepted;
    }

    @Override
    public int getInputType() {
        // The decimal flag is left out even for decimals: some keyboards then offer only '.', not
        // the locale's separator.
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }
}
