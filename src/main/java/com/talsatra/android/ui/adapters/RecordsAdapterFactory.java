package com.talsatra.android.ui.adapters;

import com.talsatra.android.Dates;
import com.talsatra.android.service.AvatarCache;

/**
 * The records lists' adapter factory, injected with the avatar cache and dates its adapters use.
 */
public class RecordsAdapterFactory {
  private final AvatarCache avatarCache;
  private final Dates dates;

  public RecordsAdapterFactory(AvatarCache avatarCache, Dates dates) {
    this.avatarCache = avatarCache;
    this.dates = dates;
  }
}
