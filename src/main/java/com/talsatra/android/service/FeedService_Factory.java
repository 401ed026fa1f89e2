/*
 * Builds a FeedService from six providers, calling every one of them on each get() and passing the
 * results to the constructor in its parameter order.
 */
package com.talsatra.android.service;

import android.content.Context;
import com.talsatra.android.database.CacheControllerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FeedService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FeedService_Factory implements Factory<FeedService> {
  private final Provider<AccountsProvider> accountsProviderProvider;

  private final Provider<TemplateFactory> templatesProvider;

  private final Provider<SessionManager> sessionProvider;

  /**
   * Supplies a CacheControllerProvider object, which FeedService receives as is rather than a
   * cache controller.
   */
  private final Provider<CacheControllerProvider> cacheProviderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public FeedService_Factory(Provider<AccountsProvider> accountsProviderProvider, Provider<TemplateFactory> templatesProvider, Provider<SessionManager> sessionProvider, Provider<CacheControllerProvider> cacheProviderProvider, Provider<Context> contextProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    this.accountsProviderProvider = accountsProviderProvider;
    this.templatesProvider = templatesProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProviderProvider = cacheProviderProvider;
    this.contextProvider = contextProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public FeedService get() {
    // Every provider is called here and none is handed on, so FeedService receives concrete
    // instances and cannot defer any of these lookups.
    return newInstance(accountsProviderProvider.get(), templatesProvider.get(), sessionProvider.get(), cacheProviderProvider.get(), contextProvider.get(), analyticsServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static FeedService_Factory create(Provider<AccountsProvider> accountsProviderProvider, Provider<TemplateFactory> templatesProvider, Provider<SessionManager> sessionProvider, Provider<CacheControllerProvider> cacheProviderProvider, Provider<Context> contextProvider, Provider<AnalyticsService> analyticsServiceProvider) {
    return new FeedService_Factory(accountsProviderProvider, templatesProvider, sessionProvider, cacheProviderProvider, contextProvider, analyticsServiceProvider);
  }

  /**
   * Direct construction for callers that already hold all six dependencies. The argument order
   * must match FeedService's constructor.
   */
  public static FeedService newInstance(AccountsProvider accountsProvider, TemplateFactory templates, SessionManager session, CacheControllerProvider cacheProvider, Context context, AnalyticsService analyticsService) {
    return new FeedService(accountsProvider, templates, session, cacheProvider, context, analyticsService);
  }
}
