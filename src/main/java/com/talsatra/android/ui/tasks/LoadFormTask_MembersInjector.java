/*
 * Dagger members injector that sets the service and session fields of a LoadFormTask, taking a
 * FormService and a SessionManager from its providers. injectMembers resolves the service first
 * and the session second, on every call.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadFormTask_MembersInjector implements MembersInjector<LoadFormTask> {
  private final Provider<FormService> serviceProvider;

  private final Provider<SessionManager> sessionProvider;

  public LoadFormTask_MembersInjector(Provider<FormService> serviceProvider,
      Provider<SessionManager> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoadFormTask> create(Provider<FormService> serviceProvider,
      Provider<SessionManager> sessionProvider) {
    return new LoadFormTask_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LoadFormTask instance) {
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Plain field assignment; it can be called alone to replace just the service.
   */
  public static void injectService(LoadFormTask instance, FormService service) {
    instance.service = service;
  }

  public static void injectSession(LoadFormTask instance, SessionManager session) {
    instance.session = session;
  }
}
