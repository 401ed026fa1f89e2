/*
 * Reads a typeface attribute when the view is built and applies the font it names. It first tries
 * an asset under fonts/ and otherwise a system family with that name, keeping the style the view
 * already has.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talsatra.android.R;

/**
 * A TextView whose typeface attribute names a font asset (fonts/NAME) or a system family.
 */
public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        try {
            String name = a.getString(R.styleable.TypefaceTextView_typeface);
            // The layout editor preview skips the font, and a view without the attribute keeps its
            // default typeface.
            if (name != null && !isInEditMode()) {
                // The current style, such as bold, is carried over; with no typeface yet, the
                // style is NORMAL.
                setTypeface(loadTypeface(context, name), getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
            }
        } finally {
            // The TypedArray is recycled even if loading the font throws.
            a.recycle();
        }
    }

    private static Typeface loadTypeface(Context context, String name) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
        } catch (RuntimeException e) {
            return Typeface.create(name, Typeface.NORMAL);
        }
    }
}
