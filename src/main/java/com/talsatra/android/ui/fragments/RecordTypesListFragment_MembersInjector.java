/*
 * Injects a RecordTypesListFragment with the values of seven providers. The first three are
 * applied through OfflineAwareListFragment_MembersInjector's setters and the avatar provider
 * through TalsatraTabListFragment_MembersInjector's. The last three go through this class's own
 * setters. Two separate SessionManager providers are held: the first feeds the parent's
 * injectSession and the second feeds the injectSession declared here, which runs later.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.adapters.RecordTypesAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordTypesListFragment_MembersInjector implements MembersInjector<RecordTypesListFragment> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  /**
   * A second SessionManager provider, separate from sessionProvider. It is resolved with its own
   * get() call and used only by this class's injectSession.
   */
  private final Provider<SessionManager> sessionProvider2;

  private final Provider<RecordService> recordServiceProvider;

  private final Provider<RecordTypesAdapterFactory> adapterFactoryProvider;

  /**
   * The constructor order puts the parent's inputs first (receiver, session, lock, avatar
   * provider), then this class's inputs; create must keep the same order.
   */
  public RecordTypesListFragment_MembersInjector(Provider<NetworkChangeReceiver> receiverProvider,
      Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SessionManager> sessionProvider2, Provider<RecordService> recordServiceProvider,
      Provider<RecordTypesAdapterFactory> adapterFactoryProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    this.sessionProvider2 = sessionProvider2;
    this.recordServiceProvider = recordServiceProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  public static MembersInjector<RecordTypesListFragment> create(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SessionManager> sessionProvider2, Provider<RecordService> recordServiceProvider,
      Provider<RecordTypesAdapterFactory> adapterFactoryProvider) {
    return new RecordTypesListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider, loadEntryAvatarTaskProvider, sessionProvider2, recordServiceProvider, adapterFactoryProvider);
  }

  @Override
  public void injectMembers(RecordTypesListFragment instance) {
    OfflineAwareListFragment_MembersInjector.injectReceiver(instance, receiverProvider.get());
    // The first session value goes to the parent's setter. The second one, from sessionProvider2,
    // is applied after the avatar provider is set, so two get() calls are made on SessionManager
    // providers for each injection.
    OfflineAwareListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    OfflineAwareListFragment_MembersInjector.injectLock(instance, lockProvider.get());
    // The avatar provider is passed unresolved into the field that TalsatraTabListFragment's
    // injector sets.
    TalsatraTabListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
    // Calls this class's static injectSession, which writes instance.session through the
    // RecordTypesListFragment type, after the parent injector's session setter has already run.
    injectSession(instance, sessionProvider2.get());
    injectRecordService(instance, recordServiceProvider.get());
    injectAdapterFactory(instance, adapterFactoryProvider.get());
  }

  public static void injectSession(RecordTypesListFragment instance, SessionManager session) {
    instance.session = session;
  }

  /**
   * Assigns the record service directly; a null from its provider is stored without a check.
   */
  public static void injectRecordService(RecordTypesListFragment instance,
      RecordService recordService) {
    instance.recordService = recordService;
  }

  /**
   * Stores the adapter factory, resolved once per injection, in the fragment's adapterFactory
   * field.
   */
  public static void injectAdapterFactory(RecordTypesListFragment instance,
      RecordTypesAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }
}
