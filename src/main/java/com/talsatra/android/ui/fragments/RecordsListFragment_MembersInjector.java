/*
 * Supplies a RecordsListFragment with its dependencies from four providers. injectMembers resolves
 * the network-change receiver, session manager and activity lock once each and hands them to the
 * OfflineAwareListFragment setters. It then gives the fragment the avatar-helper provider itself,
 * so the fragment decides when to ask it for a helper.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RecordsListFragment_MembersInjector implements MembersInjector<RecordsListFragment> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  public RecordsListFragment_MembersInjector(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }

  public static MembersInjector<RecordsListFragment> create(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    return new RecordsListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider, loadEntryAvatarTaskProvider);
  }

  @Override
  public void injectMembers(RecordsListFragment instance) {
    // Each get() here yields one value at injection time, and the fragment keeps that value; later
    // changes in what the provider returns do not reach the field.
    OfflineAwareListFragment_MembersInjector.injectReceiver(instance, receiverProvider.get());
    OfflineAwareListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    OfflineAwareListFragment_MembersInjector.injectLock(instance, lockProvider.get());
    // Unlike the three lines above, this passes the Provider object itself, not a value resolved
    // from it.
    injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
  }

  /**
   * Writes the field directly with no null check; being public and static, it can be called
   * without an injector instance.
   */
  public static void injectLoadEntryAvatarTaskProvider(RecordsListFragment instance,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    instance.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }
}
