package com.talsatra.android.text.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.ReplacementSpan;

/**
 * Replaces the placeholder character at the start of a rich text list item with a bullet, and
 * indents the item: its first line by the first-line indent, its wrapped lines further.
 */
public class RichTextListReplacementSpan extends ReplacementSpan implements LeadingMarginSpan {
    private int firstLineIndent;
    private int restLineIndent;

    public void setSizes(int firstLineIndent, int restLineIndent) {
        this.firstLineIndent = firstLineIndent;
        this.restLineIndent = restLineIndent;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return first ? firstLineIndent : restLineIndent;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The bullet and its gap fill the distance to the wrapped lines' indent.
        return Math.max(0, restLineIndent - firstLineIndent);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float radius = paint.getTextSize() / 6f;
        float centerY = y - paint.getTextSize() / 3f;
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x + radius, centerY, radius, paint);
        paint.setStyle(style);
    }
}
