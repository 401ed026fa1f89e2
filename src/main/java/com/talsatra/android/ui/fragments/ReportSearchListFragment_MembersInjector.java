/*
 * Fills the injected fields of a ReportSearchListFragment from five providers. The constructor and
 * create only store the providers. Each injectMembers call resolves four of them once and passes
 * the avatar-helper provider through unresolved.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ReportSearchListFragment. The inherited fields go through the OfflineAwareListFragment
 * and TalsatraListFragment helpers first, then searchService is set.
 */
@SuppressWarnings("ALL")
public final class ReportSearchListFragment_MembersInjector implements MembersInjector<ReportSearchListFragment> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  /**
   * The only provider specific to this fragment; the other four match those of the other
   * list-fragment injectors in this package.
   */
  private final Provider<SearchService> searchServiceProvider;

  public ReportSearchListFragment_MembersInjector(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SearchService> searchServiceProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Returns a new injector on each call; nothing is cached between calls.
   */
  public static MembersInjector<ReportSearchListFragment> create(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SearchService> searchServiceProvider) {
    return new ReportSearchListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider, loadEntryAvatarTaskProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(ReportSearchListFragment instance) {
    // Each get() resolves at injection time, and the fragment keeps the resulting value.
    OfflineAwareListFragment_MembersInjector.injectReceiver(instance, receiverProvider.get());
    OfflineAwareListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    OfflineAwareListFragment_MembersInjector.injectLock(instance, lockProvider.get());
    // Stores the provider itself, so the fragment, not this injector, decides when a helper is
    // obtained.
    TalsatraListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
    injectSearchService(instance, searchServiceProvider.get());
  }

  /**
   * Writes the fragment's searchService field directly, which this class can reach from the same
   * package; no null check is made.
   */
  public static void injectSearchService(ReportSearchListFragment instance,
      SearchService searchService) {
    instance.searchService = searchService;
  }
}
