package com.talsatra.android.inject.component;

import android.app.Application;
import com.talsatra.android.SSLSocketFactoryManagerImpl;
import com.talsatra.android.SSLSocketFactoryProvider;
import com.talsatra.android.background.WorkerControllerImpl;
import com.talsatra.android.database.SitesTaskRepositoryImpl;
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
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportDatePickerDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportTimePickerDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskAcceptanceDialog;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskListOptionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTasksFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTempoFilterDialogFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.react.modules.ToastManager;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SearchService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.TempoIntentProvider;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.service.okhttp.RequestInterceptor;
import com.talsatra.android.ui.viewmodels.SettingsViewModel;
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel;
import dagger.internal.Provider;

/*
 * Wires the application's dependency graph. The application component holds one provider
 * field per binding; its constructor fills them in through a series of initialize steps.
 */
public final class DaggerApplicationComponent {
    /**
     * Holds the whole application-scoped graph: one provider per binding plus one factory provider
     * per contributed activity or fragment. It is built once, and every provider field is filled
     * before the constructor returns.
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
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
    }
}
