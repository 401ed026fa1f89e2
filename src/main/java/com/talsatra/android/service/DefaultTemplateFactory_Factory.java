/*
 * Builds a DefaultTemplateFactory from two providers: the request factory is resolved once per
 * get(), while the session manager's provider itself is handed on, so the template factory decides
 * when to look up the session.
 */
package com.talsatra.android.service;

import com.talsatra.android.service.http.TalsatraRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates DefaultTemplateFactory through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class DefaultTemplateFactory_Factory implements Factory<DefaultTemplateFactory> {
  private final Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public DefaultTemplateFactory_Factory(Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.talsatraRequestFactoryProvider = talsatraRequestFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public DefaultTemplateFactory get() {
    // Only the request-factory provider is called here; sessionManagerProvider is passed
    // unresolved, so no session is read when the instance is built.
    return newInstance(talsatraRequestFactoryProvider.get(), sessionManagerProvider);
  }

  public static DefaultTemplateFactory_Factory create(Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider, Provider<SessionManager> sessionManagerProvider) {
    return new DefaultTemplateFactory_Factory(talsatraRequestFactoryProvider, sessionManagerProvider);
  }

  /**
   * Takes the session manager as a Provider to match DefaultTemplateFactory's constructor, so
   * direct callers must pass a provider, not a SessionManager.
   */
  public static DefaultTemplateFactory newInstance(TalsatraRequestFactory talsatraRequestFactory, Provider<SessionManager> sessionManager) {
    return new DefaultTemplateFactory(talsatraRequestFactory, sessionManager);
  }
}
