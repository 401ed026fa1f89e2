/*
 * Dagger factory for LinkService. It holds one provider per constructor argument, and on every
 * get() it asks each provider for a value and passes the values in constructor order: templates,
 * session, application.
 */
package com.talsatra.android.service;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates LinkService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class LinkService_Factory implements Factory<LinkService> {
  private final Provider<TemplateFactory> templateFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Application> applicationProvider;

  public LinkService_Factory(Provider<TemplateFactory> templateFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<Application> applicationProvider) {
    this.templateFactoryProvider = templateFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LinkService get() {
    // The providers are asked at each call, so a provider that hands out new objects gives each
    // LinkService its own.
    return newInstance(templateFactoryProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }

  public static LinkService_Factory create(Provider<TemplateFactory> templateFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<Application> applicationProvider) {
    return new LinkService_Factory(templateFactoryProvider, sessionManagerProvider, applicationProvider);
  }

  /**
   * Builds from values already in hand, with no providers; get() ends here after resolving each
   * provider.
   */
  public static LinkService newInstance(TemplateFactory templateFactory, SessionManager sessionManager, Application application) {
    return new LinkService(templateFactory, sessionManager, application);
  }
}
