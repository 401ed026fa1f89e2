/*
 * Dagger members injector that sets the linkService, feedService, session and formService fields
 * of an IntentNavigationTask. The four providers are held from construction on; injectMembers asks
 * each for an instance in that order and hands it to the matching static setter. The setters
 * assign the fields directly and can be called alone to set one field.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.LinkService;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntentNavigationTask_MembersInjector implements
    MembersInjector<IntentNavigationTask> {
  private final Provider<LinkService> linkServiceProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<FormService> formServiceProvider;

  /**
   * Keeps the providers without resolving them; resolution waits until injectMembers is called.
   */
  public IntentNavigationTask_MembersInjector(Provider<LinkService> linkServiceProvider,
      Provider<FeedService> feedServiceProvider, Provider<SessionManager> sessionProvider,
      Provider<FormService> formServiceProvider) {
    this.linkServiceProvider = linkServiceProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.sessionProvider = sessionProvider;
    this.formServiceProvider = formServiceProvider;
  }

  public static MembersInjector<IntentNavigationTask> create(
      Provider<LinkService> linkServiceProvider, Provider<FeedService> feedServiceProvider,
      Provider<SessionManager> sessionProvider, Provider<FormService> formServiceProvider) {
    return new IntentNavigationTask_MembersInjector(linkServiceProvider, feedServiceProvider, sessionProvider, formServiceProvider);
  }

  @Override
  public void injectMembers(IntentNavigationTask instance) {
    // A provider that throws here stops injection, leaving the later fields unset.
    injectLinkService(instance, linkServiceProvider.get());
    injectFeedService(instance, feedServiceProvider.get());
    injectSession(instance, sessionProvider.get());
    injectFormService(instance, formServiceProvider.get());
  }

  public static void injectLinkService(IntentNavigationTask instance, LinkService linkService) {
    // Direct field assignment requires the field to be visible within this package.
    instance.linkService = linkService;
  }

  public static void injectFeedService(IntentNavigationTask instance, FeedService feedService) {
    instance.feedService = feedService;
  }

  public static void injectSession(IntentNavigationTask instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFormService(IntentNavigationTask instance, FormService formService) {
    instance.formService = formService;
  }
}
