package com.talsatra.android.ui.adapters;

import com.talsatra.android.service.AvatarCache;

/**
 * The entry details' participants adapter factory, injected with the avatar cache its adapters use.
 */
public class ParticipantsAdapterFactory {
  private final AvatarCache avatarCache;

  public ParticipantsAdapterFactory(AvatarCache avatarCache) {
    this.avatarCache = avatarCache;
  }
}
