package com.talsatra.android.inject.component;

import android.app.Application;
import android.content.res.Resources;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.TalsatraRemoteConfigImpl;
import com.talsatra.android.TalsatraRemoteConfigImpl_Factory;
import com.talsatra.android.Cryptography;
import com.talsatra.android.Dates_Factory;
import com.talsatra.android.DefaultPushNotificationService_Factory;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.FirebaseCryptographer_Factory;
import com.talsatra.android.KeyPairProvider;
import com.talsatra.android.KeyPairProvider_Factory;
import com.talsatra.android.PushNotificationService;
import com.talsatra.android.ReactFeatures_Factory;
import com.talsatra.android.background.WorkerController;
import com.talsatra.android.background.WorkerControllerImpl_Factory;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.database.FormsRepositoryImpl_Factory;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.database.OfflineFormTableFactoryImpl_Factory;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.database.SitesTaskRepositoryImpl_Factory;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDevSettingsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesErrorDetailsComposeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesOfflineDataSyncActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactRecordDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSettingsComposeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportAlertFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportDatePickerDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportTimePickerDialogFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesBrandingStoreFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesBusFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseMessagingFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesReactFontManagerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesResourcesFactory;
import com.talsatra.android.react.modules.ToastManager;
import com.talsatra.android.react.modules.ToastManager_Factory;
import com.talsatra.android.service.AccountValidationService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.TalsatraAccountValidationService;
import com.talsatra.android.service.TalsatraAccountValidationService_Factory;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.CustomFontDownloadManager_Factory;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FeedService_Factory;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FileManager_Factory;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.FileService_Factory;
import com.talsatra.android.service.FirebaseRegistrationService;
import com.talsatra.android.service.FirebaseRegistrationService_Factory;
import com.talsatra.android.service.FontDataExtractorProvider_Factory;
import com.talsatra.android.service.LinkService_Factory;
import com.talsatra.android.service.OAuthService_Factory;
import com.talsatra.android.service.ReactActivityTracker;
import com.talsatra.android.service.ReactActivityTracker_Factory;
import com.talsatra.android.service.RecordService_Factory;
import com.talsatra.android.service.SailService_Factory;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.service.SitesService_Factory;
import com.talsatra.android.service.TaskManager_Factory;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.http.TalsatraRequestFactory;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.service.offline.SailEnvironmentService_Factory;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;
import com.talsatra.android.ui.MediaMetadataServiceImpl;
import com.talsatra.android.ui.MediaMetadataServiceImpl_Factory;
import com.talsatra.android.ui.adapters.CompactPeoplePickerAdapter_Factory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper_Factory;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.OfflineDataFetchTimer;
import com.talsatra.android.utils.OfflineDataFetchTimer_Factory;
import com.talsatra.android.widget.TalsatraChartWebViewProvider_Factory;
import com.talsatra.android.widget.TalsatraLocationUpdatesProvider_Factory;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.talsatra.android.widget.LocationUpdatesProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.otto.Bus;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Holds the application-wide object graph. Each field is a provider that is assigned once during
 * initialization and then read by other providers and by the activity and fragment subcomponents.
 */
public final class DaggerApplicationComponent {

