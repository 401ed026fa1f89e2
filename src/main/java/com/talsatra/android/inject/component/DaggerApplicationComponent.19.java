package com.talsatra.android.inject.component;

import android.app.Application;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.BrandingStore;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.Dates;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.SSLSocketFactoryManagerImpl;
import com.talsatra.android.background.OfflineFormsDownloadWorker;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.background.WorkerController;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.InAppBrowserAuthRepository;
import com.talsatra.android.database.InAppBrowserAuthRepositoryImpl;
import com.talsatra.android.database.InAppBrowserAuthRepositoryImpl_Factory;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesRandomFactory;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.model.TalsatraInstant_Factory;
import com.talsatra.android.model.forms.AbstractChartField;
import com.talsatra.android.model.forms.AbstractImageContainerField;
import com.talsatra.android.model.forms.BarcodeField;
import com.talsatra.android.model.forms.ComponentSection;
import com.talsatra.android.model.forms.DynamicGridField;
import com.talsatra.android.model.forms.FeedItemContainer;
import com.talsatra.android.model.forms.FileUploadField;
import com.talsatra.android.model.forms.GridLayout;
import com.talsatra.android.model.forms.HierarchyField;
import com.talsatra.android.model.forms.LinkField;
import com.talsatra.android.model.forms.LocationField;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.model.forms.PeopleField;
import com.talsatra.android.model.forms.PickerField;
import com.talsatra.android.model.forms.RecordFeedItemContainerCreator;
import com.talsatra.android.model.forms.RecordNewsField;
import com.talsatra.android.model.forms.RichTextDisplayField;
import com.talsatra.android.model.forms.TempoGridField;
import com.talsatra.android.model.forms.UserSummaryLayout;
import com.talsatra.android.model.forms.VideoField;
import com.talsatra.android.react.modules.FormActionManager;
import com.talsatra.android.react.modules.FormActionManager_Factory;
import com.talsatra.android.service.AccountValidationService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.ActiveOfflineFormsTracker;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.TalsatraCrashReporterService;
import com.talsatra.android.service.TalsatraCrashReporterServiceImpl_Factory;
import com.talsatra.android.service.ClipboardProvider;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FirebaseInstallationIdProvider;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SearchService_Factory;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.tasks.AddCommentTask;
import com.talsatra.android.ui.tasks.AddFavoriteTask;
import com.talsatra.android.ui.tasks.AddParticipantsTask;
import com.talsatra.android.ui.tasks.GetGridPageTask;
import com.talsatra.android.ui.tasks.InitializeFromBootstrapTask;
import com.talsatra.android.ui.tasks.IntentNavigationTask;
import com.talsatra.android.ui.tasks.LoadAccountImagesTask;
import com.talsatra.android.ui.tasks.LoadFormTask;
import com.talsatra.android.ui.tasks.LoadPendingFormTask;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask;
import com.talsatra.android.ui.tasks.LoadRelatedRecordsTask;
import com.talsatra.android.ui.tasks.LoadReportDetailsTask;
import com.talsatra.android.ui.tasks.LoadSitePageTask;
import com.talsatra.android.ui.tasks.LoadSiteTask;
import com.talsatra.android.ui.tasks.LoadStartFormTask;
import com.talsatra.android.ui.tasks.LoadUiTask;
import com.talsatra.android.ui.tasks.OfflineFormsCleanupWorker;
import com.talsatra.android.ui.tasks.OpenCaseTask;
import com.talsatra.android.ui.tasks.PickerSuggestionsTask;
import com.talsatra.android.ui.tasks.QuickTaskTransparentIdLoader;
import com.talsatra.android.ui.tasks.RefreshEntryDetailsTask;
import com.talsatra.android.ui.tasks.RemoveFavoriteTask;
import com.talsatra.android.ui.tasks.SaveFormValuesTask;
import com.talsatra.android.ui.tasks.SendMessageTask;
import com.talsatra.android.ui.tasks.SubmitTaskFormTask;
import com.talsatra.android.ui.tasks.UnsubscribeTask;
import com.talsatra.android.ui.tasks.UpdateTaskFavoriteStatusTask;
import com.talsatra.android.ui.tasks.UploadAttachmentTask;
import com.talsatra.android.ui.tasks.VerifyTempoUrlTask;
import com.talsatra.android.ui.viewmodels.AccountsViewModel;
import com.talsatra.android.ui.viewmodels.AccountsViewModel_Factory;
import com.talsatra.android.ui.viewmodels.AddAccountsViewModel;
import com.talsatra.android.ui.viewmodels.AddAccountsViewModel_Factory;
import com.talsatra.android.ui.viewmodels.InAppBrowserAuthViewModel;
import com.talsatra.android.ui.viewmodels.InAppBrowserAuthViewModel_Factory;
import com.talsatra.android.ui.viewmodels.OfflineDataSyncViewModel;
import com.talsatra.android.ui.viewmodels.OfflineDataSyncViewModel_Factory;
import com.talsatra.android.ui.viewmodels.PendingFormsViewModel;
import com.talsatra.android.ui.viewmodels.PendingFormsViewModel_Factory;
import com.talsatra.android.ui.viewmodels.ReactSailFragmentViewModel;
import com.talsatra.android.ui.viewmodels.ReactSailFragmentViewModel_Factory;
import com.talsatra.android.ui.viewmodels.ReactSailViewModel;
import com.talsatra.android.ui.viewmodels.ReactSailViewModel_Factory;
import com.talsatra.android.ui.viewmodels.ReactSitesHomeActivityViewModel;
import com.talsatra.android.ui.viewmodels.ReactSitesHomeActivityViewModel_Factory;
import com.talsatra.android.ui.viewmodels.SettingsViewModel;
import com.talsatra.android.ui.viewmodels.SettingsViewModel_Factory;
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel;
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel_Factory;
import com.talsatra.android.utils.LocaleProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Random;

