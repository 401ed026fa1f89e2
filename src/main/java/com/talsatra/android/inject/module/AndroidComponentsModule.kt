/*
 * Registers the app's activities, fragments, dialogs and messaging service, plus two React Native
 * library classes, for Dagger's Android member injection. Each abstract method is read only by
 * Dagger's annotation processor, which generates a subcomponent for the return type and adds that
 * subcomponent's injector factory to a map keyed by the class. At runtime an instance created by
 * the Android framework asks for its injector by its own class. The matching subcomponent then
 * fills its @Inject members from the parent component's bindings. No method here is called by app
 * code.
 */
package com.talsatra.android.inject.module

import com.talsatra.android.service.TalsatraFirebaseMessagingService
import com.talsatra.android.ui.AccountsActivity
import com.talsatra.android.ui.AddAccountActivity
import com.talsatra.android.ui.AddCommentActivity
import com.talsatra.android.ui.BarcodeScanningActivity
import com.talsatra.android.ui.ChartDrilldownActivity
import com.talsatra.android.ui.ComposeMessageActivity
import com.talsatra.android.ui.DrawNoteActivity
import com.talsatra.android.ui.EditAccountActivity
import com.talsatra.android.ui.EditPendingFormActivity
import com.talsatra.android.ui.EntryDetailsActivity
import com.talsatra.android.ui.ErrorDetailsComposeActivity
import com.talsatra.android.ui.FacetActivity
import com.talsatra.android.ui.FeedSearchResultsActivity
import com.talsatra.android.ui.FiltersActivity
import com.talsatra.android.ui.FullSizeVideoViewActivity
import com.talsatra.android.ui.GridItemDetailsActivity
import com.talsatra.android.ui.HomeActivity
import com.talsatra.android.ui.ImageViewerActivity
import com.talsatra.android.ui.InAppBrowserAuthActivity
import com.talsatra.android.ui.LegacyMobileFormActivity
import com.talsatra.android.ui.LinksToAppActivity
import com.talsatra.android.ui.OpenCaseActivity
import com.talsatra.android.ui.PasscodeActivity
import com.talsatra.android.ui.PendingFormsActivity
import com.talsatra.android.ui.PeoplePickerActivity
import com.talsatra.android.ui.ReactRecordDetailsActivity
import com.talsatra.android.ui.ReactSailActivity
import com.talsatra.android.ui.ReactSitesHomeActivity
import com.talsatra.android.ui.RecordDetailsActivity
import com.talsatra.android.ui.RecordSearchResultsActivity
import com.talsatra.android.ui.RecordsListActivity
import com.talsatra.android.ui.ReportDetailsActivity
import com.talsatra.android.ui.ReportSearchResultsActivity
import com.talsatra.android.ui.SailFormActivity
import com.talsatra.android.ui.SailPickerActivity
import com.talsatra.android.ui.SitesTaskListActivity
import com.talsatra.android.ui.StandaloneSailActivity
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity
import com.talsatra.android.ui.fragments.ActionsListFragment
import com.talsatra.android.ui.fragments.AddAccountFragment
import com.talsatra.android.ui.fragments.AttachmentOptionsDialogFragment
import com.talsatra.android.ui.fragments.BroadcastMessageFragment
import com.talsatra.android.ui.fragments.ContextualRelatedActionsDialogFragment
import com.talsatra.android.ui.fragments.CustomInterfaceFragment
import com.talsatra.android.ui.fragments.DefaultNewsFeedListFragment
import com.talsatra.android.ui.fragments.FeedSearchListFragment
import com.talsatra.android.ui.fragments.FollowersPostFragment
import com.talsatra.android.ui.fragments.GenericAlertDialogFragment
import com.talsatra.android.ui.fragments.GridLayoutValidationMessagesDialogFragment
import com.talsatra.android.ui.fragments.ImageViewerFragment
import com.talsatra.android.ui.fragments.PendingFormsListFragment
import com.talsatra.android.ui.fragments.ReactSailFragment
import com.talsatra.android.ui.fragments.RecordNewsFeedListFragment
import com.talsatra.android.ui.fragments.RecordSearchListFragment
import com.talsatra.android.ui.fragments.RecordTypesListFragment
import com.talsatra.android.ui.fragments.RecordsListFragment
import com.talsatra.android.ui.fragments.RelatedActionsListFragment
import com.talsatra.android.ui.fragments.ReportSearchListFragment
import com.talsatra.android.ui.fragments.ReportsListFragment
import com.talsatra.android.ui.fragments.SailDialogMenuFragment
import com.talsatra.android.ui.fragments.SearchListFragment
import com.talsatra.android.ui.fragments.SitesTaskListFragment
import com.talsatra.android.ui.fragments.SocialTaskFragment
import com.talsatra.android.ui.fragments.TaskAcceptanceDialog
import com.talsatra.android.ui.fragments.TaskListOptionsDialogFragment
import com.talsatra.android.ui.fragments.TasksFeedListFragment
import com.talsatra.android.ui.fragments.TempoFilterDialogFragment
import com.talsatra.android.ui.fragments.dialogFragments.DatePickerFragment
import com.talsatra.android.ui.fragments.dialogFragments.LegacySailTimePickerFragment
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportDatePickerDialogFragment
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportTimePickerDialogFragment
import com.facebook.react.devsupport.DevSettingsActivity
import com.facebook.react.modules.dialog.AlertFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The module holds only annotated abstract methods and contributes nothing until a component lists
 * it. A class with no method here has no injector in the map, so dagger.android throws at runtime
 * when that class asks to be injected.
 */
