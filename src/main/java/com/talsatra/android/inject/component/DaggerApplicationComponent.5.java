package com.talsatra.android.inject.component;

import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPendingFormsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPeoplePickerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactRecordDetailsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesReactSailActivity;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector;
import com.talsatra.android.ui.AbstractPickerActivity_MembersInjector;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.PeoplePickerActivity;
import com.talsatra.android.ui.PeoplePickerActivity_MembersInjector;
import com.talsatra.android.ui.ReactRecordDetailsActivity;
import com.talsatra.android.ui.ReactRecordDetailsActivity_MembersInjector;
import com.talsatra.android.ui.ReactSailActivity;
import com.talsatra.android.ui.ReactSailActivity_MembersInjector;
import com.talsatra.android.ui.adapters.PeoplePickerAdapter;
import com.talsatra.android.ui.adapters.PeoplePickerAdapter_Factory;
import com.talsatra.android.ui.fragments.TalsatraListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.OfflineAwareListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.PendingFormsListFragment;
import com.talsatra.android.ui.fragments.PendingFormsListFragment_MembersInjector;
import com.talsatra.android.utils.ReactInstanceHandler;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds the per-screen subcomponents that fill the injected fields of activities and fragments.
 * Every subcomponent keeps a reference to the one ApplicationComponentImpl, so all screens draw
 * from the same shared providers.
 */
public final class DaggerApplicationComponent {

  private static final class ReactSailActivitySubcomponentImpl implements AndroidComponentsModule_ContributesReactSailActivity.ReactSailActivitySubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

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

}
