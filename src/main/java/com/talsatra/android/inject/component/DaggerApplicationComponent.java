package com.talsatra.android.inject.component;

import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSocialTaskFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesStandaloneSailActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportDatePickerDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesSupportTimePickerDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskAcceptanceDialog;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTaskListOptionsDialogFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTasksFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesTempoFilterDialogFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.AbstractLinkHandlingActivity_MembersInjector;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.StandaloneSailActivity;
import com.talsatra.android.ui.fragments.FeedListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.MessagePostingFragment_MembersInjector;
import com.talsatra.android.ui.fragments.OfflineAwareListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.SocialTaskFragment;
import com.talsatra.android.ui.fragments.TaskAcceptanceDialog;
import com.talsatra.android.ui.fragments.TaskListOptionsDialogFragment;
import com.talsatra.android.ui.fragments.TaskListOptionsDialogFragment_MembersInjector;
import com.talsatra.android.ui.fragments.TasksFeedListFragment;
import com.talsatra.android.ui.fragments.TasksFeedListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.TempoFilterDialogFragment;
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportDatePickerDialogFragment;
import com.talsatra.android.ui.fragments.dialogFragments.react.SupportTimePickerDialogFragment;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;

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
}
