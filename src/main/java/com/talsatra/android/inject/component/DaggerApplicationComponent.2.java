package com.talsatra.android.inject.component;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailFormActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSailPickerActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSettingsComposeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSitesTaskListActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSitesTaskListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSocialTaskFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector;
import com.talsatra.android.ui.AbstractPickerActivity_MembersInjector;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.SailFormActivity;
import com.talsatra.android.ui.SailFormActivity_MembersInjector;
import com.talsatra.android.ui.SailPickerActivity;
import com.talsatra.android.ui.SailPickerActivity_MembersInjector;
import com.talsatra.android.ui.SitesTaskListActivity;
import com.talsatra.android.ui.SitesTaskListActivity_MembersInjector;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity;
import com.talsatra.android.ui.compose.settings.SettingsComposeActivity_MembersInjector;
import com.talsatra.android.ui.fragments.SearchListFragment;
import com.talsatra.android.ui.fragments.SitesTaskListFragment;
import com.talsatra.android.ui.fragments.SitesTaskListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.SocialTaskFragment;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;

/**
 * Holds one factory and one subcomponent per contributed activity or fragment. Each pair only
 * reaches application-level bindings through the ApplicationComponentImpl it was created with.
 */
public final class DaggerApplicationComponent {

  private static final class SocialTaskFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SocialTaskFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesSocialTaskFragment.SocialTaskFragmentSubcomponent create(
        SocialTaskFragment arg) {
      // Rejects a null fragment here with a NullPointerException, so the failure surfaces when the
      // subcomponent is requested rather than later inside inject.
      Preconditions.checkNotNull(arg);
      // A new subcomponent is built for every create call. Nothing is cached per fragment type, so
      // two fragments of the same class never share one.
      return new SocialTaskFragmentSubcomponentImpl(applicationComponentImpl, arg);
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
}
