/*
 * Wraps the records_activity layout and exposes only its LinearLayout root; no child views are
 * looked up, so binding cannot fail for a missing id.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class RecordsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RecordsActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the layout root; the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.records_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordsActivityBinding bind(@NonNull View rootView) {
        // The explicit null check gives the exception a message naming the parameter. Apart from
        // it, the only check is the LinearLayout cast below, which throws ClassCastException on
        // another view type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RecordsActivityBinding((LinearLayout) rootView);
    }
}
