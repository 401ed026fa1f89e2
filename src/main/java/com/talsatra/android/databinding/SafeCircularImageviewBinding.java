/*
 * Wraps the safe_circular_imageview layout, whose root is a CircularImageView, and exposes that
 * same view both as the root and as imageDisplay.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.android.R;
import com.talsatra.android.widget.CircularImageView;

public final class SafeCircularImageviewBinding implements ViewBinding {
    @NonNull
    private final CircularImageView rootView;

    /**
     * Same object as rootView; bind passes one reference for both.
     */
    @NonNull
    public final CircularImageView imageDisplay;

    private SafeCircularImageviewBinding(@NonNull CircularImageView rootView,
            @NonNull CircularImageView imageDisplay) {
        this.rootView = rootView;
        this.imageDisplay = imageDisplay;
    }

    @Override
    @NonNull
    public CircularImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SafeCircularImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafeCircularImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the image view itself; the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.safe_circular_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafeCircularImageviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup by id is needed because the root is the image. The only checks are the null
        // test above and this cast, which throws ClassCastException for any other view type.
        CircularImageView imageView = (CircularImageView) rootView;

        return new SafeCircularImageviewBinding(imageView, imageView);
    }
}
