package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.FileManager;

/**
 * Sets the injected fields of ImageViewerFragment; the component calls one method per field.
 */
public final class ImageViewerFragment_MembersInjector {
  public static void injectFileManager(ImageViewerFragment instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
