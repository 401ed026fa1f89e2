/*
 * Dagger members injector that supplies a LoadPendingFormTask with a FormService and a
 * SessionManager. Each injectMembers call takes a new get() from both providers, service first,
 * and writes the results through the static setters.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadPendingFormTask_MembersInjector implements MembersInjector<LoadPendingFormTask> {
  private final Provider<FormService> serviceProvider;

  private final Provider<SessionManager> sessionProvider;

  public LoadPendingFormTask_MembersInjector(Provider<FormService> serviceProvider,
      Provider<SessionManager> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoadPendingFormTask> create(Provider<FormService> serviceProvider,
      Provider<SessionManager> sessionProvider) {
    return new LoadPendingFormTask_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LoadPendingFormTask instance) {
    // Whether repeated injections share instances is decided by the providers, since each call
    // asks them again.
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectService(LoadPendingFormTask instance, FormService service) {
    instance.service = service;
  }

  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectSession(LoadPendingFormTask instance, SessionManager session) {
    instance.session = session;
  }
}
