package com.talsatra.android.inject.component;

import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesMyAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesOfflineDataSyncActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesOpenCaseActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPasscodeActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPendingFormsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesPendingFormsListFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.AddEditAccountActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.MyAccountActivity;
import com.talsatra.android.ui.MyAccountActivity_MembersInjector;
import com.talsatra.android.ui.OpenCaseActivity;
import com.talsatra.android.ui.OpenCaseActivity_MembersInjector;
import com.talsatra.android.ui.PasscodeActivity;
import com.talsatra.android.ui.PasscodeActivity_MembersInjector;
import com.talsatra.android.ui.PendingFormsActivity;
import com.talsatra.android.ui.PendingFormsActivity_MembersInjector;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity;
import com.talsatra.android.ui.compose.offlinedatasync.OfflineDataSyncActivity_MembersInjector;
import com.talsatra.android.ui.fragments.PendingFormsListFragment;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;

/**
 * Wires activity and fragment injection from the one application graph. Every nested factory and
 * subcomponent holds the same ApplicationComponentImpl, so all bindings they read come from that
 * single parent.
 */
public final class DaggerApplicationComponent {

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
   * Injects a MyAccountActivity. Its chain includes AddEditAccountActivity injection, so it
   * receives that activity's members as well as its own.
   */
  private static final class MyAccountActivitySubcomponentImpl
      implements AndroidComponentsModule_ContributesMyAccountActivity.MyAccountActivitySubcomponent {
    private final MyAccountActivitySubcomponentImpl myAccountActivitySubcomponentImpl = this;

    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private MyAccountActivitySubcomponentImpl(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        MyAccountActivity activity) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public void inject(MyAccountActivity activity) {
      injectMyAccountActivity(activity);
    }

    /**
     * Order is tabs, base, add/edit-account, then the activity's own members, running from the
     * most general type to the most specific.
     */
    private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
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
      // Accounts is injected into both the add/edit-account members and the activity's own
      // members, each through a separate get() call.
      AddEditAccountActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AddEditAccountActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      MyAccountActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      MyAccountActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      return instance;
    }
  }

  /**
   * Factory bound for MyAccountActivity. A null activity is rejected before the subcomponent is
   * built.
   */
  private static final class MyAccountActivitySubcomponentFactory
      implements AndroidComponentsModule_ContributesMyAccountActivity.MyAccountActivitySubcomponent.Factory {
    private final DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private MyAccountActivitySubcomponentFactory(
        DaggerApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesMyAccountActivity.MyAccountActivitySubcomponent create(MyAccountActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DaggerApplicationComponent.MyAccountActivitySubcomponentImpl(applicationComponentImpl, activity);
    }
  }
}
