package com.talsatra.android.inject.component;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraApplication_MembersInjector;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.TalsatraRemoteConfigImpl;
import com.talsatra.android.background.OfflineFormsDownloadWorker;
import com.talsatra.android.background.OfflineFormsDownloadWorker_MembersInjector;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.background.OfflineSubmissionWorker_MembersInjector;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesAppCenterServiceFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AccountValidationService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.CountDownLatchProvider;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.LinkService;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.ui.forms.ButtonLayoutView;
import com.talsatra.android.ui.forms.ButtonView;
import com.talsatra.android.ui.forms.TableGridView;
import com.talsatra.android.ui.tasks.AddCommentTask;
import com.talsatra.android.ui.tasks.AddCommentTask_MembersInjector;
import com.talsatra.android.ui.tasks.AddFavoriteTask;
import com.talsatra.android.ui.tasks.AddFavoriteTask_MembersInjector;
import com.talsatra.android.ui.tasks.AddParticipantsTask;
import com.talsatra.android.ui.tasks.AddParticipantsTask_MembersInjector;
import com.talsatra.android.ui.tasks.GetGridPageTask;
import com.talsatra.android.ui.tasks.GetGridPageTask_MembersInjector;
import com.talsatra.android.ui.tasks.InitializeFromBootstrapTask;
import com.talsatra.android.ui.tasks.InitializeFromBootstrapTask_MembersInjector;
import com.talsatra.android.ui.tasks.IntentNavigationTask;
import com.talsatra.android.ui.tasks.IntentNavigationTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadAccountImagesTask;
import com.talsatra.android.ui.tasks.LoadAccountImagesTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadFormTask;
import com.talsatra.android.ui.tasks.LoadFormTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadPendingFormTask;
import com.talsatra.android.ui.tasks.LoadPendingFormTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask;
import com.talsatra.android.ui.tasks.LoadRecordDetailsTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadRelatedRecordsTask;
import com.talsatra.android.ui.tasks.LoadRelatedRecordsTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadReportDetailsTask;
import com.talsatra.android.ui.tasks.LoadReportDetailsTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadSitePageTask;
import com.talsatra.android.ui.tasks.LoadSitePageTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadSiteTask;
import com.talsatra.android.ui.tasks.LoadSiteTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadStartFormTask;
import com.talsatra.android.ui.tasks.LoadStartFormTask_MembersInjector;
import com.talsatra.android.ui.tasks.LoadUiTask;
import com.talsatra.android.ui.tasks.LoadUiTask_MembersInjector;
import com.talsatra.android.ui.tasks.OpenCaseTask;
import com.talsatra.android.ui.tasks.OpenCaseTask_MembersInjector;
import com.talsatra.android.ui.tasks.PickerSuggestionsTask;
import com.talsatra.android.ui.tasks.PickerSuggestionsTask_MembersInjector;
import com.talsatra.android.ui.tasks.QuickTaskTransparentIdLoader;
import com.talsatra.android.ui.tasks.QuickTaskTransparentIdLoader_MembersInjector;
import com.talsatra.android.ui.tasks.RefreshEntryDetailsTask;
import com.talsatra.android.ui.tasks.RefreshEntryDetailsTask_MembersInjector;
import com.talsatra.android.ui.tasks.RemoveFavoriteTask;
import com.talsatra.android.ui.tasks.RemoveFavoriteTask_MembersInjector;
import com.talsatra.android.ui.tasks.SaveFormValuesTask;
import com.talsatra.android.ui.tasks.SaveFormValuesTask_MembersInjector;
import com.talsatra.android.ui.tasks.SendMessageTask;
import com.talsatra.android.ui.tasks.SendMessageTask_MembersInjector;
import com.talsatra.android.ui.tasks.SubmitTaskFormTask;
import com.talsatra.android.ui.tasks.SubmitTaskFormTask_MembersInjector;
import com.talsatra.android.ui.tasks.UnsubscribeTask;
import com.talsatra.android.ui.tasks.UnsubscribeTask_MembersInjector;
import com.talsatra.android.ui.tasks.UpdateTaskFavoriteStatusTask;
import com.talsatra.android.ui.tasks.UpdateTaskFavoriteStatusTask_MembersInjector;
import com.talsatra.android.ui.tasks.UploadAttachmentTask;
import com.talsatra.android.ui.tasks.UploadAttachmentTask_MembersInjector;
import com.talsatra.android.ui.tasks.VerifyTempoUrlTask;
import com.talsatra.android.ui.tasks.VerifyTempoUrlTask_MembersInjector;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.OfflineDataFetchTimer;
import dagger.internal.Provider;

