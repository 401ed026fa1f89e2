/*
 * Fills the injected fields of a ReportsListFragment from eight providers. The constructor and
 * create only keep the providers. Each injectMembers call resolves seven of them once and gives
 * the fragment the avatar-helper provider unresolved. Repeated injection therefore replaces every
 * field with whatever the providers return at that time.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.adapters.ReportsAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ReportsListFragment in class-hierarchy order. The OfflineAwareListFragment fields come
 * first, then TalsatraTabListFragment, then this class's services.
 */
@SuppressWarnings("ALL")
public final class ReportsListFragment_MembersInjector implements MembersInjector<ReportsListFragment> {
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  private final Provider<SailService> sailServiceProvider;

  private final Provider<ReportsAdapterFactory> adapterFactoryProvider;

  private final Provider<ReactFeatures> reactFeaturesProvider;

  /**
   * Holds a provider of IntentProvider; the fragment field of the same name receives the resolved
   * IntentProvider, not this object.
   */
  private final Provider<IntentProvider> intentProvider;

  /**
   * Takes the four inherited dependencies first, in the same order that create passes them.
   */
  public ReportsListFragment_MembersInjector(Provider<NetworkChangeReceiver> receiverProvider,
      Provider<SessionManager> sessionProvider, Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SailService> sailServiceProvider,
      Provider<ReportsAdapterFactory> adapterFactoryProvider,
      Provider<ReactFeatures> reactFeaturesProvider, Provider<IntentProvider> intentProvider) {
    this.receiverProvider = receiverProvider;
    this.sessionProvider = sessionProvider;
    this.lockProvider = lockProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    this.sailServiceProvider = sailServiceProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.reactFeaturesProvider = reactFeaturesProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * Static factory with the constructor's parameter list; each call builds a separate injector.
   */
  public static MembersInjector<ReportsListFragment> create(
      Provider<NetworkChangeReceiver> receiverProvider, Provider<SessionManager> sessionProvider,
      Provider<ActivityLock> lockProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<SailService> sailServiceProvider,
      Provider<ReportsAdapterFactory> adapterFactoryProvider,
      Provider<ReactFeatures> reactFeaturesProvider, Provider<IntentProvider> intentProvider) {
    return new ReportsListFragment_MembersInjector(receiverProvider, sessionProvider, lockProvider, loadEntryAvatarTaskProvider, sailServiceProvider, adapterFactoryProvider, reactFeaturesProvider, intentProvider);
  }

  @Override
  public void injectMembers(ReportsListFragment instance) {
    OfflineAwareListFragment_MembersInjector.injectReceiver(instance, receiverProvider.get());
    OfflineAwareListFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    OfflineAwareListFragment_MembersInjector.injectLock(instance, lockProvider.get());
    // Uses the TalsatraTabListFragment injector's setter for the inherited avatar-helper field and
    // passes the provider object itself.
    TalsatraTabListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, loadEntryAvatarTaskProvider);
    // The fragment's own four fields are set after the inherited ones; each is a plain field
    // write, so none depends on the others being set first.
    injectSailService(instance, sailServiceProvider.get());
    injectAdapterFactory(instance, adapterFactoryProvider.get());
    injectReactFeatures(instance, reactFeaturesProvider.get());
    injectIntentProvider(instance, intentProvider.get());
  }

  /**
   * sailService is public, so this write needs no package access.
   */
  public static void injectSailService(ReportsListFragment instance, SailService sailService) {
    instance.sailService = sailService;
  }

  public static void injectAdapterFactory(ReportsListFragment instance,
      ReportsAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  /**
   * reactFeatures has package access and is reachable only because this injector is in the
   * fragment's package; the same holds for intentProvider.
   */
  public static void injectReactFeatures(ReportsListFragment instance, ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }

  /**
   * No null check is made: a provider that returns null leaves the fragment field null.
   */
  public static void injectIntentProvider(ReportsListFragment instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
