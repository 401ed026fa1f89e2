package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the session and feed service fields of a RefreshEntryDetailsTask through Dagger's
 * MembersInjector contract. injectMembers takes one value from each stored Provider and passes it
 * to a static setter, which assigns the task's field directly.
 */
public final class RefreshEntryDetailsTask_MembersInjector implements MembersInjector<RefreshEntryDetailsTask> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<FeedService> serviceProvider;

  public RefreshEntryDetailsTask_MembersInjector(
      Provider<SessionManager> sessionProvider,
      Provider<FeedService> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RefreshEntryDetailsTask> create(
      Provider<SessionManager> sessionProvider,
      Provider<FeedService> serviceProvider) {
    return new RefreshEntryDetailsTask_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RefreshEntryDetailsTask instance) {
    // Session is set before service, the reverse of the order used for OpenCaseTask. An exception
    // from the session Provider leaves service unset.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(RefreshEntryDetailsTask instance, SessionManager session) {
    instance.session = session;
  }

  /**
   * This stores the FeedService as given, with no null check.
   */
  public static void injectService(RefreshEntryDetailsTask instance, FeedService service) {
    instance.service = service;
  }
}
