/*
 * Dagger factory for RequestInterceptor that holds one provider for each argument of the injected
 * constructor. get() resolves all six providers on each call and passes the results to
 * newInstance, so every call builds a separate interceptor from whatever the providers currently
 * return. create only stores the providers, so nothing is resolved until get(). newInstance can
 * also be called directly with ready objects.
 */
package com.talsatra.android.service.okhttp;

import android.app.Application;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.utils.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RequestInterceptor_Factory(
      Provider<AccountsProvider> accountsProvider,
      Provider<DeviceAttributes> deviceAttributesProvider,
      Provider<Application> applicationProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.accountsProvider = accountsProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.localeProvider = localeProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public RequestInterceptor get() {
    // Argument order must match the constructor exactly: accounts, device attributes, application,
    // preferences, locale, session. The Application becomes the interceptor's context.
    return newInstance(
        accountsProvider.get(),
        deviceAttributesProvider.get(),
        applicationProvider.get(),
        preferencesProvider.get(),
        localeProvider.get(),
        sessionManagerProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it stores the providers without resolving them.
   */
  public static RequestInterceptor_Factory create(
      Provider<AccountsProvider> accountsProvider,
      Provider<DeviceAttributes> deviceAttributesProvider,
      Provider<Application> applicationProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new RequestInterceptor_Factory(
        accountsProvider,
        deviceAttributesProvider,
        applicationProvider,
        preferencesProvider,
        localeProvider,
        sessionManagerProvider);
  }

  /**
   * Always selects the injected constructor, so interceptors from this factory have an
   * AccountsProvider and no fixed cookie jar.
   */
  public static RequestInterceptor newInstance(
      AccountsProvider accountsProvider,
      DeviceAttributes deviceAttributes,
      Application context,
      TalsatraPreferences preferences,
      LocaleProvider localeProvider,
      SessionManager sessionManager) {
    return new RequestInterceptor(
        accountsProvider, deviceAttributes, context, preferences, localeProvider, sessionManager);
  }
}
