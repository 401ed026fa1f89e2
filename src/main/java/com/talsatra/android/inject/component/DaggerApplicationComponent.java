package com.talsatra.android.inject.component;

import android.app.Application;
import android.content.RestrictionsManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;
import androidx.lifecycle.ViewModel;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.common.assets.ReactFontManager;
import com.facebook.react.devsupport.DevSettingsActivity;
import com.facebook.react.modules.dialog.AlertFragment;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.otto.Bus;
import com.talsatra.android.BrandingStore;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.Cryptography;
import com.talsatra.android.Dates;
import com.talsatra.android.Dates_Factory;
import com.talsatra.android.DefaultCryptography;
import com.talsatra.android.DefaultCryptography_Factory;
import com.talsatra.android.DefaultDeviceAttributes;
import com.talsatra.android.DefaultDeviceAttributes_Factory;
import com.talsatra.android.DefaultPreferences;
import com.talsatra.android.DefaultPreferences_Factory;
import com.talsatra.android.DefaultPushNotificationService;
import com.talsatra.android.DefaultPushNotificationService_Factory;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.FirebaseCryptographer;
import com.talsatra.android.FirebaseCryptographer_Factory;
import com.talsatra.android.KeyPairProvider;
import com.talsatra.android.KeyPairProvider_Factory;
import com.talsatra.android.LocationModuleProvider;
import com.talsatra.android.PushNotificationService;
import com.talsatra.android.ReactFeatures;
import com.talsatra.android.ReactFeatures_Factory;
import com.talsatra.android.SSLSocketFactoryManagerImpl;
import com.talsatra.android.SSLSocketFactoryManagerImpl_Factory;
import com.talsatra.android.SSLSocketFactoryProvider;
import com.talsatra.android.SSLSocketFactoryProvider_Factory;
import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.TalsatraApplication_MembersInjector;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraMAMServiceImpl_Factory;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.TalsatraRemoteConfigImpl;
import com.talsatra.android.TalsatraRemoteConfigImpl_Factory;
import com.talsatra.android.background.OfflineFormsDownloadWorker;
import com.talsatra.android.background.OfflineFormsDownloadWorker_MembersInjector;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.background.OfflineSubmissionWorker_MembersInjector;
import com.talsatra.android.background.PendingFormSubmitter;
import com.talsatra.android.background.WorkerController;
import com.talsatra.android.background.WorkerControllerImpl;
import com.talsatra.android.background.WorkerControllerImpl_Factory;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.AccountDataDbProvider_Factory;
import com.talsatra.android.database.AccountsDatabase;
import com.talsatra.android.database.AccountsDatabaseImpl;
import com.talsatra.android.database.AccountsDatabaseImpl_Factory;
import com.talsatra.android.database.CacheControllerFactory;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.CacheControllerProvider_Factory;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.DeviceStatusRepository_Factory;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.database.FormsRepositoryImpl;
import com.talsatra.android.database.FormsRepositoryImpl_Factory;
import com.talsatra.android.database.InAppBrowserAuthRepository;
import com.talsatra.android.database.InAppBrowserAuthRepositoryImpl;
import com.talsatra.android.database.InAppBrowserAuthRepositoryImpl_Factory;
import com.talsatra.android.database.OfflineCacheControllerFactory_Factory;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormManagerFactoryImpl;
import com.talsatra.android.database.OfflineFormManagerFactoryImpl_Factory;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.database.OfflineFormTableFactoryImpl;
import com.talsatra.android.database.OfflineFormTableFactoryImpl_Factory;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.database.SitesTaskRepositoryImpl;
import com.talsatra.android.database.SitesTaskRepositoryImpl_Factory;
import com.talsatra.android.inject.DaggerViewModelFactory;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAccountsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesActionsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddCommentActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesBarcodeScanningActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesBroadcastMessageFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesChartDrilldownActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesComposeMessageActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesCustomInterfaceFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDatePickerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDefaultNewsFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDevSettingsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesDrawNoteActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEditAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEditPendingFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEntryDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesErrorDetailsComposeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFacetActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFeedSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFeedSearchResultsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFiltersActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFollowersPostFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFullSizeVideoViewActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesGenericAlertDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesGridItemDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesHomeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesImageViewerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesImageViewerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesInAppBrowserAuthActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLegacyMobileFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLegacySailTimePickerFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLinksToAppActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesOfflineDataSyncActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesOpenCaseActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPasscodeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPendingFormsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPendingFormsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPeoplePickerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactRecordDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactSailActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactSailFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactSitesHomeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordNewsFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordSearchResultsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordTypesListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordsListActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRelatedActionsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportSearchResultsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReportsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailDialogMenuFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailPickerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSettingsComposeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSitesTaskListActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSitesTaskListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSocialTaskFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesStandaloneSailActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportAlertFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportDatePickerDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportTimePickerDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskAcceptanceDialog;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskListOptionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTasksFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTempoFilterDialogFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvideSharedPreferencesFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesAppCenterServiceFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesBrandingStoreFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesBusFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesClientFeaturesFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseMessagingFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesInputMethodManagerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesOfflineFormTracerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesRandomFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesReactFontManagerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesReactInstanceManagerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesResourcesFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesRestrictionsManagerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesTrustManagerFactory;
import com.talsatra.android.logging.DiagnosticTree;
import com.talsatra.android.logging.DiagnosticTree_Factory;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.model.TalsatraInstant_Factory;
import com.talsatra.android.model.forms.AbstractChartField;
import com.talsatra.android.model.forms.AbstractChartField_MembersInjector;
import com.talsatra.android.model.forms.AbstractFeedItemContainer_MembersInjector;
import com.talsatra.android.model.forms.AbstractImageContainerField;
import com.talsatra.android.model.forms.AbstractImageContainerField_MembersInjector;
import com.talsatra.android.model.forms.BarcodeField;
import com.talsatra.android.model.forms.BarcodeField_MembersInjector;
import com.talsatra.android.model.forms.ComponentSection;
import com.talsatra.android.model.forms.ComponentSection_MembersInjector;
import com.talsatra.android.model.forms.DynamicGridField;
import com.talsatra.android.model.forms.DynamicGridField_MembersInjector;
import com.talsatra.android.model.forms.FeedItemContainer;
import com.talsatra.android.model.forms.FileUploadField;
import com.talsatra.android.model.forms.FileUploadField_MembersInjector;
import com.talsatra.android.model.forms.GridField_MembersInjector;
import com.talsatra.android.model.forms.GridLayout;
import com.talsatra.android.model.forms.GridLayout_MembersInjector;
import com.talsatra.android.model.forms.HierarchyField;
import com.talsatra.android.model.forms.HierarchyField_MembersInjector;
import com.talsatra.android.model.forms.LinkField;
import com.talsatra.android.model.forms.LinkField_MembersInjector;
import com.talsatra.android.model.forms.LocationField;
import com.talsatra.android.model.forms.LocationField_MembersInjector;
import com.talsatra.android.model.forms.MultipleFileUploadField;
import com.talsatra.android.model.forms.MultipleFileUploadField_MembersInjector;
import com.talsatra.android.model.forms.PeopleField;
import com.talsatra.android.model.forms.PeopleField_MembersInjector;
import com.talsatra.android.model.forms.PickerField;
import com.talsatra.android.model.forms.PickerField_MembersInjector;
import com.talsatra.android.model.forms.RecordFeedItemContainerCreator;
import com.talsatra.android.model.forms.RecordNewsField;
import com.talsatra.android.model.forms.RecordNewsField_MembersInjector;
import com.talsatra.android.model.forms.RichTextDisplayField;
import com.talsatra.android.model.forms.RichTextDisplayField_MembersInjector;
import com.talsatra.android.model.forms.TempoGridField;
import com.talsatra.android.model.forms.UserSummaryLayout;
import com.talsatra.android.model.forms.UserSummaryLayout_MembersInjector;
import com.talsatra.android.model.forms.VideoField;
import com.talsatra.android.model.forms.VideoField_MembersInjector;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.react.modules.FormActionManager;
import com.talsatra.android.react.modules.FormActionManager_Factory;
import com.talsatra.android.react.modules.ToastManager;
import com.talsatra.android.react.modules.ToastManager_Factory;
import com.talsatra.android.service.AccountValidationService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AccountsProvider_Factory;
import com.talsatra.android.service.ActiveOfflineFormsTracker;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AnalyticsService_Factory;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.AvatarCache_Factory;
import com.talsatra.android.service.ClipboardProvider;
import com.talsatra.android.service.CountDownLatchProvider;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.CustomFontDownloadManager_Factory;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.DataSyncStateRepository_Factory;
import com.talsatra.android.service.DefaultCustomTabsLauncher;
import com.talsatra.android.service.DefaultTemplateFactory;
import com.talsatra.android.service.DefaultTemplateFactory_Factory;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.DiagnosticsService_Factory;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FeedService_Factory;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FileManager_Factory;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.FileService_Factory;
import com.talsatra.android.service.FirebaseInstallationIdProvider;
import com.talsatra.android.service.FirebaseRegistrationService;
import com.talsatra.android.service.FirebaseRegistrationService_Factory;
import com.talsatra.android.service.FontDataExtractorProvider_Factory;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.FormService_Factory;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.LinkService;
import com.talsatra.android.service.LinkService_Factory;
import com.talsatra.android.service.ModernUiAttachmentsExtractorProvider;
import com.talsatra.android.service.ModernUiAttachmentsExtractorProvider_Factory;
import com.talsatra.android.service.OAuthService;
import com.talsatra.android.service.OAuthService_Factory;
import com.talsatra.android.service.ReactActivityTracker;
import com.talsatra.android.service.ReactActivityTracker_Factory;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.RecordService_Factory;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SailService_Factory;
import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SearchService_Factory;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SessionManager_Factory;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.service.SitesService_Factory;
import com.talsatra.android.service.TalsatraAccountValidationService;
import com.talsatra.android.service.TalsatraAccountValidationService_Factory;
import com.talsatra.android.service.TalsatraCrashReporterService;
import com.talsatra.android.service.TalsatraCrashReporterServiceImpl_Factory;
import com.talsatra.android.service.TalsatraFirebaseMessagingService;
import com.talsatra.android.service.TalsatraFirebaseMessagingService_MembersInjector;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.TaskManager_Factory;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.TempoIntentProvider;
import com.talsatra.android.service.TempoIntentProvider_Factory;
import com.talsatra.android.service.http.TalsatraRequestFactory;
import com.talsatra.android.service.http.TalsatraRequestFactory_Factory;
import com.talsatra.android.service.offline.AndroidFallbackEvaluator;
import com.talsatra.android.service.offline.AndroidFallbackEvaluator_Factory;
import com.talsatra.android.service.offline.AndroidSubmittedOfflineTaskRetriever;
import com.talsatra.android.service.offline.AndroidSubmittedOfflineTaskRetriever_Factory;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.offline.OfflineEvaluatorController_Factory;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.service.offline.SailEnvironmentService_Factory;
import com.talsatra.android.service.offline.tracer.OfflineFormTracer;
import com.talsatra.android.service.okhttp.RequestInterceptor;
import com.talsatra.android.service.okhttp.RequestInterceptor_Factory;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory_Factory;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl_Factory;
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver;
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver_Factory;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;
import com.talsatra.android.ui.AbstractAttachmentAwareActivity_MembersInjector;
import com.talsatra.android.ui.AbstractHomeActivity_MembersInjector;
import com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector;
import com.talsatra.android.ui.AbstractPickerActivity_MembersInjector;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.AccountsActivity;
import com.talsatra.android.ui.AccountsActivity_MembersInjector;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.AddAccountActivity;
import com.talsatra.android.ui.AddCommentActivity;
import com.talsatra.android.ui.AddEditAccountActivity_MembersInjector;
import com.talsatra.android.ui.BarcodeScanningActivity;
import com.talsatra.android.ui.BarcodeScanningActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.ChartDrilldownActivity;
import com.talsatra.android.ui.ChartDrilldownActivity_MembersInjector;
import com.talsatra.android.ui.ComposeMessageActivity;
import com.talsatra.android.ui.DrawNoteActivity;
import com.talsatra.android.ui.EditAccountActivity;
import com.talsatra.android.ui.EditPendingFormActivity;
import com.talsatra.android.ui.EditPendingFormActivity_MembersInjector;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.EntryDetailsActivity_MembersInjector;
import com.talsatra.android.ui.ErrorDetailsComposeActivity;
import com.talsatra.android.ui.ErrorDetailsComposeActivity_MembersInjector;
import com.talsatra.android.ui.FacetActivity;
import com.talsatra.android.ui.FeedSearchResultsActivity;
import com.talsatra.android.ui.FiltersActivity;
import com.talsatra.android.ui.FullSizeVideoViewActivity;
import com.talsatra.android.ui.GridItemDetailsActivity;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.HomeActivity_MembersInjector;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.InAppBrowserAuthActivity;
import com.talsatra.android.ui.LegacyMobileFormActivity;
import com.talsatra.android.ui.LinksToAppActivity;
import com.talsatra.android.ui.MediaMetadataServiceImpl;
import com.talsatra.android.ui.MediaMetadataServiceImpl_Factory;
import com.talsatra.android.ui.OpenCaseActivity;
import com.talsatra.android.ui.OpenCaseActivity_MembersInjector;
import com.talsatra.android.ui.PasscodeActivity;
import com.talsatra.android.ui.PasscodeActivity_MembersInjector;
import com.talsatra.android.ui.PasscodeLock;
import com.talsatra.android.ui.PasscodeLock_Factory;
import com.talsatra.android.ui.PendingFormsActivity;
import com.talsatra.android.ui.PendingFormsActivity_MembersInjector;
import com.talsatra.android.ui.PeoplePickerActivity;
import com.talsatra.android.ui.PeoplePickerActivity_MembersInjector;
import com.talsatra.android.ui.ReactRecordDetailsActivity;
import com.talsatra.android.ui.ReactRecordDetailsActivity_MembersInjector;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.ReactSailActivity_MembersInjector;
import com.talsatra.android.ui.ReactSitesHomeActivity;
import com.talsatra.android.ui.ReactSitesHomeActivity_MembersInjector;
import com.talsatra.android.ui.RecordDetailsActivity;
import com.talsatra.android.ui.RecordSearchResultsActivity;
import com.talsatra.android.ui.RecordSearchResultsActivity_MembersInjector;
import com.talsatra.android.ui.RecordsListActivity;
import com.talsatra.android.ui.RecordsListActivity_MembersInjector;
import com.talsatra.android.ui.ReportDetailsActivity;
import com.talsatra.android.ui.ReportSearchResultsActivity;
import com.talsatra.android.ui.ReportSearchResultsActivity_MembersInjector;
import com.talsatra.android.ui.SailFormActivity;
import com.talsatra.android.ui.SailFormActivity_MembersInjector;
import com.talsatra.android.ui.SailPickerActivity;
import com.talsatra.android.ui.SailPickerActivity_MembersInjector;
import com.talsatra.android.ui.SearchResultsActivity_MembersInjector;
import com.talsatra.android.ui.SitesTaskListActivity;
import com.talsatra.android.ui.SitesTaskListActivity_MembersInjector;
import com.talsatra.android.ui.StandaloneSailActivity;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;
import com.talsatra.android.ui.adapters.CompactPeoplePickerAdapter;
import com.talsatra.android.ui.adapters.CompactPeoplePickerAdapter_Factory;
import com.talsatra.android.ui.adapters.EventDataAdapterFactory;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.adapters.FeedItemAdapterFactory;
import com.talsatra.android.ui.adapters.ParticipantsAdapterFactory;
import com.talsatra.android.ui.adapters.PeoplePickerAdapter;
import com.talsatra.android.ui.adapters.PeoplePickerAdapter_Factory;
import com.talsatra.android.ui.adapters.RecordTypesAdapterFactory;
import com.talsatra.android.ui.adapters.RecordsAdapterFactory;
import com.talsatra.android.ui.adapters.ReportsAdapterFactory;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.authdata.AuthDataManager_Factory;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity_MembersInjector;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity_MembersInjector;
import com.talsatra.android.ui.forms.ButtonLayoutView;
import com.talsatra.android.ui.forms.ButtonLayoutView_MembersInjector;
import com.talsatra.android.ui.forms.ButtonView;
import com.talsatra.android.ui.forms.ButtonView_MembersInjector;
import com.talsatra.android.ui.forms.TableGridView;
import com.talsatra.android.ui.forms.TableGridView_MembersInjector;
import com.talsatra.android.ui.fragments.ActionsListFragment;
import com.talsatra.android.ui.fragments.ActionsListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.AddAccountFragment;
import com.talsatra.android.ui.fragments.AddAccountFragment_MembersInjector;
import com.talsatra.android.ui.fragments.AddEditAccountFragment_MembersInjector;
import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;
import com.talsatra.android.ui.fragments.BroadcastMessageFragment;
import com.talsatra.android.ui.fragments.ContextualRelatedActionsDialogFragment;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment_MembersInjector;
import com.talsatra.android.ui.fragments.DefaultNewsFeedListFragment;
import com.talsatra.android.ui.fragments.FeedListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.FeedSearchListFragment;
import com.talsatra.android.ui.fragments.FeedSearchListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.FollowersPostFragment;
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment;
import com.talsatra.android.ui.fragments.GridLayoutValidationMessagesDialogFragment;
import com.talsatra.android.ui.fragments.ImageViewerFragment;
import com.talsatra.android.ui.fragments.MessagePostingFragment_MembersInjector;
import com.talsatra.android.ui.fragments.OfflineAwareListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.PendingFormsListFragment;
import com.talsatra.android.ui.fragments.PendingFormsListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.fragments.ReactSailFragment_MembersInjector;
import com.talsatra.android.ui.fragments.RecordNewsFeedListFragment;
import com.talsatra.android.ui.fragments.RecordSearchListFragment;
import com.talsatra.android.ui.fragments.RecordSearchListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.RecordTypesListFragment;
import com.talsatra.android.ui.fragments.RecordTypesListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.RecordsListFragment;
import com.talsatra.android.ui.fragments.RecordsListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.RelatedActionsListFragment;
import com.talsatra.android.ui.fragments.RelatedActionsListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.ReportSearchListFragment;
import com.talsatra.android.ui.fragments.ReportSearchListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.ReportsListFragment;
import com.talsatra.android.ui.fragments.ReportsListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.SailDialogMenuFragment;
import com.talsatra.android.ui.fragments.SailDialogMenuFragment_MembersInjector;
import com.talsatra.android.ui.fragments.SearchListFragment;
import com.talsatra.android.ui.fragments.SitesTaskListFragment;
import com.talsatra.android.ui.fragments.SitesTaskListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.SocialTaskFragment;
import com.talsatra.android.ui.fragments.TalsatraListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.TalsatraTabListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.TaskAcceptanceDialog;
import com.talsatra.android.ui.fragments.TaskListOptionsDialogFragment;
import com.talsatra.android.ui.fragments.TaskListOptionsDialogFragment_MembersInjector;
import com.talsatra.android.ui.fragments.TasksFeedListFragment;
import com.talsatra.android.ui.fragments.TasksFeedListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.TempoFilterDialogFragment;
import com.talsatra.android.ui.fragments.dialogFragments.DatePickerFragment;
import com.talsatra.android.ui.fragments.dialogFragments.LegacySailTimePickerFragment;
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportDatePickerDialogFragment;
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportTimePickerDialogFragment;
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
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper_Factory;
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
import com.talsatra.android.ui.tasks.OfflineFormsCleanupWorker;
import com.talsatra.android.ui.tasks.OfflineFormsCleanupWorker_MembersInjector;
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
import com.talsatra.android.utils.LocaleProvider_Factory;
import com.talsatra.android.utils.OfflineDataFetchTimer;
import com.talsatra.android.utils.OfflineDataFetchTimer_Factory;
import com.talsatra.android.utils.OnboardingHelper;
import com.talsatra.android.utils.ReactInstanceHandler;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.talsatra.android.widget.LocationUpdatesProvider;
import com.talsatra.android.widget.OfflineBannerController;
import com.talsatra.android.widget.TalsatraChartWebViewProvider_Factory;
import com.talsatra.android.widget.TalsatraLocationUpdatesProvider_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import java.util.Random;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;
import okhttp3.Interceptor;

/**
 * Generated application component: holds the subcomponent implementations and
 * factories that fill the members of the injected fragments and activities.
 */
public final class DaggerApplicationComponent {
  /**
   * Never instantiated; the component is reached only through builder().
   */
  private DaggerApplicationComponent() {}

