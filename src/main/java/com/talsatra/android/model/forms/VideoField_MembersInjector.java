package com.talsatra.android.model.forms;

import com.talsatra.android.ui.MediaMetadataServiceImpl;

/**
 * Sets the injected fields of VideoField; the component calls one method per field.
 */
public final class VideoField_MembersInjector {
  public static void injectMetadataRetriever(VideoField instance, MediaMetadataServiceImpl metadataRetriever) {
    instance.metadataRetriever = metadataRetriever;
  }
}
