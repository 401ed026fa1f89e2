package com.talsatra.android.ui;

import dagger.internal.Factory;

/**
 * Creates MediaMetadataServiceImpl through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class MediaMetadataServiceImpl_Factory implements Factory<MediaMetadataServiceImpl> {
  public MediaMetadataServiceImpl_Factory() {
  }

  @Override
  public MediaMetadataServiceImpl get() {
    return newInstance();
  }

  public static MediaMetadataServiceImpl_Factory create() {
    return new MediaMetadataServiceImpl_Factory();
  }

  public static MediaMetadataServiceImpl newInstance() {
    return new MediaMetadataServiceImpl();
  }
}
