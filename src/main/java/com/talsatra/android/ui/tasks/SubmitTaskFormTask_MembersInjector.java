/*
 * Fills the service and session fields of an existing SubmitTaskFormTask, using a FormService
 * provider and a SessionManager provider. injectMembers calls get on each provider every time it
 * runs, the service first and then the session. The static inject methods each set a single field
 * from a value the caller already holds, without going through any provider.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitTaskFormTask_MembersInjector implements MembersInjector<SubmitTaskFormTask> {
  private final Provider<FormService> serviceProvider;
  private final Provider<SessionManager> sessionProvider;

  public SubmitTaskFormTask_MembersInjector(
      Provider<FormService> serviceProvider, Provider<SessionManager> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SubmitTaskFormTask> create(
      Provider<FormService> serviceProvider, Provider<SessionManager> sessionProvider) {
    return new SubmitTaskFormTask_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(SubmitTaskFormTask instance) {
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Assigns the field directly, so the field on SubmitTaskFormTask must be visible within this
   * package for this to compile.
   */
  public static void injectService(SubmitTaskFormTask instance, FormService service) {
    instance.service = service;
  }

  public static void injectSession(SubmitTaskFormTask instance, SessionManager session) {
    instance.session = session;
  }
}
