package com.talsatra.android.inject.component;

import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEditAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEditPendingFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesEntryDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesErrorDetailsComposeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesFacetActivity;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.EditAccountActivity;
import com.talsatra.android.ui.EditPendingFormActivity;
import com.talsatra.android.ui.EditPendingFormActivity_MembersInjector;
import com.talsatra.android.ui.EntryDetailsActivity;
import com.talsatra.android.ui.EntryDetailsActivity_MembersInjector;
import com.talsatra.android.ui.ErrorDetailsComposeActivity;
import com.talsatra.android.ui.ErrorDetailsComposeActivity_MembersInjector;
import com.talsatra.android.ui.FacetActivity;
import com.talsatra.android.ui.adapters.EventDataAdapterFactory;
import com.talsatra.android.ui.adapters.ParticipantsAdapterFactory;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;

/**
 * Holds the per-activity subcomponents. Each one keeps only the shared ApplicationComponentImpl
 * and draws every binding from it. An activity's dependencies therefore come from application-wide
 * providers, plus a few objects built fresh at injection time.
 */
public final class DaggerApplicationComponent {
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

  }

}
