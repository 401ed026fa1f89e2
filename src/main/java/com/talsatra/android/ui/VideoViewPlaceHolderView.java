/*
 * Draws a video placeholder whose size is settled in onMeasure and whose frame is filled by
 * setVideoUrlString. That method looks in the shared cache first, and only on a miss reads a frame
 * on a background thread. The thread posts back to the UI thread, which writes the cache and
 * checks whether the URL is still current. The cache and metadata service must be set before the
 * URL, because setVideoUrlString reads them at once and never retries.
 */
package com.talsatra.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.talsatra.android.databinding.InlineVideoPlaceholderBinding;

import java.io.IOException;

import timber.log.Timber;

/**
 * A video's thumbnail (its first frame) under a play image, at most maxWidth wide and 16:9 within
 * the activity's height; a tap opens the video full size. Frames read once are kept in the shared
 * preview cache under the video's address.
 */
public class VideoViewPlaceHolderView extends FrameLayout {
  private final InlineVideoPlaceholderBinding binding;
  /**
   * The cache is shared by reference; under a key, any value that is not a Bitmap counts as a
   * miss.
   */
  private ArrayMap<String, Object> videoPreviewCache;
  private MediaMetadataService mediaMetadataService;
  private String videoUrlString;
  /**
   * Zero or less means no cap in onMeasure; the same holds for activityHeight.
   */
  private int maxWidth;
  private int activityHeight;

  public VideoViewPlaceHolderView(Context context) {
    super(context);
    binding = InlineVideoPlaceholderBinding.inflate(LayoutInflater.from(context), this, true);
    binding.videoPlayImage.setImageResource(android.R.drawable.ic_media_play);
    setOnClickListener(v -> openVideo());
  }

  public void setVideoPreviewCache(ArrayMap<String, Object> videoPreviewCache) {
    this.videoPreviewCache = videoPreviewCache;
  }

  public void setMediaMetadataService(MediaMetadataService mediaMetadataService) {
    this.mediaMetadataService = mediaMetadataService;
  }

  public void setMaxWidth(int maxWidth) {
    this.maxWidth = maxWidth;
    requestLayout();
  }

  public void setActivityHeight(int activityHeight) {
    this.activityHeight = activityHeight;
    requestLayout();
  }

  public void setVideoUrlString(String videoUrlString) {
    this.videoUrlString = videoUrlString;
    final Object cached = videoPreviewCache == null ? null : videoPreviewCache.get(videoUrlString);
    if (cached instanceof Bitmap) {
      binding.videoPreview.setImageBitmap((Bitmap) cached);
    } else if (videoUrlString != null && mediaMetadataService != null) {
      // On a miss with no URL or no service nothing is loaded, and the image view keeps whatever
      // it already had.
      loadPreview(videoUrlString);
    }
  }

  /** Reads the frame off the main thread; shown only if the view still plays the same video. */
  private void loadPreview(final String url) {
    new Thread(() -> {
      try {
        final Bitmap frame = mediaMetadataService.getFrameFromVideo(url);
        if (frame != null) {
          // post moves the cache write and the image change onto the UI thread.
          post(() -> {
            if (videoPreviewCache != null) {
              videoPreviewCache.put(url, frame);
            }
            // The URL is compared as it stands at delivery, so a frame for a URL replaced in the
            // meantime is cached but not shown.
            if (url.equals(videoUrlString)) {
              binding.videoPreview.setImageBitmap(frame);
            }
          });
        }
      } catch (IOException e) {
        // Only IOException is caught; a null frame is simply dropped.
        Timber.e(e, "Could not read the preview of %s", url);
      }
    }, "video-preview").start();
  }

  private void openVideo() {
    if (videoUrlString != null) {
      // FLAG_ACTIVITY_NEW_TASK lets the start work even when the view's context is not an
      // Activity.
      getContext().startActivity(new Intent(getContext(), FullSizeVideoViewActivity.class)
          .setData(Uri.parse(videoUrlString)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    // A zero width, or one wider than the cap, falls back to maxWidth: a spec of 1200 with
    // maxWidth 800 gives 800.
    if (maxWidth > 0 && (width == 0 || width > maxWidth)) {
      width = maxWidth;
    }
    // Integer 16:9 height: 800 gives 450, and 1000 gives 562 because 562.5 is truncated.
    int height = width * 9 / 16;
    // Capping only the height breaks 16:9: width 800 with activityHeight 400 measures 800 x 400.
    if (activityHeight > 0 && height > activityHeight) {
      height = activityHeight;
    }
    // Both specs are EXACTLY, so children lay out in this box; with width 0 and no cap the view
    // measures 0 x 0.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
  }
}
