/*
 * Dagger members injector that fills the four dependency fields of a `RecordNewsField`.
 * `injectMembers` resolves the session manager, feed service and adapter factory through their
 * providers at injection time. It hands over the avatar-helper provider itself rather than an
 * instance, so the field can obtain helpers later on its own schedule. The static `inject*`
 * methods assign the fields directly and can be called without an injector instance, for example
 * from other generated code.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordNewsField_MembersInjector implements MembersInjector<RecordNewsField> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FeedAdapterFactory> feedAdapterFactoryProvider;

  /**
   * Unlike the other three providers, this one is never resolved here; it is passed on unchanged
   * to the field of the same name.
   */
  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  public RecordNewsField_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeedService> feedServiceProvider,
      Provider<FeedAdapterFactory> feedAdapterFactoryProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.feedAdapterFactoryProvider = feedAdapterFactoryProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector typed as the
   * `MembersInjector` interface.
   */
  public static MembersInjector<RecordNewsField> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeedService> feedServiceProvider,
      Provider<FeedAdapterFactory> feedAdapterFactoryProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    return new RecordNewsField_MembersInjector(
        sessionManagerProvider,
        feedServiceProvider,
        feedAdapterFactoryProvider,
        loadEntryAvatarTaskProvider);
  }

  @Override
  public void injectMembers(RecordNewsField instance) {
    // Each provider's `get()` runs once per `injectMembers` call, so the instance the field
    // receives depends on how that provider is bound.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectFeedService(instance, feedServiceProvider.get());
    injectFeedAdapterFactory(instance, feedAdapterFactoryProvider.get());
    // The provider is stored, not a resolved helper, so the owning field decides when and how
    // often to call `get()`.
    injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
  }

  public static void injectSessionManager(RecordNewsField instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFeedService(RecordNewsField instance, FeedService feedService) {
    instance.feedService = feedService;
  }

  public static void injectFeedAdapterFactory(
      RecordNewsField instance, FeedAdapterFactory feedAdapterFactory) {
    instance.feedAdapterFactory = feedAdapterFactory;
  }

  public static void injectLoadEntryAvatarTaskProvider(
      RecordNewsField instance, Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    instance.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }
}
