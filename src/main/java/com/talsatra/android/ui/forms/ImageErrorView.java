package com.talsatra.android.ui.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talsatra.android.R;
import com.talsatra.android.databinding.ImageErrorBinding;

/**
 * Stands in for an image that could not be shown: a broken-image icon with an optional
 * caption, sized as a thumbnail or as a small icon.
 */
public class ImageErrorView extends FrameLayout {
    private final ImageErrorBinding binding;
    private boolean showMessage = true;

    public ImageErrorView(Context context) {
        this(context, null);
    }

    public ImageErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ImageErrorBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setMessage(String message) {
        binding.errorCaption.setText(message);
        updateCaption();
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
        updateCaption();
    }

    /**
     * A large icon, for an image shown at thumbnail size.
     */
    public void makeThumbnail() {
        setIconSize(getResources().getDimensionPixelSize(R.dimen.grid_image_column_thumbnail_width));
    }

    /**
     * A small icon, for an image shown inline.
     */
    public void makeIcon() {
        setIconSize(getResources().getDimensionPixelSize(R.dimen.grid_image_column_icon_width));
    }

    /**
     * Stretches the stand-in over the space of the image it replaces.
     */
    public void fillParent() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
    }

    /**
     * The background shown behind the broken-image icon.
     */
    public void setColor(int color) {
        setBackgroundColor(color);
    }

    private void setIconSize(int size) {
        ViewGroup.LayoutParams params = binding.imageErrorImage.getLayoutParams();
        params.width = size;
        params.height = size;
        binding.imageErrorImage.setLayoutParams(params);
    }

    private void updateCaption() {
        boolean hasText = binding.errorCaption.getText().length() > 0;
        binding.errorCaption.setVisibility(showMessage && hasText ? View.VISIBLE : View.GONE);
    }
}
