package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that keeps the soft keyboard up when back is pressed: the back key goes to the
 * activity instead of closing the keyboard.
 */
public class NonHidingEditText extends AppCompatEditText {

    public NonHidingEditText(Context context) {
        super(context);
    }

    public NonHidingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
            && getContext() instanceof android.app.Activity) {
            ((android.app.Activity) getContext()).onBackPressed();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
