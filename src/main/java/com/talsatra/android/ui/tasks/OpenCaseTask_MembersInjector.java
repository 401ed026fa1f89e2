/*
 * Fills the two fields of an OpenCaseTask through Dagger's MembersInjector contract. injectMembers
 * asks the FeedService Provider and then the SessionManager Provider for values, and the static
 * setters assign them to the task's service and session fields directly.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenCaseTask_MembersInjector implements MembersInjector<OpenCaseTask> {
  private final Provider<FeedService> serviceProvider;

  private final Provider<SessionManager> sessionProvider;

  public OpenCaseTask_MembersInjector(
      Provider<FeedService> serviceProvider,
      Provider<SessionManager> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<OpenCaseTask> create(
      Provider<FeedService> serviceProvider,
      Provider<SessionManager> sessionProvider) {
    return new OpenCaseTask_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(OpenCaseTask instance) {
    // The FeedService Provider is asked before the session Provider. If the first get() throws,
    // session stays unset.
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * This assigns the value as given, with no null check.
   */
  public static void injectService(OpenCaseTask instance, FeedService service) {
    instance.service = service;
  }

  public static void injectSession(OpenCaseTask instance, SessionManager session) {
    instance.session = session;
  }
}
