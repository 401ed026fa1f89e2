/*
 * Gives typed access to the react_sail_frag layout: a FrameLayout root holding an image and a
 * RelativeLayout with two TextViews. Both inflate overloads inflate the layout and pass the result
 * to bind, which resolves every child by id and builds the instance. Because bind throws when a
 * child is missing, every public field is non-null once an instance exists.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class ReactSailFragBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView hazard;

    @NonNull
    public final RelativeLayout inlineError;

    @NonNull
    public final TextView inlineErrorMessage;

    @NonNull
    public final TextView inlineErrorTitle;

    private ReactSailFragBinding(@NonNull FrameLayout rootView, @NonNull ImageView hazard,
            @NonNull RelativeLayout inlineError, @NonNull TextView inlineErrorMessage,
            @NonNull TextView inlineErrorTitle) {
        this.rootView = rootView;
        this.hazard = hazard;
        this.inlineError = inlineError;
        this.inlineErrorMessage = inlineErrorMessage;
        this.inlineErrorTitle = inlineErrorTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReactSailFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReactSailFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attachToRoot false builds layout params suited to
        // that parent but leaves the root detached; attaching is done just below. The parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.react_sail_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReactSailFragBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id holds the first missing view in
        // this order: hazard, inline_error, inline_error_message, inline_error_title.
        missingId: {
            id = R.id.hazard;
            ImageView hazard = ViewBindings.findChildViewById(rootView, id);
            if (hazard == null) {
                break missingId;
            }

            id = R.id.inline_error;
            RelativeLayout inlineError = ViewBindings.findChildViewById(rootView, id);
            if (inlineError == null) {
                break missingId;
            }

            id = R.id.inline_error_message;
            TextView inlineErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (inlineErrorMessage == null) {
                break missingId;
            }

            id = R.id.inline_error_title;
            TextView inlineErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (inlineErrorTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ReactSailFragBinding((FrameLayout) rootView, hazard, inlineError, inlineErrorMessage, inlineErrorTitle);
        }
        // Reached only by a break; the numeric id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
