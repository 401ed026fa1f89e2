/*
 * Shows a video in a form as a placeholder with a play image and, when a url is set, a preview
 * frame read on a separate thread. Tapping the placeholder starts FullSizeVideoViewActivity with
 * the url as its data. Injection must provide the metadata service before the view is built, since
 * the preview thread calls it.
 */
package com.talsatra.android.model.forms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsatra.android.databinding.InlineVideoPlaceholderBinding;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.FullSizeVideoViewActivity;
import com.talsatra.android.ui.MediaMetadataServiceImpl;
import com.torneno.type.cdt.Component;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A video in a form: a thumbnail taken from the video's first frame under a play image; a tap
 * opens the video full size.
 */
public class VideoField extends Field {

  @Inject
  MediaMetadataServiceImpl metadataRetriever;

  private String videoUrl;
  private String altText;

  public static VideoField createField(Component component, String videoUrl, String altText) {
    final VideoField field = new VideoField();
    field.initializeFromComponentConfiguration(component);
    field.videoUrl = videoUrl;
    field.altText = altText;
    return field;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> helper, ReevaluationEngine engine) {
    final InlineVideoPlaceholderBinding binding = InlineVideoPlaceholderBinding.inflate(inflater, parent, false);
    binding.videoPlayImage.setImageResource(android.R.drawable.ic_media_play);
    binding.videoPreview.setContentDescription(altText);
    binding.getRoot().setOnClickListener(v -> openVideo(v.getContext()));
    // Without a url no preview is read, and a tap does nothing.
    if (videoUrl != null) {
      loadPreview(binding);
    }
    return binding.getRoot();
  }

  /**
   * Reads the first frame off the main thread; the view shows it once read.
   */
  private void loadPreview(final InlineVideoPlaceholderBinding binding) {
    // A new thread is started on each build of the view; reading a frame from a url can block, so
    // it stays off the main thread.
    new Thread(() -> {
      try {
        final Bitmap frame = metadataRetriever.getFrameFromVideo(videoUrl);
        // A null frame leaves the preview without an image.
        if (frame != null) {
          // The bitmap is set through post because views may only be changed on the main thread.
          binding.videoPreview.post(() -> binding.videoPreview.setImageBitmap(frame));
        }
      } catch (java.io.IOException e) {
        // Only IOException is caught here; the placeholder then keeps the play image with no
        // preview frame.
        Timber.e(e, "Could not read the preview of %s", videoUrl);
      }
    }, "video-preview").start();
  }

  private void openVideo(Context context) {
    if (videoUrl == null) {
      return;
    }
    context.startActivity(new Intent(context, FullSizeVideoViewActivity.class).setData(Uri.parse(videoUrl)));
  }

  public String getVideoUrl() {
    return videoUrl;
  }
}
