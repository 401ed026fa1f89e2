package com.talsatra.android.ui.adapters;

import com.talsatra.android.service.AvatarCache;

/**
 * The record types list's adapter factory, injected with the avatar cache its adapters use.
 */
public class RecordTypesAdapterFactory {
  private final AvatarCache avatarCache;

  public RecordTypesAdapterFactory(AvatarCache avatarCache) {
    this.avatarCache = avatarCache;
  }
}
