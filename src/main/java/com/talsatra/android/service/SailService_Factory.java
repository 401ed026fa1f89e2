/*
 * Builds SailService objects for Dagger. The four providers are stored when the factory is
 * constructed and are only asked for values when get() runs, so each dependency is resolved once
 * per service built. get() passes their results to newInstance, which calls the constructor with
 * the arguments in the same order. Callers that already hold the four objects can call newInstance
 * directly and skip the providers.
 */
package com.talsatra.android.service;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates SailService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class SailService_Factory implements Factory<SailService> {
  /**
   * Each field holds a provider, not a value. Whether repeated get() calls receive the same object
   * depends on the provider's own scope.
   */
  private final Provider<TemplateFactory> templateFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> talsatraPreferencesProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  public SailService_Factory(Provider<TemplateFactory> templateFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<DeviceAttributes> deviceAttributesProvider) {
    this.templateFactoryProvider = templateFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.talsatraPreferencesProvider = talsatraPreferencesProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
  }

  @Override
  public SailService get() {
    // Java evaluates these four calls left to right. If one provider throws, the later ones are
    // never asked and no service is built.
    return newInstance(templateFactoryProvider.get(), sessionManagerProvider.get(), talsatraPreferencesProvider.get(), deviceAttributesProvider.get());
  }

  /**
   * Static form of the constructor, taking the same providers in the same order. It checks
   * nothing, so a null provider only fails when get() reaches it.
   */
  public static SailService_Factory create(Provider<TemplateFactory> templateFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider, Provider<DeviceAttributes> deviceAttributesProvider) {
    return new SailService_Factory(templateFactoryProvider, sessionManagerProvider, talsatraPreferencesProvider, deviceAttributesProvider);
  }

  public static SailService newInstance(TemplateFactory templateFactory, SessionManager sessionManager, TalsatraPreferences talsatraPreferences, DeviceAttributes deviceAttributes) {
    return new SailService(templateFactory, sessionManager, talsatraPreferences, deviceAttributes);
  }
}