/**
 * Holds the application-wide dependency graph; the wiring itself lives in the nested
 * implementation class.
 */
public final class DaggerApplicationComponent {

  /**
   * Implements ApplicationComponent with one Provider per binding. A provider wrapped with
   * DoubleCheck hands out one shared instance for the life of this component. An unwrapped factory
   * provider builds a new object on every get() call.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Kept as a plain field so getClipboardProvider can build its object directly, without a
     * provider.
     */
    private final Application application;

    /**
     * Used directly by getFirebaseInstallationIdProvider, which asks the module on every call
     * instead of going through a provider field.
     */
    private final ApplicationProvidesModule applicationProvidesModule;

    /**
     * Provider fields are assigned during initialization and later read without null checks. Every
     * getter and injector therefore assumes initialization has finished.
     */
    private Provider<TemplateFactory> bindTemplateFactoryProvider;

    private Provider<Application> applicationProvider;

    private Provider<AccountsProvider> accountsProvider;

    private Provider<SailService> sailServiceProvider;

    private Provider<Random> providesRandomProvider;

    private Provider<TalsatraPreferences> bindTalsatraPreferencesProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

    private Provider<AccountValidationService> bindAccountValidationServiceProvider;

    private Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

    private Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

    private Provider<DeviceAttributes> bindDeviceAttributesProvider;

    private Provider<LocaleProvider> localeProvider;

    private Provider<TalsatraConfigurations> provideTalsatraConfigurationsProvider;

    private Provider<TalsatraOkHttpClientFactory> talsatraOkHttpClientFactoryProvider;

    private Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<FileManager> fileManagerProvider;

    private Provider<FormService> formServiceProvider;

    private Provider<AccountDataDbProvider> accountDataDbProvider;

    private Provider<AuthDataManager> authDataManagerProvider;

    private Provider<CacheControllerProvider> cacheControllerProvider;

    private Provider<ActiveOfflineFormsTracker> providesActiveFormsTrackerProvider;

    private Provider<PendingFormsViewModel> pendingFormsViewModelProvider;