  /**
   * Each call returns a new Builder, so separate calls do not share configuration.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Subcomponent for TempoFilterDialogFragment. Each instance is bound to the application
   * component that created it.
   */
  private static final class TempoFilterDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent {
    private final TempoFilterDialogFragmentSubcomponentImpl tempoFilterDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The fragment argument is not stored. Only the application component is kept, and the target
     * is passed in again when inject is called.
     */
    private TempoFilterDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, TempoFilterDialogFragment tempoFilterDialogFragment) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * TempoFilterDialogFragment has no members to fill, so this call leaves the fragment
     * unchanged. The subcomponent interface still requires the method.
     */
    @Override
    public void inject(TempoFilterDialogFragment fragment) {
    }
  }

  /**
   * Every subcomponent this factory creates shares the same application component, and therefore
   * the same providers.
   */
  private static final class TempoFilterDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TempoFilterDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent create(TempoFilterDialogFragment instance) {
      // A null instance is rejected here with a NullPointerException. A missing fragment therefore
      // fails when the subcomponent is created, not later inside inject.
      Preconditions.checkNotNull(instance);
      return new TempoFilterDialogFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for TasksFeedListFragment. It draws every dependency from the shared application
   * component.
   */
  private static final class TasksFeedListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent {
    private final TasksFeedListFragmentSubcomponentImpl tasksFeedListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private TasksFeedListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, TasksFeedListFragment tasksFeedListFragment) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(TasksFeedListFragment fragment) {
      injectTasksFeedListFragment(fragment);
    }

    /**
     * Fills the fragment level by level: the OfflineAwareListFragment setters run first, then
     * FeedListFragment, then TasksFeedListFragment. When two levels set a member with the same
     * name, the subclass setter runs last. Each get() is a separate request. Whether repeated
     * requests, such as sessionManagerProvider.get(), return one shared object depends on how that
     * provider is bound.
     */
    private TasksFeedListFragment injectTasksFeedListFragment(TasksFeedListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      FeedListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      FeedListFragment_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      // The provider itself is passed here, not one object taken from get(). The fragment decides
      // when, and how many times, it asks for a value.
      FeedListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      // The adapter factory comes from a component method call on every injection, unlike most
      // members here, which go through providers.
      FeedListFragment_MembersInjector.injectFeedAdapterFactory(instance, applicationComponentImpl.feedAdapterFactory());
      FeedListFragment_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      FeedListFragment_MembersInjector.injectAccountDataDbProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      FeedListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      FeedListFragment_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      FeedListFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      TasksFeedListFragment_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      TasksFeedListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      TasksFeedListFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      TasksFeedListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      TasksFeedListFragment_MembersInjector.injectBus(instance, applicationComponentImpl.providesBusProvider.get());
      TasksFeedListFragment_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      TasksFeedListFragment_MembersInjector.injectAccountProvider(instance, applicationComponentImpl.accountsProvider.get());
      TasksFeedListFragment_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      TasksFeedListFragment_MembersInjector.injectNetworkChangeReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      TasksFeedListFragment_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      TasksFeedListFragment_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      TasksFeedListFragment_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      return instance;
    }
  }

  /**
   * Creates TasksFeedListFragment subcomponents on top of one application component.
   */
  private static final class TasksFeedListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TasksFeedListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent create(TasksFeedListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TasksFeedListFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for TaskListOptionsDialogFragment. Its only dependency is the view-model factory.
   */
  private static final class TaskListOptionsDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent {
    private final TaskListOptionsDialogFragmentSubcomponentImpl taskListOptionsDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private TaskListOptionsDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, TaskListOptionsDialogFragment taskListOptionsDialogFragment) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(TaskListOptionsDialogFragment fragment) {
      injectTaskListOptionsDialogFragment(fragment);
    }

    private TaskListOptionsDialogFragment injectTaskListOptionsDialogFragment(TaskListOptionsDialogFragment instance) {
      // The view-model factory is built by a method call on the component each time a dialog is
      // injected, not taken from a stored provider.
      TaskListOptionsDialogFragment_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Creates TaskListOptionsDialogFragment subcomponents on top of one application component.
   */
  private static final class TaskListOptionsDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TaskListOptionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent create(TaskListOptionsDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TaskListOptionsDialogFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for TaskAcceptanceDialog. It injects no members.
   */
  private static final class TaskAcceptanceDialogSubcomponentImpl implements AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent {
    private final TaskAcceptanceDialogSubcomponentImpl taskAcceptanceDialogSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private TaskAcceptanceDialogSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, TaskAcceptanceDialog taskAcceptanceDialog) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * TaskAcceptanceDialog has nothing to receive here, so injection leaves it unchanged.
     */
    @Override
    public void inject(TaskAcceptanceDialog dialog) {
    }
  }

  /**
   * Creates TaskAcceptanceDialog subcomponents. A null dialog fails at create.
   */
  private static final class TaskAcceptanceDialogSubcomponentFactory implements AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TaskAcceptanceDialogSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent create(TaskAcceptanceDialog instance) {
      Preconditions.checkNotNull(instance);
      return new TaskAcceptanceDialogSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for SupportTimePickerDialogFragment. It injects no members.
   */
  private static final class SupportTimePickerDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent {
    private final SupportTimePickerDialogFragmentSubcomponentImpl supportTimePickerDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SupportTimePickerDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, SupportTimePickerDialogFragment supportTimePickerDialogFragment) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * No members are set, so the time picker dialog is unchanged after this call.
     */
    @Override
    public void inject(SupportTimePickerDialogFragment fragment) {
    }
  }

  /**
   * Creates SupportTimePickerDialogFragment subcomponents. A null fragment fails at create.
   */
  private static final class SupportTimePickerDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SupportTimePickerDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent create(SupportTimePickerDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SupportTimePickerDialogFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for SupportDatePickerDialogFragment. It injects no members.
   */
  private static final class SupportDatePickerDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent {
    private final SupportDatePickerDialogFragmentSubcomponentImpl supportDatePickerDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SupportDatePickerDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, SupportDatePickerDialogFragment supportDatePickerDialogFragment) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    /**
     * No members are set, so the date picker dialog is unchanged after this call.
     */
    @Override
    public void inject(SupportDatePickerDialogFragment fragment) {
    }
  }

  /**
   * Creates SupportDatePickerDialogFragment subcomponents. A null fragment fails at create.
   */
  private static final class SupportDatePickerDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SupportDatePickerDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent create(SupportDatePickerDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SupportDatePickerDialogFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for StandaloneSailActivity. It fills the members of all three activity base
   * levels.
   */
  private static final class StandaloneSailActivitySubcomponentImpl implements AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent {
    private final StandaloneSailActivitySubcomponentImpl standaloneSailActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private StandaloneSailActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, StandaloneSailActivity standaloneSailActivity) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(StandaloneSailActivity activity) {
      injectStandaloneSailActivity(activity);
    }

    /**
     * Uses the same level order as the fragments: AbstractTabsActivity first, then
     * BaseTalsatraActivity, then AbstractLinkHandlingActivity. Session, accounts, preferences and
     * form service are requested again at each level that declares them.
     */
    private StandaloneSailActivity injectStandaloneSailActivity(StandaloneSailActivity instance) {
      // The application object is a plain field of the component, so it is passed through directly
      // without a provider.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection, so each activity gets its own
      // controller and none is shared.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // Configurations and client features are also obtained through component method calls at
      // injection time, not from stored providers.
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler comes straight from the module method on every injection, not from a
      // stored provider. Each activity receives whatever that method returns at that moment.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      return instance;
    }
  }

  /**
   * Creates StandaloneSailActivity subcomponents. A null activity fails at create.
   */
  private static final class StandaloneSailActivitySubcomponentFactory implements AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private StandaloneSailActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent create(StandaloneSailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StandaloneSailActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Subcomponent for SocialTaskFragment. It sets only the message-posting members.
   */
  private static final class SocialTaskFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent {
    private final SocialTaskFragmentSubcomponentImpl socialTaskFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SocialTaskFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, SocialTaskFragment socialTaskFragment) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void inject(SocialTaskFragment fragment) {
      injectSocialTaskFragment(fragment);
    }

    /**
     * Only the two MessagePostingFragment members are set, in the same base-class order used
     * elsewhere.
     */
    private SocialTaskFragment injectSocialTaskFragment(SocialTaskFragment instance) {
      MessagePostingFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      MessagePostingFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      return instance;
    }
  }

  /**
   * Creates SocialTaskFragment subcomponents. A null fragment fails at create.
   */
  private static final class SocialTaskFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SocialTaskFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent create(SocialTaskFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SocialTaskFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  private static final class SitesTaskListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent {
    private final SitesTaskListFragmentSubcomponentImpl sitesTaskListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The fragment passed in is not kept. Only the parent component reference survives
     * construction, so inject must be handed the instance again.
     */
    private SitesTaskListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SitesTaskListFragment arg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SitesTaskListFragment arg) {
      injectSitesTaskListFragment(arg);
    }

    /**
     * Only the view model factory is set. Every other dependency the fragment needs must come
     * through that factory.
     */
    private SitesTaskListFragment injectSitesTaskListFragment(SitesTaskListFragment instance) {
      SitesTaskListFragment_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      return instance;
    }
  }

  private static final class SitesTaskListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SitesTaskListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent create(
        SitesTaskListFragment arg) {
      Preconditions.checkNotNull(arg);
      return new SitesTaskListFragmentSubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  private static final class SitesTaskListActivitySubcomponentImpl implements AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent {
    private final SitesTaskListActivitySubcomponentImpl sitesTaskListActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SitesTaskListActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SitesTaskListActivity arg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SitesTaskListActivity arg) {
      injectSitesTaskListActivity(arg);
    }

    /**
     * Each provider is read once per injection. Whether two activities receive the same
     * repository, session or preferences object depends on how the parent binds that provider, not
     * on this method.
     */
    private SitesTaskListActivity injectSitesTaskListActivity(SitesTaskListActivity instance) {
      SitesTaskListActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      SitesTaskListActivity_MembersInjector.injectSitesTaskRepository(instance, applicationComponentImpl.bindSitesTaskRepositoryProvider.get());
      SitesTaskListActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      SitesTaskListActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      SitesTaskListActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      SitesTaskListActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      SitesTaskListActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler comes from a direct module call on every injection, not from a stored
      // provider. No caching applies at this point, and each activity gets whatever that module
      // method returns.
      SitesTaskListActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      SitesTaskListActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      return instance;
    }
  }

  private static final class SitesTaskListActivitySubcomponentFactory implements AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SitesTaskListActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent create(
        SitesTaskListActivity arg) {
      // Same null rule as the other factories: a null activity fails here, before any subcomponent
      // exists.
      Preconditions.checkNotNull(arg);
      return new SitesTaskListActivitySubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  private static final class SettingsComposeActivitySubcomponentImpl implements AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent {
    private final SettingsComposeActivitySubcomponentImpl settingsComposeActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsComposeActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SettingsComposeActivity arg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SettingsComposeActivity arg) {
      injectSettingsComposeActivity(arg);
    }

    /**
     * The order of these calls only matters if one setter reads another field. Each call writes
     * its own member, and all values come from the parent component.
     */
    private SettingsComposeActivity injectSettingsComposeActivity(SettingsComposeActivity instance) {
      SettingsComposeActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      // The activity lock is taken from the parent component's binding, so the settings screen
      // uses the same lock source as the other activities that inject one.
      SettingsComposeActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      SettingsComposeActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      SettingsComposeActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      SettingsComposeActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      SettingsComposeActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      SettingsComposeActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      SettingsComposeActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      return instance;
    }
  }

  private static final class SettingsComposeActivitySubcomponentFactory implements AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SettingsComposeActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent create(
        SettingsComposeActivity arg) {
      Preconditions.checkNotNull(arg);
      return new SettingsComposeActivitySubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  private static final class SearchListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent {
    private final SearchListFragmentSubcomponentImpl searchListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SearchListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SearchListFragment arg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Nothing is injected into SearchListFragment. Its fields keep whatever values the fragment
     * itself assigns, and calling this has no effect beyond the null check done in the factory.
     */
    @Override
    public void inject(SearchListFragment arg) {
    }
  }

  private static final class SearchListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SearchListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent create(
        SearchListFragment arg) {
      // A null fragment is still rejected here, even though inject does no work for this type.
      Preconditions.checkNotNull(arg);
      return new SearchListFragmentSubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  private static final class SailPickerActivitySubcomponentImpl implements AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent {
    private final SailPickerActivitySubcomponentImpl sailPickerActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SailPickerActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SailPickerActivity arg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SailPickerActivity arg) {
      injectSailPickerActivity(arg);
    }

    /**
     * Injection runs from the top of the class hierarchy down: AbstractTabsActivity, then
     * BaseTalsatraActivity, then AbstractPickerActivity, then SailPickerActivity itself. Each
     * injector writes the members declared on its own class. Preferences and the session are
     * therefore passed several times, once per class that declares them.
     */
    private SailPickerActivity injectSailPickerActivity(SailPickerActivity instance) {
      // The application object is read straight from the parent component field rather than
      // through a provider, so every activity receives that same instance.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A fresh OfflineBannerController is built for each activity and never shared. State it
      // keeps does not carry over between screens.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      // sessionManagerProvider.get() is called again rather than reusing the earlier result. The
      // values are identical only if the parent provider returns one shared instance.
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // Configurations and client features come from method calls on the parent component on each
      // injection, not from a cached field here.
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // The input method manager is obtained through a parent component method on every injection.
      // The picker base class depends on it being set before the activity shows its input.
      AbstractPickerActivity_MembersInjector.injectInputManager(instance, applicationComponentImpl.inputMethodManager());
      AbstractPickerActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      SailPickerActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      SailPickerActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  private static final class SailPickerActivitySubcomponentFactory implements AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SailPickerActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent create(
        SailPickerActivity arg) {
      Preconditions.checkNotNull(arg);
      return new SailPickerActivitySubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  private static final class SailFormActivitySubcomponentImpl implements AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent {
    private final SailFormActivitySubcomponentImpl sailFormActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private SailFormActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SailFormActivity arg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SailFormActivity arg) {
      injectSailFormActivity(arg);
    }

    /**
     * This follows the same top-down order as the picker activity, with
     * AbstractLinkHandlingActivity inserted before SailFormActivity. Keep superclass injectors
     * ahead of subclass injectors when adding a member, so the class order here stays the same as
     * the class hierarchy.
     */
    private SailFormActivity injectSailFormActivity(SailFormActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // As with the picker, each form activity gets its own OfflineBannerController instance.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler is fetched by a direct module call here as well. BaseTalsatraActivity
      // therefore receives a value produced on this call, not one stored in this subcomponent.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      // The form service is passed to both BaseTalsatraActivity and AbstractLinkHandlingActivity
      // members. Each gets its own provider call, so they match only if the provider shares its
      // instance.
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      // The cache controller is requested twice, here and again for SailFormActivity's own member
      // below. Whether both fields hold one object depends on the parent binding.
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      SailFormActivity_MembersInjector.injectDataProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      SailFormActivity_MembersInjector.injectBus(instance, applicationComponentImpl.providesBusProvider.get());
      SailFormActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      SailFormActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      // The form manager factory binding is the same one used for BaseTalsatraActivity's offline
      // form manager factory, read again through its provider.
      SailFormActivity_MembersInjector.injectFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      return instance;
    }
  }

  private static final class SailFormActivitySubcomponentFactory implements AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SailFormActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent create(
        SailFormActivity arg) {
      // A null activity fails with a NullPointerException before the subcomponent is built. Later
      // injection code can assume a non-null instance.
      Preconditions.checkNotNull(arg);
      return new SailFormActivitySubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  /**
   * Subcomponent for one SAIL dialog menu fragment; the only member it fills is the session from
   * the application component.
   */
  private static final class SailDialogMenuFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent {
    private final SailDialogMenuFragmentSubcomponentImpl sailDialogMenuFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The fragment argument is accepted but not stored. The subcomponent keeps only its parent
     * component, so it holds no reference to the fragment it was created for.
     */
    private SailDialogMenuFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SailDialogMenuFragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(SailDialogMenuFragment fragment) {
      injectSailDialogMenuFragment(fragment);
    }

    private SailDialogMenuFragment injectSailDialogMenuFragment(SailDialogMenuFragment instance) {
      SailDialogMenuFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      return instance;
    }
  }

  /**
   * Creates one subcomponent per fragment, all backed by the same application component.
   */
  private static final class SailDialogMenuFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SailDialogMenuFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent create(SailDialogMenuFragment fragment) {
      // A null fragment fails here with a NullPointerException at creation, so it never reaches a
      // subcomponent.
      Preconditions.checkNotNull(fragment);
      return new SailDialogMenuFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for one reports list fragment. It owns no state beyond the parent component and
   * builds the adapter factory locally.
   */
  private static final class ReportsListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent {
    private final ReportsListFragmentSubcomponentImpl reportsListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ReportsListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ReportsListFragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private ReportsAdapterFactory reportsAdapterFactory() {
      // Built anew on each call, so every injected fragment gets its own adapter factory. Only the
      // avatar cache inside it comes from the application component.
      return new ReportsAdapterFactory(applicationComponentImpl.avatarCacheProvider.get());
    }

    @Override
    public void inject(ReportsListFragment fragment) {
      injectReportsListFragment(fragment);
    }

    /**
     * Members are set from the most general class down: offline-aware list fragment first, then
     * tab list fragment, then the reports list fragment itself. There is one injector per level of
     * the class hierarchy, so a new level's call belongs at its place in that order.
     */
    private ReportsListFragment injectReportsListFragment(ReportsListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // The fragment gets the provider itself, not one instance. It can ask for avatar helpers
      // later and as often as it needs, and each get() is answered by the application component at
      // that moment.
      TalsatraTabListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      ReportsListFragment_MembersInjector.injectSailService(instance, applicationComponentImpl.sailServiceProvider.get());
      ReportsListFragment_MembersInjector.injectAdapterFactory(instance, reportsAdapterFactory());
      ReportsListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      ReportsListFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      return instance;
    }
  }

  private static final class ReportsListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReportsListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent create(ReportsListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReportsListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for one report search results activity, filling base activity, search results and
   * report-specific members.
   */
  private static final class ReportSearchResultsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent {
    private final ReportSearchResultsActivitySubcomponentImpl reportSearchResultsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The activity argument is not stored; only the parent component is kept.
     */
    private ReportSearchResultsActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, ReportSearchResultsActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private ReportsAdapterFactory reportsAdapterFactory() {
      // Built anew on each call, so every injected activity gets its own adapter factory wrapping
      // the application's avatar cache provider result.
      return new ReportsAdapterFactory(applicationComponentImpl.avatarCacheProvider.get());
    }

    @Override
    public void inject(ReportSearchResultsActivity activity) {
      injectReportSearchResultsActivity(activity);
    }

    /**
     * Members are set from the base activity classes down to this one. The session manager and
     * preferences are requested once for each level that declares them, so each get() call fills a
     * separate field and may yield separate objects if the provider is unscoped.
     */
    private ReportSearchResultsActivity injectReportSearchResultsActivity(
        ReportSearchResultsActivity instance) {
      // The application is read directly from the component field rather than through a provider,
      // so every activity receives the instance stored there.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new banner controller is built for every injected activity. Unlike the other members it
      // does not come from the application component, so no two activities share one.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // Configurations and client features are obtained by calling methods on the application
      // component on every injection, not from provider fields.
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler comes straight from the module method on every injection instead of
      // from a stored provider. Whether two activities receive the same handler depends only on
      // that method.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      SearchResultsActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectService(instance, applicationComponentImpl.searchServiceProvider.get());
      ReportSearchResultsActivity_MembersInjector.injectAdapterFactory(instance, reportsAdapterFactory());
      ReportSearchResultsActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      return instance;
    }
  }

  private static final class ReportSearchResultsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReportSearchResultsActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent create(ReportSearchResultsActivity activity) {
      // A null activity fails here at creation with a NullPointerException rather than later
      // during injection.
      Preconditions.checkNotNull(activity);
      return new ReportSearchResultsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Subcomponent for one report search list fragment, which needs no adapter factory, only the
   * search service on top of the shared list fragment members.
   */
  private static final class ReportSearchListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent {
    private final ReportSearchListFragmentSubcomponentImpl reportSearchListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ReportSearchListFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, ReportSearchListFragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ReportSearchListFragment fragment) {
      injectReportSearchListFragment(fragment);
    }

    /**
     * Fills offline-aware members first, then the list fragment's avatar provider, then the search
     * service.
     */
    private ReportSearchListFragment injectReportSearchListFragment(
        ReportSearchListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // Passes the provider, not an instance, so the fragment decides when and how often to obtain
      // an avatar helper.
      TalsatraListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      ReportSearchListFragment_MembersInjector.injectSearchService(instance, applicationComponentImpl.searchServiceProvider.get());
      return instance;
    }
  }

  private static final class ReportSearchListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReportSearchListFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent create(ReportSearchListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReportSearchListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for one report details activity, the widest injection here because it also fills
   * every link-handling member.
   */
  private static final class ReportDetailsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent {
    private final ReportDetailsActivitySubcomponentImpl reportDetailsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ReportDetailsActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        ReportDetailsActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ReportDetailsActivity activity) {
      injectReportDetailsActivity(activity);
    }

    /**
     * Same base-activity order as the search results activity, followed by the link-handling
     * members. The session is requested three times and accounts and form service twice, once per
     * level that declares each.
     */
    private ReportDetailsActivity injectReportDetailsActivity(ReportDetailsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // As with the search results activity, each report details activity gets its own fresh
      // banner controller.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      return instance;
    }
  }

  private static final class ReportDetailsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReportDetailsActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent create(ReportDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ReportDetailsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Subcomponent for one related actions list fragment, filling list fragment members plus the
   * record service and adapter factory.
   */
  private static final class RelatedActionsListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent {
    private final RelatedActionsListFragmentSubcomponentImpl relatedActionsListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RelatedActionsListFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl,
        RelatedActionsListFragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(RelatedActionsListFragment fragment) {
      injectRelatedActionsListFragment(fragment);
    }

    /**
     * Same base order as the other list fragments: offline-aware members, avatar provider, then
     * this fragment's own services.
     */
    private RelatedActionsListFragment injectRelatedActionsListFragment(
        RelatedActionsListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // Passes the provider, not an instance, so the fragment decides when and how often to obtain
      // an avatar helper.
      TalsatraListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      RelatedActionsListFragment_MembersInjector.injectRecordService(instance, applicationComponentImpl.recordServiceProvider.get());
      // Unlike the report screens, the related-actions adapter factory is taken from the
      // application component rather than built in this subcomponent.
      RelatedActionsListFragment_MembersInjector.injectAdapterFactory(instance, applicationComponentImpl.actionsAdapterFactory());
      return instance;
    }
  }

  private static final class RelatedActionsListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RelatedActionsListFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent create(RelatedActionsListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RelatedActionsListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Injects one RecordsListFragment. Every dependency comes from the application component, so
   * this object holds no state of its own beyond that reference.
   */
  private static final class RecordsListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent {
    private final RecordsListFragmentSubcomponentImpl recordsListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordsListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, RecordsListFragment recordsListFragmentArg) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(RecordsListFragment fragment) {
      injectRecordsListFragment(fragment);
    }

    /**
     * Fills the offline-aware base fields first, then the records-list field. The instance is
     * returned for chaining, though inject() ignores it.
     */
    private RecordsListFragment injectRecordsListFragment(RecordsListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // The avatar helper is passed as the provider itself, not as one instance, so the fragment
      // can ask for a new helper each time it loads avatars. Passing a single get() result would
      // make the fragment reuse one object.
      RecordsListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      return instance;
    }
  }

  /**
   * Each create() call returns a new subcomponent and keeps nothing between calls. The factory
   * only holds the application component so it can pass it on.
   */
  private static final class RecordsListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordsListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent create(RecordsListFragment fragment) {
      // A null fragment fails here with a NullPointerException before any subcomponent exists.
      // Without this check it would fail later, inside injection.
      Preconditions.checkNotNull(fragment);
      return new RecordsListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class RecordsListActivitySubcomponentImpl implements AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent {
    private final RecordsListActivitySubcomponentImpl recordsListActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordsListActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl, RecordsListActivity recordsListActivityArg) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    /**
     * Each call builds a new adapter factory and reads the avatar cache and dates again at that
     * moment. The activity gets its own factory, and so does every later injection.
     */
    private RecordsAdapterFactory recordsAdapterFactory() {
      return new RecordsAdapterFactory(applicationComponentImpl.avatarCacheProvider.get(), applicationComponentImpl.dates());
    }

    @Override
    public void inject(RecordsListActivity activity) {
      injectRecordsListActivity(activity);
    }

    /**
     * The steps run in three blocks: tab-activity members, then base-activity members, then this
     * activity's own fields. Values are resolved one by one, so an earlier step never sees a later
     * one. The session manager is fetched once per step here, and the steps share one instance
     * only if that provider returns the same object.
     */
    private RecordsListActivity injectRecordsListActivity(RecordsListActivity instance) {
      // The application object is passed as a direct field, not through a provider.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new banner controller is built for every injected activity and nothing keeps a reference
      // to it. Two activities therefore never share banner state.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // Configurations and client features come from application-component methods, not from
      // stored providers. They are evaluated again on each injection.
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler comes from a direct module call, not from a stored provider, so this
      // component never caches it. The module method runs again on every activity injection.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // The session is set a second time here, through the activity's own injector, after the
      // base-activity step already set one. Both values come from the same provider.
      RecordsListActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      RecordsListActivity_MembersInjector.injectRecordService(instance, applicationComponentImpl.recordServiceProvider.get());
      RecordsListActivity_MembersInjector.injectAdapterFactory(instance, recordsAdapterFactory());
      RecordsListActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      return instance;
    }
  }

  private static final class RecordsListActivitySubcomponentFactory implements AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordsListActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent create(RecordsListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RecordsListActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class RecordTypesListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent {
    private final RecordTypesListFragmentSubcomponentImpl recordTypesListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordTypesListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        RecordTypesListFragment recordTypesListFragmentArg) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    /**
     * Uses only the avatar cache. Unlike the records adapter factory, it takes no dates.
     */
    private RecordTypesAdapterFactory recordTypesAdapterFactory() {
      return new RecordTypesAdapterFactory(applicationComponentImpl.avatarCacheProvider.get());
    }

    @Override
    public void inject(RecordTypesListFragment fragment) {
      injectRecordTypesListFragment(fragment);
    }

    /**
     * The session is set twice, once by the offline-aware step and once by the record-types step.
     * Both come from the same provider.
     */
    private RecordTypesListFragment injectRecordTypesListFragment(RecordTypesListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // For record types, the avatar provider is set through the tab-list injector, not the
      // records-list one used by the records fragments.
      TalsatraTabListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      RecordTypesListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      RecordTypesListFragment_MembersInjector.injectRecordService(instance, applicationComponentImpl.recordServiceProvider.get());
      RecordTypesListFragment_MembersInjector.injectAdapterFactory(instance, recordTypesAdapterFactory());
      return instance;
    }
  }

  private static final class RecordTypesListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordTypesListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent create(RecordTypesListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecordTypesListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class RecordSearchResultsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent {
    private final RecordSearchResultsActivitySubcomponentImpl recordSearchResultsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordSearchResultsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        RecordSearchResultsActivity recordSearchResultsActivityArg) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    /**
     * This is the same construction as the records-list activity's factory, kept separately for
     * this subcomponent. A change to one does not reach the other.
     */
    private RecordsAdapterFactory recordsAdapterFactory() {
      return new RecordsAdapterFactory(applicationComponentImpl.avatarCacheProvider.get(), applicationComponentImpl.dates());
    }

    @Override
    public void inject(RecordSearchResultsActivity activity) {
      injectRecordSearchResultsActivity(activity);
    }

    /**
     * This matches the records-list activity up to the base-activity block. After that it adds
     * search-result fields (session, search service) instead of records-list fields, and then the
     * adapter factory.
     */
    private RecordSearchResultsActivity injectRecordSearchResultsActivity(RecordSearchResultsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // The search-results step sets the session again after the base-activity step has set it.
      SearchResultsActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectService(instance, applicationComponentImpl.searchServiceProvider.get());
      RecordSearchResultsActivity_MembersInjector.injectAdapterFactory(instance, recordsAdapterFactory());
      return instance;
    }
  }

  private static final class RecordSearchResultsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordSearchResultsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent create(RecordSearchResultsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RecordSearchResultsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class RecordSearchListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent {
    private final RecordSearchListFragmentSubcomponentImpl recordSearchListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordSearchListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        RecordSearchListFragment recordSearchListFragmentArg) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(RecordSearchListFragment fragment) {
      injectRecordSearchListFragment(fragment);
    }

    private RecordSearchListFragment injectRecordSearchListFragment(RecordSearchListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // This search fragment gets its avatar provider through the records-list injector, so it is
      // set up exactly like RecordsListFragment for that field. If that injector changes, this
      // fragment changes too.
      RecordsListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      RecordSearchListFragment_MembersInjector.injectSearchService(instance, applicationComponentImpl.searchServiceProvider.get());
      return instance;
    }
  }

  private static final class RecordSearchListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordSearchListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent create(RecordSearchListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RecordSearchListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class RecordNewsFeedListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent {
    private final RecordNewsFeedListFragmentSubcomponentImpl recordNewsFeedListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordNewsFeedListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        RecordNewsFeedListFragment recordNewsFeedListFragmentArg) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(RecordNewsFeedListFragment fragment) {
      injectRecordNewsFeedListFragment(fragment);
    }

    /**
     * Of the list fragments, only this one gets accounts, the account database, react features,
     * analytics and intents, all through the feed-list injector.
     */
    private RecordNewsFeedListFragment injectRecordNewsFeedListFragment(RecordNewsFeedListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      FeedListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      FeedListFragment_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      // The avatar helper is again passed as a provider, not as one resolved instance.
      FeedListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      // The feed adapter factory is built by the application component itself, not locally as the
      // record adapter factories are.
      FeedListFragment_MembersInjector.injectFeedAdapterFactory(instance, applicationComponentImpl.feedAdapterFactory());
      FeedListFragment_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      FeedListFragment_MembersInjector.injectAccountDataDbProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      FeedListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      FeedListFragment_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      FeedListFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      return instance;
    }
  }

  private static final class RecordNewsFeedListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordNewsFeedListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent create(RecordNewsFeedListFragment fragment) {
      // A null argument fails here with a NullPointerException, and no subcomponent is created.
      Preconditions.checkNotNull(fragment);
      return new RecordNewsFeedListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class ReactSailActivitySubcomponentImpl implements AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReactSailActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ReactSailActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ReactSailActivity activity) {
      injectReactSailActivity(activity);
    }

    private ReactInstanceHandler reactInstanceHandler() {
      return new ReactInstanceHandler(applicationComponentImpl.reactInstanceManager());
    }

    /**
     * Sets every injected field of the activity with base-class injectors first:
     * AbstractTabsActivity, then BaseTalsatraActivity, then AbstractLinkHandlingActivity, then
     * ReactSailActivity's own fields. A field declared in several classes, such as session,
     * preferences, accounts or form service, is set once for each declaring class, each time
     * through its own get() call. Returns the instance it was given.
     */
    @SuppressWarnings("unused")
    private ReactSailActivity injectReactSailActivity(ReactSailActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new banner controller is built on every injection, so no two activities share one.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The module method runs on each injection. This component keeps no copy of the handler
      // between calls.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      // Despite its name, this field receives the object returned by get(), not a Provider. The
      // same holds for the cache field below.
      ReactSailActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      ReactSailActivity_MembersInjector.injectCacheProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      ReactSailActivity_MembersInjector.injectAccountDataProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      ReactSailActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      ReactSailActivity_MembersInjector.injectReactInstanceHandler(instance, reactInstanceHandler());
      ReactSailActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      ReactSailActivity_MembersInjector.injectResources(instance, applicationComponentImpl.resources());
      ReactSailActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      ReactSailActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      ReactSailActivity_MembersInjector.injectBus(instance, applicationComponentImpl.providesBusProvider.get());
      return instance;
    }
  }

  /**
   * Holds only the application component and builds a fresh subcomponent on every create call.
   */
  private static final class ReactSailActivitySubcomponentFactory implements AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    @SuppressWarnings("unused")
    private ReactSailActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent create(
        ReactSailActivity arg) {
      // A null activity fails here with a NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(arg);
      return new ReactSailActivitySubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  /**
   * Fills the injected fields of ReactRecordDetailsActivity from the application component's
   * bindings.
   */
  private static final class ReactRecordDetailsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent {
    private final ReactRecordDetailsActivitySubcomponentImpl reactRecordDetailsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The constructor keeps only the application component. The activity to fill arrives again
     * through inject().
     */
    @SuppressWarnings("unused")
    private ReactRecordDetailsActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, ReactRecordDetailsActivity arg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    private ReactInstanceHandler reactInstanceHandler() {
      // Each call builds a new handler around the React instance manager supplied by the
      // application component. Every injected activity therefore gets its own handler.
      return new ReactInstanceHandler(applicationComponentImpl.reactInstanceManager());
    }

    /**
     * Only the side effect matters here. The returned instance is the argument itself and is
     * dropped.
     */
    @Override
    public void inject(ReactRecordDetailsActivity arg) {
      injectReactRecordDetailsActivity(arg);
    }

    /**
     * Uses the same base-class order as ReactSailActivity, then sets the four fields declared by
     * ReactRecordDetailsActivity.
     */
    private ReactRecordDetailsActivity injectReactRecordDetailsActivity(
        ReactRecordDetailsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      ReactRecordDetailsActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      ReactRecordDetailsActivity_MembersInjector.injectResources(instance, applicationComponentImpl.resources());
      ReactRecordDetailsActivity_MembersInjector.injectReactInstanceHandler(instance, reactInstanceHandler());
      ReactRecordDetailsActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      return instance;
    }
  }

  /**
   * Holds only the application component and builds a fresh subcomponent on every create call.
   */
  private static final class ReactRecordDetailsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    @SuppressWarnings("unused")
    private ReactRecordDetailsActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent create(
        ReactRecordDetailsActivity arg) {
      // A null activity fails here with a NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(arg);
      return new ReactRecordDetailsActivitySubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  /**
   * Fills PeoplePickerActivity. Unlike the React screens, it owns one adapter provider that lives
   * as long as the subcomponent.
   */
  private static final class PeoplePickerActivitySubcomponentImpl implements AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent {
    private Provider<PeoplePickerAdapter> peoplePickerAdapterProvider;

    private final PeoplePickerActivitySubcomponentImpl peoplePickerActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    @SuppressWarnings("unused")
    private PeoplePickerActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        PeoplePickerActivity arg) {
      this.applicationComponentImpl = applicationComponentImpl;

      // This must run in the constructor, before inject() can be called. Otherwise the activity
      // would be handed a null adapter provider.
      initialize(arg);
    }

    private void initialize(PeoplePickerActivity arg) {
      // The factory takes providers rather than instances. The feed service and avatar cache are
      // looked up when each adapter is built, not when the subcomponent is created. Every get() on
      // this provider builds a new PeoplePickerAdapter.
      this.peoplePickerAdapterProvider = PeoplePickerAdapter_Factory.create(applicationComponentImpl.feedServiceProvider, applicationComponentImpl.avatarCacheProvider);
    }

    @Override
    public void inject(PeoplePickerActivity arg) {
      injectPeoplePickerActivity(arg);
    }

    /**
     * Same base-class order as the other activities. AbstractPickerActivity's fields come after
     * BaseTalsatraActivity's and before the activity's own.
     */
    private PeoplePickerActivity injectPeoplePickerActivity(PeoplePickerActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractPickerActivity_MembersInjector.injectInputManager(instance, applicationComponentImpl.inputMethodManager());
      AbstractPickerActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      // The provider itself is passed, so the activity decides when, and how often, to obtain a
      // helper.
      PeoplePickerActivity_MembersInjector.injectLoadAvatarHelper(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      PeoplePickerActivity_MembersInjector.injectService(instance, applicationComponentImpl.feedServiceProvider.get());
      // The activity can build a fresh adapter each time it needs one, all from this
      // subcomponent's single provider.
      PeoplePickerActivity_MembersInjector.injectPickerAdapterProvider(instance, peoplePickerAdapterProvider);
      return instance;
    }
  }

  /**
   * Holds only the application component and builds a fresh subcomponent on every create call.
   */
  private static final class PeoplePickerActivitySubcomponentFactory implements AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    @SuppressWarnings("unused")
    private PeoplePickerActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent create(
        PeoplePickerActivity arg) {
      // A null activity fails here with a NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(arg);
      return new PeoplePickerActivitySubcomponentImpl(applicationComponentImpl, arg);
    }
  }

  /**
   * Fills PendingFormsListFragment. The fragment path has none of the activity base classes, so it
   * takes no tabs, link-handling or banner dependencies.
   */
  private static final class PendingFormsListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent {
    private final PendingFormsListFragmentSubcomponentImpl pendingFormsListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    @SuppressWarnings("unused")
    private PendingFormsListFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, PendingFormsListFragment arg) {
      // The constructor keeps only the application component. The fragment to fill arrives again
      // through inject().
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(PendingFormsListFragment arg) {
      injectPendingFormsListFragment(arg);
    }

    /**
     * Sets the fields of OfflineAwareListFragment and TalsatraListFragment first, then those
     * declared by PendingFormsListFragment. Returns the instance it was given.
     */
    private PendingFormsListFragment injectPendingFormsListFragment(
        PendingFormsListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // The provider is passed, not one helper, so the fragment can obtain helpers as list entries
      // need them.
      TalsatraListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      PendingFormsListFragment_MembersInjector.injectBus(instance, applicationComponentImpl.providesBusProvider.get());
      PendingFormsListFragment_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      // A new adapter factory and view-model factory are requested from the application component
      // on each injection.
      PendingFormsListFragment_MembersInjector.injectAdapterFactory(instance, applicationComponentImpl.actionsAdapterFactory());
      PendingFormsListFragment_MembersInjector.injectAccountDataProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      PendingFormsListFragment_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      PendingFormsListFragment_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // This is PendingFormsListFragment's own session field, separate from the one
      // OfflineAwareListFragment set above. Each is filled by its own get() call.
      PendingFormsListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builds one fragment subcomponent per create call. The fragment is null-checked here and handed
   * on, so the subcomponent never has to check it again.
   */
  private static final class PendingFormsListFragmentSubcomponentFactory
      implements AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.Factory {
    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private PendingFormsListFragmentSubcomponentFactory(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent create(PendingFormsListFragment fragment) {
      // Preconditions.checkNotNull throws NullPointerException on a null fragment, so a bad call
      // fails here rather than during injection.
      Preconditions.checkNotNull(fragment);
      return new DaggerApplicationComponent.PendingFormsListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Injects a PendingFormsActivity. It reads every binding from the parent at inject time, so a
   * subcomponent built early still picks up the parent's providers as they are when inject runs.
   */
  private static final class PendingFormsActivitySubcomponentImpl
      implements AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent {
    private final PendingFormsActivitySubcomponentImpl pendingFormsActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    /**
     * Only the parent reference is stored. The activity argument is not kept, so building the
     * subcomponent resolves nothing and cannot fail on a missing binding.
     */
    private PendingFormsActivitySubcomponentImpl(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        PendingFormsActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(PendingFormsActivity activity) {
      injectPendingFormsActivity(activity);
    }

    /**
     * Injectors run from the most general to the most specific: tabs, then base, then
     * link-handling, then the activity's own. Each static injector takes the instance as its own
     * type, so reordering is safe only while every call still sets a distinct member.
     */
    private PendingFormsActivity injectPendingFormsActivity(PendingFormsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      // Each provider get() below is a separate call. Fields filled from the same provider, such
      // as the three session fields, share an instance only if that provider returns the same
      // object each time.
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection. Each activity instance gets its
      // own controller and never shares one with another activity.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // talsatraConfigurations() and clientFeatures() are called on the parent here instead of going
      // through a provider field, so a fresh result is produced on every injection.
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The module method is called directly with the parent's module instance on every injection,
      // so each activity receives whatever that call returns at this moment.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      // The activity's own members come last, after every inherited member is set. This matches
      // the base-first order above.
      PendingFormsActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      PendingFormsActivity_MembersInjector.injectBus(instance, applicationComponentImpl.providesBusProvider.get());
      // daggerViewModelFactory() is called per injection, the same as for the other activities
      // that take a view model factory.
      PendingFormsActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Factory bound for PendingFormsActivity. It rejects a null activity before building the
   * subcomponent.
   */
  private static final class PendingFormsActivitySubcomponentFactory
      implements AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.Factory {
    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private PendingFormsActivitySubcomponentFactory(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent create(PendingFormsActivity activity) {
      // A null activity throws NullPointerException here, so the subcomponent constructor never
      // sees null.
      Preconditions.checkNotNull(activity);
      return new DaggerApplicationComponent.PendingFormsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Injects a PasscodeActivity with passcode-screen members only. No base-activity injector runs,
   * so members declared in BaseTalsatraActivity stay unset unless this activity sets them itself.
   */
  private static final class PasscodeActivitySubcomponentImpl
      implements AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent {
    private final PasscodeActivitySubcomponentImpl passcodeActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private PasscodeActivitySubcomponentImpl(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        PasscodeActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(PasscodeActivity activity) {
      injectPasscodeActivity(activity);
    }

    /**
     * Order has no dependency between steps: each call sets one member from an independent
     * provider lookup.
     */
    private PasscodeActivity injectPasscodeActivity(PasscodeActivity instance) {
      PasscodeActivity_MembersInjector.injectCrypto(instance, applicationComponentImpl.bindCryptographyProvider.get());
      PasscodeActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      PasscodeActivity_MembersInjector.injectService(instance, applicationComponentImpl.feedServiceProvider.get());
      PasscodeActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      PasscodeActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      PasscodeActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      PasscodeActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      // inputMethodManager() is called on the parent on every injection instead of being read from
      // a cached provider field.
      PasscodeActivity_MembersInjector.injectInputManager(instance, applicationComponentImpl.inputMethodManager());
      PasscodeActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      PasscodeActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      PasscodeActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      return instance;
    }
  }

  private static final class PasscodeActivitySubcomponentFactory
      implements AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.Factory {
    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private PasscodeActivitySubcomponentFactory(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent create(PasscodeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DaggerApplicationComponent.PasscodeActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Injects an OpenCaseActivity with the same tabs and base members as the other tabbed
   * activities, plus its own session and feed service.
   */
  private static final class OpenCaseActivitySubcomponentImpl
      implements AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent {
    private final OpenCaseActivitySubcomponentImpl openCaseActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private OpenCaseActivitySubcomponentImpl(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        OpenCaseActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(OpenCaseActivity activity) {
      injectOpenCaseActivity(activity);
    }

    /**
     * The tabs and base calls mirror those in the pending-forms and account subcomponents. A
     * member added to one of those base classes has to be added to each of these inject methods.
     */
    private OpenCaseActivity injectOpenCaseActivity(OpenCaseActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // OpenCaseActivity's own session is fetched with a separate get() call from the base session
      // above, so it is the same object only if the provider reuses instances.
      OpenCaseActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OpenCaseActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      return instance;
    }
  }

  private static final class OpenCaseActivitySubcomponentFactory
      implements AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent.Factory {
    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private OpenCaseActivitySubcomponentFactory(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent create(OpenCaseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DaggerApplicationComponent.OpenCaseActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Injects an OfflineDataSyncActivity with a view model factory only. No base-activity members
   * are set for this activity.
   */
  private static final class OfflineDataSyncActivitySubcomponentImpl
      implements AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent {
    private final OfflineDataSyncActivitySubcomponentImpl offlineDataSyncActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private OfflineDataSyncActivitySubcomponentImpl(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        OfflineDataSyncActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(OfflineDataSyncActivity activity) {
      injectOfflineDataSyncActivity(activity);
    }

    /**
     * The view model factory is the single member set, so everything else the activity needs has
     * to come from that factory or from elsewhere.
     */
    private OfflineDataSyncActivity injectOfflineDataSyncActivity(OfflineDataSyncActivity instance) {
      OfflineDataSyncActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      return instance;
    }
  }

  private static final class OfflineDataSyncActivitySubcomponentFactory
      implements AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent.Factory {
    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private OfflineDataSyncActivitySubcomponentFactory(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent create(OfflineDataSyncActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DaggerApplicationComponent.OfflineDataSyncActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Member injector for LinksToAppActivity. It keeps only the parent component and looks up every
   * dependency from it at inject time, so it holds no other state.
   */
  private static final class LinksToAppActivitySubcomponentImpl implements AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent {
    private final LinksToAppActivitySubcomponentImpl linksToAppActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The activity argument matches the factory's create signature but is not stored. inject
     * receives its target separately.
     */
    private LinksToAppActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LinksToAppActivity linksToAppActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(LinksToAppActivity activity) {
      injectLinksToAppActivity(activity);
    }

    /**
     * Injection runs from the topmost supertype down: AbstractTabsActivity, then
     * BaseTalsatraActivity, then AbstractLinkHandlingActivity. Each injector writes the fields of
     * its own class. A binding that several levels declare (session, preferences, accounts, form
     * service) is therefore fetched and set once per level. Keep this order when adding a level,
     * so supertype fields are set before subclass fields.
     */
    private LinksToAppActivity injectLinksToAppActivity(LinksToAppActivity instance) {
      // The application instance is read straight from a component field, not through a provider.
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection. Each activity gets its own
      // controller and never shares one with another screen.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // Configurations and client features come from component methods rather than provider
      // fields. Each activity receives whatever those methods return on that call.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The module method is called directly on every injection, with no provider in between. Each
      // activity gets the result of a separate call.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // get() is called again for a binding already fetched above. Whether it returns the same
      // object as the earlier calls depends on how sessionManagerProvider is scoped.
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      // The instance is returned for chaining. inject itself ignores the return value.
      return instance;
    }
  }

  /**
   * Creates one LinksToAppActivity subcomponent per activity. A single factory instance serves the
   * whole application component.
   */
  private static final class LinksToAppActivitySubcomponentFactory implements AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LinksToAppActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent create(LinksToAppActivity activity) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on a null activity, so
      // null never reaches the subcomponent constructor.
      Preconditions.checkNotNull(activity);
      return new LinksToAppActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class LegacySailTimePickerFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent {
    private final LegacySailTimePickerFragmentSubcomponentImpl legacySailTimePickerFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacySailTimePickerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LegacySailTimePickerFragment legacySailTimePickerFragmentParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    /**
     * Calling this leaves the fragment unchanged, because no members are set on it.
     */
    @Override
    public void inject(LegacySailTimePickerFragment fragment) {
    }
  }

  private static final class LegacySailTimePickerFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacySailTimePickerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent create(LegacySailTimePickerFragment fragment) {
      // A null fragment is rejected with NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new LegacySailTimePickerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class LegacyMobileFormActivitySubcomponentImpl implements AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent {
    private final LegacyMobileFormActivitySubcomponentImpl legacyMobileFormActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacyMobileFormActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        LegacyMobileFormActivity legacyMobileFormActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(LegacyMobileFormActivity activity) {
      injectLegacyMobileFormActivity(activity);
    }

    /**
     * This is the same supertype chain as LinksToAppActivity, with LegacyMobileFormActivity's own
     * injector last. After the supertypes, it sets its own session, feed, form, analytics and file
     * fields. Those fields get their own provider calls even though the supertypes already
     * received the same bindings.
     */
    private LegacyMobileFormActivity injectLegacyMobileFormActivity(LegacyMobileFormActivity instance) {
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // As with the other activities, a fresh OfflineBannerController is built per injection.
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      com.talsatra.android.ui.LegacyMobileFormActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  private static final class LegacyMobileFormActivitySubcomponentFactory implements AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private LegacyMobileFormActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent create(LegacyMobileFormActivity activity) {
      // A null activity is rejected with NullPointerException before the subcomponent is
      // constructed.
      Preconditions.checkNotNull(activity);
      return new LegacyMobileFormActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class InAppBrowserAuthActivitySubcomponentImpl implements AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent {
    private final InAppBrowserAuthActivitySubcomponentImpl inAppBrowserAuthActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private InAppBrowserAuthActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        InAppBrowserAuthActivity inAppBrowserAuthActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(InAppBrowserAuthActivity activity) {
      injectInAppBrowserAuthActivity(activity);
    }

    /**
     * This activity takes none of the tab or base activity members, only its own three. The
     * view-model factory and custom tabs launcher come from component methods, not provider
     * fields.
     */
    private InAppBrowserAuthActivity injectInAppBrowserAuthActivity(InAppBrowserAuthActivity instance) {
      com.talsatra.android.ui.InAppBrowserAuthActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      com.talsatra.android.ui.InAppBrowserAuthActivity_MembersInjector.injectCustomTabsLauncher(instance, applicationComponentImpl.defaultCustomTabsLauncher());
      com.talsatra.android.ui.InAppBrowserAuthActivity_MembersInjector.injectAppConfig(instance, applicationComponentImpl.talsatraConfigurations());
      return instance;
    }
  }

  private static final class InAppBrowserAuthActivitySubcomponentFactory implements AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private InAppBrowserAuthActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent create(InAppBrowserAuthActivity activity) {
      // A null activity fails here with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new InAppBrowserAuthActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class ImageViewerFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent {
    private final ImageViewerFragmentSubcomponentImpl imageViewerFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageViewerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ImageViewerFragment imageViewerFragmentParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(ImageViewerFragment fragment) {
      injectImageViewerFragment(fragment);
    }

    /**
     * Only the file manager is injected. The fragment takes nothing else from the component.
     */
    private ImageViewerFragment injectImageViewerFragment(ImageViewerFragment instance) {
      com.talsatra.android.ui.fragments.ImageViewerFragment_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  private static final class ImageViewerFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageViewerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent create(ImageViewerFragment fragment) {
      // A null fragment is rejected with NullPointerException before construction.
      Preconditions.checkNotNull(fragment);
      return new ImageViewerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Member injector for ImageViewerActivity. Like the others, it holds only the parent component
   * and ignores the activity passed to its constructor.
   */
  private static final class ImageViewerActivitySubcomponentImpl implements AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent {
    private final ImageViewerActivitySubcomponentImpl imageViewerActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageViewerActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ImageViewerActivity imageViewerActivityParam) {

      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(ImageViewerActivity activity) {
      injectImageViewerActivity(activity);
    }
    private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      return instance;
    }
  }

  private static final class GenericAlertDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GenericAlertDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent create(
        GenericAlertDialogFragment fragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new GenericAlertDialogFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for GenericAlertDialogFragment; it keeps only the application component, not the
   * fragment passed to its constructor.
   */
  private static final class GenericAlertDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent {
    private final GenericAlertDialogFragmentSubcomponentImpl genericAlertDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private GenericAlertDialogFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, GenericAlertDialogFragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    /**
     * inject leaves the fragment unchanged, because no member is set on it through this component.
     */
    @Override
    public void inject(GenericAlertDialogFragment fragment) {
    }
  }

  private static final class FullSizeVideoViewActivitySubcomponentFactory implements AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FullSizeVideoViewActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent create(
        FullSizeVideoViewActivity activity) {
      // A null activity is rejected here, so the subcomponent never exists without a target.
      Preconditions.checkNotNull(activity);
      return new FullSizeVideoViewActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class FullSizeVideoViewActivitySubcomponentImpl implements AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent {
    private final FullSizeVideoViewActivitySubcomponentImpl fullSizeVideoViewActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FullSizeVideoViewActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, FullSizeVideoViewActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(FullSizeVideoViewActivity activity) {
      injectFullSizeVideoViewActivity(activity);
    }

    /**
     * Each activity injector below lists the full base-activity member sequence. A member added to
     * or removed from the base layers has to be changed in every one of them, or some activities
     * will be left with an unset field.
     */
    private FullSizeVideoViewActivity injectFullSizeVideoViewActivity(
        FullSizeVideoViewActivity instance) {
      // Members are set in a fixed order: the AbstractTabsActivity ones first, then the
      // BaseTalsatraActivity ones. Both layers take preferences and a session manager, and each
      // layer makes its own get() call, so whether they hold the same object depends on the
      // provider's scope.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // Each injected activity gets its own OfflineBannerController, built here and not taken from
      // the component, so this path never shares one controller between activities.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // Configurations and client features are requested through component methods on each
      // injection rather than read from a provider field.
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler comes from a direct call into the module on every injection, not from
      // a provider field on the component. Any reuse of one handler across activities is up to
      // that module method.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      return instance;
    }
  }

  private static final class FeedSearchListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FeedSearchListFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent create(
        FeedSearchListFragment fragment) {
      // A null fragment is rejected before a subcomponent is created for it.
      Preconditions.checkNotNull(fragment);
      return new FeedSearchListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class FeedSearchListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent {
    private final FeedSearchListFragmentSubcomponentImpl feedSearchListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FeedSearchListFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, FeedSearchListFragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(FeedSearchListFragment fragment) {
      injectFeedSearchListFragment(fragment);
    }

    /**
     * Sets members layer by layer: OfflineAwareListFragment, then FeedListFragment, then
     * FeedSearchListFragment. The session manager is requested once for each layer that declares
     * it, so two get() calls are made for one fragment.
     */
    private FeedSearchListFragment injectFeedSearchListFragment(FeedSearchListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      FeedListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      FeedListFragment_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      // The fragment receives the provider itself rather than one instance from it, so the
      // fragment decides when and how often to call get(). Every other dependency here is resolved
      // once, at injection time.
      FeedListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      FeedListFragment_MembersInjector.injectFeedAdapterFactory(instance, applicationComponentImpl.feedAdapterFactory());
      FeedListFragment_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      FeedListFragment_MembersInjector.injectAccountDataDbProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      FeedListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      FeedListFragment_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      FeedListFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      // The only member specific to the search fragment; it is set last, after all the inherited
      // feed-list members.
      FeedSearchListFragment_MembersInjector.injectSearchService(instance, applicationComponentImpl.searchServiceProvider.get());
      return instance;
    }
  }

  private static final class FeedSearchResultsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FeedSearchResultsActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent create(
        FeedSearchResultsActivity activity) {
      // A null activity is rejected before a subcomponent is created for it.
      Preconditions.checkNotNull(activity);
      return new FeedSearchResultsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class FeedSearchResultsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent {
    private final FeedSearchResultsActivitySubcomponentImpl feedSearchResultsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FeedSearchResultsActivitySubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, FeedSearchResultsActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(FeedSearchResultsActivity activity) {
      injectFeedSearchResultsActivity(activity);
    }

    /**
     * Sets the same base-activity members as the other activity injectors, then adds the two
     * SearchResultsActivity members at the end.
     */
    private FeedSearchResultsActivity injectFeedSearchResultsActivity(
        FeedSearchResultsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // The session is requested a third time here, for the SearchResultsActivity layer. The
      // earlier two layers each received their own get() result.
      SearchResultsActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      // The search service comes from the same component provider used for the search fragment's
      // injectSearchService, so both screens draw from one binding.
      SearchResultsActivity_MembersInjector.injectService(instance, applicationComponentImpl.searchServiceProvider.get());
      return instance;
    }
  }

  private static final class FiltersActivitySubcomponentFactory implements AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FiltersActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent create(FiltersActivity activity) {
      // A null activity is rejected here, before the FiltersActivity subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new FiltersActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class FiltersActivitySubcomponentImpl implements AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent {
    private final FiltersActivitySubcomponentImpl filtersActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FiltersActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        FiltersActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(FiltersActivity activity) {
      injectFiltersActivity(activity);
    }

    /**
     * Same member sequence as the full-size video activity, in the same order. The returned
     * instance is the argument itself, and inject discards it.
     */
    private FiltersActivity injectFiltersActivity(FiltersActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      return instance;
    }
  }

  private static final class FollowersPostFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FollowersPostFragmentSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent create(
        FollowersPostFragment fragment) {
      // A null fragment is rejected here, before the FollowersPostFragment subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new FollowersPostFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class FollowersPostFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent {
    private final FollowersPostFragmentSubcomponentImpl followersPostFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private FollowersPostFragmentSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImpl, FollowersPostFragment fragment) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(FollowersPostFragment fragment) {
      injectFollowersPostFragment(fragment);
    }

    /**
     * FollowersPostFragment receives only the two MessagePostingFragment members, the intent
     * provider and the session. None of the feed-list or offline-aware members are set on it.
     */
    private FollowersPostFragment injectFollowersPostFragment(FollowersPostFragment instance) {
      MessagePostingFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      MessagePostingFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      return instance;
    }
  }

  /**
   * Injects a FacetActivity with the tab-level and base-activity members only. Nothing from the
   * link-handling injector is applied here.
   */
  private static final class FacetActivitySubcomponentImpl implements AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The activity argument is checked for null by the factory but is not stored. Injection acts
     * on whatever instance is later passed to inject().
     */
    private FacetActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        FacetActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(FacetActivity activity) {
      injectFacetActivity(activity);
    }

    /**
     * Tab-level members are set first, then base-activity members. Several members are set by more
     * than one injector (preferences, session). Each call hands over its own get() result, so
     * whether those are one object depends on how the provider is scoped.
     */
    private FacetActivity injectFacetActivity(FacetActivity activity) {
      AbstractTabsActivity_MembersInjector.injectApp(activity, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(activity, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(activity, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(activity, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(activity, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(activity, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(activity, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(activity, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new controller is built on every injection, so no two activities share a banner
      // controller through this path.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(activity, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(activity, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(activity, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(activity, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(activity, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(activity, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      // talsatraConfigurations() and clientFeatures() are plain method calls on the application
      // component. They run again on each injection rather than being read from a held provider.
      BaseTalsatraActivity_MembersInjector.injectConfigurations(activity, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(activity, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(activity, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(activity, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The module method is called directly with no provider in between. Nothing here caches its
      // result between injections.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(activity, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // Returns the same instance it was given, with its fields filled in.
      return activity;
    }
  }

  /**
   * Creates one FacetActivity subcomponent per activity instance. All of them share the single
   * application component passed in here.
   */
  private static final class FacetActivitySubcomponentFactory implements AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private FacetActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent create(FacetActivity activity) {
      // A null activity fails here with a NullPointerException at creation time, before any
      // subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new FacetActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Injects an ErrorDetailsComposeActivity through its own injector only. None of the tab or
   * base-activity members are set, so it must not rely on them.
   */
  private static final class ErrorDetailsComposeActivitySubcomponentImpl implements AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ErrorDetailsComposeActivitySubcomponentImpl errorDetailsComposeActivitySubcomponentImpl = this;

    private ErrorDetailsComposeActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ErrorDetailsComposeActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(ErrorDetailsComposeActivity activity) {
      injectErrorDetailsComposeActivity(activity);
    }

    private ErrorDetailsComposeActivity injectErrorDetailsComposeActivity(
        ErrorDetailsComposeActivity activity) {
      // Every value here comes from an application-level provider or module call. This
      // subcomponent builds nothing of its own.
      ErrorDetailsComposeActivity_MembersInjector.injectDataSyncStateRepository(activity, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      ErrorDetailsComposeActivity_MembersInjector.injectPreferences(activity, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      ErrorDetailsComposeActivity_MembersInjector.injectAccountsProvider(activity, applicationComponentImpl.accountsProvider.get());
      ErrorDetailsComposeActivity_MembersInjector.injectAuthDataManager(activity, applicationComponentImpl.authDataManagerProvider.get());
      // Called directly on the module on each injection, the same as for the other activities.
      ErrorDetailsComposeActivity_MembersInjector.injectDataSyncSessionRestoreHandler(activity, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      ErrorDetailsComposeActivity_MembersInjector.injectAnalyticsService(activity, applicationComponentImpl.analyticsServiceProvider.get());
      return activity;
    }
  }

  private static final class ErrorDetailsComposeActivitySubcomponentFactory implements AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ErrorDetailsComposeActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent create(ErrorDetailsComposeActivity activity) {
      // Rejects a null activity before the subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new ErrorDetailsComposeActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Injects an EntryDetailsActivity, in order: tab, base, link-handling and finally its own
   * members.
   */
  private static final class EntryDetailsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final EntryDetailsActivitySubcomponentImpl entryDetailsActivitySubcomponentImpl = this;

    private EntryDetailsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        EntryDetailsActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    /**
     * Builds a new adapter factory on each call from the application's resources and application
     * object. Each injection gets its own factory.
     */
    private EventDataAdapterFactory eventDataAdapterFactory() {
      return new EventDataAdapterFactory(applicationComponentImpl.resources(), applicationComponentImpl.application);
    }

    /**
     * Builds a new adapter factory on each call. Only the avatar cache is taken from the shared
     * provider.
     */
    private ParticipantsAdapterFactory participantsAdapterFactory() {
      return new ParticipantsAdapterFactory(applicationComponentImpl.avatarCacheProvider.get());
    }

    @Override
    public void inject(EntryDetailsActivity activity) {
      injectEntryDetailsActivity(activity);
    }

    /**
     * Session, file manager, accounts, form service and react features are handed to more than one
     * injector. Each call does its own provider get(), so sharing of those objects depends on each
     * provider's scoping, not on this method.
     */
    private EntryDetailsActivity injectEntryDetailsActivity(EntryDetailsActivity activity) {
      AbstractTabsActivity_MembersInjector.injectApp(activity, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(activity, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(activity, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(activity, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(activity, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(activity, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(activity, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(activity, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(activity, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(activity, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(activity, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(activity, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(activity, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(activity, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(activity, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(activity, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(activity, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(activity, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(activity, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // Link-handling members are set after the base-activity ones and before the activity's own
      // members.
      AbstractLinkHandlingActivity_MembersInjector.injectSession(activity, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(activity, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(activity, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(activity, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(activity, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(activity, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(activity, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(activity, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(activity, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(activity, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      // The activity's own injector receives the session, file manager and react features again,
      // each through a separate get().
      EntryDetailsActivity_MembersInjector.injectSession(activity, applicationComponentImpl.sessionManagerProvider.get());
      EntryDetailsActivity_MembersInjector.injectService(activity, applicationComponentImpl.feedServiceProvider.get());
      // Taken from a method on the application component, so it is evaluated per injection rather
      // than held here.
      EntryDetailsActivity_MembersInjector.injectFeedAdapterFactory(activity, applicationComponentImpl.feedAdapterFactory());
      EntryDetailsActivity_MembersInjector.injectEventDataAdapterFactory(activity, eventDataAdapterFactory());
      EntryDetailsActivity_MembersInjector.injectParticipantsAdapterFactory(activity, participantsAdapterFactory());
      // The provider itself is passed, not an instance. The activity can request avatar helpers
      // later and as often as it needs, each via get().
      EntryDetailsActivity_MembersInjector.injectLoadEntryAvatarTaskProvider(activity, applicationComponentImpl.loadListAvatarsHelperProvider);
      EntryDetailsActivity_MembersInjector.injectFileManager(activity, applicationComponentImpl.fileManagerProvider.get());
      // resources() is called again here, apart from the call made while building the event data
      // adapter factory.
      EntryDetailsActivity_MembersInjector.injectResource(activity, applicationComponentImpl.resources());
      EntryDetailsActivity_MembersInjector.injectReactFeatures(activity, applicationComponentImpl.reactFeaturesProvider.get());
      return activity;
    }
  }

  /**
   * Creates one EntryDetailsActivity subcomponent per activity, all backed by the same application
   * component.
   */
  private static final class EntryDetailsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EntryDetailsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent create(EntryDetailsActivity activity) {
      // A null activity is rejected here rather than surfacing later during injection.
      Preconditions.checkNotNull(activity);
      return new EntryDetailsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Injects an EditPendingFormActivity: tab, base and link-handling members first, then the
   * activity's own members.
   */
  private static final class EditPendingFormActivitySubcomponentImpl implements AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final EditPendingFormActivitySubcomponentImpl editPendingFormActivitySubcomponentImpl = this;

    private EditPendingFormActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        EditPendingFormActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(EditPendingFormActivity activity) {
      injectEditPendingFormActivity(activity);
    }

    /**
     * Order matters only in that each injector writes its own members. Values shared by several
     * injectors (session, task manager, file manager, accounts, analytics) are each fetched with a
     * separate get().
     */
    private EditPendingFormActivity injectEditPendingFormActivity(EditPendingFormActivity activity) {
      AbstractTabsActivity_MembersInjector.injectApp(activity, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(activity, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(activity, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(activity, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(activity, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(activity, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(activity, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(activity, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new controller is made per injection, as for the other activities.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(activity, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(activity, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(activity, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(activity, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(activity, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(activity, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(activity, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(activity, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(activity, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(activity, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(activity, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(activity, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(activity, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(activity, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(activity, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(activity, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(activity, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(activity, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(activity, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(activity, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(activity, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      // The activity's own injector receives session, task manager, file manager and accounts
      // again, after the link-handling injector already set its own.
      EditPendingFormActivity_MembersInjector.injectSession(activity, applicationComponentImpl.sessionManagerProvider.get());
      EditPendingFormActivity_MembersInjector.injectTaskManager(activity, applicationComponentImpl.taskManagerProvider.get());
      EditPendingFormActivity_MembersInjector.injectFileManager(activity, applicationComponentImpl.fileManagerProvider.get());
      EditPendingFormActivity_MembersInjector.injectAccounts(activity, applicationComponentImpl.accountsProvider.get());
      // The bus comes from the shared provider. Whether every activity sees the same bus depends
      // on that provider's scoping.
      EditPendingFormActivity_MembersInjector.injectBus(activity, applicationComponentImpl.providesBusProvider.get());
      EditPendingFormActivity_MembersInjector.injectAnalyticsService(activity, applicationComponentImpl.analyticsServiceProvider.get());
      EditPendingFormActivity_MembersInjector.injectSitesTaskRepository(activity, applicationComponentImpl.bindSitesTaskRepositoryProvider.get());
      return activity;
    }
  }

  private static final class EditPendingFormActivitySubcomponentFactory implements AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EditPendingFormActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent create(EditPendingFormActivity activity) {
      // Rejects a null activity before building the subcomponent.
      Preconditions.checkNotNull(activity);
      return new EditPendingFormActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Subcomponent for EditAccountActivity. It keeps only the application component.
   */
  private static final class EditAccountActivitySubcomponentImpl implements AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final EditAccountActivitySubcomponentImpl editAccountActivitySubcomponentImpl = this;

    /**
     * The activity argument is not stored.
     */
    private EditAccountActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        EditAccountActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;

    }
    @Override
    public void inject(EditAccountActivity activity) {
      injectEditAccountActivity(activity);
    }

    private EditAccountActivity injectEditAccountActivity(EditAccountActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection, so each activity has its own
      // controller and none is shared through the component.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler comes from a direct call on applicationProvidesModule each time, not
      // from a provider field, so every injection calls the module method again.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // Accounts is passed again here, this time to the AddEditAccountActivity setter, after the
      // BaseTalsatraActivity one.
      AddEditAccountActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AddEditAccountActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for one ComposeMessageActivity. It holds only a reference to the application
   * component and reads that component's providers each time inject() runs.
   */
  private static final class ComposeMessageActivitySubcomponentImpl implements AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The activity argument is not stored. The target is passed again to inject(), so only the
     * parent component is kept.
     */
    private ComposeMessageActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ComposeMessageActivity composeMessageActivityArg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ComposeMessageActivity activity) {
      injectComposeMessageActivity(activity);
    }

    /**
     * Fills the members of ComposeMessageActivity through three injectors in a fixed order and
     * returns the same instance it was given.
     */
    private ComposeMessageActivity injectComposeMessageActivity(ComposeMessageActivity instance) {
      // The application is passed as the stored instance held by the component, not fetched from a
      // provider.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      // sessionManagerProvider.get() is called again by three more injectors below, so one
      // injection asks the provider four times. Whether those calls return one shared object
      // depends on how that provider is bound, not on this method.
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      // Preferences are set twice, once by this injector and once by the AbstractTabsActivity
      // injector above. Both take separate get() calls on the same provider.
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection, so no two activities share one,
      // and a recreated activity gets a fresh controller instead of its old one.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The module method is called directly on each injection rather than through a Provider, so
      // each activity gets whatever that method returns per call. Nothing here caches the result.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractAttachmentAwareActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractAttachmentAwareActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  /**
   * Keeps the application component so every subcomponent it creates draws from the same set of
   * providers.
   */
  private static final class ComposeMessageActivitySubcomponentFactory implements AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ComposeMessageActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent create(
        ComposeMessageActivity activity) {
      // A null activity fails here with NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new ComposeMessageActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class ChartDrilldownActivitySubcomponentImpl implements AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent {
    private final ChartDrilldownActivitySubcomponentImpl chartDrilldownActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ChartDrilldownActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ChartDrilldownActivity chartDrilldownActivityArg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ChartDrilldownActivity activity) {
      injectChartDrilldownActivity(activity);
    }

    /**
     * Does the same base-activity injections as ComposeMessageActivity, then link-handling
     * members, then chart members. Later injectors may ask the same provider again, as accounts,
     * form service and session do here.
     */
    private ChartDrilldownActivity injectChartDrilldownActivity(
        ChartDrilldownActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // Session, accounts and form service were already set by the base injector above. This
      // injector sets its own members from fresh get() calls.
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      // The chart web view comes from its own bound provider and is fetched anew on each
      // injection.
      ChartDrilldownActivity_MembersInjector.injectWebViewProvider(instance, applicationComponentImpl.bindChartWebViewProvider.get());
      ChartDrilldownActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      return instance;
    }
  }

  private static final class ChartDrilldownActivitySubcomponentFactory implements AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ChartDrilldownActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent create(
        ChartDrilldownActivity activity) {
      // Rejects a null activity with NullPointerException. The activity itself is not kept by the
      // subcomponent.
      Preconditions.checkNotNull(activity);
      return new ChartDrilldownActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * application() must be called with a non-null value before build(). The builder keeps only that
   * one value.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null application is rejected at once with NullPointerException rather than at build
      // time.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application() was never called, so build() cannot return a
      // component without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates its own ApplicationProvidesModule, so two components never share
      // module state.
      return new ApplicationComponentImpl(new ApplicationProvidesModule(), application);
    }
  }

  private static final class BroadcastMessageFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent {
    private final BroadcastMessageFragmentSubcomponentImpl broadcastMessageFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private BroadcastMessageFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        BroadcastMessageFragment broadcastMessageFragmentArg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(BroadcastMessageFragment fragment) {
      injectBroadcastMessageFragment(fragment);
    }

    /**
     * Only the members set through MessagePostingFragment_MembersInjector are filled. The fragment
     * gets no other injected fields here.
     */
    private BroadcastMessageFragment injectBroadcastMessageFragment(
        BroadcastMessageFragment instance) {
      MessagePostingFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      MessagePostingFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      return instance;
    }
  }

  private static final class BroadcastMessageFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private BroadcastMessageFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent create(
        BroadcastMessageFragment fragment) {
      // A null fragment fails here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new BroadcastMessageFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class BarcodeScanningActivitySubcomponentImpl implements AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent {
    private final BarcodeScanningActivitySubcomponentImpl barcodeScanningActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private BarcodeScanningActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        BarcodeScanningActivity barcodeScanningActivityArg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(BarcodeScanningActivity activity) {
      injectBarcodeScanningActivity(activity);
    }

    /**
     * Sets only the data sync state repository and the accounts provider. None of the
     * base-activity injectors used by the other activities run for this one.
     */
    private BarcodeScanningActivity injectBarcodeScanningActivity(
        BarcodeScanningActivity instance) {
      BarcodeScanningActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BarcodeScanningActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      return instance;
    }
  }

  private static final class BarcodeScanningActivitySubcomponentFactory implements AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private BarcodeScanningActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent create(
        BarcodeScanningActivity activity) {
      // A null activity fails here with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new BarcodeScanningActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class AttachmentOptionsDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent {
    private final AttachmentOptionsDialogFragmentSubcomponentImpl attachmentOptionsDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private AttachmentOptionsDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AttachmentOptionsDialogFragment attachmentOptionsDialogFragmentArg) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * No members are injected, so calling inject() leaves the fragment unchanged. The subcomponent
     * exists only so the fragment can be created through the same factory lookup as the others.
     */
    @Override
    public void inject(AttachmentOptionsDialogFragment fragment) {
    }
  }

  private static final class AttachmentOptionsDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AttachmentOptionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent create(
        AttachmentOptionsDialogFragment fragment) {
      // A null fragment fails here with NullPointerException even though nothing is injected
      // later.
      Preconditions.checkNotNull(fragment);
      return new AttachmentOptionsDialogFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class HomeActivitySubcomponentFactory implements AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private HomeActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent create(HomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HomeActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class HomeActivitySubcomponentImpl implements AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent {
    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private HomeActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        HomeActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      AbstractHomeActivity_MembersInjector.injectBus(instance, applicationComponentImpl.providesBusProvider.get());
      AbstractHomeActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractHomeActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      AbstractHomeActivity_MembersInjector.injectSitesService(instance, applicationComponentImpl.sitesServiceProvider.get());
      AbstractHomeActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractHomeActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      AbstractHomeActivity_MembersInjector.injectFirebaseRegistrationService(instance, applicationComponentImpl.firebaseRegistrationServiceProvider.get());
      AbstractHomeActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractHomeActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      AbstractHomeActivity_MembersInjector.injectDeviceStatusRepository(instance, applicationComponentImpl.deviceStatusRepositoryProvider.get());
      AbstractHomeActivity_MembersInjector.injectSitesTaskRepository(instance, applicationComponentImpl.bindSitesTaskRepositoryProvider.get());
      AbstractHomeActivity_MembersInjector.injectAccountDataProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      AbstractHomeActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      AbstractHomeActivity_MembersInjector.injectCustomFontDownloadManager(instance, applicationComponentImpl.customFontDownloadManagerProvider.get());
      AbstractHomeActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      HomeActivity_MembersInjector.injectOfflineDataFetchTimer(instance, applicationComponentImpl.offlineDataFetchTimerProvider.get());
      HomeActivity_MembersInjector.injectHockeyAppService(instance, applicationComponentImpl.bindTalsatraCrashReporterServiceProvider.get());
      HomeActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      HomeActivity_MembersInjector.injectSitesTaskRepository(instance, applicationComponentImpl.bindSitesTaskRepositoryProvider.get());
      HomeActivity_MembersInjector.injectOnboardingHelper(instance, new OnboardingHelper());
      HomeActivity_MembersInjector.injectMamService(instance, applicationComponentImpl.bindTalsatraMAMServiceProvider.get());
      return instance;
    }
  }

  private static final class ReactSitesHomeActivitySubcomponentFactory implements AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReactSitesHomeActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent create(ReactSitesHomeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ReactSitesHomeActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class ReactSitesHomeActivitySubcomponentImpl implements AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent {
    private final ReactSitesHomeActivitySubcomponentImpl reactSitesHomeActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ReactSitesHomeActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ReactSitesHomeActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ReactSitesHomeActivity activity) {
      injectReactSitesHomeActivity(activity);
    }

    private ReactInstanceHandler reactInstanceHandler() {
      return new ReactInstanceHandler(applicationComponentImpl.reactInstanceManager());
    }

    private ReactSitesHomeActivity injectReactSitesHomeActivity(ReactSitesHomeActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      AbstractHomeActivity_MembersInjector.injectBus(instance, applicationComponentImpl.providesBusProvider.get());
      AbstractHomeActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractHomeActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      AbstractHomeActivity_MembersInjector.injectSitesService(instance, applicationComponentImpl.sitesServiceProvider.get());
      AbstractHomeActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractHomeActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      AbstractHomeActivity_MembersInjector.injectFirebaseRegistrationService(instance, applicationComponentImpl.firebaseRegistrationServiceProvider.get());
      AbstractHomeActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractHomeActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      AbstractHomeActivity_MembersInjector.injectDeviceStatusRepository(instance, applicationComponentImpl.deviceStatusRepositoryProvider.get());
      AbstractHomeActivity_MembersInjector.injectSitesTaskRepository(instance, applicationComponentImpl.bindSitesTaskRepositoryProvider.get());
      AbstractHomeActivity_MembersInjector.injectAccountDataProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      AbstractHomeActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      AbstractHomeActivity_MembersInjector.injectCustomFontDownloadManager(instance, applicationComponentImpl.customFontDownloadManagerProvider.get());
      AbstractHomeActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectResources(instance, applicationComponentImpl.providesResourcesProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectFileService(instance, applicationComponentImpl.fileServiceProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectReactInstanceHandler(instance, reactInstanceHandler());
      ReactSitesHomeActivity_MembersInjector.injectAccountsProvider(instance, applicationComponentImpl.accountsProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectSitesTaskRepository(instance, applicationComponentImpl.bindSitesTaskRepositoryProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectWorkerController(instance, applicationComponentImpl.bindWorkerControllerProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      ReactSitesHomeActivity_MembersInjector.injectAccountDataDbProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      return instance;
    }
  }

  private static final class RecordDetailsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordDetailsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent create(RecordDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RecordDetailsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class RecordDetailsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent {
    private final RecordDetailsActivitySubcomponentImpl recordDetailsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private RecordDetailsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        RecordDetailsActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(RecordDetailsActivity activity) {
      injectRecordDetailsActivity(activity);
    }

    private RecordDetailsActivity injectRecordDetailsActivity(RecordDetailsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractLinkHandlingActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectTaskManager(instance, applicationComponentImpl.taskManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOAuthService(instance, applicationComponentImpl.oAuthServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectCacheControllerProvider(instance, applicationComponentImpl.cacheControllerProvider.get());
      AbstractLinkHandlingActivity_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      return instance;
    }
  }

  private static final class GridItemDetailsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GridItemDetailsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent create(GridItemDetailsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GridItemDetailsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class GridItemDetailsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent {
    private final GridItemDetailsActivitySubcomponentImpl gridItemDetailsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private GridItemDetailsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        GridItemDetailsActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(GridItemDetailsActivity activity) {
      injectGridItemDetailsActivity(activity);
    }

    private GridItemDetailsActivity injectGridItemDetailsActivity(GridItemDetailsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      return instance;
    }
  }

  private static final class DrawNoteActivitySubcomponentFactory implements AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DrawNoteActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent create(DrawNoteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DrawNoteActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class DrawNoteActivitySubcomponentImpl implements AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent {
    private final DrawNoteActivitySubcomponentImpl drawNoteActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private DrawNoteActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        DrawNoteActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(DrawNoteActivity activity) {
      injectDrawNoteActivity(activity);
    }

    private DrawNoteActivity injectDrawNoteActivity(DrawNoteActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      return instance;
    }
  }

  private static final class DevSettingsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DevSettingsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent create(DevSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DevSettingsActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class DevSettingsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent {
    private final DevSettingsActivitySubcomponentImpl devSettingsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private DevSettingsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        DevSettingsActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(DevSettingsActivity activity) {
    }
  }

  private static final class ContextualRelatedActionsDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ContextualRelatedActionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent create(ContextualRelatedActionsDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContextualRelatedActionsDialogFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class ContextualRelatedActionsDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent {
    private final ContextualRelatedActionsDialogFragmentSubcomponentImpl contextualRelatedActionsDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ContextualRelatedActionsDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ContextualRelatedActionsDialogFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ContextualRelatedActionsDialogFragment fragment) {
    }
  }

  private static final class CustomInterfaceFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private CustomInterfaceFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent create(CustomInterfaceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CustomInterfaceFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class CustomInterfaceFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent {
    private final CustomInterfaceFragmentSubcomponentImpl customInterfaceFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private CustomInterfaceFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        CustomInterfaceFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(CustomInterfaceFragment fragment) {
      injectCustomInterfaceFragment(fragment);
    }

    private CustomInterfaceFragment injectCustomInterfaceFragment(CustomInterfaceFragment instance) {
      CustomInterfaceFragment_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      CustomInterfaceFragment_MembersInjector.injectAvatarCache(instance, applicationComponentImpl.avatarCacheProvider.get());
      CustomInterfaceFragment_MembersInjector.injectFileService(instance, applicationComponentImpl.fileServiceProvider.get());
      CustomInterfaceFragment_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      CustomInterfaceFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      CustomInterfaceFragment_MembersInjector.injectLocationManagerProvider(instance, applicationComponentImpl.bindLocationUpdatesProvider.get());
      CustomInterfaceFragment_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      CustomInterfaceFragment_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      CustomInterfaceFragment_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      CustomInterfaceFragment_MembersInjector.injectLocationModuleProvider(instance, new LocationModuleProvider());
      return instance;
    }
  }

  private static final class DefaultNewsFeedListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DefaultNewsFeedListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent create(DefaultNewsFeedListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DefaultNewsFeedListFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class DefaultNewsFeedListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent {
    private final DefaultNewsFeedListFragmentSubcomponentImpl defaultNewsFeedListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private DefaultNewsFeedListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        DefaultNewsFeedListFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(DefaultNewsFeedListFragment fragment) {
      injectDefaultNewsFeedListFragment(fragment);
    }

    private DefaultNewsFeedListFragment injectDefaultNewsFeedListFragment(DefaultNewsFeedListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      FeedListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      FeedListFragment_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      FeedListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      FeedListFragment_MembersInjector.injectFeedAdapterFactory(instance, applicationComponentImpl.feedAdapterFactory());
      FeedListFragment_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      FeedListFragment_MembersInjector.injectAccountDataDbProvider(instance, applicationComponentImpl.accountDataDbProvider.get());
      FeedListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      FeedListFragment_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      FeedListFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      return instance;
    }
  }

  private static final class GridLayoutValidationMessagesDialogFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private GridLayoutValidationMessagesDialogFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent create(GridLayoutValidationMessagesDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GridLayoutValidationMessagesDialogFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class GridLayoutValidationMessagesDialogFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent {
    private final GridLayoutValidationMessagesDialogFragmentSubcomponentImpl gridLayoutValidationMessagesDialogFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private GridLayoutValidationMessagesDialogFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        GridLayoutValidationMessagesDialogFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(GridLayoutValidationMessagesDialogFragment fragment) {
    }
  }

  private static final class ReactSailFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ReactSailFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent create(ReactSailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReactSailFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class ReactSailFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent {
    private final ReactSailFragmentSubcomponentImpl reactSailFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ReactSailFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ReactSailFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(ReactSailFragment fragment) {
      injectReactSailFragment(fragment);
    }

    private ReactInstanceHandler reactInstanceHandler() {
      return new ReactInstanceHandler(applicationComponentImpl.reactInstanceManager());
    }

    private ReactSailFragment injectReactSailFragment(ReactSailFragment instance) {
      ReactSailFragment_MembersInjector.injectReactInstanceManager(instance, applicationComponentImpl.reactInstanceManager());
      ReactSailFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      ReactSailFragment_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      ReactSailFragment_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      ReactSailFragment_MembersInjector.injectSailService(instance, applicationComponentImpl.sailServiceProvider.get());
      ReactSailFragment_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      ReactSailFragment_MembersInjector.injectDeviceAttributes(instance, applicationComponentImpl.bindDeviceAttributesProvider.get());
      ReactSailFragment_MembersInjector.injectMenuItemManager(instance, applicationComponentImpl.formActionManagerProvider.get());
      ReactSailFragment_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      ReactSailFragment_MembersInjector.injectAccountProvider(instance, applicationComponentImpl.accountsProvider.get());
      ReactSailFragment_MembersInjector.injectActivityTracker(instance, applicationComponentImpl.reactActivityTrackerProvider.get());
      ReactSailFragment_MembersInjector.injectLocationModuleProvider(instance, new LocationModuleProvider());
      ReactSailFragment_MembersInjector.injectDeviceStatusRepository(instance, applicationComponentImpl.deviceStatusRepositoryProvider.get());
      ReactSailFragment_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      ReactSailFragment_MembersInjector.injectOfflineEvaluatorController(instance, applicationComponentImpl.offlineEvaluatorControllerProvider.get());
      ReactSailFragment_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      ReactSailFragment_MembersInjector.injectLocaleProvider(instance, applicationComponentImpl.localeProvider.get());
      ReactSailFragment_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.providesClientFeaturesProvider.get());
      return instance;
    }
  }

  private static final class DatePickerFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private DatePickerFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent create(DatePickerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DatePickerFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class DatePickerFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent {
    private final DatePickerFragmentSubcomponentImpl datePickerFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private DatePickerFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        DatePickerFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(DatePickerFragment fragment) {
    }
  }

  private static final class EditAccountActivitySubcomponentFactory implements AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private EditAccountActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent create(EditAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EditAccountActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  private static final class ImageViewerActivitySubcomponentFactory implements AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ImageViewerActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent create(ImageViewerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageViewerActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }

  /**
   * Holds one provider per binding, and every subcomponent reads them through its
   * applicationComponentImpl reference. These fields are not final, so each must be assigned
   * before the first inject() that reads it, or that call fails with NullPointerException.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<AccountDataDbProvider> accountDataDbProvider;

    private Provider<DefaultPushNotificationService> defaultPushNotificationServiceProvider;

    private Provider<FirebaseCryptographer> firebaseCryptographerProvider;

    private Provider<FormsRepositoryImpl> formsRepositoryImplProvider;

    private Provider<OAuthService> oAuthServiceProvider;

    private Provider<OfflineFormTableFactoryImpl> offlineFormTableFactoryImplProvider;

    private Provider<ReactFontManager> providesReactFontManagerProvider;

    private Provider<ReactFeatures> reactFeaturesProvider;

    /**
     * The subcomponent factory providers are how an activity, fragment or service type is mapped
     * to the factory that builds its subcomponent.
     */
    private Provider<AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory> accountsActivitySubcomponentFactoryProvider;

    private Provider<AccountsDatabaseImpl> accountsDatabaseImplProvider;

    private Provider<AccountsProvider> accountsProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory> actionsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory> addAccountActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory> addAccountFragmentSubcomponentFactoryProvider;

    private Provider<AddAccountsViewModel> addAccountsViewModelProvider;

    private Provider<AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.Factory> addCommentActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.Factory> alertFragmentSubcomponentFactoryProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<AndroidFallbackEvaluator> androidFallbackEvaluatorProvider;

    private Provider<AndroidSubmittedOfflineTaskRetriever> androidSubmittedOfflineTaskRetrieverProvider;

    private Provider<TalsatraAccountValidationService> talsatraAccountValidationServiceProvider;

    private Provider<TalsatraAppNetworkChangeReceiver> talsatraAppNetworkChangeReceiverProvider;

    private Provider<AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.Factory> talsatraFirebaseMessagingServiceSubcomponentFactoryProvider;

    private Provider<TalsatraOkHttpClientFactory> talsatraOkHttpClientFactoryProvider;

    private Provider<TalsatraRemoteConfigImpl> talsatraRemoteConfigImplProvider;

    private Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider;

    /**
     * This provider wraps the same Application passed to the builder. The injectors read the plain
     * application field instead.
     */
    private Provider<Application> applicationProvider;

    private Provider<AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory> attachmentOptionsDialogFragmentSubcomponentFactoryProvider;

    private Provider<AuthDataManager> authDataManagerProvider;

    private Provider<AvatarCache> avatarCacheProvider;

    private Provider<AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory> barcodeScanningActivitySubcomponentFactoryProvider;

        private final Application application;

        private final ApplicationProvidesModule applicationProvidesModule;

        /**
         * Points at this same instance and is set by its field initializer, which runs before the
         * constructor body. It is therefore never null while the initialize steps run, and code
         * nested in this class can name the parent component through it.
         */
        private final ApplicationComponentImpl applicationComponentImpl = this;

        /**
         * None of the provider fields are final, because they are assigned inside the initialize
         * steps rather than at declaration. Until the step that assigns a field has run, that
         * field is null, so nothing may read it from the constructor before that step.
         */
        private Provider<ToastManager> toastManagerProvider;

        private Provider<TaskManager> taskManagerProvider;

        private Provider<WorkerControllerImpl> workerControllerImplProvider;

        private Provider<SessionManager> sessionManagerProvider;

        private Provider<SitesTaskRepositoryImpl> sitesTaskRepositoryImplProvider;

        /**
         * The field keeps the name sSLSocketFactoryProvider even though it is typed by
         * SSLSocketFactoryProvider. Rename it only together with every step that assigns or reads
         * it.
         */
        private Provider<SSLSocketFactoryProvider> sSLSocketFactoryProvider;

        private Provider<RequestInterceptor> requestInterceptorProvider;

        private Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider;

        private Provider<SettingsViewModel> settingsViewModelProvider;

        private Provider<SearchService> searchServiceProvider;

        private Provider<SitesService> sitesServiceProvider;

        private Provider<SitesTaskListViewModel> sitesTaskListViewModelProvider;

        private Provider<RecordService> recordServiceProvider;

        private Provider<SailService> sailServiceProvider;

        private Provider<SailEnvironmentService> sailEnvironmentServiceProvider;

        private Provider<TempoIntentProvider> tempoIntentProvider;

        /**
         * From here on, each field provides the factory for one activity or fragment subcomponent
         * named by its AndroidComponentsModule_Contributes type. Adding a contributed screen means
         * adding a field here and assigning it in one of the initialize steps.
         */
        private Provider<AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent.Factory> sailFormActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent.Factory> sailPickerActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.Factory> standaloneSailActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSettingsComposeActivity.SettingsComposeActivitySubcomponent.Factory> settingsComposeActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.Factory> reportSearchListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent.Factory> tempoFilterDialogFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.Factory> reportSearchResultsActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.Factory> searchListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.Factory> taskListOptionsDialogFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.Factory> sitesTaskListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.Factory> sitesTaskListActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.Factory> recordTypesListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.Factory> recordSearchListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.Factory> recordSearchResultsActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent.Factory> recordsListActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.Factory> recordsListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.Factory> relatedActionsListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.Factory> recordNewsFeedListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.Factory> tasksFeedListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory> socialTaskFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.Factory> reportDetailsActivitySubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.Factory> taskAcceptanceDialogSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.Factory> reportsListFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSupportDatePickerDialogFragment.SupportDatePickerDialogFragmentSubcomponent.Factory> supportDatePickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSupportTimePickerDialogFragment.SupportTimePickerDialogFragmentSubcomponent.Factory> supportTimePickerDialogFragmentSubcomponentFactoryProvider;

        private Provider<AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.Factory> sailDialogMenuFragmentSubcomponentFactoryProvider;

        /**
         * Both arguments are stored and then handed to every initialize step. Nothing here checks
         * them for null, so whatever reaches the constructor is what the whole graph is built
         * from.
         */
        private ApplicationComponentImpl(ApplicationProvidesModule applicationProvidesModuleParam,
                Application applicationParam) {
            // The two final fields are set before any initialize step runs. Any step that reads
            // application or applicationProvidesModule through this instance, instead of through
            // its parameters, therefore sees the stored values and not null.
            this.application = applicationParam;
            this.applicationProvidesModule = applicationProvidesModuleParam;
            // The steps run strictly in this order, and a provider assigned in one step is
            // non-null only in the steps after it. A step that wires a provider out of another one
            // must come later than the step assigning that other provider. Moving, dropping or
            // reordering a call can leave a field null when something reads it.
            initialize(applicationProvidesModuleParam, applicationParam);
            initialize2(applicationProvidesModuleParam, applicationParam);
            initialize3(applicationProvidesModuleParam, applicationParam);
            initialize4(applicationProvidesModuleParam, applicationParam);
            initialize5(applicationProvidesModuleParam, applicationParam);
            initialize6(applicationProvidesModuleParam, applicationParam);
            initialize7(applicationProvidesModuleParam, applicationParam);
            initialize8(applicationProvidesModuleParam, applicationParam);
        }

    private Provider<AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.Factory> broadcastMessageFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.Factory> chartDrilldownActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory> composeMessageActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.Factory> contextualRelatedActionsDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.Factory> customInterfaceFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.Factory> datePickerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.Factory> defaultNewsFeedListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesDevSettingsActivity.DevSettingsActivitySubcomponent.Factory> devSettingsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.Factory> drawNoteActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.Factory> editAccountActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent.Factory> editPendingFormActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent.Factory> entryDetailsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesErrorDetailsComposeActivity.ErrorDetailsComposeActivitySubcomponent.Factory> errorDetailsComposeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent.Factory> facetActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.Factory> feedSearchListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.Factory> feedSearchResultsActivitySubcomponentFactoryProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The expected size of 76 matches the number of put() calls. It only presizes the builder,
      // so a wrong count costs a resize, not a wrong result. Each provider is cast to the raw type
      // because its declared Factory subtype does not fit the map's wildcard value type under
      // Java's invariant generics; that cast is why the unchecked and rawtypes warnings are
      // suppressed above. Activities, fragments, dialogs and a messaging service all share this
      // one map. An instance is matched by its exact class, so a subclass of a listed activity or
      // fragment needs its own entry.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(75).put(TalsatraFirebaseMessagingService.class, (Provider) talsatraFirebaseMessagingServiceSubcomponentFactoryProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider).put(InAppBrowserAuthActivity.class, (Provider) inAppBrowserAuthActivitySubcomponentFactoryProvider).put(LinksToAppActivity.class, (Provider) linksToAppActivitySubcomponentFactoryProvider).put(ReactSitesHomeActivity.class, (Provider) reactSitesHomeActivitySubcomponentFactoryProvider).put(EntryDetailsActivity.class, (Provider) entryDetailsActivitySubcomponentFactoryProvider).put(AddCommentActivity.class, (Provider) addCommentActivitySubcomponentFactoryProvider).put(ComposeMessageActivity.class, (Provider) composeMessageActivitySubcomponentFactoryProvider).put(OpenCaseActivity.class, (Provider) openCaseActivitySubcomponentFactoryProvider).put(PeoplePickerActivity.class, (Provider) peoplePickerActivitySubcomponentFactoryProvider).put(SailPickerActivity.class, (Provider) sailPickerActivitySubcomponentFactoryProvider).put(LegacyMobileFormActivity.class, (Provider) legacyMobileFormActivitySubcomponentFactoryProvider).put(SailFormActivity.class, (Provider) sailFormActivitySubcomponentFactoryProvider).put(EditPendingFormActivity.class, (Provider) editPendingFormActivitySubcomponentFactoryProvider).put(GridItemDetailsActivity.class, (Provider) gridItemDetailsActivitySubcomponentFactoryProvider).put(RecordsListActivity.class, (Provider) recordsListActivitySubcomponentFactoryProvider).put(FiltersActivity.class, (Provider) filtersActivitySubcomponentFactoryProvider).put(FacetActivity.class, (Provider) facetActivitySubcomponentFactoryProvider).put(ReportDetailsActivity.class, (Provider) reportDetailsActivitySubcomponentFactoryProvider).put(StandaloneSailActivity.class, (Provider) standaloneSailActivitySubcomponentFactoryProvider).put(RecordDetailsActivity.class, (Provider) recordDetailsActivitySubcomponentFactoryProvider).put(AccountsActivity.class, (Provider) accountsActivitySubcomponentFactoryProvider).put(AddAccountActivity.class, (Provider) addAccountActivitySubcomponentFactoryProvider).put(EditAccountActivity.class, (Provider) editAccountActivitySubcomponentFactoryProvider).put(ImageViewerActivity.class, (Provider) imageViewerActivitySubcomponentFactoryProvider).put(FullSizeVideoViewActivity.class, (Provider) fullSizeVideoViewActivitySubcomponentFactoryProvider).put(ChartDrilldownActivity.class, (Provider) chartDrilldownActivitySubcomponentFactoryProvider).put(DrawNoteActivity.class, (Provider) drawNoteActivitySubcomponentFactoryProvider).put(FeedSearchResultsActivity.class, (Provider) feedSearchResultsActivitySubcomponentFactoryProvider).put(RecordSearchResultsActivity.class, (Provider) recordSearchResultsActivitySubcomponentFactoryProvider).put(ReportSearchResultsActivity.class, (Provider) reportSearchResultsActivitySubcomponentFactoryProvider).put(BarcodeScanningActivity.class, (Provider) barcodeScanningActivitySubcomponentFactoryProvider).put(PasscodeActivity.class, (Provider) passcodeActivitySubcomponentFactoryProvider).put(PendingFormsActivity.class, (Provider) pendingFormsActivitySubcomponentFactoryProvider).put(ReactSailActivity.class, (Provider) reactSailActivitySubcomponentFactoryProvider).put(SitesTaskListActivity.class, (Provider) sitesTaskListActivitySubcomponentFactoryProvider).put(ActionsListFragment.class, (Provider) actionsListFragmentSubcomponentFactoryProvider).put(AddAccountFragment.class, (Provider) addAccountFragmentSubcomponentFactoryProvider).put(AttachmentOptionsDialogFragment.class, (Provider) attachmentOptionsDialogFragmentSubcomponentFactoryProvider).put(BroadcastMessageFragment.class, (Provider) broadcastMessageFragmentSubcomponentFactoryProvider).put(ContextualRelatedActionsDialogFragment.class, (Provider) contextualRelatedActionsDialogFragmentSubcomponentFactoryProvider).put(CustomInterfaceFragment.class, (Provider) customInterfaceFragmentSubcomponentFactoryProvider).put(DefaultNewsFeedListFragment.class, (Provider) defaultNewsFeedListFragmentSubcomponentFactoryProvider).put(FeedSearchListFragment.class, (Provider) feedSearchListFragmentSubcomponentFactoryProvider).put(FollowersPostFragment.class, (Provider) followersPostFragmentSubcomponentFactoryProvider).put(GridLayoutValidationMessagesDialogFragment.class, (Provider) gridLayoutValidationMessagesDialogFragmentSubcomponentFactoryProvider).put(ImageViewerFragment.class, (Provider) imageViewerFragmentSubcomponentFactoryProvider).put(PendingFormsListFragment.class, (Provider) pendingFormsListFragmentSubcomponentFactoryProvider).put(ReactSailFragment.class, (Provider) reactSailFragmentSubcomponentFactoryProvider).put(RecordNewsFeedListFragment.class, (Provider) recordNewsFeedListFragmentSubcomponentFactoryProvider).put(RecordSearchListFragment.class, (Provider) recordSearchListFragmentSubcomponentFactoryProvider).put(RecordTypesListFragment.class, (Provider) recordTypesListFragmentSubcomponentFactoryProvider).put(RecordsListFragment.class, (Provider) recordsListFragmentSubcomponentFactoryProvider).put(RelatedActionsListFragment.class, (Provider) relatedActionsListFragmentSubcomponentFactoryProvider).put(ReportSearchListFragment.class, (Provider) reportSearchListFragmentSubcomponentFactoryProvider).put(ReportsListFragment.class, (Provider) reportsListFragmentSubcomponentFactoryProvider).put(SailDialogMenuFragment.class, (Provider) sailDialogMenuFragmentSubcomponentFactoryProvider).put(SearchListFragment.class, (Provider) searchListFragmentSubcomponentFactoryProvider).put(SitesTaskListFragment.class, (Provider) sitesTaskListFragmentSubcomponentFactoryProvider).put(SocialTaskFragment.class, (Provider) socialTaskFragmentSubcomponentFactoryProvider).put(TaskListOptionsDialogFragment.class, (Provider) taskListOptionsDialogFragmentSubcomponentFactoryProvider).put(TasksFeedListFragment.class, (Provider) tasksFeedListFragmentSubcomponentFactoryProvider).put(TempoFilterDialogFragment.class, (Provider) tempoFilterDialogFragmentSubcomponentFactoryProvider).put(DatePickerFragment.class, (Provider) datePickerFragmentSubcomponentFactoryProvider).put(LegacySailTimePickerFragment.class, (Provider) legacySailTimePickerFragmentSubcomponentFactoryProvider).put(GenericAlertDialogFragment.class, (Provider) genericAlertDialogFragmentSubcomponentFactoryProvider).put(TaskAcceptanceDialog.class, (Provider) taskAcceptanceDialogSubcomponentFactoryProvider).put(ReactRecordDetailsActivity.class, (Provider) reactRecordDetailsActivitySubcomponentFactoryProvider).put(AlertFragment.class, (Provider) alertFragmentSubcomponentFactoryProvider).put(SupportTimePickerDialogFragment.class, (Provider) supportTimePickerDialogFragmentSubcomponentFactoryProvider).put(SupportDatePickerDialogFragment.class, (Provider) supportDatePickerDialogFragmentSubcomponentFactoryProvider).put(DevSettingsActivity.class, (Provider) devSettingsActivitySubcomponentFactoryProvider).put(SettingsComposeActivity.class, (Provider) settingsComposeActivitySubcomponentFactoryProvider).put(ErrorDetailsComposeActivity.class, (Provider) errorDetailsComposeActivitySubcomponentFactoryProvider).put(OfflineDataSyncActivity.class, (Provider) offlineDataSyncActivitySubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second, string-keyed map is empty, so only the class-keyed entries above register
      // injectors. Each call yields a new injector over a newly built map.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Not cached: each call constructs a separate Dates, so every FeedAdapterFactory gets its own.
     */
    private Dates dates() {
      return new Dates(application);
    }

    /**
     * Built anew on each call. The providers are resolved with get() during construction, so the
     * factory keeps whatever they return at that moment. Whether those are shared instances
     * depends on how each provider is scoped.
     */
    private FeedAdapterFactory feedAdapterFactory() {
      return new FeedAdapterFactory(avatarCacheProvider.get(), application, sessionManagerProvider.get(), dates(), fileManagerProvider.get());
    }

    /**
     * Creates a new package on every call, together with a new FeedAdapterFactory and a new Dates.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private TalsatraReactPackage talsatraReactPackage() {
      // The arguments are positional and follow the constructor's parameter order, so reordering
      // that constructor means reordering here. Most dependencies are resolved immediately with
      // get(). loadListAvatarsHelperProvider and talsatraRequestFactoryProvider are instead handed
      // over as providers, so the package obtains those instances itself, later and possibly more
      // than once. The raw cast on talsatraRequestFactoryProvider is what needs the warning
      // suppression above. The active forms tracker comes from a static module method called with
      // applicationProvidesModule on every invocation, not through a provider field.
      return new TalsatraReactPackage(mediaMetadataServiceImplProvider.get(), sessionManagerProvider.get(), bindIntentProvider.get(), accountsProvider.get(), reactActivityTrackerProvider.get(), formServiceProvider.get(), analyticsServiceProvider.get(), bindOfflineFormManagerFactoryProvider.get(), fileManagerProvider.get(), feedServiceProvider.get(), feedAdapterFactory(), loadListAvatarsHelperProvider, accountDataDbProvider.get(), (javax.inject.Provider) talsatraRequestFactoryProvider, offlineEvaluatorControllerProvider.get(), ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory.providesActiveFormsTracker(applicationProvidesModule), toastManagerProvider.get(), authDataManagerProvider.get());
    }

    private Provider<Interceptor> bindInterceptorProvider;

    private Provider<FormService> formServiceProvider;

    private Provider<FeedService> feedServiceProvider;

    private Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider;

    private Provider<CacheControllerFactory> bindCacheControllerFactoryProvider;

    private Provider<CacheControllerProvider> cacheControllerProvider;

    private Provider<RestrictionsManager> providesRestrictionsManagerProvider;

    private Provider<TalsatraMAMService> bindTalsatraMAMServiceProvider;

    private Provider<PendingFormsViewModel> pendingFormsViewModelProvider;

    private Provider<ReactSailViewModel> reactSailViewModelProvider;

    private Provider<ReactSitesHomeActivityViewModel> reactSitesHomeActivityViewModelProvider;

    private Provider<ReactSailFragmentViewModel> reactSailFragmentViewModelProvider;

    private Provider<Cryptography> bindCryptographyProvider;

    private Provider<DefaultCryptography> defaultCryptographyProvider;

    private Provider<DefaultPreferences> defaultPreferencesProvider;

    private Provider<TalsatraPreferences> bindTalsatraPreferencesProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<AccountsDatabase> bindAccountsDatabaseProvider;

    private Provider<InAppBrowserAuthViewModel> inAppBrowserAuthViewModelProvider;

    private Provider<Bus> providesBusProvider;

    private Provider<OfflineDataSyncViewModel> offlineDataSyncViewModelProvider;

    private Provider<DefaultDeviceAttributes> defaultDeviceAttributesProvider;

    private Provider<DeviceAttributes> bindDeviceAttributesProvider;

    private Provider<LocaleProvider> localeProvider;

    private Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

    private Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

    private Provider<FileManager> fileManagerProvider;

    private Provider<TemplateFactory> bindTemplateFactoryProvider;

    private RestrictionsManager restrictionsManager() {
      return ApplicationProvidesModule_ProvidesRestrictionsManagerFactory.providesRestrictionsManager(applicationProvidesModule, application);
    }

    private TalsatraConfigurations talsatraConfigurations() {
      // Builds new configurations on each call and reads several provider fields. It must not run
      // before initialize has assigned them. The restrictions manager is fetched fresh each time
      // as well.
      return ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory.provideTalsatraConfigurations(applicationProvidesModule, restrictionsManager(), analyticsServiceProvider.get(), bindTalsatraMAMServiceProvider.get(), bindTalsatraPreferencesProvider.get());
    }

    private FileService fileService() {
      // The request factory is passed as a provider so it is resolved lazily. The session manager
      // and template factory are resolved immediately.
      return new FileService(talsatraRequestFactoryProvider, sessionManagerProvider.get(), bindTemplateFactoryProvider.get());
    }

    private ClientFeatures clientFeatures() {
      // Asks the module for a remote config on every call instead of holding one.
      return ApplicationProvidesModule_ProvidesClientFeaturesFactory.providesClientFeatures(applicationProvidesModule, ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory.providesFirebaseRemoteConfig(applicationProvidesModule));
    }

    private PendingFormSubmitter pendingFormSubmitter() {
      // Builds a new submitter per call. Every dependency except the submitter itself comes from a
      // cached provider, so all submitters share those services.
      return new PendingFormSubmitter(accountsProvider.get(), accountDataDbProvider.get(), formServiceProvider.get(), feedServiceProvider.get(), sessionManagerProvider.get(), providesBusProvider.get(), networkChangeReceiverImplProvider.get(), cacheControllerProvider.get(), analyticsServiceProvider.get(), bindTalsatraPreferencesProvider.get());
    }

    private Resources resources() {
      return ApplicationProvidesModule_ProvidesResourcesFactory.providesResources(applicationProvidesModule, application);
    }

    private ActionsAdapterFactory actionsAdapterFactory() {
      return new ActionsAdapterFactory(dates(), resources());
    }

    private FeedItemAdapterFactory feedItemAdapterFactory() {
      // Each call builds its own actions adapter factory and file service. Only the avatar cache
      // is shared.
      return new FeedItemAdapterFactory(actionsAdapterFactory(), dates(), avatarCacheProvider.get(), fileService());
    }

    private ImageLoader imageLoader() {
      return new ImageLoader(fileManagerProvider.get());
    }

    /**
     * The ten entries match the expected size of 10, which is only a sizing hint. A new view model
     * needs its own put here. Guava's build() throws IllegalArgumentException if the same class is
     * put twice. The raw Provider casts widen each typed provider to a provider of ViewModel.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(10).put(SitesTaskListViewModel.class, (Provider) sitesTaskListViewModelProvider).put(InAppBrowserAuthViewModel.class, (Provider) inAppBrowserAuthViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(AddAccountsViewModel.class, (Provider) addAccountsViewModelProvider).put(PendingFormsViewModel.class, (Provider) pendingFormsViewModelProvider).put(ReactSailViewModel.class, (Provider) reactSailViewModelProvider).put(ReactSitesHomeActivityViewModel.class, (Provider) reactSitesHomeActivityViewModelProvider).put(ReactSailFragmentViewModel.class, (Provider) reactSailFragmentViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(OfflineDataSyncViewModel.class, (Provider) offlineDataSyncViewModelProvider).build();
    }

    /**
     * A new factory and a new map are built on every call. The view model providers inside are
     * shared fields, not copies.
     */
    private DaggerViewModelFactory daggerViewModelFactory() {
      return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private DefaultCustomTabsLauncher defaultCustomTabsLauncher() {
      return new DefaultCustomTabsLauncher(analyticsServiceProvider.get());
    }

    private ReactInstanceManager reactInstanceManager() {
      return ApplicationProvidesModule_ProvidesReactInstanceManagerFactory.providesReactInstanceManager(applicationProvidesModule, application);
    }

    private InputMethodManager inputMethodManager() {
      return ApplicationProvidesModule_ProvidesInputMethodManagerFactory.providesInputMethodManager(applicationProvidesModule, application);
    }

    /**
     * Assignment order follows dependencies. A factory may only be created after every provider it
     * is given has been assigned, or it captures null.
     */
    private void initialize(final ApplicationProvidesModule applicationProvidesModuleParam,
        final Application talsatraApplicationParam) {
      // The session manager starts as an empty delegate that is handed to the request interceptor
      // factory below. Any get() on it before a delegate is set throws IllegalStateException.
      this.sessionManagerProvider = new DelegateFactory<>();
      this.applicationProvider = InstanceFactory.create(talsatraApplicationParam);
      this.provideSharedPreferencesProvider = ApplicationProvidesModule_ProvideSharedPreferencesFactory.create(applicationProvidesModuleParam, applicationProvider);
      this.defaultPreferencesProvider = DefaultPreferences_Factory.create(provideSharedPreferencesProvider, applicationProvider);
      // Wrapping in DoubleCheck caches the first instance for the life of this component, with
      // thread-safe lazy creation. The unwrapped factory above builds a fresh DefaultPreferences
      // on every get(), so consumers must take this field, not that one.
      this.bindTalsatraPreferencesProvider = DoubleCheck.provider((Provider) defaultPreferencesProvider);
      this.defaultCryptographyProvider = DefaultCryptography_Factory.create(bindTalsatraPreferencesProvider);
      this.bindCryptographyProvider = DoubleCheck.provider((Provider) defaultCryptographyProvider);
      this.accountsDatabaseImplProvider = AccountsDatabaseImpl_Factory.create(applicationProvider, bindTalsatraPreferencesProvider, bindCryptographyProvider);
      this.bindAccountsDatabaseProvider = DoubleCheck.provider((Provider) accountsDatabaseImplProvider);
      this.accountDataDbProvider = DoubleCheck.provider(AccountDataDbProvider_Factory.create(applicationProvider, bindTalsatraPreferencesProvider));
      // The accounts provider starts as an empty delegate because the data sync repository built
      // two lines below needs it, while the real accounts provider in turn needs that repository.
      // The delegate is filled only after both exist; a get() on it before setDelegate throws
      // IllegalStateException.
      this.accountsProvider = new DelegateFactory<>();
      this.deviceStatusRepositoryProvider = DoubleCheck.provider(DeviceStatusRepository_Factory.create());
      this.dataSyncStateRepositoryProvider = DoubleCheck.provider(DataSyncStateRepository_Factory.create(bindTalsatraPreferencesProvider, accountsProvider, deviceStatusRepositoryProvider));
      // The raw cast lets the Application provider stand in where the factory declares a different
      // parameter type. The compiler does not check it.
      this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsService_Factory.create((Provider) applicationProvider));
      // Wiring the real accounts provider into the placeholder closes the cycle. Both sides share
      // one cached instance, so the repository and every other user see the same provider.
      DelegateFactory.setDelegate(accountsProvider, DoubleCheck.provider(AccountsProvider_Factory.create(bindTalsatraPreferencesProvider, bindAccountsDatabaseProvider, accountDataDbProvider, dataSyncStateRepositoryProvider, analyticsServiceProvider)));
      this.networkChangeReceiverImplProvider = DoubleCheck.provider(NetworkChangeReceiverImpl_Factory.create(bindTalsatraPreferencesProvider));
      this.bindCacheControllerFactoryProvider = (Provider) DoubleCheck.provider(OfflineCacheControllerFactory_Factory.create());
      // The cache controller provider and the pending form submitter take the same cached account
      // data provider, so they work against the same instance.
      this.cacheControllerProvider = DoubleCheck.provider(CacheControllerProvider_Factory.create(bindCacheControllerFactoryProvider, accountDataDbProvider));
      this.defaultDeviceAttributesProvider = DefaultDeviceAttributes_Factory.create(applicationProvider);
      this.bindDeviceAttributesProvider = (Provider) DoubleCheck.provider(defaultDeviceAttributesProvider);
      this.localeProvider = DoubleCheck.provider(LocaleProvider_Factory.create((Provider) applicationProvider));
      // The interceptor takes providers, not instances, so the session manager delegate only has
      // to be set before the interceptor actually calls get(), not before this line.
      this.requestInterceptorProvider = RequestInterceptor_Factory.create(accountsProvider, bindDeviceAttributesProvider, applicationProvider, bindTalsatraPreferencesProvider, localeProvider, sessionManagerProvider);
      // Only the bound interceptor is cached. The raw factory above creates a new
      // RequestInterceptor on every get().
      this.bindInterceptorProvider = DoubleCheck.provider((Provider) requestInterceptorProvider);
      // Left uncached, so each get() asks the module for the restrictions manager again.
      this.providesRestrictionsManagerProvider = ApplicationProvidesModule_ProvidesRestrictionsManagerFactory.create(applicationProvidesModuleParam, (Provider) applicationProvider);
      this.bindTalsatraMAMServiceProvider = (Provider) DoubleCheck.provider(TalsatraMAMServiceImpl_Factory.create());
    }

        private Provider<OfflineFormManagerFactory> bindOfflineFormManagerFactoryProvider;

        private Provider<DefaultTemplateFactory> defaultTemplateFactoryProvider;

        private Provider<ModernUiAttachmentsExtractorProvider> modernUiAttachmentsExtractorProvider;

        private Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

        private Provider<OfflineFormManagerFactoryImpl> offlineFormManagerFactoryImplProvider;

        private Provider<TalsatraConfigurations> provideTalsatraConfigurationsProvider;

        private Provider<ActiveOfflineFormsTracker> providesActiveFormsTrackerProvider;

        private Provider<TalsatraPerformanceService> providesTalsatraPerformanceServiceProvider;

        private Provider<ClientFeatures> providesClientFeaturesProvider;

        private Provider<FirebaseInstallationIdProvider> providesFirebaseInstallationIdProvider;

        private Provider<FirebaseRemoteConfig> providesFirebaseRemoteConfigProvider;

        private Provider<OfflineFormTracer> providesOfflineFormTracerProvider;

        private Provider<X509TrustManager> providesTrustManagerProvider;

        private void initialize2(ApplicationProvidesModule module, Application application) {
            // Not wrapped in DoubleCheck, so each get() calls the module method again. The four
            // providers passed here must be assigned before this point, since the factory keeps
            // these references.
            provideTalsatraConfigurationsProvider = ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory.create(module,
                    providesRestrictionsManagerProvider, analyticsServiceProvider, bindTalsatraMAMServiceProvider,
                    bindTalsatraPreferencesProvider);
            // The same factory instance is stored in sSLSocketFactoryProvider and passed to
            // SSLSocketFactoryManagerImpl, so both resolve the trust manager from one unscoped
            // binding. The cast picks the javax.inject.Provider overload of create.
            SSLSocketFactoryProvider_Factory sslSocketFactoryProviderFactory = (SSLSocketFactoryProvider_Factory) (sSLSocketFactoryProvider = SSLSocketFactoryProvider_Factory.create(providesTrustManagerProvider = ApplicationProvidesModule_ProvidesTrustManagerFactory.create(module),
                    (javax.inject.Provider) applicationProvider));
            // The manager is memoized, so everything in this component shares one
            // SSLSocketFactoryManagerImpl, while the socket factory provider beneath it stays
            // unscoped.
            sSLSocketFactoryManagerImplProvider = DoubleCheck.provider(SSLSocketFactoryManagerImpl_Factory.create(bindTalsatraPreferencesProvider,
                    provideTalsatraConfigurationsProvider, sslSocketFactoryProviderFactory));
            providesTalsatraPerformanceServiceProvider = ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory.create(module,
                    providesFirebaseInstallationIdProvider = ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory.create(module));
            ApplicationProvidesModule_ProvidesClientFeaturesFactory clientFeaturesFactory = (ApplicationProvidesModule_ProvidesClientFeaturesFactory) (providesClientFeaturesProvider = ApplicationProvidesModule_ProvidesClientFeaturesFactory.create(module,
                    providesFirebaseRemoteConfigProvider = ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory.create(module)));
            // okHttpClientProvider is the memoized provider. TalsatraRequestFactory at 125 receives
            // this one, so every request factory shares one TalsatraOkHttpClientFactory.
            Provider okHttpClientProvider = talsatraOkHttpClientFactoryProvider = DoubleCheck.provider(TalsatraOkHttpClientFactory_Factory.create(accountsProvider,
                    bindInterceptorProvider, (javax.inject.Provider) sSLSocketFactoryManagerImplProvider,
                    providesTrustManagerProvider, analyticsServiceProvider, providesTalsatraPerformanceServiceProvider,
                    clientFeaturesFactory));
            // Only the TemplateFactory binding is single-instance. defaultTemplateFactoryProvider
            // and talsatraRequestFactoryProvider are unscoped and build a new instance on every
            // get().
            bindTemplateFactoryProvider = (Provider) DoubleCheck.provider(defaultTemplateFactoryProvider = DefaultTemplateFactory_Factory.create(talsatraRequestFactoryProvider = TalsatraRequestFactory_Factory.create(sessionManagerProvider,
                    accountsProvider, (javax.inject.Provider) networkChangeReceiverImplProvider,
                    cacheControllerProvider, bindTalsatraPreferencesProvider, okHttpClientProvider, analyticsServiceProvider),
                    sessionManagerProvider));
            // As at 125, only the interface binding is memoized.
            // offlineFormManagerFactoryImplProvider returns a fresh instance per get().
            bindOfflineFormManagerFactoryProvider = (Provider) DoubleCheck.provider(offlineFormManagerFactoryImplProvider = OfflineFormManagerFactoryImpl_Factory.create(accountsProvider,
                    accountDataDbProvider, analyticsServiceProvider, cacheControllerProvider, sessionManagerProvider));
            modernUiAttachmentsExtractorProvider = DoubleCheck.provider(ModernUiAttachmentsExtractorProvider_Factory.create((javax.inject.Provider) applicationProvider));
            // formServiceProvider starts as an empty DelegateFactory because FormService and
            // OfflineEvaluatorController depend on each other, through this field on one side and
            // offlineEvaluatorControllerProvider on the other. Calling get() on it before the
            // delegate is set at 141 throws IllegalStateException, so nothing here may resolve a
            // provider eagerly.
            androidFallbackEvaluatorProvider = DoubleCheck.provider(AndroidFallbackEvaluator_Factory.create(formServiceProvider = new DelegateFactory<>()));
            // The tracer and the performance service are unscoped, so their lifetime is decided by
            // the module methods, not by this component.
            providesOfflineFormTracerProvider = ApplicationProvidesModule_ProvidesOfflineFormTracerFactory.create(module,
                    providesTalsatraPerformanceServiceProvider);
            // The factory is kept in a local so OfflineEvaluatorController gets the same provider
            // stored in the field.
            AndroidSubmittedOfflineTaskRetriever_Factory submittedTaskRetrieverFactory = (AndroidSubmittedOfflineTaskRetriever_Factory) (androidSubmittedOfflineTaskRetrieverProvider = AndroidSubmittedOfflineTaskRetriever_Factory.create(bindTalsatraPreferencesProvider));
            offlineEvaluatorControllerProvider = DoubleCheck.provider(OfflineEvaluatorController_Factory.create(analyticsServiceProvider,
                    bindTalsatraPreferencesProvider, localeProvider, accountsProvider, androidFallbackEvaluatorProvider,
                    bindOfflineFormManagerFactoryProvider, formServiceProvider, sessionManagerProvider,
                    providesTalsatraPerformanceServiceProvider, providesOfflineFormTracerProvider, submittedTaskRetrieverFactory));
            // Unscoped, so FormService gets the tracker from this factory on each lookup through
            // it.
            ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory activeFormsTrackerFactory = (ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory) (providesActiveFormsTrackerProvider = ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory.create(module));
            // This fills the placeholder from 132. DelegateFactory.setDelegate throws if a
            // delegate is already set, so this must run exactly once per component. It must also
            // come after offlineEvaluatorControllerProvider and bindTemplateFactoryProvider are
            // assigned, because they are passed in here.
            DelegateFactory.setDelegate(formServiceProvider,
                    DoubleCheck.provider(FormService_Factory.create(bindTemplateFactoryProvider, sessionManagerProvider,
                    bindDeviceAttributesProvider, accountDataDbProvider, accountsProvider,
                    bindTalsatraPreferencesProvider, analyticsServiceProvider, cacheControllerProvider,
                    bindOfflineFormManagerFactoryProvider, (javax.inject.Provider) talsatraRequestFactoryProvider,
                    modernUiAttachmentsExtractorProvider, offlineEvaluatorControllerProvider, activeFormsTrackerFactory,
                    providesClientFeaturesProvider, providesTalsatraPerformanceServiceProvider)));
            // AvatarCache is memoized, and the same provider is passed to SessionManager through
            // avatarCacheDependency.
            Provider avatarCacheDependency = avatarCacheProvider = DoubleCheck.provider(AvatarCache_Factory.create(applicationProvider));
            // sessionManagerProvider must already hold a DelegateFactory, because it has been
            // handed to TalsatraRequestFactory, DefaultTemplateFactory,
            // OfflineFormManagerFactoryImpl, OfflineEvaluatorController and FormService above.
            // SessionManager in turn needs formServiceProvider, so this has to follow 141.
            DelegateFactory.setDelegate(sessionManagerProvider,
                    DoubleCheck.provider(SessionManager_Factory.create(formServiceProvider, avatarCacheDependency, accountsProvider,
                    bindTalsatraPreferencesProvider, providesClientFeaturesProvider)));
            // Unscoped: each TempoIntentProvider is new and reads configurations through the
            // unscoped provider from 110.
            tempoIntentProvider = TempoIntentProvider_Factory.create(provideTalsatraConfigurationsProvider,
                    analyticsServiceProvider);
        }

    private Provider<AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent.Factory> reactSitesHomeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent.Factory> inAppBrowserAuthActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent.Factory> linksToAppActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent.Factory> openCaseActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent.Factory> peoplePickerActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent.Factory> legacyMobileFormActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent.Factory> gridItemDetailsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent.Factory> filtersActivitySubcomponentFactoryProvider;

    private Provider<IntentProvider> bindIntentProvider;

    private Provider<DiagnosticTree> diagnosticTreeProvider;

    private Provider<DiagnosticsService> diagnosticsServiceProvider;

    private Provider<PasscodeLock> passcodeLockProvider;

    private Provider<ActivityLock> bindActivityLockProvider;

    /**
     * Wires the remaining providers. Every provider field read here is passed by value at call
     * time, so each must already hold its provider; assigning one later would not reach the
     * factory that captured it.
     */
    private void initialize3(final ApplicationProvidesModule applicationProvidesModuleParam,
        final Application applicationParam) {
      // DoubleCheck makes the binding lazy and cached: the first get() creates the
      // TempoIntentProvider, and every later IntentProvider request returns that same instance.
      this.bindIntentProvider = DoubleCheck.provider((Provider) tempoIntentProvider);
      // Not wrapped in DoubleCheck, so every get() builds a new DiagnosticTree. The raw cast only
      // adapts the provider's declared type for the factory call.
      this.diagnosticTreeProvider = DiagnosticTree_Factory.create((javax.inject.Provider) applicationProvider, bindTalsatraPreferencesProvider);
      // Must follow the assignment above; reading diagnosticTreeProvider before it would capture
      // null. The service is cached, so its one DiagnosticTree is built at the first get() and
      // reused afterwards.
      this.diagnosticsServiceProvider = DoubleCheck.provider(DiagnosticsService_Factory.create(diagnosticTreeProvider));
      // Unscoped: each direct PasscodeLock request gets a fresh instance.
      this.passcodeLockProvider = PasscodeLock_Factory.create(bindTalsatraPreferencesProvider, provideTalsatraConfigurationsProvider);
      // ActivityLock requests share one cached PasscodeLock, which is separate from the fresh
      // instances returned by passcodeLockProvider. This line must come after the line above,
      // which it reads.
      this.bindActivityLockProvider = DoubleCheck.provider((Provider) passcodeLockProvider);
      // Cached, so every consumer sees the same AuthDataManager. analyticsServiceProvider must be
      // assigned before this point.
      this.authDataManagerProvider = DoubleCheck.provider(AuthDataManager_Factory.create(analyticsServiceProvider));
      // Cached, so the same receiver instance is returned on every request. It depends on
      // deviceStatusRepositoryProvider and bindTalsatraPreferencesProvider, both of which must
      // already be set.
      this.talsatraAppNetworkChangeReceiverProvider = DoubleCheck.provider(TalsatraAppNetworkChangeReceiver_Factory.create(deviceStatusRepositoryProvider, bindTalsatraPreferencesProvider));
      // Subcomponent factory providers are not cached: each get() returns a new factory bound to
      // this component. They depend only on applicationComponentImpl, so they can be assigned in
      // any order relative to each other and to the providers above.
      this.talsatraFirebaseMessagingServiceSubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.Factory get() {
          return new TalsatraFirebaseMessagingServiceSubcomponentFactory(applicationComponentImpl);
        }
      };
      // Same pattern. A new HomeActivity subcomponent factory is created on each get().
      this.homeActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent.Factory get() {
          return new HomeActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // New factory per get(); this component is passed so the subcomponent can resolve parent
      // bindings.
      this.inAppBrowserAuthActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent.Factory get(
            ) {
          return new InAppBrowserAuthActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.linksToAppActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent.Factory get(
            ) {
          return new LinksToAppActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // The field for this provider is declared before InAppBrowserAuth's but assigned after it.
      // Order does not matter here, because no provider in this group reads another.
      this.reactSitesHomeActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent.Factory get(
            ) {
          return new ReactSitesHomeActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // New factory per get(). The same applies to every activity factory provider that follows.
      this.entryDetailsActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent.Factory get(
            ) {
          return new EntryDetailsActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.addCommentActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.Factory get(
            ) {
          return new AddCommentActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.composeMessageActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory get(
            ) {
          return new ComposeMessageActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.openCaseActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent.Factory get(
            ) {
          return new OpenCaseActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.peoplePickerActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent.Factory get(
            ) {
          return new PeoplePickerActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.sailPickerActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent.Factory get(
            ) {
          return new SailPickerActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.legacyMobileFormActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent.Factory get(
            ) {
          return new LegacyMobileFormActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.sailFormActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent.Factory get(
            ) {
          return new SailFormActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.editPendingFormActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent.Factory get(
            ) {
          return new EditPendingFormActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.gridItemDetailsActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent.Factory get(
            ) {
          return new GridItemDetailsActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.recordsListActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent.Factory get(
            ) {
          return new RecordsListActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      // Each of these providers, like the others in this group, only returns a factory object when
      // get() is called. The activity subcomponent itself is built later, from that factory.
      this.filtersActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent.Factory get(
            ) {
          return new FiltersActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
      this.facetActivitySubcomponentFactoryProvider = new Provider<AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent.Factory get(
            ) {
          return new FacetActivitySubcomponentFactory(applicationComponentImpl);
        }
      };
    }

    private Provider<AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.Factory>
        imageViewerActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.Factory>
        fullSizeVideoViewActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.Factory>
        passcodeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.Factory>
        pendingFormsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.Factory>
        reactSailActivitySubcomponentFactoryProvider;

    // Each provider builds a new subcomponent factory bound to this component.
    private void initialize4(ApplicationProvidesModule module, Application application) {
      // Assigning a provider is cheap. The factory it returns is not built until get() is called,
      // so initialize4 only allocates one small wrapper object per screen.
      reportDetailsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.Factory>() {
        // Overrides get() from dagger.internal.Provider. The return type must match the field's
        // declared Factory type exactly, so a provider written for one screen cannot be stored in
        // another screen's field.
        @Override
        public AndroidComponentsModule_ContributesReportDetailsActivity.ReportDetailsActivitySubcomponent.Factory get() {
          // get() allocates a fresh factory on every call and keeps nothing, so two lookups of the
          // same provider yield two distinct factory objects. Do not treat the result as a
          // singleton or compare factories by identity.
          return new ReportDetailsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      standaloneSailActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesStandaloneSailActivity.StandaloneSailActivitySubcomponent.Factory get() {
          return new StandaloneSailActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // The field for this provider pairs with the RecordDetailsActivity factory type. Adding or
      // removing a screen means changing the field and its provider block together, or the
      // assignment and the field type no longer line up.
      recordDetailsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent.Factory get() {
          return new RecordDetailsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // The assignment order in this method has no effect on behaviour. No provider reads another
      // provider field, and each get() touches only the component reference, which is set by its
      // field initializer before any method can run.
      accountsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory get() {
          return new AccountsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      addAccountActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory get() {
          return new AddAccountActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      editAccountActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesEditAccountActivity.EditAccountActivitySubcomponent.Factory get() {
          return new EditAccountActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      imageViewerActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesImageViewerActivity.ImageViewerActivitySubcomponent.Factory get() {
          return new ImageViewerActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      fullSizeVideoViewActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesFullSizeVideoViewActivity.FullSizeVideoViewActivitySubcomponent.Factory get() {
          return new FullSizeVideoViewActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      chartDrilldownActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesChartDrilldownActivity.ChartDrilldownActivitySubcomponent.Factory get() {
          return new ChartDrilldownActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      drawNoteActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesDrawNoteActivity.DrawNoteActivitySubcomponent.Factory get() {
          return new DrawNoteActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      feedSearchResultsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesFeedSearchResultsActivity.FeedSearchResultsActivitySubcomponent.Factory get() {
          return new FeedSearchResultsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      recordSearchResultsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesRecordSearchResultsActivity.RecordSearchResultsActivitySubcomponent.Factory get() {
          return new RecordSearchResultsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      reportSearchResultsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesReportSearchResultsActivity.ReportSearchResultsActivitySubcomponent.Factory get() {
          return new ReportSearchResultsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      barcodeScanningActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory get() {
          return new BarcodeScanningActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      passcodeActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesPasscodeActivity.PasscodeActivitySubcomponent.Factory get() {
          return new PasscodeActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      pendingFormsActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesPendingFormsActivity.PendingFormsActivitySubcomponent.Factory get() {
          return new PendingFormsActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      reactSailActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent.Factory get() {
          return new ReactSailActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      sitesTaskListActivitySubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesSitesTaskListActivity.SitesTaskListActivitySubcomponent.Factory get() {
          return new SitesTaskListActivitySubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // From here on the providers serve Fragment subcomponents rather than Activity ones. They
      // are built the same way, and their factories receive only this component, not the
      // subcomponent of any hosting Activity.
      actionsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory get() {
          return new ActionsListFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      addAccountFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory get() {
          return new AddAccountFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      // Dialog fragments go through the same path as plain fragments. Nothing in this wiring
      // distinguishes a dialog fragment from any other fragment type.
      attachmentOptionsDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory get() {
          return new AttachmentOptionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      broadcastMessageFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesBroadcastMessageFragment.BroadcastMessageFragmentSubcomponent.Factory get() {
          return new BroadcastMessageFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      contextualRelatedActionsDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesContextualRelatedActionsDialogFragment.ContextualRelatedActionsDialogFragmentSubcomponent.Factory get() {
          return new ContextualRelatedActionsDialogFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
      customInterfaceFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.Factory>() {
        @Override
        public AndroidComponentsModule_ContributesCustomInterfaceFragment.CustomInterfaceFragmentSubcomponent.Factory get() {
          return new CustomInterfaceFragmentSubcomponentFactory(ApplicationComponentImpl.this.applicationComponentImpl);
        }
      };
    }

    private Provider<AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.Factory>
        followersPostFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory>
        gridLayoutValidationMessagesDialogFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory>
        imageViewerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.Factory>
        pendingFormsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.Factory>
        reactSailFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory>
        legacySailTimePickerFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.Factory>
        genericAlertDialogFragmentSubcomponentFactoryProvider;

    /**
     * Fills in every fragment and dialog factory provider field. It must run before anything asks
     * this component for one of those factories, because the fields stay null until then and a
     * lookup would fail with a NullPointerException. Each assignment captures only
     * applicationComponentImpl, so the assignments can be reordered freely. Only the small
     * provider objects are allocated here; no factory exists until its get() is called.
     */
    private void initialize5(
        final ApplicationProvidesModule applicationProvidesModule, final Application application) {
      // Every provider below follows the same pattern: an anonymous Provider whose get() returns a
      // new factory bound to this component. Adding a fragment type means declaring a matching
      // field and adding one more block of this shape.
      this.defaultNewsFeedListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.Factory>() {
            // get() takes no arguments and never returns null here, because it always ends in a
            // constructor call.
            @Override
            public AndroidComponentsModule_ContributesDefaultNewsFeedListFragment.DefaultNewsFeedListFragmentSubcomponent.Factory
            get() {
              // Each call to get() builds a fresh factory, and nothing is cached. Two lookups
              // return two distinct factory objects that share the same parent component, so
              // callers should not rely on identity or keep state in a factory between lookups.
              return new DefaultNewsFeedListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.feedSearchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesFeedSearchListFragment.FeedSearchListFragmentSubcomponent.Factory
            get() {
              return new FeedSearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.followersPostFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesFollowersPostFragment.FollowersPostFragmentSubcomponent.Factory
            get() {
              return new FollowersPostFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.gridLayoutValidationMessagesDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesGridLayoutValidationMessagesDialogFragment.GridLayoutValidationMessagesDialogFragmentSubcomponent.Factory
            get() {
              return new GridLayoutValidationMessagesDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.imageViewerFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesImageViewerFragment.ImageViewerFragmentSubcomponent.Factory
            get() {
              return new ImageViewerFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.pendingFormsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesPendingFormsListFragment.PendingFormsListFragmentSubcomponent.Factory
            get() {
              return new PendingFormsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.reactSailFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesReactSailFragment.ReactSailFragmentSubcomponent.Factory
            get() {
              return new ReactSailFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordNewsFeedListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordNewsFeedListFragment.RecordNewsFeedListFragmentSubcomponent.Factory
            get() {
              return new RecordNewsFeedListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordSearchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordSearchListFragment.RecordSearchListFragmentSubcomponent.Factory
            get() {
              return new RecordSearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordTypesListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordTypesListFragment.RecordTypesListFragmentSubcomponent.Factory
            get() {
              return new RecordTypesListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.recordsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRecordsListFragment.RecordsListFragmentSubcomponent.Factory
            get() {
              return new RecordsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.relatedActionsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesRelatedActionsListFragment.RelatedActionsListFragmentSubcomponent.Factory
            get() {
              return new RelatedActionsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.reportSearchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesReportSearchListFragment.ReportSearchListFragmentSubcomponent.Factory
            get() {
              return new ReportSearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.reportsListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesReportsListFragment.ReportsListFragmentSubcomponent.Factory
            get() {
              return new ReportsListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.sailDialogMenuFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSailDialogMenuFragment.SailDialogMenuFragmentSubcomponent.Factory
            get() {
              return new SailDialogMenuFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.searchListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSearchListFragment.SearchListFragmentSubcomponent.Factory
            get() {
              return new SearchListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.sitesTaskListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSitesTaskListFragment.SitesTaskListFragmentSubcomponent.Factory
            get() {
              return new SitesTaskListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.socialTaskFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory
            get() {
              return new SocialTaskFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.taskListOptionsDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTaskListOptionsDialogFragment.TaskListOptionsDialogFragmentSubcomponent.Factory
            get() {
              return new TaskListOptionsDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.tasksFeedListFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTasksFeedListFragment.TasksFeedListFragmentSubcomponent.Factory
            get() {
              return new TasksFeedListFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      // Assigned like the others. Its get() also returns a new factory on every call, bound to
      // applicationComponentImpl.
      this.tempoFilterDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTempoFilterDialogFragment.TempoFilterDialogFragmentSubcomponent.Factory
            get() {
              return new TempoFilterDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      // The picker and dialog providers from here on behave exactly like the list-fragment
      // providers above. Each lookup yields a new factory, and none depends on another provider
      // being set first.
      this.datePickerFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesDatePickerFragment.DatePickerFragmentSubcomponent.Factory
            get() {
              return new DatePickerFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.legacySailTimePickerFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesLegacySailTimePickerFragment.LegacySailTimePickerFragmentSubcomponent.Factory
            get() {
              return new LegacySailTimePickerFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.genericAlertDialogFragmentSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesGenericAlertDialogFragment.GenericAlertDialogFragmentSubcomponent.Factory
            get() {
              return new GenericAlertDialogFragmentSubcomponentFactory(
                  applicationComponentImpl);
            }
          };
      this.taskAcceptanceDialogSubcomponentFactoryProvider =
          new Provider<AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.Factory>() {
            @Override
            public AndroidComponentsModule_ContributesTaskAcceptanceDialog.TaskAcceptanceDialogSubcomponent.Factory
            get() {
              // Same lazy, uncached pattern as the providers above. The factory is created only
              // when requested, and a new one is created on every request.
              return new TaskAcceptanceDialogSubcomponentFactory(applicationComponentImpl);
            }
          };
    }

    private Provider<ChartWebViewProvider> bindChartWebViewProvider;

    private Provider<LocationUpdatesProvider> bindLocationUpdatesProvider;

    private Provider<AndroidComponentsModule_ContributesReactRecordDetailsActivity.ReactRecordDetailsActivitySubcomponent.Factory> reactRecordDetailsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRecordDetailsActivity.RecordDetailsActivitySubcomponent.Factory> recordDetailsActivitySubcomponentFactoryProvider;

    private Provider<LoadListAvatarsHelper> loadListAvatarsHelperProvider;

    private Provider<ReactActivityTracker> reactActivityTrackerProvider;

    private Provider<Resources> providesResourcesProvider;

    private Provider<MediaMetadataServiceImpl> mediaMetadataServiceImplProvider;

    private Provider<FileService> fileServiceProvider;

    private Provider<AndroidComponentsModule_ContributesOfflineDataSyncActivity.OfflineDataSyncActivitySubcomponent.Factory> offlineDataSyncActivitySubcomponentFactoryProvider;

    private Provider<OfflineDataFetchTimer> offlineDataFetchTimerProvider;

    private Provider<KeyPairProvider> keyPairProvider;

    private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

    private Provider<FirebaseRegistrationService> firebaseRegistrationServiceProvider;

    private Provider<AccountValidationService> bindAccountValidationServiceProvider;

    private Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

    private Provider<SitesTaskRepository> bindSitesTaskRepositoryProvider;

    private Provider<FormsRepository> bindFormsRepositoryProvider;

    private Provider<PushNotificationService> bindPushNotificationServiceProvider;

    private Provider<OfflineFormTableFactory> bindOfflineFormTableFactoryProvider;

    private Provider<WorkerController> bindWorkerControllerProvider;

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

      this.bindChartWebViewProvider = (Provider) DoubleCheck.provider(TalsatraChartWebViewProvider_Factory.create());

      this.bindLocationUpdatesProvider = (Provider) DoubleCheck.provider(TalsatraLocationUpdatesProvider_Factory.create());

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

    private Provider<Random> providesRandomProvider;

    private Provider<TalsatraCrashReporterService> bindTalsatraCrashReporterServiceProvider;

    private Provider<InAppBrowserAuthRepository> bindInAppBrowserAuthRepositoryProvider;

    private Provider<Dates> datesProvider;

    private Provider<FormActionManager> formActionManagerProvider;

    private Provider<InAppBrowserAuthRepositoryImpl> inAppBrowserAuthRepositoryImplProvider;

    private Provider<BrandingStore> providesBrandingStoreProvider;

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
      bindTalsatraCrashReporterServiceProvider = DoubleCheck.provider((Provider) TalsatraCrashReporterServiceImpl_Factory.create());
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
    public FileManager getFileManager() {
      return fileManagerProvider.get();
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

    @Override
    public Application getApplication() {
      return application;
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

    private Provider<LinkService> linkServiceProvider;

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

    private Provider<CompactPeoplePickerAdapter> compactPeoplePickerAdapterProvider;

    /**
     * Sets every injected member of a cleanup worker from the application graph. Each provider's
     * get() is called once per member, so whether two workers share a dependency depends on how
     * that binding is scoped, not on this method.
     */
    private OfflineFormsCleanupWorker injectOfflineFormsCleanupWorker(
        OfflineFormsCleanupWorker instance) {
      OfflineFormsCleanupWorker_MembersInjector.injectAccountDataDbProvider(instance, accountDataDbProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectAccountsProvider(instance, accountsProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectFormService(instance, formServiceProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectBus(instance, providesBusProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectOfflineFormManagerFactory(instance, bindOfflineFormManagerFactoryProvider.get());
      OfflineFormsCleanupWorker_MembersInjector.injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
      // The active-forms tracker does not come from a stored provider field. The module method is
      // called directly on each injection, so any sharing across workers has to come from the
      // module itself.
      OfflineFormsCleanupWorker_MembersInjector.injectActiveOfflineFormsTracker(instance, ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory.providesActiveFormsTracker(applicationProvidesModule));
      return instance;
    }

    /**
     * Feed item containers and record container creators share one base injector. Both receive an
     * adapter factory through the same call.
     */
    private FeedItemContainer injectFeedItemContainer(FeedItemContainer instance) {
      AbstractFeedItemContainer_MembersInjector.injectAdapterFactory(instance, feedItemAdapterFactory());
      return instance;
    }

    private RecordFeedItemContainerCreator injectRecordFeedItemContainerCreator(
        RecordFeedItemContainerCreator instance) {
      // Goes through the base container injector rather than a type-specific one, so the creator
      // gets exactly the members that FeedItemContainer gets.
      AbstractFeedItemContainer_MembersInjector.injectAdapterFactory(instance, feedItemAdapterFactory());
      return instance;
    }

    /**
     * Barcode fields need device attributes and the intent provider; both are fetched at injection
     * time.
     */
    private BarcodeField injectBarcodeField(BarcodeField instance) {
      BarcodeField_MembersInjector.injectDeviceAttributes(instance, bindDeviceAttributesProvider.get());
      BarcodeField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      return instance;
    }

    private LinkField injectLinkField(LinkField instance) {
      LinkField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    /**
     * TempoGridField only gets the members shared by all grid fields. DynamicGridField gets the
     * same three members plus a session.
     */
    private TempoGridField injectTempoGridField(TempoGridField instance) {
      GridField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      GridField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      GridField_MembersInjector.injectImageLoader(instance, imageLoader());
      return instance;
    }

    /**
     * Shared grid-field members go first and the session is set last. This matches supertype
     * fields being filled before subclass fields.
     */
    private DynamicGridField injectDynamicGridField(DynamicGridField instance) {
      GridField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      GridField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      GridField_MembersInjector.injectImageLoader(instance, imageLoader());
      DynamicGridField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    /**
     * Injects through the abstract chart type, so any chart subclass passed here gets only the web
     * view provider and the session.
     */
    private AbstractChartField injectAbstractChartField(AbstractChartField instance) {
      AbstractChartField_MembersInjector.injectWebViewProvider(instance, bindChartWebViewProvider.get());
      AbstractChartField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    /**
     * Single and multiple file upload fields share these three members; the multiple variant also
     * gets a session.
     */
    private FileUploadField injectFileUploadField(FileUploadField instance) {
      FileUploadField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      FileUploadField_MembersInjector.injectFormService(instance, formServiceProvider.get());
      FileUploadField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private MultipleFileUploadField injectMultipleFileUploadField(MultipleFileUploadField instance) {
      MultipleFileUploadField_MembersInjector.injectIntentProvider(instance, bindIntentProvider.get());
      MultipleFileUploadField_MembersInjector.injectFormService(instance, formServiceProvider.get());
      MultipleFileUploadField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      MultipleFileUploadField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private LocationField injectLocationField(LocationField instance) {
      LocationField_MembersInjector.injectLocationUpdatesProvider(instance, bindLocationUpdatesProvider.get());
      return instance;
    }

    private RichTextDisplayField injectRichTextDisplayField(RichTextDisplayField instance) {
      RichTextDisplayField_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      RichTextDisplayField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      // The network receiver here comes from the same provider that activities and the messaging
      // service use.
      RichTextDisplayField_MembersInjector.injectNetworkReceiver(instance, networkChangeReceiverImplProvider.get());
      return instance;
    }

    /**
     * Takes the abstract image container type; only the file manager is set, whatever the concrete
     * subclass.
     */
    private AbstractImageContainerField injectAbstractImageContainerField(
        AbstractImageContainerField instance) {
      AbstractImageContainerField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private VideoField injectVideoField(VideoField instance) {
      VideoField_MembersInjector.injectMetadataRetriever(instance, mediaMetadataServiceImplProvider.get());
      return instance;
    }

    private PeopleField injectPeopleField(PeopleField instance) {
      // The field receives the provider itself, not an adapter. The field can call get() later, as
      // often as it needs, instead of holding one adapter fixed at injection time.
      PeopleField_MembersInjector.injectPickerAdapterProvider(instance, compactPeoplePickerAdapterProvider);
      return instance;
    }

    private HierarchyField injectHierarchyField(HierarchyField instance) {
      HierarchyField_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private PickerField injectPickerField(PickerField instance) {
      PickerField_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private RecordNewsField injectRecordNewsField(RecordNewsField instance) {
      RecordNewsField_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
      RecordNewsField_MembersInjector.injectFeedService(instance, feedServiceProvider.get());
      RecordNewsField_MembersInjector.injectFeedAdapterFactory(instance, feedAdapterFactory());
      // The avatar helper is also handed over as a provider, so the news field obtains helpers
      // when it needs them rather than at injection.
      RecordNewsField_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, loadListAvatarsHelperProvider);
      return instance;
    }

    private ComponentSection injectComponentSection(ComponentSection instance) {
      ComponentSection_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private UserSummaryLayout injectUserSummaryLayout(UserSummaryLayout instance) {
      UserSummaryLayout_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      UserSummaryLayout_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    private GridLayout injectGridLayout(GridLayout instance) {
      GridLayout_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      GridLayout_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
      return instance;
    }

    /**
     * Button layouts and single buttons receive device attributes the same way, through separate
     * injectors.
     */
    private ButtonLayoutView injectButtonLayoutView(ButtonLayoutView instance) {
      ButtonLayoutView_MembersInjector.injectAttributes(instance, bindDeviceAttributesProvider.get());
      return instance;
    }

    private TableGridView injectTableGridView(TableGridView instance) {
      TableGridView_MembersInjector.injectSession(instance, sessionManagerProvider.get());
      return instance;
    }

    private ButtonView injectButtonView(ButtonView instance) {
      ButtonView_MembersInjector.injectAttributes(instance, bindDeviceAttributesProvider.get());
      return instance;
    }
  }

  /**
   * Per-service subcomponent. It exists for the length of one injection and resolves everything
   * through the parent component.
   */
  private static final class TalsatraFirebaseMessagingServiceSubcomponentImpl implements AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final TalsatraFirebaseMessagingServiceSubcomponentImpl talsatraFirebaseMessagingServiceSubcomponentImpl;

    /**
     * Only the parent component is stored. The service instance is not kept; it is passed again to
     * inject(), which sets its members.
     */
    private TalsatraFirebaseMessagingServiceSubcomponentImpl(
        ApplicationComponentImpl applicationComponentImplParam,
        TalsatraFirebaseMessagingService talsatraFirebaseMessagingServiceParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
      this.talsatraFirebaseMessagingServiceSubcomponentImpl = this;
    }

    @Override
    public void inject(TalsatraFirebaseMessagingService talsatraFirebaseMessagingService) {
      injectTalsatraFirebaseMessagingService(talsatraFirebaseMessagingService);
    }

    private TalsatraFirebaseMessagingService injectTalsatraFirebaseMessagingService(
        TalsatraFirebaseMessagingService instance) {
      // The nested subcomponent reads the parent's provider fields directly. It keeps no providers
      // of its own, so every service instance here comes from the application graph.
      TalsatraFirebaseMessagingService_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectNetworkChangeReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectFirebaseRegistrationService(instance, applicationComponentImpl.firebaseRegistrationServiceProvider.get());
      TalsatraFirebaseMessagingService_MembersInjector.injectNotificationService(instance, applicationComponentImpl.bindPushNotificationServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates one messaging-service subcomponent per service instance, all tied to the same parent
   * component.
   */
  private static final class TalsatraFirebaseMessagingServiceSubcomponentFactory implements AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private TalsatraFirebaseMessagingServiceSubcomponentFactory(
        ApplicationComponentImpl applicationComponentImplParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
    }

    @Override
    public AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent create(
        TalsatraFirebaseMessagingService talsatraFirebaseMessagingService) {
      // A null service throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(talsatraFirebaseMessagingService);
      return new TalsatraFirebaseMessagingServiceSubcomponentImpl(applicationComponentImpl, talsatraFirebaseMessagingService);
    }
  }

  private static final class AlertFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final AlertFragmentSubcomponentImpl alertFragmentSubcomponentImpl;

    private AlertFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImplParam,
        AlertFragment alertFragmentParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
      this.alertFragmentSubcomponentImpl = this;
    }

    /**
     * No members are set on the fragment; the call returns without touching it.
     */
    @Override
    public void inject(AlertFragment alertFragment) {
    }
  }

  /**
   * Builds an alert-fragment subcomponent bound to the single parent component.
   */
  private static final class AlertFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AlertFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImplParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
    }

    @Override
    public AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent create(AlertFragment fragment) {
      // Rejects a null fragment with NullPointerException before the subcomponent is created.
      Preconditions.checkNotNull(fragment);
      return new AlertFragmentSubcomponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class AddCommentActivitySubcomponentImpl implements AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final AddCommentActivitySubcomponentImpl addCommentActivitySubcomponentImpl;

    private AddCommentActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImplParam,
        AddCommentActivity addCommentActivityParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
      this.addCommentActivitySubcomponentImpl = this;
    }

    @Override
    public void inject(AddCommentActivity addCommentActivity) {
      injectAddCommentActivity(addCommentActivity);
    }

    /**
     * Members are set from the topmost activity class down: tabs base, then BaseTalsatraActivity,
     * then the attachment-aware class. This way, fields a subclass injects are written after those
     * its supertypes inject.
     */
    private AddCommentActivity injectAddCommentActivity(AddCommentActivity instance) {
      // The application instance is held as a plain field on the parent component rather than
      // behind a provider, so it is passed as-is.
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      // The session manager and preferences are each fetched more than once in this method because
      // separate class levels declare their own fields. Every get() call fills a different field.
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // Each injected activity gets a fresh banner controller that is built here, not taken from
      // the graph. It is never shared between activities.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // As with the tracker, this handler comes from calling the module method directly, once per
      // injection.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      AbstractAttachmentAwareActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractAttachmentAwareActivity_MembersInjector.injectFileManager(instance, applicationComponentImpl.fileManagerProvider.get());
      return instance;
    }
  }

  /**
   * Produces a fresh subcomponent for each AddCommentActivity, all sharing the parent's providers.
   */
  private static final class AddCommentActivitySubcomponentFactory implements AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AddCommentActivitySubcomponentFactory(
        ApplicationComponentImpl applicationComponentImplParam) {
      this.applicationComponentImpl = applicationComponentImplParam;
    }

    @Override
    public AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent create(AddCommentActivity addCommentActivity) {
      // A null activity fails here with NullPointerException, so injectAddCommentActivity never
      // sees null.
      Preconditions.checkNotNull(addCommentActivity);
      return new AddCommentActivitySubcomponentImpl(applicationComponentImpl, addCommentActivity);
    }
  }

  /**
   * Injects an AddAccountFragment; it holds no state of its own beyond the application component
   * it reads from.
   */
  private static final class AddAccountFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The fragment passed here is not stored; the instance to fill is the one later given to
     * inject.
     */
    private AddAccountFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AddAccountFragment addAccountFragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(AddAccountFragment addAccountFragment) {
      injectAddAccountFragment(addAccountFragment);
    }

    /**
     * Base-class members (AddEditAccountFragment) are set before the AddAccountFragment members,
     * so the fragment's own fields are assigned last. Keep that order when adding members.
     */
    private AddAccountFragment injectAddAccountFragment(AddAccountFragment instance) {
      AddEditAccountFragment_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      AddEditAccountFragment_MembersInjector.injectAccountValidationService(instance, applicationComponentImpl.bindAccountValidationServiceProvider.get());
      AddAccountFragment_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      AddAccountFragment_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      AddAccountFragment_MembersInjector.injectDates(instance, applicationComponentImpl.dates());
      return instance;
    }
  }

  /**
   * Creates one AddAccountFragmentSubcomponentImpl per create call, all sharing the same
   * application component.
   */
  private static final class AddAccountFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AddAccountFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent create(
        AddAccountFragment instance) {
      // A null fragment throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new AddAccountFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Injects an AddAccountActivity through three levels: AbstractTabsActivity, BaseTalsatraActivity,
   * then AddEditAccountActivity.
   */
  private static final class AddAccountActivitySubcomponentImpl implements AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent {
    private final AddAccountActivitySubcomponentImpl addAccountActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private AddAccountActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AddAccountActivity addAccountActivityParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(AddAccountActivity addAccountActivity) {
      injectAddAccountActivity(addAccountActivity);
    }

    /**
     * Setters run from the topmost base class down to the concrete class. The preferences and
     * accounts values are each passed to more than one injector because each class level gets its
     * own setter call.
     */
    private AddAccountActivity injectAddAccountActivity(AddAccountActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection, so each activity has its own
      // controller and none is shared through the component.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The restore handler comes from a direct call on applicationProvidesModule each time, not
      // from a provider field, so every injection calls the module method again.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // Accounts is passed again here, this time to the AddEditAccountActivity setter, after the
      // BaseTalsatraActivity one.
      AddEditAccountActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AddEditAccountActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Creates one AddAccountActivitySubcomponentImpl per create call.
   */
  private static final class AddAccountActivitySubcomponentFactory implements AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AddAccountActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent create(
        AddAccountActivity instance) {
      // Rejects a null activity with NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new AddAccountActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Injects an ActionsListFragment through OfflineAwareListFragment, TalsatraTabListFragment, then
   * ActionsListFragment.
   */
  private static final class ActionsListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent {
    private final ActionsListFragmentSubcomponentImpl actionsListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ActionsListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActionsListFragment actionsListFragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(ActionsListFragment actionsListFragment) {
      injectActionsListFragment(actionsListFragment);
    }

    /**
     * Session is passed to both OfflineAwareListFragment and ActionsListFragment setters. The
     * base-class setters run first.
     */
    private ActionsListFragment injectActionsListFragment(ActionsListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // The provider itself is injected, not one value from it, so the fragment can ask it for a
      // value each time it needs one.
      TalsatraTabListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      ActionsListFragment_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      ActionsListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      ActionsListFragment_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      ActionsListFragment_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      ActionsListFragment_MembersInjector.injectAdapterFactory(instance, applicationComponentImpl.actionsAdapterFactory());
      ActionsListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      ActionsListFragment_MembersInjector.injectFormsRepository(instance, applicationComponentImpl.bindFormsRepositoryProvider.get());
      ActionsListFragment_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Creates one ActionsListFragmentSubcomponentImpl per create call.
   */
  private static final class ActionsListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActionsListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent create(
        ActionsListFragment instance) {
      // Rejects a null fragment with NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new ActionsListFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Injects an AccountsActivity through AbstractTabsActivity, BaseTalsatraActivity, then
   * AccountsActivity members.
   */
  private static final class AccountsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent {
    private final AccountsActivitySubcomponentImpl accountsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private AccountsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AccountsActivity accountsActivityParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(AccountsActivity accountsActivity) {
      injectAccountsActivity(accountsActivity);
    }

    /**
     * Same base-class sequence as the add-account activity, followed by the AccountsActivity
     * setters. Accounts and session are each passed to setters at more than one class level. A
     * change to the BaseTalsatraActivity members has to be made in both injection methods.
     */
    private AccountsActivity injectAccountsActivity(AccountsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // Each AccountsActivity gets a fresh OfflineBannerController.
      BaseTalsatraActivity_MembersInjector.injectOfflineBannerController(instance, new OfflineBannerController());
      BaseTalsatraActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectIntentProvider(instance, applicationComponentImpl.bindIntentProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAnalyticsService(instance, applicationComponentImpl.analyticsServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormTableFactory(instance, applicationComponentImpl.bindOfflineFormTableFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      BaseTalsatraActivity_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      BaseTalsatraActivity_MembersInjector.injectClientFeatures(instance, applicationComponentImpl.clientFeatures());
      BaseTalsatraActivity_MembersInjector.injectAuthDataManager(instance, applicationComponentImpl.authDataManagerProvider.get());
      BaseTalsatraActivity_MembersInjector.injectDataSyncStateRepository(instance, applicationComponentImpl.dataSyncStateRepositoryProvider.get());
      // The module method is called again on every injection, as with the add-account activity.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // From here the values go to the AccountsActivity setters, after all base-class members have
      // been set.
      AccountsActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AccountsActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AccountsActivity_MembersInjector.injectAvatarCache(instance, applicationComponentImpl.avatarCacheProvider.get());
      AccountsActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      AccountsActivity_MembersInjector.injectTalsatraConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      AccountsActivity_MembersInjector.injectDates(instance, applicationComponentImpl.dates());
      AccountsActivity_MembersInjector.injectCustomFontDownloadManager(instance, applicationComponentImpl.customFontDownloadManagerProvider.get());
      AccountsActivity_MembersInjector.injectMamService(instance, applicationComponentImpl.bindTalsatraMAMServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates one AccountsActivitySubcomponentImpl per create call.
   */
  private static final class AccountsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AccountsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent create(
        AccountsActivity instance) {
      // Rejects a null activity with NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new AccountsActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }
}
