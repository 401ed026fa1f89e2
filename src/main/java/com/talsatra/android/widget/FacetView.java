/*
 * A LinearLayout with no behavior of its own.
 */
package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The container of a list's facet (filter) rows.
 */
public class FacetView extends LinearLayout {

    public FacetView(Context context) {
        super(context);
        // Only a view built in code is forced vertical; one inflated from XML keeps the
        // orientation its attributes give, and LinearLayout defaults to horizontal.
        setOrientation(VERTICAL);
    }

    public FacetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
