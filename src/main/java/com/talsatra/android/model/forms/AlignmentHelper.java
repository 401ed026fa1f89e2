/*
 * Sets the horizontal gravity of a text view from a component's alignment and leaves its vertical
 * gravity as it was.
 */
package com.talsatra.android.model.forms;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torneno.core.expr.portable.cdt.Align;

/**
 * Applies a component's horizontal alignment to the text of its view.
 */
public final class AlignmentHelper {
    private AlignmentHelper() {}

    public static void setViewAlignment(View view, Align align) {
        // Views that aren't text views are left unchanged, and so is any view when the alignment
        // is null.
        if (!(view instanceof TextView) || align == null) {
            return;
        }
        final TextView textView = (TextView) view;
        final int horizontal;
        switch (align) {
            case CENTER:
                horizontal = Gravity.CENTER_HORIZONTAL;
                break;
            case RIGHT:
                horizontal = Gravity.END;
                break;
            default:
                horizontal = Gravity.START;
        }
        // Only the vertical bits of the old gravity are kept, so any earlier horizontal setting is
        // replaced. Any alignment other than CENTER or RIGHT gives START.
        textView.setGravity((textView.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | horizontal);
    }
}
