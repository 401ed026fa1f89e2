/*
 * Builds a horizontal row: a weighted content frame on the left and an icon on the right.
 * Subclasses swap the frame's single content view. Enabling or disabling walks the whole view tree
 * and sets alpha to full or to 0.4.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A header row above a list: content on the left and an icon on the right. While offline the
 * header is disabled and dimmed.
 */
public class SimpleHeaderView extends LinearLayout {
    private static final float DISABLED_ALPHA = 0.4f;

    private final FrameLayout contentContainer;
    private final ImageView rightIconView;

    public SimpleHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        contentContainer = new FrameLayout(context);
        // Zero width with weight 1 gives the content all the width left after the icon.
        addView(contentContainer, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        rightIconView = new ImageView(context);
        addView(rightIconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void setContentView(View content) {
        // Keeps at most one content view in the frame.
        contentContainer.removeAllViews();
        contentContainer.addView(content);
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }

    public void enableHeaderView() {
        setHeaderEnabled(this, true);
        setAlpha(1f);
    }

    public void disableHeaderView() {
        setHeaderEnabled(this, false);
        setAlpha(DISABLED_ALPHA);
    }

    /**
     * Walks the tree as it stands at call time, the header included; views added afterwards keep
     * their own enabled state.
     */
    private static void setHeaderEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setHeaderEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
