/*
 * An image view for user summaries that turns off click handling and error messages. It swaps in a
 * load task whose success handler shows the downsampled bitmap with a fade-in and records the
 * measured view size in the shared dimensions cache. When setIsAvatar has been called, that
 * handler also rescales the bitmap to a fixed avatar size inside a padded border. setIsAvatar has
 * to be called before a load succeeds for the avatar sizing to apply to it.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talsatra.android.R;
import com.talsatra.android.widget.animations.Animations;

import java.util.Map;

public class UserSummarySafeImageView extends SafeImageView {

    private boolean isAvatar = false;

    public UserSummarySafeImageView(Context context, String componentId, Map<ImageCacheKey, ImageViewCacheData> dimensionsCache) {
        super(context, componentId, dimensionsCache);
        setOnImageClickListener(null);
        setShowImageErrorMessage(false);
    }

    public void setIsAvatar() {
        this.isAvatar = true;
    }

    @Override
    protected SafeImageView.LoadImageTask getLoadImageTask() {
        return new UserLoadImageTask();
    }

    private class UserLoadImageTask extends SafeImageView.LoadImageTask {
        @Override
        protected void onSuccess(Void result) throws Exception {
            bitmapLoadSuccessful = true;

            // downsampled is of type Bitmap
            downsampled.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            imageView.setImageBitmap(downsampled);

            hideLoadingIcon();
            updateViewVisibility(false, true, false);
            imageView.startAnimation(Animations.alpha(0.25f, 1.0f, Animations.Duration.SHORT));

            if (isAvatar) {
                configureLayoutProperties();
            }

            // The measurement is posted to the view's message queue, so it runs after this method
            // returns and the size reflects the bitmap and any avatar layout set above. The cache
            // key combines the image location, the thumbnail flag and the maximum display width.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    placeholderHeight = imageView.getMeasuredHeight();
                    placeholderWidth = imageView.getMeasuredWidth();
                    dimensionsCache.put(
                            new ImageCacheKey(imageLocation, isThumbnail(), UserSummarySafeImageView.this.maxDisplayWidth),
                            new ImageViewCacheData(placeholderWidth, placeholderHeight)
                    );
                }
            });

            isRendering = false;
        }
    }

    private void configureLayoutProperties() {
        Resources res = getResources();
        int desiredSize = res.getDimensionPixelSize(R.dimen.login_avatar_width);
        int circleBorderWidth = res.getDimensionPixelSize(R.dimen.user_profile_avatar_border);

        // The cast holds because onSuccess has just called setImageBitmap, which gives the
        // ImageView a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        float resizeWidth = (float) desiredSize / (float) originalWidth;
        float resizeHeight = (float) desiredSize / (float) originalHeight;

        // Scaling by the smaller ratio fits the whole bitmap inside a desiredSize square and keeps
        // its aspect ratio. For a 200x100 bitmap and a desired size of 100, the ratios are 0.5 and
        // 1.0, so 0.5 is used and the result is 100x50.
        float resizeFactor = Math.min(resizeWidth, resizeHeight);

        Matrix matrix = new Matrix();
        matrix.postScale(resizeFactor, resizeFactor);

        Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        int resizedWidth = resized.getWidth();
        int resizedHeight = resized.getHeight();

        imageView.setImageBitmap(resized);

        // Width and height gain the border on both sides, and the equal padding below insets the
        // bitmap, so the placeholder-coloured background shows as a frame circleBorderWidth thick.
        // The cast requires the parent layout to be a LinearLayout.
        ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
        ((LinearLayout.LayoutParams) imageViewLayoutParams).width = resizedWidth + (circleBorderWidth * 2);
        ((LinearLayout.LayoutParams) imageViewLayoutParams).height = resizedHeight + (circleBorderWidth * 2);

        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.content_placeholder));
        imageView.setPadding(circleBorderWidth, circleBorderWidth, circleBorderWidth, circleBorderWidth);
    }
}
