/*
 * Dagger members injector that assigns a SessionManager and a FeedService to the session and
 * service fields of an AddCommentTask. injectMembers takes one instance from each Provider on
 * every call, in that order, and passes it to the matching static setter, which can also be called
 * alone to set a single field.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommentTask_MembersInjector implements MembersInjector<AddCommentTask> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<FeedService> serviceProvider;

  public AddCommentTask_MembersInjector(Provider<SessionManager> sessionProvider,
      Provider<FeedService> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddCommentTask> create(Provider<SessionManager> sessionProvider,
      Provider<FeedService> serviceProvider) {
    return new AddCommentTask_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(AddCommentTask instance) {
    // Each get() is made per injection, so the providers decide whether instances are shared.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(AddCommentTask instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectService(AddCommentTask instance, FeedService service) {
    instance.service = service;
  }
}
