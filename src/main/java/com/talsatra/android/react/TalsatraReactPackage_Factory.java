/*
 * Assembles a TalsatraReactPackage for Dagger from eighteen Providers, one per constructor
 * argument. The constructor and create only store the Providers; nothing is resolved until get().
 * get() resolves sixteen of them and hands them to newInstance, together with the
 * LoadListAvatarsHelper and ClientHttpRequestFactory Providers, which are passed through
 * unresolved, and newInstance calls the package constructor. create, the constructor, newInstance
 * and the package constructor take their arguments in one shared order, and every call between
 * them is positional.
 */
package com.talsatra.android.react;

import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.react.modules.ToastManager;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.ActiveOfflineFormsTracker;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.ReactActivityTracker;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.ui.MediaMetadataService;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.springframework.http.client.ClientHttpRequestFactory;

/**
 * Dagger Factory for TalsatraReactPackage. It holds one Provider per constructor dependency and
 * builds a new package on every get(), with no caching here.
 */
public final class TalsatraReactPackage_Factory implements Factory<TalsatraReactPackage> {
  private final Provider<MediaMetadataService> mediaMetadataServiceProvider;

  /**
   * Typed as a Provider of SessionManager; get() resolves it and newInstance receives the result
   * as its session parameter.
   */
  private final Provider<SessionManager> sessionProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<ReactActivityTracker> reactActivityTrackerProvider;

  private final Provider<FormService> formServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<FeedService> feedServiceProvider;

  private final Provider<FeedAdapterFactory> feedAdapterFactoryProvider;

  /**
   * Handed to the package as the Provider itself rather than an instance, so this factory never
   * calls get() on it and any LoadListAvatarsHelper is obtained by the package.
   */
  private final Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

  /**
   * Holds a Provider of the AccountDataDbProvider type; unlike the two forwarded Providers, get()
   * resolves it before passing the result on.
   */
  private final Provider<AccountDataDbProvider> accountDataDbProvider;

  /**
   * Like the avatar helper Provider, this is forwarded unresolved, so the package receives the
   * Provider and no ClientHttpRequestFactory is created here.
   */
  private final Provider<ClientHttpRequestFactory> requestFactoryProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  private final Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider;

  private final Provider<ToastManager> toastManagerProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  /**
   * Stores each Provider without calling it, so constructing the factory creates none of the
   * dependencies.
   */
  public TalsatraReactPackage_Factory(
      Provider<MediaMetadataService> mediaMetadataServiceProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ReactActivityTracker> reactActivityTrackerProvider,
      Provider<FormService> formServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<FeedService> feedServiceProvider,
      Provider<FeedAdapterFactory> feedAdapterFactoryProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<ClientHttpRequestFactory> requestFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider) {
    this.mediaMetadataServiceProvider = mediaMetadataServiceProvider;
    this.sessionProvider = sessionProvider;
    this.intentProvider = intentProvider;
    this.accountsProvider = accountsProvider;
    this.reactActivityTrackerProvider = reactActivityTrackerProvider;
    this.formServiceProvider = formServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.feedServiceProvider = feedServiceProvider;
    this.feedAdapterFactoryProvider = feedAdapterFactoryProvider;
    this.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
    this.accountDataDbProvider = accountDataDbProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.activeOfflineFormsTrackerProvider = activeOfflineFormsTrackerProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
  }

  @Override
  public TalsatraReactPackage get() {
    // Java evaluates arguments left to right, so the sixteen Providers are resolved in parameter
    // order, and an exception from one stops the rest and the package construction. Whether two
    // get() calls share dependency instances depends on how each Provider is bound, not on this
    // factory.
    return newInstance(mediaMetadataServiceProvider.get(), sessionProvider.get(), intentProvider.get(), accountsProvider.get(), reactActivityTrackerProvider.get(), formServiceProvider.get(), analyticsServiceProvider.get(), offlineFormManagerFactoryProvider.get(), fileManagerProvider.get(), feedServiceProvider.get(), feedAdapterFactoryProvider.get(), loadEntryAvatarTaskProvider, accountDataDbProvider.get(), requestFactoryProvider, offlineEvaluatorControllerProvider.get(), activeOfflineFormsTrackerProvider.get(), toastManagerProvider.get(), authDataManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; every parameter has a distinct Provider type, so passing
   * two of them in each other's slots fails to compile.
   */
  public static TalsatraReactPackage_Factory create(
      Provider<MediaMetadataService> mediaMetadataServiceProvider,
      Provider<SessionManager> sessionProvider, Provider<IntentProvider> intentProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<ReactActivityTracker> reactActivityTrackerProvider,
      Provider<FormService> formServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<FeedService> feedServiceProvider,
      Provider<FeedAdapterFactory> feedAdapterFactoryProvider,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<ClientHttpRequestFactory> requestFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<ActiveOfflineFormsTracker> activeOfflineFormsTrackerProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider) {
    return new TalsatraReactPackage_Factory(mediaMetadataServiceProvider, sessionProvider, intentProvider, accountsProvider, reactActivityTrackerProvider, formServiceProvider, analyticsServiceProvider, offlineFormManagerFactoryProvider, fileManagerProvider, feedServiceProvider, feedAdapterFactoryProvider, loadEntryAvatarTaskProvider, accountDataDbProvider, requestFactoryProvider, offlineEvaluatorControllerProvider, activeOfflineFormsTrackerProvider, toastManagerProvider, authDataManagerProvider);
  }

  /**
   * Builds the package directly from resolved dependencies plus the two Providers, bypassing the
   * factory. The parameter order mirrors the TalsatraReactPackage constructor, so the two must
   * change together.
   */
  public static TalsatraReactPackage newInstance(MediaMetadataService mediaMetadataService,
      SessionManager session, IntentProvider intentProvider, AccountsProvider accountsProvider,
      ReactActivityTracker reactActivityTracker, FormService formService,
      AnalyticsService analyticsService, OfflineFormManagerFactory offlineFormManagerFactory,
      FileManager fileManager, FeedService feedService, FeedAdapterFactory feedAdapterFactory,
      Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider,
      AccountDataDbProvider accountDataDbProvider,
      Provider<ClientHttpRequestFactory> requestFactoryProvider,
      OfflineEvaluatorController offlineEvaluatorController,
      ActiveOfflineFormsTracker activeOfflineFormsTracker, ToastManager toastManager,
      AuthDataManager authDataManager) {
    // Slot twelve receives the LoadListAvatarsHelper Provider and slot fourteen the
    // ClientHttpRequestFactory Provider, both still unresolved, matching the package constructor's
    // parameter types.
    return new TalsatraReactPackage(mediaMetadataService, session, intentProvider, accountsProvider, reactActivityTracker, formService, analyticsService, offlineFormManagerFactory, fileManager, feedService, feedAdapterFactory, loadEntryAvatarTaskProvider, accountDataDbProvider, requestFactoryProvider, offlineEvaluatorController, activeOfflineFormsTracker, toastManager, authDataManager);
  }
}
