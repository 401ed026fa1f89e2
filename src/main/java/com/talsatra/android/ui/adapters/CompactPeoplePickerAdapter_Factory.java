/*
 * Dagger factory for the people picker adapter: on each call get() takes a feed service and an
 * avatar cache from its providers and builds a new adapter from them, keeping no instance between
 * calls.
 */
package com.talsatra.android.ui.adapters;

import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FeedService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates CompactPeoplePickerAdapter through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class CompactPeoplePickerAdapter_Factory implements Factory<CompactPeoplePickerAdapter> {
  private final Provider<FeedService> feedServiceProvider;

  private final Provider<AvatarCache> avatarCacheProvider;

  public CompactPeoplePickerAdapter_Factory(Provider<FeedService> feedServiceProvider, Provider<AvatarCache> avatarCacheProvider) {
    this.feedServiceProvider = feedServiceProvider;
    this.avatarCacheProvider = avatarCacheProvider;
  }

  @Override
  public CompactPeoplePickerAdapter get() {
    // The providers are read at every get(), so their own scope decides whether the services are
    // shared between adapters.
    return newInstance(feedServiceProvider.get(), avatarCacheProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static CompactPeoplePickerAdapter_Factory create(Provider<FeedService> feedServiceProvider, Provider<AvatarCache> avatarCacheProvider) {
    return new CompactPeoplePickerAdapter_Factory(feedServiceProvider, avatarCacheProvider);
  }

  public static CompactPeoplePickerAdapter newInstance(FeedService feedService, AvatarCache avatarCache) {
    return new CompactPeoplePickerAdapter(feedService, avatarCache);
  }
}