/**
 * Outer holder for the application component; the implementation is a private nested class, so
 * callers reach it only through ApplicationComponent.
 */
public final class DaggerApplicationComponent {
  /**
   * Implements ApplicationComponent by keeping one Provider per dependency and copying provider
   * results into each target through that target's MembersInjector. Every inject helper fills the
   * object it is given in place and returns that same object, so a caller that built the target
   * itself can keep using its own reference.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * These fields are not final and have no initializer. Calling get() on one that is still null
     * throws NullPointerException. So every provider an inject helper reads must be assigned
     * before that helper runs.
     */
    private Provider<AccountDataDbProvider> accountDataDbProvider;
    private Provider<AccountsProvider> accountsProvider;
    private Provider<AnalyticsService> analyticsServiceProvider;
    private Provider<TalsatraAppNetworkChangeReceiver> talsatraAppNetworkChangeReceiverProvider;
    private Provider<TalsatraRemoteConfigImpl> talsatraRemoteConfigImplProvider;
    private Provider<AvatarCache> avatarCacheProvider;
    private Provider<AccountValidationService> bindAccountValidationServiceProvider;
    private Provider<TalsatraMAMService> bindTalsatraMAMServiceProvider;
    private Provider<TalsatraPreferences> bindTalsatraPreferencesProvider;
    private Provider<FormsRepository> bindFormsRepositoryProvider;
    private Provider<TemplateFactory> bindTemplateFactoryProvider;
    private Provider<CacheControllerProvider> cacheControllerProvider;
    private Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;
    private Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;
    private Provider<DiagnosticsService> diagnosticsServiceProvider;
    private Provider<FeedService> feedServiceProvider;
    private Provider<FormService> formServiceProvider;
    private Provider<LinkService> linkServiceProvider;
    private Provider<LocaleProvider> localeProvider;
    private Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider;
    private Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider;
    private Provider<RecordService> recordServiceProvider;
    private Provider<SailEnvironmentService> sailEnvironmentServiceProvider;
    private Provider<SailService> sailServiceProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<SitesService> sitesServiceProvider;
    /**
     * Final, so the module passed to the direct factory calls in injectTalsatraApplication is the
     * same object for the life of this component.
     */
    private final ApplicationProvidesModule applicationProvidesModule;

    /**
     * The three view entry points only forward to their private helpers. The view is filled in
     * place and nothing is handed back to the caller.
     */
    @Override
    public void inject(ButtonLayoutView buttonLayoutView) {
      injectButtonLayoutView(buttonLayoutView);
    }

    @Override
    public void inject(TableGridView tableGridView) {
      injectTableGridView(tableGridView);
    }

    @Override
    public void inject(ButtonView buttonView) {
      injectButtonView(buttonView);
    }

