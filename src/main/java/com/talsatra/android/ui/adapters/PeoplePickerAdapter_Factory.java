/*
 * Dagger factory for PeoplePickerAdapter: create() wraps the two providers, and get() pulls a
 * FeedService and an AvatarCache from them and hands both to newInstance, which calls the
 * constructor.
 */
package com.talsatra.android.ui.adapters;

import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FeedService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates PeoplePickerAdapter through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class PeoplePickerAdapter_Factory implements Factory<PeoplePickerAdapter> {
  private final Provider<FeedService> feedServiceProvider;

  private final Provider<AvatarCache> avatarCacheProvider;

  public PeoplePickerAdapter_Factory(Provider<FeedService> feedServiceProvider, Provider<AvatarCache> avatarCacheProvider) {
    this.feedServiceProvider = feedServiceProvider;
    this.avatarCacheProvider = avatarCacheProvider;
  }

  @Override
  public PeoplePickerAdapter get() {
    // The providers are queried at each get(), not at construction, so building the factory does
    // not need the services yet.
    return newInstance(feedServiceProvider.get(), avatarCacheProvider.get());
  }

  public static PeoplePickerAdapter_Factory create(Provider<FeedService> feedServiceProvider, Provider<AvatarCache> avatarCacheProvider) {
    return new PeoplePickerAdapter_Factory(feedServiceProvider, avatarCacheProvider);
  }

  /**
   * Takes the services directly, with no providers involved.
   */
  public static PeoplePickerAdapter newInstance(FeedService feedService, AvatarCache avatarCache) {
    return new PeoplePickerAdapter(feedService, avatarCache);
  }
}
