/*
 * Fills the service and session fields of an existing UnsubscribeTask from a FeedService provider
 * and a SessionManager provider. Each injectMembers call asks both providers for a value, the
 * service first and then the session. The static inject methods set one field each from a value
 * the caller already holds, so they can be used without any provider.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsubscribeTask_MembersInjector implements MembersInjector<UnsubscribeTask> {
  private final Provider<FeedService> serviceProvider;
  private final Provider<SessionManager> sessionProvider;

  public UnsubscribeTask_MembersInjector(
      Provider<FeedService> serviceProvider, Provider<SessionManager> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UnsubscribeTask> create(
      Provider<FeedService> serviceProvider, Provider<SessionManager> sessionProvider) {
    return new UnsubscribeTask_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(UnsubscribeTask instance) {
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Direct field assignment, so the field on UnsubscribeTask must not be private for this
   * same-package access to compile.
   */
  public static void injectService(UnsubscribeTask instance, FeedService service) {
    instance.service = service;
  }

  public static void injectSession(UnsubscribeTask instance, SessionManager session) {
    instance.session = session;
  }
}
