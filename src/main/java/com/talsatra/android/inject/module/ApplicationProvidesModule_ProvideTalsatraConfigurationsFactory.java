/*
 * Produces a TalsatraConfigurations by handing four dependencies to the provider method of
 * ApplicationProvidesModule. The get method first resolves a RestrictionsManager, an
 * AnalyticsService, a TalsatraMAMService and TalsatraPreferences from their providers. It then
 * passes them to the static provideTalsatraConfigurations, which calls the module and rejects a
 * null result.
 */
package com.talsatra.android.inject.module;

import android.content.RestrictionsManager;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TalsatraConfigurations from the module's provider method. This factory keeps no cached
 * result.
 */
public final class ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory implements
    Factory<TalsatraConfigurations> {
  /**
   * The module instance whose method builds the result. It is held for the factory's lifetime.
   */
  private final ApplicationProvidesModule module;

  private final Provider<RestrictionsManager> restrictionsManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TalsatraMAMService> mamServiceProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved until get runs.
   */
  public ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory(
      ApplicationProvidesModule module, Provider<RestrictionsManager> restrictionsManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TalsatraMAMService> mamServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider) {
    this.module = module;
    this.restrictionsManagerProvider = restrictionsManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.mamServiceProvider = mamServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TalsatraConfigurations get() {
    // Each call invokes every provider's get in argument order: restrictions manager, analytics,
    // MAM service, then preferences. Whether the arguments are shared or new objects depends on
    // how those providers are bound.
    return provideTalsatraConfigurations(module, restrictionsManagerProvider.get(), analyticsServiceProvider.get(), mamServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five arguments.
   */
  public static ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory create(
      ApplicationProvidesModule module, Provider<RestrictionsManager> restrictionsManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TalsatraMAMService> mamServiceProvider,
      Provider<TalsatraPreferences> preferencesProvider) {
    return new ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory(module, restrictionsManagerProvider, analyticsServiceProvider, mamServiceProvider, preferencesProvider);
  }

  /**
   * Callable without a factory instance, for example with arguments already in hand.
   * Preconditions.checkNotNullFromProvides throws NullPointerException if the module method
   * returns null, so callers never receive null.
   */
  public static TalsatraConfigurations provideTalsatraConfigurations(
      ApplicationProvidesModule instance, RestrictionsManager restrictionsManager,
      AnalyticsService analyticsService, TalsatraMAMService mamService,
      TalsatraPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideTalsatraConfigurations(restrictionsManager, analyticsService, mamService, preferences));
  }
}
