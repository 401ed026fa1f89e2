/*
 * Holds providers for the AvatarCache and FileService. get() asks each provider for a value and
 * passes both to the helper's constructor through newInstance. create() builds a factory from the
 * two providers, and newInstance lets a caller that already has both dependencies build the helper
 * directly.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates LoadListAvatarsHelper through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class LoadListAvatarsHelper_Factory implements Factory<LoadListAvatarsHelper> {
  private final Provider<AvatarCache> avatarCacheProvider;

  private final Provider<FileService> fileServiceProvider;

  public LoadListAvatarsHelper_Factory(Provider<AvatarCache> avatarCacheProvider, Provider<FileService> fileServiceProvider) {
    this.avatarCacheProvider = avatarCacheProvider;
    this.fileServiceProvider = fileServiceProvider;
  }

  @Override
  public LoadListAvatarsHelper get() {
    // Both providers are asked on each get(), so whether the cache and file service are shared
    // depends on how those providers are scoped.
    return newInstance(avatarCacheProvider.get(), fileServiceProvider.get());
  }

  public static LoadListAvatarsHelper_Factory create(Provider<AvatarCache> avatarCacheProvider, Provider<FileService> fileServiceProvider) {
    return new LoadListAvatarsHelper_Factory(avatarCacheProvider, fileServiceProvider);
  }

  public static LoadListAvatarsHelper newInstance(AvatarCache avatarCache, FileService fileService) {
    return new LoadListAvatarsHelper(avatarCache, fileService);
  }
}
