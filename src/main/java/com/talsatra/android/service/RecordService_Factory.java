/*
 * Dagger factory for RecordService. It keeps one provider per constructor argument and, on every
 * get(), asks each for a value and passes them in RecordService's constructor order: session,
 * templates, device attributes, preferences.
 */
package com.talsatra.android.service;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates RecordService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class RecordService_Factory implements Factory<RecordService> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TemplateFactory> templateFactoryProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  private final Provider<TalsatraPreferences> talsatraPreferencesProvider;

  /**
   * The providers are stored as given; none is asked for a value until get() is called.
   */
  public RecordService_Factory(Provider<SessionManager> sessionManagerProvider, Provider<TemplateFactory> templateFactoryProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.templateFactoryProvider = templateFactoryProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
    this.talsatraPreferencesProvider = talsatraPreferencesProvider;
  }

  @Override
  public RecordService get() {
    // The order here follows RecordService, not SailService, whose constructor takes templates,
    // session, preferences and device attributes; RecordService reorders them when it calls its
    // superclass constructor.
    return newInstance(sessionManagerProvider.get(), templateFactoryProvider.get(), deviceAttributesProvider.get(), talsatraPreferencesProvider.get());
  }

  public static RecordService_Factory create(Provider<SessionManager> sessionManagerProvider, Provider<TemplateFactory> templateFactoryProvider, Provider<DeviceAttributes> deviceAttributesProvider, Provider<TalsatraPreferences> talsatraPreferencesProvider) {
    return new RecordService_Factory(sessionManagerProvider, templateFactoryProvider, deviceAttributesProvider, talsatraPreferencesProvider);
  }

  /**
   * Builds from values already in hand, with no providers; get() goes through here once it has
   * resolved each provider.
   */
  public static RecordService newInstance(SessionManager sessionManager, TemplateFactory templateFactory, DeviceAttributes deviceAttributes, TalsatraPreferences talsatraPreferences) {
    return new RecordService(sessionManager, templateFactory, deviceAttributes, talsatraPreferences);
  }
}
