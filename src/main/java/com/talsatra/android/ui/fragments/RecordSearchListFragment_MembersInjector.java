/*
 * Injects a RecordSearchListFragment by splitting its dependencies across the classes it inherits
 * from. The receiver, session and lock are set through OfflineAwareListFragment_MembersInjector's
 * static setters, and the avatar helper through RecordsListFragment_MembersInjector's. Only the
 * search service is set by this class's own setter. All values except the avatar helper are
 * resolved once per injectMembers call.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordSearchListFragment_MembersInjector implements MembersInjector<RecordSearchListFragment> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  private final Provider<SearchService> searchServiceProvider;

  public RecordSearchListFragment_MembersInjector(Provider<NetworkChangeReceiver> receiverProvider,
      Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SearchService> searchServiceProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<RecordSearchListFragment> create(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SearchService> searchServiceProvider) {
    return new RecordSearchListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider, loadEntryAvatarTaskProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(RecordSearchListFragment instance) {
    // Fields that belong to the parent class are set through that class's injector statics rather
    // than being assigned here, so the assignment logic has a single owner.
    OfflineAwareListFragment_MembersInjector.injectReceiver(instance, receiverProvider.get());
    OfflineAwareListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    OfflineAwareListFragment_MembersInjector.injectLock(instance, lockProvider.get());
    // Passes the Provider itself without calling get(), because RecordsListFragment keeps a
    // Provider<LoadListAvatarsHelper> and calls get() each time it refreshes avatars.
    RecordsListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
    // Runs last, after every field inherited from the parent classes has been set.
    injectSearchService(instance, searchServiceProvider.get());
  }

  /**
   * Assigns the fragment's package-visible searchService field directly and stores null as it is.
   */
  public static void injectSearchService(RecordSearchListFragment instance,
      SearchService searchService) {
    instance.searchService = searchService;
  }
}