    /**
     * Members are set one at a time in this order. If any get(), helper or module call throws, the
     * members before it are already set and the rest stay unset, leaving the application partly
     * injected. Whether two get() calls on the same provider yield one shared object depends on
     * how that binding is scoped, not on this method.
     */
    private TalsatraApplication injectTalsatraApplication(TalsatraApplication instance) {
      TalsatraApplication_MembersInjector.injectPreferences(instance, bindTalsatraPreferencesProvider.get());
      TalsatraApplication_MembersInjector.injectAccountsProvider(instance, accountsProvider.get());
      TalsatraApplication_MembersInjector.injectDiagnosticsService(instance, diagnosticsServiceProvider.get());
      // Calls the module factory directly instead of a stored Provider, so the module method runs
      // again on every call of injectTalsatraApplication.
      TalsatraApplication_MembersInjector.injectAppCenterService(instance, ApplicationProvidesModule_ProvidesAppCenterServiceFactory.providesAppCenterService(applicationProvidesModule));
      TalsatraApplication_MembersInjector.injectTalsatraAppNetworkChangeReceiver(instance, talsatraAppNetworkChangeReceiverProvider.get());
      // This value and the next three come from methods of this class, called at injection time
      // rather than read from a stored provider.
      TalsatraApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      TalsatraApplication_MembersInjector.injectTalsatraReactPackage(instance, talsatraReactPackage());
      TalsatraApplication_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      TalsatraApplication_MembersInjector.injectConfigurations(instance, talsatraConfigurations());
      TalsatraApplication_MembersInjector.injectRemoteConfig(instance, talsatraRemoteConfigImplProvider.get());
      TalsatraApplication_MembersInjector.injectTalsatraMAMService(instance, bindTalsatraMAMServiceProvider.get());
      // Like the app center service, this goes through the module factory on each call instead of
      // a stored Provider.
      TalsatraApplication_MembersInjector.injectFirebaseInstallationIdProvider(instance, ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory.providesFirebaseInstallationId(applicationProvidesModule));
      TalsatraApplication_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
      return instance;
    }

    /**
     * Both members are read from providers only when this helper runs, not when the component is
     * set up.
     */
    private VerifyTempoUrlTask injectVerifyTempoUrlTask(VerifyTempoUrlTask instance) {
      VerifyTempoUrlTask_MembersInjector.injectService(instance, bindAccountValidationServiceProvider.get());
      VerifyTempoUrlTask_MembersInjector.injectAccountDataProvider(instance, accountDataDbProvider.get());
      return instance;
    }

    private InitializeFromBootstrapTask injectInitializeFromBootstrapTask(InitializeFromBootstrapTask instance) {
      InitializeFromBootstrapTask_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
      InitializeFromBootstrapTask_MembersInjector.injectSailEnvironmentService(instance, sailEnvironmentServiceProvider.get());
      InitializeFromBootstrapTask_MembersInjector.injectOfflineDataFetchTimer(instance, offlineDataFetchTimerProvider.get());
      InitializeFromBootstrapTask_MembersInjector.injectPreferences(instance, bindTalsatraPreferencesProvider.get());
      InitializeFromBootstrapTask_MembersInjector.injectLocaleProvider(instance, localeProvider.get());
      return instance;
    }

    private LoadRecordDetailsTask injectLoadRecordDetailsTask(LoadRecordDetailsTask instance) {
      LoadRecordDetailsTask_MembersInjector.injectRecordService(instance, recordServiceProvider.get());
      LoadRecordDetailsTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      LoadRecordDetailsTask_MembersInjector.injectAccounts(instance, accountsProvider.get());
      LoadRecordDetailsTask_MembersInjector.injectSailService(instance, sailServiceProvider.get());
      return instance;
    }

    private LoadRelatedRecordsTask injectLoadRelatedRecordsTask(LoadRelatedRecordsTask instance) {
      LoadRelatedRecordsTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      return instance;
    }

    private LoadReportDetailsTask injectLoadReportDetailsTask(LoadReportDetailsTask instance) {
      LoadReportDetailsTask_MembersInjector.injectService(instance, sailServiceProvider.get());
      return instance;
    }

    private LoadSitePageTask injectLoadSitePageTask(LoadSitePageTask instance) {
      LoadSitePageTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      LoadSitePageTask_MembersInjector.injectFormService(instance, formServiceProvider.get());
      LoadSitePageTask_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
      LoadSitePageTask_MembersInjector.injectAccountsProvider(instance, accountsProvider.get());
      return instance;
    }

