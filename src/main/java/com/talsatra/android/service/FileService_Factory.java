/*
 * Builds a FileService, resolving the session manager and template factory once per get() while
 * handing on the request-factory provider unresolved.
 */
package com.talsatra.android.service;

import com.talsatra.android.service.http.TalsatraRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates FileService through its injected constructor; keeps no instance, so every get() builds a new one.
 */
public final class FileService_Factory implements Factory<FileService> {
  private final Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TemplateFactory> templateFactoryProvider;

  public FileService_Factory(Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<TemplateFactory> templateFactoryProvider) {
    this.talsatraRequestFactoryProvider = talsatraRequestFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.templateFactoryProvider = templateFactoryProvider;
  }

  @Override
  public FileService get() {
    // FileService calls that provider inside each request it executes, so every download asks it
    // for a request factory again rather than reusing one fixed when the service was built.
    return newInstance(talsatraRequestFactoryProvider, sessionManagerProvider.get(), templateFactoryProvider.get());
  }

  public static FileService_Factory create(Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<TemplateFactory> templateFactoryProvider) {
    return new FileService_Factory(talsatraRequestFactoryProvider, sessionManagerProvider, templateFactoryProvider);
  }

  /**
   * The first argument must be a Provider, to match FileService's constructor, not a resolved
   * request factory.
   */
  public static FileService newInstance(Provider<TalsatraRequestFactory> talsatraRequestFactory, SessionManager sessionManager, TemplateFactory templateFactory) {
    return new FileService(talsatraRequestFactory, sessionManager, templateFactory);
  }
}