    private Provider<ReactSailViewModel> reactSailViewModelProvider;

    private Provider<ReactSitesHomeActivityViewModel> reactSitesHomeActivityViewModelProvider;

    private Provider<ReactSailFragmentViewModel> reactSailFragmentViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

    private Provider<OfflineDataSyncViewModel> offlineDataSyncViewModelProvider;

    private Provider<WorkerController> bindWorkerControllerProvider;

    private Provider<TalsatraCrashReporterService> bindTalsatraCrashReporterServiceProvider;

    private Provider<ActivityLock> bindActivityLockProvider;

    private Provider<TalsatraMAMService> bindTalsatraMAMServiceProvider;

    private Provider<IntentProvider> bindIntentProvider;

    private Provider<DiagnosticsService> diagnosticsServiceProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<AddAccountsViewModel> addAccountsViewModelProvider;

    private Provider<InAppBrowserAuthRepository> bindInAppBrowserAuthRepositoryProvider;

    private Provider<OfflineFormManagerFactory> bindOfflineFormManagerFactoryProvider;

    private Provider<OfflineFormTableFactory> bindOfflineFormTableFactoryProvider;

    private Provider<SitesTaskRepository> bindSitesTaskRepositoryProvider;

    private Provider<Dates> datesProvider;

    private Provider<FormActionManager> formActionManagerProvider;

    private Provider<InAppBrowserAuthRepositoryImpl> inAppBrowserAuthRepositoryImplProvider;

    private Provider<InAppBrowserAuthViewModel> inAppBrowserAuthViewModelProvider;

    private Provider<BrandingStore> providesBrandingStoreProvider;

    private Provider<ClientFeatures> providesClientFeaturesProvider;

    private Provider<SearchService> searchServiceProvider;

    private Provider<SitesTaskListViewModel> sitesTaskListViewModelProvider;

