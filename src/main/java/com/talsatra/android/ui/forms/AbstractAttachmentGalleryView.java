package com.talsatra.android.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.talsatra.android.model.FeedAttachment;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.fragments.state.ImageData;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A gallery of the images attached to a feed entry. Its image views share one dimensions cache,
 * load through the gallery's file manager, and a tap on one opens the image viewer on all of them,
 * at the one tapped.
 */
public abstract class AbstractAttachmentGalleryView extends FrameLayout {
    protected final List<FeedAttachment> thumbnailLinks;
    protected final FileManager fileManager;
    protected final Map<SafeImageView.ImageCacheKey, SafeImageView.ImageViewCacheData> dimCache = new HashMap<>();

    protected final OnClickListener imageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            List<SafeImageView> imageViews = getImageViews();
            ArrayList<ImageData> images = new ArrayList<>();
            int position = 0;
            for (SafeImageView imageView : imageViews) {
                if (imageView == v) {
                    position = images.size();
                }
                images.add(imageView.getImageData());
            }
            if (images.isEmpty() || !(getContext() instanceof Activity)) {
                return;
            }
            Intent intent = ImageViewerActivity.getViewerIntent(getContext());
            intent.putExtra(ImageViewerActivity.EXTRA_IMAGES, Parcels.wrap(images));
            intent.putExtra(ImageViewerActivity.EXTRA_POSITION, position);
            ImageViewerActivity.startViewerActivity((Activity) getContext(), intent);
        }
    };

    protected AbstractAttachmentGalleryView(Context context, List<FeedAttachment> thumbnailLinks, FileManager fileManager) {
        super(context);
        this.thumbnailLinks = thumbnailLinks;
        this.fileManager = fileManager;
    }

    public FileManager getFileManager() {
        return fileManager;
    }

    /**
     * The gallery's image views, in order.
     */
    public abstract List<SafeImageView> getImageViews();
}
