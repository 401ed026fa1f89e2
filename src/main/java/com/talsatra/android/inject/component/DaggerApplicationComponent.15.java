package com.talsatra.android.inject.component;

import android.app.Application;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddCommentActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesComposeMessageActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEditPendingFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEntryDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFacetActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFiltersActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesGridItemDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesHomeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesInAppBrowserAuthActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLegacyMobileFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesLinksToAppActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesOpenCaseActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPeoplePickerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactSitesHomeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordsListActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailPickerActivity;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.logging.DiagnosticTree;
import com.talsatra.android.logging.DiagnosticTree_Factory;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.DiagnosticsService_Factory;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.TempoIntentProvider;
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver;
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver_Factory;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.PasscodeLock;
import com.talsatra.android.ui.PasscodeLock_Factory;
import com.talsatra.android.ui.authdata.AuthDataManager;
import com.talsatra.android.ui.authdata.AuthDataManager_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Outer holder for the concrete component; all state lives in the nested implementation class.
 */
public final class DaggerApplicationComponent {
  /**
   * Implements ApplicationComponent by keeping one Provider field per binding. Each field is
   * assigned once during initialization and then only read.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Self-reference handed to every subcomponent factory so child components can reach the
     * parent's providers. It is set in the field initializer, so it is never null when the
     * anonymous providers below call get().
     */
    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Supplies the Application instance; DiagnosticTree is the only binding in this pass that
     * depends on it.
     */
    private Provider<Application> applicationProvider;

    private Provider<TempoIntentProvider> tempoIntentProvider;

    private Provider<AndroidComponentsModule_ContributesHomeActivity.HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesReactSitesHomeActivity.ReactSitesHomeActivitySubcomponent.Factory> reactSitesHomeActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesInAppBrowserAuthActivity.InAppBrowserAuthActivitySubcomponent.Factory> inAppBrowserAuthActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesLinksToAppActivity.LinksToAppActivitySubcomponent.Factory> linksToAppActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesEntryDetailsActivity.EntryDetailsActivitySubcomponent.Factory> entryDetailsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesAddCommentActivity.AddCommentActivitySubcomponent.Factory> addCommentActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory> composeMessageActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesOpenCaseActivity.OpenCaseActivitySubcomponent.Factory> openCaseActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesPeoplePickerActivity.PeoplePickerActivitySubcomponent.Factory> peoplePickerActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSailPickerActivity.SailPickerActivitySubcomponent.Factory> sailPickerActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesLegacyMobileFormActivity.LegacyMobileFormActivitySubcomponent.Factory> legacyMobileFormActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesSailFormActivity.SailFormActivitySubcomponent.Factory> sailFormActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesEditPendingFormActivity.EditPendingFormActivitySubcomponent.Factory> editPendingFormActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesGridItemDetailsActivity.GridItemDetailsActivitySubcomponent.Factory> gridItemDetailsActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesRecordsListActivity.RecordsListActivitySubcomponent.Factory> recordsListActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFiltersActivity.FiltersActivitySubcomponent.Factory> filtersActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesFacetActivity.FacetActivitySubcomponent.Factory> facetActivitySubcomponentFactoryProvider;

    private Provider<AndroidComponentsModule_ContributesTalsatraFirebaseMessagingService.TalsatraFirebaseMessagingServiceSubcomponent.Factory> talsatraFirebaseMessagingServiceSubcomponentFactoryProvider;

    /**
     * Read by PasscodeLock_Factory below, so it must already be assigned when initialize3 runs.
     */
    private Provider<TalsatraConfigurations> provideTalsatraConfigurationsProvider;

    private Provider<IntentProvider> bindIntentProvider;

    /**
     * Shared by DiagnosticTree, PasscodeLock and the network change receiver; it must be assigned
     * before initialize3 runs.
     */
    private Provider<TalsatraPreferences> bindTalsatraPreferencesProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<DiagnosticTree> diagnosticTreeProvider;

    private Provider<DiagnosticsService> diagnosticsServiceProvider;

    private Provider<PasscodeLock> passcodeLockProvider;

    private Provider<ActivityLock> bindActivityLockProvider;

    private Provider<AuthDataManager> authDataManagerProvider;

    private Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

    private Provider<TalsatraAppNetworkChangeReceiver> talsatraAppNetworkChangeReceiverProvider;

    /**
     * Wires the remaining providers. Every provider field read here is passed by value at call
     * time, so each must already hold its provider; assigning one later would not reach the
     * factory that captured it.
     */
    private void initialize3(final ApplicationProvidesModule applicationProvidesModuleParam,
        final Application applicationParam) {
      // DoubleCheck makes the binding lazy and cached: the first get() creates the
      // TempoIntentProvider, and every later IntentProvider request returns that same instance.
      this.bindIntentProvider = DoubleCheck.provider(tempoIntentProvider);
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
      this.bindActivityLockProvider = DoubleCheck.provider(passcodeLockProvider);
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
  }
}