    /**
     * This task takes the most members of any helper here. Five of them (session, sail service,
     * accounts, account data and preferences) come from the same providers other tasks use.
     */
    private LoadSiteTask injectLoadSiteTask(LoadSiteTask instance) {
      LoadSiteTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      LoadSiteTask_MembersInjector.injectSailService(instance, sailServiceProvider.get());
      LoadSiteTask_MembersInjector.injectSitesService(instance, sitesServiceProvider.get());
      LoadSiteTask_MembersInjector.injectTemplates(instance, bindTemplateFactoryProvider.get());
      LoadSiteTask_MembersInjector.injectAccountsProvider(instance, accountsProvider.get());
      LoadSiteTask_MembersInjector.injectAccountDataDbProvider(instance, accountDataDbProvider.get());
      LoadSiteTask_MembersInjector.injectCustomFontDownloadManager(instance, customFontDownloadManagerProvider.get());
      // A new CountDownLatchProvider is constructed for every LoadSiteTask, so no two tasks ever
      // share one. This differs from every other member here, which comes from a provider or
      // helper method.
      LoadSiteTask_MembersInjector.injectCountDownLatchProvider(instance, new CountDownLatchProvider());
      LoadSiteTask_MembersInjector.injectPreferences(instance, bindTalsatraPreferencesProvider.get());
      return instance;
    }

    private LoadUiTask injectLoadUiTask(LoadUiTask instance) {
      LoadUiTask_MembersInjector.injectService(instance, sailServiceProvider.get());
      return instance;
    }

