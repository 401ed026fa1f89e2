/*
 * Wraps the rounded_colored_label layout, whose root is a single TextView, and exposes that
 * TextView through getRoot; there are no children to look up.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class RoundedColoredLabelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private RoundedColoredLabelBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedColoredLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundedColoredLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the TextView itself; the parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.rounded_colored_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedColoredLabelBinding bind(@NonNull View rootView) {
        // Gives a named NullPointerException for a null root; the cast below throws
        // ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoundedColoredLabelBinding((TextView) rootView);
    }
}
