/*
 * Wraps the sail_ui_activity layout and exposes only its LinearLayout root; no child views are
 * bound, so there is no missing-id path.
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

public final class SailUiActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private SailUiActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SailUiActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SailUiActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the root; the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.sail_ui_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SailUiActivityBinding bind(@NonNull View rootView) {
        // Gives a named NullPointerException for a null root. After this, the only check is the
        // cast below, which throws ClassCastException if the root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SailUiActivityBinding((LinearLayout) rootView);
    }
}
