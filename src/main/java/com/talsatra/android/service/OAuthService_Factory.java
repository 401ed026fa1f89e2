/*
 * Dagger factory for OAuthService. It keeps a provider for the request factory and one for the
 * session, and on every get() asks both for values, passing them in constructor order: request
 * factory, then session.
 */
package com.talsatra.android.service;

import com.talsatra.android.service.http.TalsatraRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates OAuthService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class OAuthService_Factory implements Factory<OAuthService> {
  private final Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public OAuthService_Factory(Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.talsatraRequestFactoryProvider = talsatraRequestFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OAuthService get() {
    // Both providers are asked at each call, so nothing is cached between OAuthService instances
    // by this factory.
    return newInstance(talsatraRequestFactoryProvider.get(), sessionManagerProvider.get());
  }

  public static OAuthService_Factory create(Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider, Provider<SessionManager> sessionManagerProvider) {
    return new OAuthService_Factory(talsatraRequestFactoryProvider, sessionManagerProvider);
  }

  /**
   * Builds from values already in hand; get() goes through here after resolving its providers.
   */
  public static OAuthService newInstance(TalsatraRequestFactory talsatraRequestFactory, SessionManager sessionManager) {
    return new OAuthService(talsatraRequestFactory, sessionManager);
  }
}
