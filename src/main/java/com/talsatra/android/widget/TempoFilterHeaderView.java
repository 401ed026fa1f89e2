/*
 * A LinearLayout that inflates its header layout into itself when it is built and shows a filter
 * name in that layout's text view.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talsatra.android.databinding.TempoFilterHeaderLayoutBinding;

/**
 * The feed header row that names the current task filter.
 */
public class TempoFilterHeaderView extends LinearLayout {
    private final TempoFilterHeaderLayoutBinding binding;

    public TempoFilterHeaderView(Context context) {
        this(context, null);
    }

    public TempoFilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views go inside this layout;
        // updateHeaderText relies on the binding made here.
        binding = TempoFilterHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void updateHeaderText(String filterName) {
        binding.filterName.setText(filterName);
    }
}
