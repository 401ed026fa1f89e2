package com.talsatra.android.inject.component;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordNewsFeedListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordSearchListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordSearchResultsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordTypesListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordsListActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesRecordsListFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.RecordSearchResultsActivity;
import com.talsatra.android.ui.RecordSearchResultsActivity_MembersInjector;
import com.talsatra.android.ui.RecordsListActivity;
import com.talsatra.android.ui.RecordsListActivity_MembersInjector;
import com.talsatra.android.ui.SearchResultsActivity_MembersInjector;
import com.talsatra.android.ui.adapters.RecordTypesAdapterFactory;
import com.talsatra.android.ui.adapters.RecordsAdapterFactory;
import com.talsatra.android.ui.fragments.TalsatraTabListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.FeedListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.OfflineAwareListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.RecordNewsFeedListFragment;
import com.talsatra.android.ui.fragments.RecordSearchListFragment;
import com.talsatra.android.ui.fragments.RecordSearchListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.RecordTypesListFragment;
import com.talsatra.android.ui.fragments.RecordTypesListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.RecordsListFragment;
import com.talsatra.android.ui.fragments.RecordsListFragment_MembersInjector;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;

/**
 * Holds one factory and subcomponent pair per record screen. Each pair injects a single activity
 * or fragment type, and all of them draw their shared dependencies from the application component.
 */
public final class DaggerApplicationComponent {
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
}