    // Creates the view model factories and the remaining scoped service providers.
    private void initialize8(ApplicationProvidesModule module, Application application) {
      // Every provider field read here must already be assigned when this method runs. Each create
      // call captures the field's current value. A field that is still null stays null inside that
      // factory and fails only later, on get().
      sitesTaskListViewModelProvider = SitesTaskListViewModel_Factory.create(bindSitesTaskRepositoryProvider,
          bindWorkerControllerProvider, deviceStatusRepositoryProvider, providesBrandingStoreProvider,
          datesProvider, analyticsServiceProvider, bindTalsatraPreferencesProvider,
          bindOfflineFormManagerFactoryProvider, offlineEvaluatorControllerProvider);
      // Must be assigned before the DoubleCheck wrapper below, which captures this field's value.
      inAppBrowserAuthRepositoryImplProvider = InAppBrowserAuthRepositoryImpl_Factory.create(bindTemplateFactoryProvider,
          bindTalsatraPreferencesProvider, bindDeviceAttributesProvider,
          (javax.inject.Provider) applicationProvider, accountsProvider, talsatraOkHttpClientFactoryProvider,
          localeProvider, sessionManagerProvider);
      // Wrapped so all callers share one repository instance. The view model factory below
      // receives this wrapper, not the raw factory, so it never builds a second repository. The
      // cast only changes the static type the wrapper accepts.
      bindInAppBrowserAuthRepositoryProvider = DoubleCheck.provider((Provider) inAppBrowserAuthRepositoryImplProvider);
      // Must be set before inAppBrowserAuthViewModelProvider is built, because that factory takes
      // it as an argument. It is not wrapped in DoubleCheck, so whether each get() yields a new
      // Random depends on the module method.
      providesRandomProvider = ApplicationProvidesModule_ProvidesRandomFactory.create(module);
      // Not wrapped, so each get() creates a new view model. Each one still receives the single
      // repository held by the wrapped provider above.
      inAppBrowserAuthViewModelProvider = InAppBrowserAuthViewModel_Factory.create(bindInAppBrowserAuthRepositoryProvider,
          providesRandomProvider, accountsProvider, provideTalsatraConfigurationsProvider, bindTalsatraPreferencesProvider,
          analyticsServiceProvider, authDataManagerProvider);
      // The casts to javax.inject.Provider only change the static type so the provider fits the
      // factory's parameter. The same object is passed and nothing is converted.
      accountsViewModelProvider = AccountsViewModel_Factory.create(bindOfflineFormTableFactoryProvider,
          accountsProvider, bindAccountValidationServiceProvider, deviceStatusRepositoryProvider,
          bindTalsatraPreferencesProvider, (javax.inject.Provider) sSLSocketFactoryManagerImplProvider,
          analyticsServiceProvider, customFontDownloadManagerProvider, offlineEvaluatorControllerProvider,
          bindTalsatraMAMServiceProvider, dataSyncStateRepositoryProvider);
      addAccountsViewModelProvider = AddAccountsViewModel_Factory.create(bindTalsatraPreferencesProvider,
          (javax.inject.Provider) sSLSocketFactoryManagerImplProvider, analyticsServiceProvider);
      // Like the other view model providers in this method, this one is unscoped: every request
      // yields a fresh instance. State meant to outlive one view model has to live in the scoped
      // services it receives.
      pendingFormsViewModelProvider = PendingFormsViewModel_Factory.create(formServiceProvider,
          bindOfflineFormManagerFactoryProvider, sessionManagerProvider, accountsProvider,
          accountDataDbProvider, applicationProvider, analyticsServiceProvider, bindTalsatraPreferencesProvider);
      // This view model and the one below both receive providesActiveFormsTrackerProvider. If that
      // provider is scoped, they work against the same tracker instance.
      reactSailViewModelProvider = ReactSailViewModel_Factory.create(bindOfflineFormManagerFactoryProvider,
          formServiceProvider, fileManagerProvider, sessionManagerProvider,
          offlineEvaluatorControllerProvider, cacheControllerProvider, accountsProvider,
          providesActiveFormsTrackerProvider, bindTalsatraPreferencesProvider);
      reactSitesHomeActivityViewModelProvider = ReactSitesHomeActivityViewModel_Factory.create(bindOfflineFormManagerFactoryProvider,
          offlineEvaluatorControllerProvider, fileManagerProvider, formServiceProvider,
          sessionManagerProvider, providesActiveFormsTrackerProvider, accountsProvider, accountDataDbProvider,
          analyticsServiceProvider, providesClientFeaturesProvider);
      reactSailFragmentViewModelProvider = ReactSailFragmentViewModel_Factory.create(formServiceProvider,
          bindOfflineFormManagerFactoryProvider, sessionManagerProvider, accountsProvider);
      settingsViewModelProvider = SettingsViewModel_Factory.create(bindTalsatraPreferencesProvider,
          provideTalsatraConfigurationsProvider);
      // The TalsatraInstant factory is created inline; no field in this class keeps a reference to
      // it.
      offlineDataSyncViewModelProvider = OfflineDataSyncViewModel_Factory.create(deviceStatusRepositoryProvider,
          applicationProvider, dataSyncStateRepositoryProvider, bindTalsatraPreferencesProvider,
          providesBrandingStoreProvider, analyticsServiceProvider, TalsatraInstant_Factory.create(),
          accountsProvider);
      // Scoped: the first get() creates the crash reporter, and later calls return that same
      // instance.
      bindTalsatraCrashReporterServiceProvider = DoubleCheck.provider(TalsatraCrashReporterServiceImpl_Factory.create());
      // Scoped, and it captures sailServiceProvider and bindTemplateFactoryProvider, which must
      // already be assigned at this point.
      searchServiceProvider = DoubleCheck.provider(SearchService_Factory.create(sailServiceProvider,
          bindTemplateFactoryProvider));
      // Scoped, so every consumer of formActionManagerProvider sees the same FormActionManager and
      // any state it holds.
      formActionManagerProvider = DoubleCheck.provider(FormActionManager_Factory.create());
    }

