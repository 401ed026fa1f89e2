/*
 * Supplies DefaultPushNotificationService to the dependency graph from eight providers: the push
 * decrypter, a Context, preferences, accounts, files, the session, analytics and the sites task
 * repository. create() wraps the providers, get() resolves all eight, and newInstance() builds
 * from values already in hand.
 */
package com.talsatra.android;

import android.content.Context;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DefaultPushNotificationService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DefaultPushNotificationService_Factory implements Factory<DefaultPushNotificationService> {
  /**
   * Each field holds a provider, not a value, so nothing is resolved until get().
   */
  private final Provider<FirebaseCryptographer> cryptographerProvider;

  /**
   * Typed as Context, unlike the other factories here, which take an Application.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  /**
   * Parameters come in the same order as the service's constructor parameters and are stored
   * unchanged.
   */
  public DefaultPushNotificationService_Factory(Provider<FirebaseCryptographer> cryptographerProvider, Provider<Context> contextProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<FileService> fileServiceProvider, Provider<SessionManager> sessionProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<SitesTaskRepository> sitesTaskRepositoryProvider) {
    this.cryptographerProvider = cryptographerProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sitesTaskRepositoryProvider = sitesTaskRepositoryProvider;
  }

  @Override
  public DefaultPushNotificationService get() {
    // All eight providers are resolved on every call, left to right, so any provider that builds a
    // new object does so once per service instance.
    return newInstance(cryptographerProvider.get(), contextProvider.get(), preferencesProvider.get(), accountsProviderProvider.get(), fileServiceProvider.get(), sessionProvider.get(), analyticsServiceProvider.get(), sitesTaskRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor; it only forwards the eight providers.
   */
  public static DefaultPushNotificationService_Factory create(Provider<FirebaseCryptographer> cryptographerProvider, Provider<Context> contextProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<AccountsProvider> accountsProviderProvider, Provider<FileService> fileServiceProvider, Provider<SessionManager> sessionProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<SitesTaskRepository> sitesTaskRepositoryProvider) {
    return new DefaultPushNotificationService_Factory(cryptographerProvider, contextProvider, preferencesProvider, accountsProviderProvider, fileServiceProvider, sessionProvider, analyticsServiceProvider, sitesTaskRepositoryProvider);
  }

  /**
   * Builds the service directly from eight resolved dependencies without touching any provider;
   * any Context is accepted here, not just the Application.
   */
  public static DefaultPushNotificationService newInstance(FirebaseCryptographer cryptographer, Context context, TalsatraPreferences preferences, AccountsProvider accountsProvider, FileService fileService, SessionManager session, AnalyticsService analyticsService, SitesTaskRepository sitesTaskRepository) {
    return new DefaultPushNotificationService(cryptographer, context, preferences, accountsProvider, fileService, session, analyticsService, sitesTaskRepository);
  }
}
