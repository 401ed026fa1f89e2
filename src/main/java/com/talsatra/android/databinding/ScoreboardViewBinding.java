/*
 * Binds the scoreboard_view layout, a LinearLayout with a label TextView and a score TextView.
 * inflate goes through bind, which resolves both by id and throws naming the first one missing, so
 * an instance always has both.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ScoreboardViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView scoreView;

    private ScoreboardViewBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
            @NonNull TextView scoreView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.scoreView = scoreView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the root, not the parent; the parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.scoreboard_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run labelView then scoreView; if labelView exists but scoreView does not, the
        // break leaves id at R.id.scoreView.
        missingId: {
            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.scoreView;
            TextView scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ScoreboardViewBinding((LinearLayout) rootView, labelView, scoreView);
        }
        // The error path turns id into its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
