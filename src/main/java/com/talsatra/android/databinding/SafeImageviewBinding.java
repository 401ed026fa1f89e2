/*
 * Wraps the safe_imageview layout, whose root is an ImageView, and exposes that one view both
 * through getRoot and as imageDisplay.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;

public final class SafeImageviewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Holds the same reference as rootView.
     */
    @NonNull
    public final ImageView imageDisplay;

    private SafeImageviewBinding(@NonNull ImageView rootView, @NonNull ImageView imageDisplay) {
        this.rootView = rootView;
        this.imageDisplay = imageDisplay;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SafeImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafeImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the ImageView rather than the parent; the parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.safe_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafeImageviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view, so no id lookup can fail; this cast throws ClassCastException
        // if the layout root is not an ImageView.
        ImageView imageView = (ImageView) rootView;

        return new SafeImageviewBinding(imageView, imageView);
    }
}
