package com.talsatra.android.ui.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.talsatra.android.R;

/**
 * A text input that can also be filled by scanning a barcode: on a device with a camera it shows a
 * barcode icon at its end, and a tap on the icon asks the listener to start the scanner.
 */
public class BarcodeInputView extends TextInputView {

    public interface BarcodeViewListener {
        void onBarcodeImageClicked();
    }

    private final BarcodeViewListener listener;
    private final Drawable barcodeIcon;

    public BarcodeInputView(Context context, BarcodeViewListener listener, String componentId, boolean hasCamera) {
        super(context, componentId);
        this.listener = listener;
        barcodeIcon = hasCamera ? ContextCompat.getDrawable(context, R.drawable.ic_barcode) : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, barcodeIcon, null);
    }

    /**
     * Shows a scanned value; it is not reported as typed, the field stores the scan itself.
     */
    public void setScannedText(String text) {
        setValue(TextValue.nonUser(text));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (barcodeIcon != null && isEnabled() && event.getAction() == MotionEvent.ACTION_UP && isOnIcon(event.getX())) {
            listener.onBarcodeImageClicked();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnIcon(float x) {
        int iconWidth = barcodeIcon.getIntrinsicWidth() + getCompoundDrawablePadding();
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL
            ? x <= getPaddingLeft() + iconWidth
            : x >= getWidth() - getPaddingRight() - iconWidth;
    }
}
