/*
 * Dagger members injector for the generic TalsatraListFragment. It holds four providers.
 * injectMembers resolves three of them to objects and assigns those through the base class's
 * static injectors. It stores the fourth, the avatar helper provider, as it is rather than a value
 * from it. The fragment therefore calls get() each time it needs a helper, on scroll stop and
 * after loading items.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills TalsatraListFragment's own field and those of its OfflineAwareListFragment base. The
 * receiver, session and lock go through the base class's static injectors.
 */
public final class TalsatraListFragment_MembersInjector<ItemType> implements MembersInjector<TalsatraListFragment<ItemType>> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  /**
   * Kept as a Provider because the fragment's field is typed Provider<LoadListAvatarsHelper>, not
   * the helper itself.
   */
  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  public TalsatraListFragment_MembersInjector(Provider<NetworkChangeReceiver> receiverProvider,
      Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }

  /**
   * ItemType only shapes the returned type. The same providers serve any item type, since none of
   * them depends on it.
   */
  public static <ItemType> MembersInjector<TalsatraListFragment<ItemType>> create(Provider<NetworkChangeReceiver> receiverProvider,
      Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    return new TalsatraListFragment_MembersInjector<ItemType>(receiverProvider, sessionProvider, lockProvider, loadEntryAvatarTaskProvider);
  }

  @Override
  public void injectMembers(TalsatraListFragment<ItemType> instance) {
    // Base-class fields are filled first, then the subclass's own field.
    OfflineAwareListFragment_MembersInjector.injectReceiver(instance, receiverProvider.get());
    OfflineAwareListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    OfflineAwareListFragment_MembersInjector.injectLock(instance, lockProvider.get());
    // The provider is passed through unresolved, so no helper is created during injection.
    injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
  }

  public static <ItemType> void injectLoadEntryAvatarTaskProvider(TalsatraListFragment<ItemType> instance,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    instance.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }
}
