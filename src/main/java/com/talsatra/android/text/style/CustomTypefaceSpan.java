package com.talsatra.android.text.style;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws its text in a given typeface (e.g. an icon font), optionally in another color and at a
 * size relative to the surrounding text.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;
    private final Integer color;
    private final Float relativeSize;

    /**
     * @param color        a color int, or null to keep the text's color
     * @param relativeSize a factor of the text size, or null to keep it
     */
    public CustomTypefaceSpan(Typeface typeface, Integer color, Float relativeSize) {
        this.typeface = typeface;
        this.color = color;
        this.relativeSize = relativeSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        if (color != null) {
            paint.setColor(color);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        if (relativeSize != null) {
            paint.setTextSize(paint.getTextSize() * relativeSize);
        }
    }
}
