/*
 * Builds InAppBrowserAuthRepositoryImpl objects for Dagger from eight Provider fields, one per
 * constructor dependency. Each get() call resolves every provider and passes the results, in a
 * fixed order, through newInstance to the repository constructor. create() is the static entry
 * point that wraps the providers in a factory. newInstance() builds a repository straight from
 * objects that are already resolved, with no providers involved.
 */
package com.talsatra.android.database;

import android.content.Context;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.utils.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppBrowserAuthRepositoryImpl_Factory implements Factory<InAppBrowserAuthRepositoryImpl> {
  /**
   * Providers are stored unresolved, so each dependency is looked up only when get() runs. Whether
   * a lookup returns a shared or a fresh object depends on that provider's own scoping.
   */
  private final Provider<TemplateFactory> templatesProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Stores the providers without checking them, so a null provider fails only later, when get()
   * calls it.
   */
  public InAppBrowserAuthRepositoryImpl_Factory(Provider<TemplateFactory> templatesProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<DeviceAttributes> deviceAttributesProvider, Provider<Context> contextProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<LocaleProvider> localeProvider, Provider<SessionManager> sessionManagerProvider) {
    this.templatesProvider = templatesProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
    this.contextProvider = contextProvider;
    this.accountsProvider = accountsProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.localeProvider = localeProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public InAppBrowserAuthRepositoryImpl get() {
    // Nothing is cached here, so every call builds a new repository. The arguments must stay in
    // constructor order; all eight types are distinct, so a misordered call would not compile.
    return newInstance(templatesProvider.get(), preferencesProvider.get(), deviceAttributesProvider.get(), contextProvider.get(), accountsProvider.get(), okHttpClientFactoryProvider.get(), localeProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it wraps the providers without resolving any of them.
   */
  public static InAppBrowserAuthRepositoryImpl_Factory create(
      Provider<TemplateFactory> templatesProvider, Provider<TalsatraPreferences> preferencesProvider,
      Provider<DeviceAttributes> deviceAttributesProvider, Provider<Context> contextProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<TalsatraOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<LocaleProvider> localeProvider, Provider<SessionManager> sessionManagerProvider) {
    return new InAppBrowserAuthRepositoryImpl_Factory(templatesProvider, preferencesProvider, deviceAttributesProvider, contextProvider, accountsProvider, okHttpClientFactoryProvider, localeProvider, sessionManagerProvider);
  }

  /**
   * Forwards the eight arguments unchanged to the repository constructor, in the same order as
   * get() supplies them.
   */
  public static InAppBrowserAuthRepositoryImpl newInstance(TemplateFactory templates,
      TalsatraPreferences preferences, DeviceAttributes deviceAttributes, Context context,
      AccountsProvider accountsProvider, TalsatraOkHttpClientFactory okHttpClientFactory,
      LocaleProvider localeProvider, SessionManager sessionManager) {
    return new InAppBrowserAuthRepositoryImpl(templates, preferences, deviceAttributes, context, accountsProvider, okHttpClientFactory, localeProvider, sessionManager);
  }
}