    /**
     * The getters below delegate to the matching provider. Whether two calls return the same
     * object depends on whether that provider was wrapped with DoubleCheck.
     */
    @Override
    public SessionManager getSessionManager() {
      return sessionManagerProvider.get();
    }

    @Override
    public TalsatraPreferences getTalsatraPreferences() {
      return bindTalsatraPreferencesProvider.get();
    }

    @Override
    public IntentProvider getIntentProvider() {
      return bindIntentProvider.get();
    }

    @Override
    public DiagnosticsService getDiagnosticsService() {
      return diagnosticsServiceProvider.get();
    }

    @Override
    public DeviceAttributes getDeviceAttributes() {
      return bindDeviceAttributesProvider.get();
    }

    /**
     * Not cached: every call creates a new ClipboardProvider bound to the application.
     */
    @Override
    public ClipboardProvider getClipboardProvider() {
      return new ClipboardProvider(application);
    }

    /**
     * Calls the module method on every request and keeps no copy in this component. Repeated calls
     * return whatever the module returns each time.
     */
    @Override
    public FirebaseInstallationIdProvider getFirebaseInstallationIdProvider() {
      return ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory.providesFirebaseInstallationId(applicationProvidesModule);
    }

    @Override
    public AnalyticsService getAnalyticsService() {
      return analyticsServiceProvider.get();
    }

    @Override
    public ActivityLock getActivityLock() {
      return bindActivityLockProvider.get();
    }

    @Override
    public AccountsProvider getAccountsProvider() {
      return accountsProvider.get();
    }

    @Override
    public AuthDataManager getAuthDataManager() {
      return authDataManagerProvider.get();
    }

    /**
     * Each inject overload passes the instance to the helper for its parameter type. Java picks
     * the overload by the argument's declared type, so an object passed as a supertype is routed
     * to that supertype's helper.
     */
    @Override
    public void inject(TalsatraApplication instance) {
      injectTalsatraApplication(instance);
    }

    @Override
    public void inject(VerifyTempoUrlTask instance) {
      injectVerifyTempoUrlTask(instance);
    }

    @Override
    public void inject(InitializeFromBootstrapTask instance) {
      injectInitializeFromBootstrapTask(instance);
    }

    @Override
    public void inject(LoadRecordDetailsTask instance) {
      injectLoadRecordDetailsTask(instance);
    }

    @Override
    public void inject(LoadRelatedRecordsTask instance) {
      injectLoadRelatedRecordsTask(instance);
    }

    @Override
    public void inject(LoadReportDetailsTask instance) {
      injectLoadReportDetailsTask(instance);
    }

    @Override
    public void inject(LoadSitePageTask instance) {
      injectLoadSitePageTask(instance);
    }

    @Override
    public void inject(LoadSiteTask instance) {
      injectLoadSiteTask(instance);
    }

    @Override
    public void inject(LoadUiTask instance) {
      injectLoadUiTask(instance);
    }

    @Override
    public void inject(PickerSuggestionsTask instance) {
      injectPickerSuggestionsTask(instance);
    }

    @Override
    public void inject(RefreshEntryDetailsTask instance) {
      injectRefreshEntryDetailsTask(instance);
    }

    @Override
    public void inject(UploadAttachmentTask instance) {
      injectUploadAttachmentTask(instance);
    }

    @Override
    public void inject(AddCommentTask instance) {
      injectAddCommentTask(instance);
    }

    @Override
    public void inject(AddParticipantsTask instance) {
      injectAddParticipantsTask(instance);
    }

    @Override
    public void inject(IntentNavigationTask instance) {
      injectIntentNavigationTask(instance);
    }

    @Override
    public void inject(LoadAccountImagesTask instance) {
      injectLoadAccountImagesTask(instance);
    }

    @Override
    public void inject(AddFavoriteTask instance) {
      injectAddFavoriteTask(instance);
    }

    @Override
    public void inject(GetGridPageTask instance) {
      injectGetGridPageTask(instance);
    }

