package com.talsatra.android.inject.component;

import android.app.Application;
import com.talsatra.android.Dates;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAccountsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesActionsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddCommentActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService;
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
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportAlertFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.service.TalsatraFirebaseMessagingService;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.ui.AccountsActivity;
import com.talsatra.android.ui.AddAccountActivity;
import com.talsatra.android.ui.AddCommentActivity;
import com.talsatra.android.ui.BarcodeScanningActivity;
import com.talsatra.android.ui.ChartDrilldownActivity;
import com.talsatra.android.ui.ComposeMessageActivity;
import com.talsatra.android.ui.DrawNoteActivity;
import com.talsatra.android.ui.EditAccountActivity;
import com.talsatra.android.ui.EditPendingFormActivity;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.ErrorDetailsComposeActivity;
import com.talsatra.android.ui.FacetActivity;
import com.talsatra.android.ui.FeedSearchResultsActivity;
import com.talsatra.android.ui.FiltersActivity;
import com.talsatra.android.ui.FullSizeVideoViewActivity;
import com.talsatra.android.ui.GridItemDetailsActivity;
import com.talsatra.android.ui.HomeActivity;
import com.talsatra.android.ui.ImageViewerActivity;
import com.talsatra.android.ui.InAppBrowserAuthActivity;
import com.talsatra.android.ui.LegacyMobileFormActivity;
import com.talsatra.android.ui.LinksToAppActivity;
import com.talsatra.android.ui.MyAccountActivity;
import com.talsatra.android.ui.OpenCaseActivity;
import com.talsatra.android.ui.PasscodeActivity;
import com.talsatra.android.ui.PendingFormsActivity;
import com.talsatra.android.ui.PeoplePickerActivity;
import com.talsatra.android.ui.ReactRecordDetailsActivity;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.ReactSitesHomeActivity;
import com.talsatra.android.ui.RecordDetailsActivity;
import com.talsatra.android.ui.RecordSearchResultsActivity;
import com.talsatra.android.ui.RecordsListActivity;
import com.talsatra.android.ui.ReportDetailsActivity;
import com.talsatra.android.ui.ReportSearchResultsActivity;
import com.talsatra.android.ui.SailFormActivity;
import com.talsatra.android.ui.SailPickerActivity;
import com.talsatra.android.ui.SitesTaskListActivity;
import com.talsatra.android.ui.StandaloneSailActivity;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity;
import com.talsatra.android.ui.fragments.ActionsListFragment;
import com.talsatra.android.ui.fragments.AddAccountFragment;
import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment;
import com.talsatra.android.ui.fragments.BroadcastMessageFragment;
import com.talsatra.android.ui.fragments.ContextualRelatedActionsDialogFragment;
import com.talsatra.android.ui.fragments.CustomInterfaceFragment;
import com.talsatra.android.ui.fragments.DefaultNewsFeedListFragment;
import com.talsatra.android.ui.fragments.FeedSearchListFragment;
import com.talsatra.android.ui.fragments.FollowersPostFragment;
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment;
import com.talsatra.android.ui.fragments.GridLayoutValidationMessagesDialogFragment;
import com.talsatra.android.ui.fragments.ImageViewerFragment;
import com.talsatra.android.ui.fragments.PendingFormsListFragment;
import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.talsatra.android.ui.fragments.RecordNewsFeedListFragment;
import com.talsatra.android.ui.fragments.RecordSearchListFragment;
import com.talsatra.android.ui.fragments.RecordTypesListFragment;
import com.talsatra.android.ui.fragments.RecordsListFragment;
import com.talsatra.android.ui.fragments.RelatedActionsListFragment;
import com.talsatra.android.ui.fragments.ReportSearchListFragment;
import com.talsatra.android.ui.fragments.ReportsListFragment;
import com.talsatra.android.ui.fragments.SailDialogMenuFragment;
import com.talsatra.android.ui.fragments.SearchListFragment;
import com.talsatra.android.ui.fragments.SitesTaskListFragment;
import com.talsatra.android.ui.fragments.SocialTaskFragment;
import com.talsatra.android.ui.fragments.TaskAcceptanceDialog;
import com.talsatra.android.ui.fragments.TaskListOptionsDialogFragment;
import com.talsatra.android.ui.fragments.TasksFeedListFragment;
import com.talsatra.android.ui.fragments.TempoFilterDialogFragment;
import com.talsatra.android.ui.fragments.dialogFragments.DatePickerFragment;
import com.talsatra.android.ui.fragments.dialogFragments.LegacySailTimePickerFragment;
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportDatePickerDialogFragment;
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportTimePickerDialogFragment;
import com.facebook.react.devsupport.DevSettingsActivity;
import com.facebook.react.modules.dialog.AlertFragment;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Entry type for the application component. The wiring lives in the nested implementation class.
 */
public final class DaggerApplicationComponent {

