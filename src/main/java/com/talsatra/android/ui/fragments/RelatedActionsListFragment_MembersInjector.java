/*
 * Holds six providers and, in injectMembers, fills every injected field of a
 * RelatedActionsListFragment. Five providers are asked for a value once per call. The
 * avatar-helper provider is handed over unresolved, so the fragment keeps a Provider rather than a
 * helper. Calling injectMembers again on the same fragment overwrites each field with whatever the
 * providers return at that time.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects RelatedActionsListFragment in class-hierarchy order. The OfflineAwareListFragment fields
 * come first, then TalsatraListFragment, then its own recordService and adapterFactory.
 */
@SuppressWarnings("ALL")
public final class RelatedActionsListFragment_MembersInjector implements MembersInjector<RelatedActionsListFragment> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  private final Provider<RecordService> recordServiceProvider;

  private final Provider<ActionsAdapterFactory> adapterFactoryProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public RelatedActionsListFragment_MembersInjector(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<RecordService> recordServiceProvider,
      Provider<ActionsAdapterFactory> adapterFactoryProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    this.recordServiceProvider = recordServiceProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<RelatedActionsListFragment> create(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<RecordService> recordServiceProvider,
      Provider<ActionsAdapterFactory> adapterFactoryProvider) {
    return new RelatedActionsListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider, loadEntryAvatarTaskProvider, recordServiceProvider, adapterFactoryProvider);
  }

  @Override
  public void injectMembers(RelatedActionsListFragment instance) {
    // Inherited fields are set through the OfflineAwareListFragment injector's static setters
    // rather than here.
    OfflineAwareListFragment_MembersInjector.injectReceiver(instance, receiverProvider.get());
    OfflineAwareListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    OfflineAwareListFragment_MembersInjector.injectLock(instance, lockProvider.get());
    // The provider object itself is stored, not a helper obtained from it.
    TalsatraListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
    injectRecordService(instance, recordServiceProvider.get());
    injectAdapterFactory(instance, adapterFactoryProvider.get());
  }

  /**
   * Works because recordService has package access and this class shares the fragment's package;
   * no null check is made.
   */
  public static void injectRecordService(RelatedActionsListFragment instance,
      RecordService recordService) {
    instance.recordService = recordService;
  }

  /**
   * Same direct field write as injectRecordService, relying on the package access of
   * adapterFactory.
   */
  public static void injectAdapterFactory(RelatedActionsListFragment instance,
      ActionsAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }
}