  /**
   * Every binding is wired as a provider field. Providers are created in dependency order, because
   * each factory receives the current value of the fields it depends on. A field that is still
   * null at that moment stays null inside that factory.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Handed to each subcomponent factory so that activities and fragments resolve their shared
     * dependencies from this same instance rather than from a new graph.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    private Provider<ChartWebViewProvider> bindChartWebViewProvider;

    private Provider<TalsatraRemoteConfigImpl> talsatraRemoteConfigImplProvider;

    private Provider<FirebaseRemoteConfig> providesFirebaseRemoteConfigProvider;

    private Provider<DeviceAttributes> bindDeviceAttributesProvider;

    private Provider<TalsatraConfigurations> provideTalsatraConfigurationsProvider;

    private Provider<TalsatraPerformanceService> providesTalsatraPerformanceServiceProvider;

    private Provider<LocationUpdatesProvider> bindLocationUpdatesProvider;

    private Provider<AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent.Factory> reactRecordDetailsActivitySubcomponentFactoryProvider;

    private Provider<Bus> providesBusProvider;

    private Provider<AvatarCache> avatarCacheProvider;

    private Provider<ToastManager> toastManagerProvider;

    private Provider<LoadListAvatarsHelper> loadListAvatarsHelperProvider;

    private Provider<ReactActivityTracker> reactActivityTrackerProvider;

    private Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider;

    private Provider<Cryptography> bindCryptographyProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<TemplateFactory> bindTemplateFactoryProvider;

    private Provider<LocaleProvider> localeProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<Application> applicationProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<MediaMetadataServiceImpl> mediaMetadataServiceImplProvider;

    private Provider<FileService> fileServiceProvider;

    private Provider<FileManager> fileManagerProvider;

    private Provider<AccountsProvider> accountsProvider;

    private Provider<CacheControllerProvider> cacheControllerProvider;

    private Provider<FeedService> feedServiceProvider;

    private Provider<AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent.Factory> devSettingsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.Factory> alertFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent.Factory> supportTimePickerDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent.Factory> supportDatePickerDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent.Factory> settingsComposeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent.Factory> errorDetailsComposeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent.Factory> offlineDataSyncActivitySubcomponentFactoryProvider;

    private Provider<SailEnvironmentService> sailEnvironmentServiceProvider;

    private Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider;

    private Provider<SitesService> sitesServiceProvider;

    private Provider<KeyPairProvider> keyPairProvider;

    private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

    private Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

    private Provider<TalsatraAccountValidationService> talsatraAccountValidationServiceProvider;

    private Provider<AccountValidationService> bindAccountValidationServiceProvider;

    private Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

    private Provider<SitesTaskRepository> bindSitesTaskRepositoryProvider;

    private Provider<AccountDataDbProvider> accountDataDbProvider;

    private Provider<FormsRepository> bindFormsRepositoryProvider;

    private Provider<OfflineFormManagerFactory> bindOfflineFormManagerFactoryProvider;

    private Provider<PushNotificationService> bindPushNotificationServiceProvider;

    private Provider<OfflineFormTableFactory> bindOfflineFormTableFactoryProvider;

    private Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

    private Provider<WorkerController> bindWorkerControllerProvider;

    private Provider<TalsatraPreferences> bindTalsatraPreferencesProvider;

    private Provider<TalsatraOkHttpClientFactory> talsatraOkHttpClientFactoryProvider;

    // Subcomponent factory providers and the services that depend on the providers set up earlier.
    private void initialize6(final ApplicationProvidesModule applicationProvidesModuleParam,
        final Application applicationParam) {
      // Each get() builds a new, lightweight subcomponent factory bound to this component. Nothing
      // is cached here, so two calls return two different factory objects that share the same
      // parent.
      this.reactRecordDetailsActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent.Factory get() {
          return new ReactRecordDetailsActivitySubcomponentFactory(applicationComponentImpl);
        }
      };

      this.alertFragmentSubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.Factory get() {
          return new AlertFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };

      this.supportTimePickerDialogFragmentSubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent.Factory get() {
          return new SupportTimePickerDialogFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };

      this.supportDatePickerDialogFragmentSubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent.Factory get() {
          return new SupportDatePickerDialogFragmentSubcomponentFactory(applicationComponentImpl);
        }
      };

      this.devSettingsActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent.Factory get() {
          return new DevSettingsActivitySubcomponentFactory(applicationComponentImpl);
        }
      };

      this.settingsComposeActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent.Factory get() {
          return new SettingsComposeActivitySubcomponentFactory(applicationComponentImpl);
        }
      };

      this.errorDetailsComposeActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent.Factory get() {
          return new ErrorDetailsComposeActivitySubcomponentFactory(applicationComponentImpl);
        }
      };

      this.offlineDataSyncActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent.Factory get() {
          return new OfflineDataSyncActivitySubcomponentFactory(applicationComponentImpl);
        }
      };

      // DoubleCheck makes this a lazy singleton. The first get() creates the instance, and every
      // later get() on any thread returns that same object.
      this.mediaMetadataServiceImplProvider = DoubleCheck.provider(MediaMetadataServiceImpl_Factory.create());

      this.reactActivityTrackerProvider = DoubleCheck.provider(ReactActivityTracker_Factory.create());

      // Not wrapped in DoubleCheck, so every get() produces a new FileService. Holders that need
      // one shared instance must keep their own reference. The cast only widens the static type to
      // the factory's parameter type; the same provider object is passed.
      this.fileServiceProvider = FileService_Factory.create((javax.inject.Provider) talsatraRequestFactoryProvider, sessionManagerProvider, bindTemplateFactoryProvider);

      // Must come after fileServiceProvider is assigned. Moving it earlier would hand the factory
      // a null FileService provider.
      this.fileManagerProvider = DoubleCheck.provider(FileManager_Factory.create(applicationProvider, fileServiceProvider, bindCryptographyProvider));

      // This must be assigned before firebaseRegistrationServiceProvider,
      // talsatraAccountValidationServiceProvider and the repositories in initialize7, because each
      // of them captures this field's value.
      this.feedServiceProvider = DoubleCheck.provider(FeedService_Factory.create(accountsProvider, bindTemplateFactoryProvider, sessionManagerProvider, cacheControllerProvider, (javax.inject.Provider) applicationProvider, analyticsServiceProvider));

      // Unscoped, so each injection gets its own helper. The helpers share the cached avatar
      // source and the FileService factory.
      this.loadListAvatarsHelperProvider = LoadListAvatarsHelper_Factory.create(avatarCacheProvider, fileServiceProvider);

      this.toastManagerProvider = DoubleCheck.provider(ToastManager_Factory.create());

      this.talsatraRemoteConfigImplProvider = DoubleCheck.provider(TalsatraRemoteConfigImpl_Factory.create(providesFirebaseRemoteConfigProvider, analyticsServiceProvider));

      // The event bus is a singleton, so every subscriber and poster uses the same Bus. It must be
      // set before sitesServiceProvider and formsRepositoryImplProvider capture it.
      this.providesBusProvider = DoubleCheck.provider(ApplicationProvidesModule_ProvidesBusFactory.create(applicationProvidesModuleParam));

      // This depends on accountDataDbProvider, offlineEvaluatorControllerProvider,
      // bindTalsatraPreferencesProvider and providesTalsatraPerformanceServiceProvider. All of them
      // must already be assigned when this method runs.
      this.sailEnvironmentServiceProvider = DoubleCheck.provider(SailEnvironmentService_Factory.create(bindTemplateFactoryProvider, accountsProvider, accountDataDbProvider, (javax.inject.Provider) talsatraRequestFactoryProvider, offlineEvaluatorControllerProvider, sessionManagerProvider, bindTalsatraPreferencesProvider, providesTalsatraPerformanceServiceProvider));

      // Assigned before sitesServiceProvider and formsRepositoryImplProvider so that both receive
      // the same timer singleton.
      this.offlineDataFetchTimerProvider = DoubleCheck.provider(OfflineDataFetchTimer_Factory.create(providesTalsatraPerformanceServiceProvider));

      // This sits after the bus, the SAIL environment service and the fetch timer. It takes eleven
      // dependencies, and a reorder that places it before any of them passes a null provider.
      this.sitesServiceProvider = DoubleCheck.provider(SitesService_Factory.create(sessionManagerProvider, bindTemplateFactoryProvider, bindTalsatraPreferencesProvider, bindDeviceAttributesProvider, accountsProvider, providesBusProvider, talsatraOkHttpClientFactoryProvider, sailEnvironmentServiceProvider, offlineDataFetchTimerProvider, localeProvider, analyticsServiceProvider));

      // Unscoped, so each get() calls the module's method again instead of reusing a cached
      // Resources object.
      this.providesResourcesProvider = ApplicationProvidesModule_ProvidesResourcesFactory.create(applicationProvidesModuleParam, applicationProvider);

      // keyPairProvider is shared by firebaseRegistrationServiceProvider and, in initialize7,
      // firebaseCryptographerProvider. Both use one key pair because this provider is a singleton.
      this.keyPairProvider = DoubleCheck.provider(KeyPairProvider_Factory.create(applicationProvider));

      // Unscoped, so each get() goes back through the module.
      this.providesFirebaseMessagingProvider = ApplicationProvidesModule_ProvidesFirebaseMessagingFactory.create(applicationProvidesModuleParam);

      this.firebaseRegistrationServiceProvider = DoubleCheck.provider(FirebaseRegistrationService_Factory.create(bindTalsatraPreferencesProvider, feedServiceProvider, providesResourcesProvider, keyPairProvider, providesFirebaseMessagingProvider, (javax.inject.Provider) applicationProvider));

      // The implementation factory is left unscoped on purpose. The singleton behavior is applied
      // when it is bound to the interface in initialize7. Injecting TalsatraAccountValidationService
      // directly therefore yields a new instance on every request.
      this.talsatraAccountValidationServiceProvider = TalsatraAccountValidationService_Factory.create(sessionManagerProvider, accountsProvider, bindTalsatraPreferencesProvider, bindDeviceAttributesProvider, (javax.inject.Provider) applicationProvider, feedServiceProvider, sitesServiceProvider, firebaseRegistrationServiceProvider, talsatraOkHttpClientFactoryProvider, provideTalsatraConfigurationsProvider, analyticsServiceProvider, localeProvider);
    }

    /**
     * Continues wiring from the previous initializer. It must run after initialize6, because it
     * reads providers assigned there, such as feedServiceProvider, keyPairProvider and
     * talsatraAccountValidationServiceProvider.
     */
    private void initialize7(final ApplicationProvidesModule applicationProvidesModuleParam,
        final Application applicationParam) {
      // Binds the interface to one shared instance. The raw Provider cast is needed because the
      // implementation provider's type argument differs from the interface type.
      this.bindAccountValidationServiceProvider = DoubleCheck.provider((Provider) talsatraAccountValidationServiceProvider);

      this.recordServiceProvider = DoubleCheck.provider(RecordService_Factory.create(sessionManagerProvider, bindTemplateFactoryProvider, bindDeviceAttributesProvider, bindTalsatraPreferencesProvider));

      this.sailServiceProvider = DoubleCheck.provider(SailService_Factory.create(bindTemplateFactoryProvider, sessionManagerProvider, bindTalsatraPreferencesProvider, bindDeviceAttributesProvider));

      this.providesReactFontManagerProvider = ApplicationProvidesModule_ProvidesReactFontManagerFactory.create(applicationProvidesModuleParam);

      // FontDataExtractorProvider_Factory.create() is passed inline and is not cached, so the
      // download manager may receive a new extractor on each get().
      this.customFontDownloadManagerProvider = DoubleCheck.provider(CustomFontDownloadManager_Factory.create(accountDataDbProvider, accountsProvider, providesReactFontManagerProvider, (javax.inject.Provider) talsatraRequestFactoryProvider, sessionManagerProvider, FontDataExtractorProvider_Factory.create(), analyticsServiceProvider));

      this.linkServiceProvider = DoubleCheck.provider(LinkService_Factory.create(bindTemplateFactoryProvider, sessionManagerProvider, (javax.inject.Provider) applicationProvider));

      // Must come before sitesTaskRepositoryImplProvider and taskManagerProvider, which both
      // capture it.
      this.reactFeaturesProvider = DoubleCheck.provider(ReactFeatures_Factory.create(sessionManagerProvider));

      // Uses formServiceProvider and bindOfflineFormManagerFactoryProvider, which must already be
      // assigned. The implementation itself is unscoped; only the interface binding on the next
      // statement is a singleton.
      this.sitesTaskRepositoryImplProvider = SitesTaskRepositoryImpl_Factory.create(formServiceProvider, bindOfflineFormManagerFactoryProvider, feedServiceProvider, reactFeaturesProvider, sessionManagerProvider, accountsProvider, cacheControllerProvider, analyticsServiceProvider);

      this.bindSitesTaskRepositoryProvider = DoubleCheck.provider((Provider) sitesTaskRepositoryImplProvider);

      // Receives bindSitesTaskRepositoryProvider, so it must follow the previous statement. It
      // then shares the single SitesTaskRepository instance.
      this.formsRepositoryImplProvider = FormsRepositoryImpl_Factory.create(accountsProvider, sessionManagerProvider, feedServiceProvider, formServiceProvider, cacheControllerProvider, bindSitesTaskRepositoryProvider, bindTemplateFactoryProvider, providesBusProvider, sailEnvironmentServiceProvider, offlineDataFetchTimerProvider, localeProvider);

      this.bindFormsRepositoryProvider = DoubleCheck.provider((Provider) formsRepositoryImplProvider);

      this.bindChartWebViewProvider = DoubleCheck.provider(TalsatraChartWebViewProvider_Factory.create());

      this.bindLocationUpdatesProvider = DoubleCheck.provider(TalsatraLocationUpdatesProvider_Factory.create());

      this.compactPeoplePickerAdapterProvider = CompactPeoplePickerAdapter_Factory.create(feedServiceProvider, avatarCacheProvider);

      // Wraps the shared keyPairProvider, so encryption and decryption for pushes always see the
      // same key pair.
      this.firebaseCryptographerProvider = DoubleCheck.provider(FirebaseCryptographer_Factory.create(keyPairProvider));

      // Needs firebaseCryptographerProvider and bindSitesTaskRepositoryProvider to be assigned
      // first. Because it is unscoped, only bindPushNotificationServiceProvider guarantees a
      // single instance.
      this.defaultPushNotificationServiceProvider = DefaultPushNotificationService_Factory.create(firebaseCryptographerProvider, (javax.inject.Provider) applicationProvider, bindTalsatraPreferencesProvider, accountsProvider, fileServiceProvider, sessionManagerProvider, analyticsServiceProvider, bindSitesTaskRepositoryProvider);

      this.bindPushNotificationServiceProvider = DoubleCheck.provider((Provider) defaultPushNotificationServiceProvider);

      // Unscoped implementation factory. The interface binding below caches one instance for the
      // whole component.
      this.offlineFormTableFactoryImplProvider = OfflineFormTableFactoryImpl_Factory.create(accountDataDbProvider);

      this.bindOfflineFormTableFactoryProvider = DoubleCheck.provider((Provider) offlineFormTableFactoryImplProvider);

      // Captures bindFormsRepositoryProvider and reactFeaturesProvider, so it has to remain after
      // both assignments.
      this.taskManagerProvider = DoubleCheck.provider(TaskManager_Factory.create(formServiceProvider, feedServiceProvider, sessionManagerProvider, reactFeaturesProvider, bindTalsatraPreferencesProvider, bindFormsRepositoryProvider, accountDataDbProvider, analyticsServiceProvider, cacheControllerProvider, accountsProvider));

      this.oAuthServiceProvider = DoubleCheck.provider(OAuthService_Factory.create((javax.inject.Provider) talsatraRequestFactoryProvider, sessionManagerProvider));

      // Only the bound WorkerController is a singleton. This implementation provider returns a new
      // object on each get().
      this.workerControllerImplProvider = WorkerControllerImpl_Factory.create(accountsProvider);

      this.bindWorkerControllerProvider = DoubleCheck.provider((Provider) workerControllerImplProvider);

      // Unscoped, so each get() calls the module's method again with the application from
      // applicationProvider.
      this.providesBrandingStoreProvider = ApplicationProvidesModule_ProvidesBrandingStoreFactory.create(applicationProvidesModuleParam, applicationProvider);

      this.datesProvider = Dates_Factory.create(applicationProvider);
    }
  }
}
