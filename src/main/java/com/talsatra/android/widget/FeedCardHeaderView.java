/*
 * The click wiring happens in setListener, not at construction. setListener looks up the filter
 * row among the view's children, so it has to be called after the layout has been inflated, or no
 * click listener is attached.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talsatra.android.R;

/**
 * The header card above a task feed; tapping its filter row asks the listener for the filters.
 */
public class FeedCardHeaderView extends LinearLayout {

    public interface FeedCardHeaderListener {
        void onTempoFiltersClicked();
    }

    /**
     * Read at click time, so a later setListener call, or one with null, changes what a click
     * does.
     */
    private FeedCardHeaderListener listener;

    public FeedCardHeaderView(Context context) {
        super(context);
    }

    public FeedCardHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(FeedCardHeaderListener listener) {
        this.listener = listener;
        // Null when the layout has no such row or its children are not yet added; the listener is
        // stored anyway, but no click reaches it.
        View filter = findViewById(R.id.tempo_filter_container);
        if (filter != null) {
            filter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FeedCardHeaderView.this.listener != null) {
                        FeedCardHeaderView.this.listener.onTempoFiltersClicked();
                    }
                }
            });
        }
    }
}
