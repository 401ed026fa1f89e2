/*
 * Dagger members injector that fills the feedService, sailEnvironmentService,
 * offlineDataFetchTimer, preferences and localeProvider fields of an InitializeFromBootstrapTask.
 * The five providers are captured once, through create or the constructor, and injectMembers then
 * asks each for an instance and passes it to its static setter in a fixed order. If a provider
 * throws, the fields after it in that order stay unset. The static setters write straight to the
 * fields and can also be used on their own to set one dependency.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.OfflineDataFetchTimer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitializeFromBootstrapTask_MembersInjector implements
    MembersInjector<InitializeFromBootstrapTask> {
  private final Provider<FeedService> feedServiceProvider;

  private final Provider<SailEnvironmentService> sailEnvironmentServiceProvider;

  private final Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<LocaleProvider> localeProvider;

  /**
   * Only stores the providers; no instances are created until injectMembers runs.
   */
  public InitializeFromBootstrapTask_MembersInjector(
      Provider<FeedService> feedServiceProvider,
      Provider<SailEnvironmentService> sailEnvironmentServiceProvider,
      Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<LocaleProvider> localeProvider) {
    this.feedServiceProvider = feedServiceProvider;
    this.sailEnvironmentServiceProvider = sailEnvironmentServiceProvider;
    this.offlineDataFetchTimerProvider = offlineDataFetchTimerProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<InitializeFromBootstrapTask> create(
      Provider<FeedService> feedServiceProvider,
      Provider<SailEnvironmentService> sailEnvironmentServiceProvider,
      Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider,
      Provider<TalsatraPreferences> preferencesProvider, Provider<LocaleProvider> localeProvider) {
    return new InitializeFromBootstrapTask_MembersInjector(feedServiceProvider, sailEnvironmentServiceProvider, offlineDataFetchTimerProvider, preferencesProvider, localeProvider);
  }

  @Override
  public void injectMembers(InitializeFromBootstrapTask instance) {
    // Each get() is made on every injection, so whether instances are shared depends on the
    // provider, not on this class.
    injectFeedService(instance, feedServiceProvider.get());
    injectSailEnvironmentService(instance, sailEnvironmentServiceProvider.get());
    injectOfflineDataFetchTimer(instance, offlineDataFetchTimerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
  }

  public static void injectFeedService(InitializeFromBootstrapTask instance,
      FeedService feedService) {
    // The field is assigned directly, so it has to be accessible from this package and cannot be
    // private.
    instance.feedService = feedService;
  }

  public static void injectSailEnvironmentService(InitializeFromBootstrapTask instance,
      SailEnvironmentService sailEnvironmentService) {
    instance.sailEnvironmentService = sailEnvironmentService;
  }

  public static void injectOfflineDataFetchTimer(InitializeFromBootstrapTask instance,
      OfflineDataFetchTimer offlineDataFetchTimer) {
    instance.offlineDataFetchTimer = offlineDataFetchTimer;
  }

  public static void injectPreferences(InitializeFromBootstrapTask instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocaleProvider(InitializeFromBootstrapTask instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }
}