    private PickerSuggestionsTask injectPickerSuggestionsTask(PickerSuggestionsTask instance) {
      PickerSuggestionsTask_MembersInjector.injectFormService(instance, formServiceProvider.get());
      PickerSuggestionsTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private RefreshEntryDetailsTask injectRefreshEntryDetailsTask(RefreshEntryDetailsTask instance) {
      RefreshEntryDetailsTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      RefreshEntryDetailsTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      return instance;
    }

    private UploadAttachmentTask injectUploadAttachmentTask(UploadAttachmentTask instance) {
      UploadAttachmentTask_MembersInjector.injectService(instance, formServiceProvider.get());
      UploadAttachmentTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private AddCommentTask injectAddCommentTask(AddCommentTask instance) {
      AddCommentTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      AddCommentTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      return instance;
    }

    private AddParticipantsTask injectAddParticipantsTask(AddParticipantsTask instance) {
      AddParticipantsTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      return instance;
    }

    private IntentNavigationTask injectIntentNavigationTask(IntentNavigationTask instance) {
      IntentNavigationTask_MembersInjector.injectLinkService(instance, linkServiceProvider.get());
      IntentNavigationTask_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
      IntentNavigationTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      IntentNavigationTask_MembersInjector.injectFormService(instance, formServiceProvider.get());
      return instance;
    }

    /**
     * Session, accounts and the avatar cache come from providers. The file service comes from a
     * method call instead.
     */
    private LoadAccountImagesTask injectLoadAccountImagesTask(LoadAccountImagesTask instance) {
      LoadAccountImagesTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      // fileService() is called again for each LoadAccountImagesTask that is injected.
      LoadAccountImagesTask_MembersInjector.injectService(instance, fileService());
      LoadAccountImagesTask_MembersInjector.injectAccounts(instance, accountsProvider.get());
      LoadAccountImagesTask_MembersInjector.injectCache(instance, avatarCacheProvider.get());
      return instance;
    }

    private AddFavoriteTask injectAddFavoriteTask(AddFavoriteTask instance) {
      AddFavoriteTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      return instance;
    }

    private GetGridPageTask injectGetGridPageTask(GetGridPageTask instance) {
      GetGridPageTask_MembersInjector.injectService(instance, formServiceProvider.get());
      return instance;
    }

    private LoadFormTask injectLoadFormTask(LoadFormTask instance) {
      LoadFormTask_MembersInjector.injectService(instance, formServiceProvider.get());
      LoadFormTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private LoadStartFormTask injectLoadStartFormTask(LoadStartFormTask instance) {
      LoadStartFormTask_MembersInjector.injectService(instance, formServiceProvider.get());
      return instance;
    }

    private OpenCaseTask injectOpenCaseTask(OpenCaseTask instance) {
      OpenCaseTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      OpenCaseTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private LoadPendingFormTask injectLoadPendingFormTask(LoadPendingFormTask instance) {
      LoadPendingFormTask_MembersInjector.injectService(instance, formServiceProvider.get());
      LoadPendingFormTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private RemoveFavoriteTask injectRemoveFavoriteTask(RemoveFavoriteTask instance) {
      RemoveFavoriteTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      return instance;
    }

    private SaveFormValuesTask injectSaveFormValuesTask(SaveFormValuesTask instance) {
      SaveFormValuesTask_MembersInjector.injectService(instance, formServiceProvider.get());
      return instance;
    }

    private SendMessageTask injectSendMessageTask(SendMessageTask instance) {
      SendMessageTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      SendMessageTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private SubmitTaskFormTask injectSubmitTaskFormTask(SubmitTaskFormTask instance) {
      SubmitTaskFormTask_MembersInjector.injectService(instance, formServiceProvider.get());
      SubmitTaskFormTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private UnsubscribeTask injectUnsubscribeTask(UnsubscribeTask instance) {
      UnsubscribeTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      UnsubscribeTask_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private UpdateTaskFavoriteStatusTask injectUpdateTaskFavoriteStatusTask(UpdateTaskFavoriteStatusTask instance) {
      UpdateTaskFavoriteStatusTask_MembersInjector.injectService(instance, feedServiceProvider.get());
      return instance;
    }

    private QuickTaskTransparentIdLoader injectQuickTaskTransparentIdLoader(QuickTaskTransparentIdLoader instance) {
      QuickTaskTransparentIdLoader_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      QuickTaskTransparentIdLoader_MembersInjector.injectTemplates(instance, bindTemplateFactoryProvider.get());
      return instance;
    }

    /**
     * Uses the same preferences, accounts, analytics and data-sync providers as TalsatraApplication.
     * Whether the worker and the application end up holding one shared object for each depends on
     * the binding's scope.
     */
    private OfflineFormsDownloadWorker injectOfflineFormsDownloadWorker(OfflineFormsDownloadWorker instance) {
      OfflineFormsDownloadWorker_MembersInjector.injectFormsRepository(instance, bindFormsRepositoryProvider.get());
      OfflineFormsDownloadWorker_MembersInjector.injectNetworkChangeReceiver(instance, networkChangeReceiverImplProvider.get());
      OfflineFormsDownloadWorker_MembersInjector.injectCacheControllerProvider(instance, cacheControllerProvider.get());
      OfflineFormsDownloadWorker_MembersInjector.injectAccountsProvider(instance, accountsProvider.get());
      OfflineFormsDownloadWorker_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      OfflineFormsDownloadWorker_MembersInjector.injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
      OfflineFormsDownloadWorker_MembersInjector.injectPreferences(instance, bindTalsatraPreferencesProvider.get());
      // clientFeatures() is called on each injection, not read from a stored provider.
      OfflineFormsDownloadWorker_MembersInjector.injectClientFeatures(instance, clientFeatures());
      return instance;
    }

    /**
     * Only two members. The submitter comes from a method call and analytics from the shared
     * provider.
     */
    private OfflineSubmissionWorker injectOfflineSubmissionWorker(OfflineSubmissionWorker instance) {
      // pendingFormSubmitter() is called again for every OfflineSubmissionWorker that is injected.
      OfflineSubmissionWorker_MembersInjector.injectSubmitter(instance, pendingFormSubmitter());
      OfflineSubmissionWorker_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      return instance;
    }
  }
}