    @Override
    public void inject(LoadFormTask instance) {
      injectLoadFormTask(instance);
    }

    @Override
    public void inject(LoadStartFormTask instance) {
      injectLoadStartFormTask(instance);
    }

    @Override
    public void inject(OpenCaseTask instance) {
      injectOpenCaseTask(instance);
    }

    @Override
    public void inject(LoadPendingFormTask instance) {
      injectLoadPendingFormTask(instance);
    }

    @Override
    public void inject(RemoveFavoriteTask instance) {
      injectRemoveFavoriteTask(instance);
    }

    @Override
    public void inject(SaveFormValuesTask instance) {
      injectSaveFormValuesTask(instance);
    }

    @Override
    public void inject(SendMessageTask instance) {
      injectSendMessageTask(instance);
    }

    @Override
    public void inject(SubmitTaskFormTask instance) {
      injectSubmitTaskFormTask(instance);
    }

    @Override
    public void inject(UnsubscribeTask instance) {
      injectUnsubscribeTask(instance);
    }

    @Override
    public void inject(UpdateTaskFavoriteStatusTask instance) {
      injectUpdateTaskFavoriteStatusTask(instance);
    }

    @Override
    public void inject(QuickTaskTransparentIdLoader instance) {
      injectQuickTaskTransparentIdLoader(instance);
    }

    @Override
    public void inject(OfflineFormsDownloadWorker instance) {
      injectOfflineFormsDownloadWorker(instance);
    }

    @Override
    public void inject(OfflineSubmissionWorker instance) {
      injectOfflineSubmissionWorker(instance);
    }

    @Override
    public void inject(OfflineFormsCleanupWorker instance) {
      injectOfflineFormsCleanupWorker(instance);
    }

    @Override
    public void inject(FeedItemContainer instance) {
      injectFeedItemContainer(instance);
    }

    @Override
    public void inject(RecordFeedItemContainerCreator instance) {
      injectRecordFeedItemContainerCreator(instance);
    }

    @Override
    public void inject(BarcodeField instance) {
      injectBarcodeField(instance);
    }

    @Override
    public void inject(LinkField instance) {
      injectLinkField(instance);
    }

    @Override
    public void inject(TempoGridField instance) {
      injectTempoGridField(instance);
    }

    @Override
    public void inject(DynamicGridField instance) {
      injectDynamicGridField(instance);
    }

    /**
     * Any subclass of AbstractChartField lands here unless a more specific overload matches its
     * declared type.
     */
    @Override
    public void inject(AbstractChartField instance) {
      injectAbstractChartField(instance);
    }

    @Override
    public void inject(FileUploadField instance) {
      injectFileUploadField(instance);
    }

    @Override
    public void inject(MultipleFileUploadField instance) {
      injectMultipleFileUploadField(instance);
    }

    @Override
    public void inject(LocationField instance) {
      injectLocationField(instance);
    }

    @Override
    public void inject(RichTextDisplayField instance) {
      injectRichTextDisplayField(instance);
    }

    /**
     * Any subclass of AbstractImageContainerField lands here unless a more specific overload
     * matches its declared type.
     */
    @Override
    public void inject(AbstractImageContainerField instance) {
      injectAbstractImageContainerField(instance);
    }

    @Override
    public void inject(VideoField instance) {
      injectVideoField(instance);
    }

    @Override
    public void inject(PeopleField instance) {
      injectPeopleField(instance);
    }

    @Override
    public void inject(HierarchyField instance) {
      injectHierarchyField(instance);
    }

    @Override
    public void inject(PickerField instance) {
      injectPickerField(instance);
    }

    @Override
    public void inject(RecordNewsField instance) {
      injectRecordNewsField(instance);
    }

    @Override
    public void inject(ComponentSection instance) {
      injectComponentSection(instance);
    }

    @Override
    public void inject(UserSummaryLayout instance) {
      injectUserSummaryLayout(instance);
    }

    @Override
    public void inject(GridLayout instance) {
      injectGridLayout(instance);
    }
  }
}