  /**
   * Holds one provider per subcomponent factory, so a factory is only obtained when an instance of
   * its class is injected. The map builder reads the providers by reference, so a field reassigned
   * after a map is built does not change that map.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {

    /**
     * Each field of this form supplies the factory that creates the per-class injector for the
     * named activity, fragment or service. These fields are not final, so each must be set before
     * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf is first called.
     */
    private Provider<AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory> accountsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory> actionsListFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory> addAccountActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory> addAccountFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.Factory> addCommentActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSupportAlertFragment.AlertFragmentSubcomponent.Factory> alertFragmentSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.Factory> talsatraFirebaseMessagingServiceSubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAttachmentOptionsDialogFragment.AttachmentOptionsDialogFragmentSubcomponent.Factory> attachmentOptionsDialogFragmentSubcomponentFactoryProvider;

    /**
     * Read with get() each time feedAdapterFactory runs, not once per component.
     */
    private Provider<AvatarCache> avatarCacheProvider;

    private Provider<AndroidComponentsModule_ContributesBarcodeScanningActivity.BarcodeScanningActivitySubcomponent.Factory> barcodeScanningActivitySubcomponentFactoryProvider;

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

    /**
     * Final and passed both to Dates and to FeedAdapterFactory, so both are built on the same
     * Application.
     */
    private final Application application;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The expected size of 76 matches the number of put() calls. It only presizes the builder,
      // so a wrong count costs a resize, not a wrong result. Each provider is cast to the raw type
      // because its declared Factory subtype does not fit the map's wildcard value type under
      // Java's invariant generics; that cast is why the unchecked and rawtypes warnings are
      // suppressed above. Activities, fragments, dialogs and a messaging service all share this
      // one map. An instance is matched by its exact class, so a subclass of a listed activity or
      // fragment needs its own entry.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(76).put(TalsatraFirebaseMessagingService.class, (Provider) talsatraFirebaseMessagingServiceSubcomponentFactoryProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider).put(InAppBrowserAuthActivity.class, (Provider) inAppBrowserAuthActivitySubcomponentFactoryProvider).put(LinksToAppActivity.class, (Provider) linksToAppActivitySubcomponentFactoryProvider).put(ReactSitesHomeActivity.class, (Provider) reactSitesHomeActivitySubcomponentFactoryProvider).put(EntryDetailsActivity.class, (Provider) entryDetailsActivitySubcomponentFactoryProvider).put(AddCommentActivity.class, (Provider) addCommentActivitySubcomponentFactoryProvider).put(ComposeMessageActivity.class, (Provider) composeMessageActivitySubcomponentFactoryProvider).put(OpenCaseActivity.class, (Provider) openCaseActivitySubcomponentFactoryProvider).put(PeoplePickerActivity.class, (Provider) peoplePickerActivitySubcomponentFactoryProvider).put(SailPickerActivity.class, (Provider) sailPickerActivitySubcomponentFactoryProvider).put(LegacyMobileFormActivity.class, (Provider) legacyMobileFormActivitySubcomponentFactoryProvider).put(SailFormActivity.class, (Provider) sailFormActivitySubcomponentFactoryProvider).put(EditPendingFormActivity.class, (Provider) editPendingFormActivitySubcomponentFactoryProvider).put(GridItemDetailsActivity.class, (Provider) gridItemDetailsActivitySubcomponentFactoryProvider).put(RecordsListActivity.class, (Provider) recordsListActivitySubcomponentFactoryProvider).put(FiltersActivity.class, (Provider) filtersActivitySubcomponentFactoryProvider).put(FacetActivity.class, (Provider) facetActivitySubcomponentFactoryProvider).put(ReportDetailsActivity.class, (Provider) reportDetailsActivitySubcomponentFactoryProvider).put(StandaloneSailActivity.class, (Provider) standaloneSailActivitySubcomponentFactoryProvider).put(RecordDetailsActivity.class, (Provider) recordDetailsActivitySubcomponentFactoryProvider).put(AccountsActivity.class, (Provider) accountsActivitySubcomponentFactoryProvider).put(AddAccountActivity.class, (Provider) addAccountActivitySubcomponentFactoryProvider).put(EditAccountActivity.class, (Provider) editAccountActivitySubcomponentFactoryProvider).put(ImageViewerActivity.class, (Provider) imageViewerActivitySubcomponentFactoryProvider).put(FullSizeVideoViewActivity.class, (Provider) fullSizeVideoViewActivitySubcomponentFactoryProvider).put(ChartDrilldownActivity.class, (Provider) chartDrilldownActivitySubcomponentFactoryProvider).put(DrawNoteActivity.class, (Provider) drawNoteActivitySubcomponentFactoryProvider).put(FeedSearchResultsActivity.class, (Provider) feedSearchResultsActivitySubcomponentFactoryProvider).put(RecordSearchResultsActivity.class, (Provider) recordSearchResultsActivitySubcomponentFactoryProvider).put(ReportSearchResultsActivity.class, (Provider) reportSearchResultsActivitySubcomponentFactoryProvider).put(BarcodeScanningActivity.class, (Provider) barcodeScanningActivitySubcomponentFactoryProvider).put(PasscodeActivity.class, (Provider) passcodeActivitySubcomponentFactoryProvider).put(MyAccountActivity.class, (Provider) myAccountActivitySubcomponentFactoryProvider).put(PendingFormsActivity.class, (Provider) pendingFormsActivitySubcomponentFactoryProvider).put(ReactSailActivity.class, (Provider) reactSailActivitySubcomponentFactoryProvider).put(SitesTaskListActivity.class, (Provider) sitesTaskListActivitySubcomponentFactoryProvider).put(ActionsListFragment.class, (Provider) actionsListFragmentSubcomponentFactoryProvider).put(AddAccountFragment.class, (Provider) addAccountFragmentSubcomponentFactoryProvider).put(AttachmentOptionsDialogFragment.class, (Provider) attachmentOptionsDialogFragmentSubcomponentFactoryProvider).put(BroadcastMessageFragment.class, (Provider) broadcastMessageFragmentSubcomponentFactoryProvider).put(ContextualRelatedActionsDialogFragment.class, (Provider) contextualRelatedActionsDialogFragmentSubcomponentFactoryProvider).put(CustomInterfaceFragment.class, (Provider) customInterfaceFragmentSubcomponentFactoryProvider).put(DefaultNewsFeedListFragment.class, (Provider) defaultNewsFeedListFragmentSubcomponentFactoryProvider).put(FeedSearchListFragment.class, (Provider) feedSearchListFragmentSubcomponentFactoryProvider).put(FollowersPostFragment.class, (Provider) followersPostFragmentSubcomponentFactoryProvider).put(GridLayoutValidationMessagesDialogFragment.class, (Provider) gridLayoutValidationMessagesDialogFragmentSubcomponentFactoryProvider).put(ImageViewerFragment.class, (Provider) imageViewerFragmentSubcomponentFactoryProvider).put(PendingFormsListFragment.class, (Provider) pendingFormsListFragmentSubcomponentFactoryProvider).put(ReactSailFragment.class, (Provider) reactSailFragmentSubcomponentFactoryProvider).put(RecordNewsFeedListFragment.class, (Provider) recordNewsFeedListFragmentSubcomponentFactoryProvider).put(RecordSearchListFragment.class, (Provider) recordSearchListFragmentSubcomponentFactoryProvider).put(RecordTypesListFragment.class, (Provider) recordTypesListFragmentSubcomponentFactoryProvider).put(RecordsListFragment.class, (Provider) recordsListFragmentSubcomponentFactoryProvider).put(RelatedActionsListFragment.class, (Provider) relatedActionsListFragmentSubcomponentFactoryProvider).put(ReportSearchListFragment.class, (Provider) reportSearchListFragmentSubcomponentFactoryProvider).put(ReportsListFragment.class, (Provider) reportsListFragmentSubcomponentFactoryProvider).put(SailDialogMenuFragment.class, (Provider) sailDialogMenuFragmentSubcomponentFactoryProvider).put(SearchListFragment.class, (Provider) searchListFragmentSubcomponentFactoryProvider).put(SitesTaskListFragment.class, (Provider) sitesTaskListFragmentSubcomponentFactoryProvider).put(SocialTaskFragment.class, (Provider) socialTaskFragmentSubcomponentFactoryProvider).put(TaskListOptionsDialogFragment.class, (Provider) taskListOptionsDialogFragmentSubcomponentFactoryProvider).put(TasksFeedListFragment.class, (Provider) tasksFeedListFragmentSubcomponentFactoryProvider).put(TempoFilterDialogFragment.class, (Provider) tempoFilterDialogFragmentSubcomponentFactoryProvider).put(DatePickerFragment.class, (Provider) datePickerFragmentSubcomponentFactoryProvider).put(LegacySailTimePickerFragment.class, (Provider) legacySailTimePickerFragmentSubcomponentFactoryProvider).put(GenericAlertDialogFragment.class, (Provider) genericAlertDialogFragmentSubcomponentFactoryProvider).put(TaskAcceptanceDialog.class, (Provider) taskAcceptanceDialogSubcomponentFactoryProvider).put(ReactRecordDetailsActivity.class, (Provider) reactRecordDetailsActivitySubcomponentFactoryProvider).put(AlertFragment.class, (Provider) alertFragmentSubcomponentFactoryProvider).put(SupportTimePickerDialogFragment.class, (Provider) supportTimePickerDialogFragmentSubcomponentFactoryProvider).put(SupportDatePickerDialogFragment.class, (Provider) supportDatePickerDialogFragmentSubcomponentFactoryProvider).put(DevSettingsActivity.class, (Provider) devSettingsActivitySubcomponentFactoryProvider).put(SettingsComposeActivity.class, (Provider) settingsComposeActivitySubcomponentFactoryProvider).put(ErrorDetailsComposeActivity.class, (Provider) errorDetailsComposeActivitySubcomponentFactoryProvider).put(OfflineDataSyncActivity.class, (Provider) offlineDataSyncActivitySubcomponentFactoryProvider).build();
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
  }
}