@Module
abstract class AndroidComponentsModule {
    /**
     * Each method has to stay abstract, take no parameters and return a concrete type. That return
     * type, not the method name, becomes the map key, and because the annotation's modules list is
     * empty the generated subcomponent adds no bindings of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributesAccountsActivity(): AccountsActivity

    /**
     * Fragments get a subcomponent just as activities do, and all of these subcomponents are
     * siblings under the same parent, so a fragment can see parent-component bindings but none
     * from the activity that hosts it.
     */
    @ContributesAndroidInjector
    abstract fun contributesActionsListFragment(): ActionsListFragment

    @ContributesAndroidInjector
    abstract fun contributesAddAccountActivity(): AddAccountActivity

    /**
     * The activity and fragment of one screen are separate keys: injecting AddAccountActivity does
     * not inject AddAccountFragment, and each instance must request its own injection.
     */
    @ContributesAndroidInjector
    abstract fun contributesAddAccountFragment(): AddAccountFragment

    @ContributesAndroidInjector
    abstract fun contributesAddCommentActivity(): AddCommentActivity

    /**
     * The service shares the map with the UI classes. Lookup uses the instance's exact runtime
     * class, so a subclass of this service, or of any other listed type, would need a method of
     * its own.
     */
    @ContributesAndroidInjector
    abstract fun contributesTalsatraFirebaseMessagingService(): TalsatraFirebaseMessagingService

    @ContributesAndroidInjector
    abstract fun contributesAttachmentOptionsDialogFragment(): AttachmentOptionsDialogFragment

    /**
     * No scope annotation is placed on these methods, so every generated subcomponent is unscoped.
     * A scoped type injected into BarcodeScanningActivity or any other class here must be scoped
     * to an ancestor component, otherwise Dagger fails the build.
     */
    @ContributesAndroidInjector
    abstract fun contributesBarcodeScanningActivity(): BarcodeScanningActivity

    @ContributesAndroidInjector
    abstract fun contributesBroadcastMessageFragment(): BroadcastMessageFragment

    @ContributesAndroidInjector
    abstract fun contributesChartDrilldownActivity(): ChartDrilldownActivity

    @ContributesAndroidInjector
    abstract fun contributesComposeMessageActivity(): ComposeMessageActivity

    @ContributesAndroidInjector
    abstract fun contributesContextualRelatedActionsDialogFragment(): ContextualRelatedActionsDialogFragment

    @ContributesAndroidInjector
    abstract fun contributesCustomInterfaceFragment(): CustomInterfaceFragment

    @ContributesAndroidInjector
    abstract fun contributesDatePickerFragment(): DatePickerFragment

    @ContributesAndroidInjector
    abstract fun contributesDefaultNewsFeedListFragment(): DefaultNewsFeedListFragment

