/*
 * Keeps the image loads of one list or grid together so that scrolling can reach all of them.
 * prepareToLoadImages makes a LoadingImages tied to a default activity holder. Each
 * loadImageInView call builds a LoadingImage with the shared file manager, records it and starts
 * it, and onScrollPositionChanged then passes the scroll on to every image recorded so far.
 * Nothing ever removes an image from the list, so a LoadingImages holds every load it started for
 * as long as it lives.
 */
package com.talsatra.android.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsatra.android.ui.forms.ImageErrorView;
import com.talsatra.android.ui.tasks.ComponentActivityHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the images of one list or grid through the file manager; each load of the list starts a
 * new LoadingImages, which follows the scrolling of its images.
 */
public class ImageLoader {
  private final FileManager fileManager;

  public ImageLoader(FileManager fileManager) {
    this.fileManager = fileManager;
  }

  /**
   * Each call returns a new, empty LoadingImages; images started through an earlier one get no
   * scroll updates from the new one.
   */
  public LoadingImages prepareToLoadImages(ComponentActivityHolder<?> activityHolder) {
    return new LoadingImages(activityHolder);
  }

  public class LoadingImages {
    private final ComponentActivityHolder<?> activityHolder;
    /**
     * Every image started through this object, in start order; onScrollPositionChanged walks it.
     */
    private final List<LoadingImage> images = new ArrayList<>();

    LoadingImages(ComponentActivityHolder<?> activityHolder) {
      this.activityHolder = activityHolder;
    }

    /** A thumbnail no larger than imageWidth x imageHeight, in a screen of the given size. */
    public void loadImageInView(ImageView imageView, LinearLayout placeholderView, ImageErrorView imageErrorView,
                                String source, int screenWidth, int screenHeight, int imageWidth, int imageHeight,
                                ComponentActivityHolder<?> holder, View.OnClickListener onImageClicked) {
      // A null holder falls back to the holder given to prepareToLoadImages.
      start(new LoadingImage(imageView, placeholderView, imageErrorView, source, screenWidth, screenHeight, imageWidth,
          imageHeight, false, fileManager, holder == null ? activityHolder : holder, onImageClicked));
    }

    public void loadImageInView(ImageView imageView, LinearLayout placeholderView, ImageErrorView imageErrorView,
                                String source, int maxWidth, int maxHeight, ComponentActivityHolder<?> holder,
                                View.OnClickListener onImageClicked) {
      start(new LoadingImage(imageView, placeholderView, imageErrorView, source, maxWidth, maxHeight, false,
          fileManager, holder == null ? activityHolder : holder, onImageClicked));
    }

    /**
     * The image is listed before initialize runs, so it is already in the list that scroll updates
     * walk.
     */
    private void start(LoadingImage image) {
      images.add(image);
      image.initialize();
    }

    public void onScrollPositionChanged() {
      for (LoadingImage image : images) {
        image.onScrollPositionChanged();
      }
    }
  }
}
