/*
 * Dagger members injector for OfflineAwareListFragment. It keeps one provider per injected field.
 * On each injectMembers call it takes one value from each provider and writes them, in order, into
 * the fragment's receiver, session and lock fields. The static inject methods write those fields
 * directly, so the fields must be visible from this package.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineAwareListFragment_MembersInjector implements MembersInjector<OfflineAwareListFragment> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  public OfflineAwareListFragment_MembersInjector(Provider<NetworkChangeReceiver> receiverProvider,
      Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
  }

  public static MembersInjector<OfflineAwareListFragment> create(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider) {
    // Builds a new injector around the given providers; nothing is fetched from them until
    // injectMembers runs.
    return new OfflineAwareListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider);
  }

  @Override
  public void injectMembers(OfflineAwareListFragment instance) {
    // Each provider is asked for a value on every call, so injecting two fragments calls get()
    // twice on each provider.
    injectReceiver(instance, receiverProvider.get());
    injectSession(instance, sessionProvider.get());
    injectLock(instance, lockProvider.get());
  }

  public static void injectReceiver(OfflineAwareListFragment instance,
      NetworkChangeReceiver receiver) {
    instance.receiver = receiver;
  }

  public static void injectSession(OfflineAwareListFragment instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectLock(OfflineAwareListFragment instance, ActivityLock lock) {
    instance.lock = lock;
  }
}