    /**
     * DevSettingsActivity comes from the React Native library rather than this app's ui packages,
     * yet it is keyed and resolved like the app's own activities, by its class alone.
     */
    @ContributesAndroidInjector
    abstract fun contributesDevSettingsActivity(): DevSettingsActivity

    @ContributesAndroidInjector
    abstract fun contributesDrawNoteActivity(): DrawNoteActivity

    @ContributesAndroidInjector
    abstract fun contributesEditAccountActivity(): EditAccountActivity

    @ContributesAndroidInjector
    abstract fun contributesEditPendingFormActivity(): EditPendingFormActivity

    @ContributesAndroidInjector
    abstract fun contributesEntryDetailsActivity(): EntryDetailsActivity

    /**
     * Compose-based activities such as this one are registered exactly like view-based ones, since
     * the binding depends only on the class and not on how it builds its UI.
     */
    @ContributesAndroidInjector
    abstract fun contributesErrorDetailsComposeActivity(): ErrorDetailsComposeActivity

    @ContributesAndroidInjector
    abstract fun contributesFacetActivity(): FacetActivity

    @ContributesAndroidInjector
    abstract fun contributesFeedSearchListFragment(): FeedSearchListFragment

    @ContributesAndroidInjector
    abstract fun contributesFeedSearchResultsActivity(): FeedSearchResultsActivity

    @ContributesAndroidInjector
    abstract fun contributesFiltersActivity(): FiltersActivity

    @ContributesAndroidInjector
    abstract fun contributesFollowersPostFragment(): FollowersPostFragment

    @ContributesAndroidInjector
    abstract fun contributesFullSizeVideoViewActivity(): FullSizeVideoViewActivity

    @ContributesAndroidInjector
    abstract fun contributesGenericAlertDialogFragment(): GenericAlertDialogFragment

    @ContributesAndroidInjector
    abstract fun contributesGridItemDetailsActivity(): GridItemDetailsActivity

    @ContributesAndroidInjector
    abstract fun contributesGridLayoutValidationMessagesDialogFragment(): GridLayoutValidationMessagesDialogFragment

    @ContributesAndroidInjector
    abstract fun contributesHomeActivity(): HomeActivity

    @ContributesAndroidInjector
    abstract fun contributesImageViewerActivity(): ImageViewerActivity

    /**
     * Two methods returning the same type would bind one map key twice, which Dagger rejects at
     * compile time. A screen with both an activity and a fragment, like the image viewer,
     * therefore needs one method for each distinct class.
     */
    @ContributesAndroidInjector
    abstract fun contributesImageViewerFragment(): ImageViewerFragment

    @ContributesAndroidInjector
    abstract fun contributesInAppBrowserAuthActivity(): InAppBrowserAuthActivity

    @ContributesAndroidInjector
    abstract fun contributesLegacyMobileFormActivity(): LegacyMobileFormActivity

    @ContributesAndroidInjector
    abstract fun contributesLegacySailTimePickerFragment(): LegacySailTimePickerFragment

    @ContributesAndroidInjector
    abstract fun contributesLinksToAppActivity(): LinksToAppActivity

    /**
     * The class's package, here a compose subpackage, has no effect on registration; only the
     * import and the return type matter.
     */
    @ContributesAndroidInjector
    abstract fun contributesOfflineDataSyncActivity(): OfflineDataSyncActivity

    @ContributesAndroidInjector
    abstract fun contributesOpenCaseActivity(): OpenCaseActivity

    @ContributesAndroidInjector
    abstract fun contributesPasscodeActivity(): PasscodeActivity

    @ContributesAndroidInjector
    abstract fun contributesPendingFormsActivity(): PendingFormsActivity

    @ContributesAndroidInjector
    abstract fun contributesPendingFormsListFragment(): PendingFormsListFragment

    @ContributesAndroidInjector
    abstract fun contributesPeoplePickerActivity(): PeoplePickerActivity

    @ContributesAndroidInjector
    abstract fun contributesReactRecordDetailsActivity(): ReactRecordDetailsActivity

    @ContributesAndroidInjector
    abstract fun contributesReactSailActivity(): ReactSailActivity

