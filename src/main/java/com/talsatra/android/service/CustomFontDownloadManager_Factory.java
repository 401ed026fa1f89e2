/*
 * Supplies CustomFontDownloadManager to the injection graph by getting its seven dependencies from
 * providers and handing them to the constructor. Six of them are resolved at each get() call. The
 * client request factory is passed on as its Provider, so the manager decides for itself when to
 * obtain one.
 */
package com.talsatra.android.service;

import com.facebook.react.common.assets.ReactFontManager;
import com.talsatra.android.database.AccountDataDbProvider;
import org.springframework.http.client.ClientHttpRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates CustomFontDownloadManager through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class CustomFontDownloadManager_Factory implements Factory<CustomFontDownloadManager> {
  private final Provider<AccountDataDbProvider> accountDataDbProviderProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<ReactFontManager> reactFontManagerProvider;

  /**
   * Unlike the other six providers, this one is given to the manager unresolved.
   */
  private final Provider<ClientHttpRequestFactory> requestFactoryProviderProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FontDataExtractorProvider> fontDataExtractorProviderProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public CustomFontDownloadManager_Factory(Provider<AccountDataDbProvider> accountDataDbProviderProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<ReactFontManager> reactFontManagerProvider, Provider<ClientHttpRequestFactory> requestFactoryProviderProvider, Provider<SessionManager> sessionManagerProvider, Provider<FontDataExtractorProvider> fontDataExtractorProviderProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.accountDataDbProviderProvider = accountDataDbProviderProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.reactFontManagerProvider = reactFontManagerProvider;
    this.requestFactoryProviderProvider = requestFactoryProviderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.fontDataExtractorProviderProvider = fontDataExtractorProviderProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CustomFontDownloadManager get() {
    // requestFactoryProviderProvider is passed without get(), to match the Provider parameter of
    // newInstance. The other providers are each asked once per call, so every new manager receives
    // whatever instances those providers return at that moment.
    return newInstance(accountDataDbProviderProvider.get(), accountsProviderProvider.get(), reactFontManagerProvider.get(), requestFactoryProviderProvider, sessionManagerProvider.get(), fontDataExtractorProviderProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static CustomFontDownloadManager_Factory create(Provider<AccountDataDbProvider> accountDataDbProviderProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<ReactFontManager> reactFontManagerProvider, Provider<ClientHttpRequestFactory> requestFactoryProviderProvider, Provider<SessionManager> sessionManagerProvider, Provider<FontDataExtractorProvider> fontDataExtractorProviderProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new CustomFontDownloadManager_Factory(accountDataDbProviderProvider, accountsProviderProvider, reactFontManagerProvider, requestFactoryProviderProvider, sessionManagerProvider, fontDataExtractorProviderProvider, analyticsServiceProvider);
  }

  /**
   * Builds a manager from ready dependencies without a factory instance, passing them to the
   * constructor in the same order.
   */
  public static CustomFontDownloadManager newInstance(AccountDataDbProvider accountDataDbProvider, AccountsProvider accountsProvider, ReactFontManager reactFontManager, Provider<ClientHttpRequestFactory> requestFactoryProvider, SessionManager sessionManager, FontDataExtractorProvider fontDataExtractorProvider, AnalyticsService analyticsService) {
    return new CustomFontDownloadManager(accountDataDbProvider, accountsProvider, reactFontManager, requestFactoryProvider, sessionManager, fontDataExtractorProvider, analyticsService);
  }
}
