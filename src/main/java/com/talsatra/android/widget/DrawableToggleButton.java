/*
 * Blanks all three texts and shows state by swapping the background instead: updateDrawable picks
 * drawableOn or drawableOff from isChecked. It runs at the end of the constructor and after each
 * setChecked. When the current state has no drawable, the background set before stays.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.talsatra.android.R;

/**
 * A ToggleButton with no text that shows drawableOn when checked and drawableOff otherwise.
 */
public class DrawableToggleButton extends AppCompatToggleButton {
    private Drawable drawableOn;
    private Drawable drawableOff;

    public DrawableToggleButton(Context context) {
        this(context, null);
    }

    public DrawableToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableToggleButton);
        try {
            drawableOff = a.getDrawable(R.styleable.DrawableToggleButton_drawableOff);
            drawableOn = a.getDrawable(R.styleable.DrawableToggleButton_drawableOn);
        } finally {
            a.recycle();
        }
        // Blanks the on, off and current text so that only the background shows, whatever the
        // checked state.
        setTextOn("");
        setTextOff("");
        setText("");
        // Applies the drawable for the checked state set by the attributes, now that both fields
        // have been read.
        updateDrawable();
    }

    @Override
    public void setChecked(boolean checked) {
        // updateDrawable runs after super.setChecked, so it reads the new state.
        super.setChecked(checked);
        updateDrawable();
    }

    private void updateDrawable() {
        // Called from the super constructor before the drawables are read.
        Drawable d = isChecked() ? drawableOn : drawableOff;
        if (d != null) {
            setBackground(d);
        }
    }
}