    /**
     * ReactSailFragment and ReactSailActivity are distinct keys, so the fragment receives its own
     * subcomponent. It shares no instances with the activity unless they come from the parent.
     */
    @ContributesAndroidInjector
    abstract fun contributesReactSailFragment(): ReactSailFragment

    @ContributesAndroidInjector
    abstract fun contributesReactSitesHomeActivity(): ReactSitesHomeActivity

    @ContributesAndroidInjector
    abstract fun contributesRecordDetailsActivity(): RecordDetailsActivity

    @ContributesAndroidInjector
    abstract fun contributesRecordNewsFeedListFragment(): RecordNewsFeedListFragment

    @ContributesAndroidInjector
    abstract fun contributesRecordSearchListFragment(): RecordSearchListFragment

    @ContributesAndroidInjector
    abstract fun contributesRecordSearchResultsActivity(): RecordSearchResultsActivity

    @ContributesAndroidInjector
    abstract fun contributesRecordTypesListFragment(): RecordTypesListFragment

    @ContributesAndroidInjector
    abstract fun contributesRecordsListActivity(): RecordsListActivity

    @ContributesAndroidInjector
    abstract fun contributesRecordsListFragment(): RecordsListFragment

    @ContributesAndroidInjector
    abstract fun contributesRelatedActionsListFragment(): RelatedActionsListFragment

    @ContributesAndroidInjector
    abstract fun contributesReportDetailsActivity(): ReportDetailsActivity

    @ContributesAndroidInjector
    abstract fun contributesReportSearchListFragment(): ReportSearchListFragment

    @ContributesAndroidInjector
    abstract fun contributesReportSearchResultsActivity(): ReportSearchResultsActivity

    @ContributesAndroidInjector
    abstract fun contributesReportsListFragment(): ReportsListFragment

    @ContributesAndroidInjector
    abstract fun contributesSailDialogMenuFragment(): SailDialogMenuFragment

    @ContributesAndroidInjector
    abstract fun contributesSailFormActivity(): SailFormActivity

    @ContributesAndroidInjector
    abstract fun contributesSailPickerActivity(): SailPickerActivity

    @ContributesAndroidInjector
    abstract fun contributesSearchListFragment(): SearchListFragment

    @ContributesAndroidInjector
    abstract fun contributesSettingsComposeActivity(): SettingsComposeActivity

    @ContributesAndroidInjector
    abstract fun contributesSitesTaskListActivity(): SitesTaskListActivity

    @ContributesAndroidInjector
    abstract fun contributesSitesTaskListFragment(): SitesTaskListFragment

    @ContributesAndroidInjector
    abstract fun contributesSocialTaskFragment(): SocialTaskFragment

    @ContributesAndroidInjector
    abstract fun contributesStandaloneSailActivity(): StandaloneSailActivity

    /**
     * Only the return type counts here: AlertFragment, from the React Native dialog module,
     * becomes the key, and the method name changes nothing at runtime.
     */
    @ContributesAndroidInjector
    abstract fun contributesSupportAlertFragment(): AlertFragment

    @ContributesAndroidInjector
    abstract fun contributesSupportDatePickerDialogFragment(): SupportDatePickerDialogFragment

    /**
     * These react date and time pickers are separate keys from DatePickerFragment and
     * LegacySailTimePickerFragment. A picker instance is matched only to the entry for its own
     * class, never to a similarly named one.
     */
    @ContributesAndroidInjector
    abstract fun contributesSupportTimePickerDialogFragment(): SupportTimePickerDialogFragment

    @ContributesAndroidInjector
    abstract fun contributesTaskAcceptanceDialog(): TaskAcceptanceDialog

    @ContributesAndroidInjector
    abstract fun contributesTaskListOptionsDialogFragment(): TaskListOptionsDialogFragment

    @ContributesAndroidInjector
    abstract fun contributesTasksFeedListFragment(): TasksFeedListFragment

    /**
     * A new injectable screen needs one more method of this form. The order of methods is
     * irrelevant because each one only adds an entry to the injector map.
     */
    @ContributesAndroidInjector
    abstract fun contributesTempoFilterDialogFragment(): TempoFilterDialogFragment
}
