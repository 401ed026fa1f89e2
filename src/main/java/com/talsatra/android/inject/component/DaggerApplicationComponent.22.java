package com.talsatra.android.inject.component;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAccountsActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesActionsListFragment;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountActivity;
import com.talsatra.android.inject.module.AndroidComponentsModule_ContributesAddAccountFragment;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory;
import com.talsatra.android.ui.AbstractTabsActivity_MembersInjector;
import com.talsatra.android.ui.AccountsActivity;
import com.talsatra.android.ui.AccountsActivity_MembersInjector;
import com.talsatra.android.ui.AddAccountActivity;
import com.talsatra.android.ui.AddEditAccountActivity_MembersInjector;
import com.talsatra.android.ui.BaseTalsatraActivity_MembersInjector;
import com.talsatra.android.ui.fragments.ActionsListFragment;
import com.talsatra.android.ui.fragments.ActionsListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.AddAccountFragment;
import com.talsatra.android.ui.fragments.AddAccountFragment_MembersInjector;
import com.talsatra.android.ui.fragments.AddEditAccountFragment_MembersInjector;
import com.talsatra.android.ui.fragments.TalsatraTabListFragment_MembersInjector;
import com.talsatra.android.ui.fragments.OfflineAwareListFragment_MembersInjector;
import com.talsatra.android.widget.OfflineBannerController;
import dagger.internal.Preconditions;

/**
 * Holds the per-screen injector types; each screen gets a factory that checks its argument and a
 * subcomponent that fills that screen's fields from the shared ApplicationComponentImpl.
 */
public final class DaggerApplicationComponent {

  /**
   * Injects an AddAccountFragment; it holds no state of its own beyond the application component
   * it reads from.
   */
  private static final class AddAccountFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * The fragment passed here is not stored; the instance to fill is the one later given to
     * inject.
     */
    private AddAccountFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AddAccountFragment addAccountFragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(AddAccountFragment addAccountFragment) {
      injectAddAccountFragment(addAccountFragment);
    }

    /**
     * Base-class members (AddEditAccountFragment) are set before the AddAccountFragment members,
     * so the fragment's own fields are assigned last. Keep that order when adding members.
     */
    private AddAccountFragment injectAddAccountFragment(AddAccountFragment instance) {
      AddEditAccountFragment_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      AddEditAccountFragment_MembersInjector.injectAccountValidationService(instance, applicationComponentImpl.bindAccountValidationServiceProvider.get());
      AddAccountFragment_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      AddAccountFragment_MembersInjector.injectConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      AddAccountFragment_MembersInjector.injectDates(instance, applicationComponentImpl.dates());
      return instance;
    }
  }

  /**
   * Creates one AddAccountFragmentSubcomponentImpl per create call, all sharing the same
   * application component.
   */
  private static final class AddAccountFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AddAccountFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesAddAccountFragment.AddAccountFragmentSubcomponent create(
        AddAccountFragment instance) {
      // A null fragment throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new AddAccountFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Injects an AddAccountActivity through three levels: AbstractTabsActivity, BaseTalsatraActivity,
   * then AddEditAccountActivity.
   */
  private static final class AddAccountActivitySubcomponentImpl implements AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent {
    private final AddAccountActivitySubcomponentImpl addAccountActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private AddAccountActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AddAccountActivity addAccountActivityParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(AddAccountActivity addAccountActivity) {
      injectAddAccountActivity(addAccountActivity);
    }

    /**
     * Setters run from the topmost base class down to the concrete class. The preferences and
     * accounts values are each passed to more than one injector because each class level gets its
     * own setter call.
     */
    private AddAccountActivity injectAddAccountActivity(AddAccountActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // A new OfflineBannerController is built on every injection, so each activity has its own
      // controller and none is shared through the component.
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
      // The restore handler comes from a direct call on applicationProvidesModule each time, not
      // from a provider field, so every injection calls the module method again.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // Accounts is passed again here, this time to the AddEditAccountActivity setter, after the
      // BaseTalsatraActivity one.
      AddEditAccountActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AddEditAccountActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      return instance;
    }
  }

  /**
   * Creates one AddAccountActivitySubcomponentImpl per create call.
   */
  private static final class AddAccountActivitySubcomponentFactory implements AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AddAccountActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesAddAccountActivity.AddAccountActivitySubcomponent create(
        AddAccountActivity instance) {
      // Rejects a null activity with NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new AddAccountActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Injects an ActionsListFragment through OfflineAwareListFragment, TalsatraTabListFragment, then
   * ActionsListFragment.
   */
  private static final class ActionsListFragmentSubcomponentImpl implements AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent {
    private final ActionsListFragmentSubcomponentImpl actionsListFragmentSubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private ActionsListFragmentSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActionsListFragment actionsListFragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(ActionsListFragment actionsListFragment) {
      injectActionsListFragment(actionsListFragment);
    }

    /**
     * Session is passed to both OfflineAwareListFragment and ActionsListFragment setters. The
     * base-class setters run first.
     */
    private ActionsListFragment injectActionsListFragment(ActionsListFragment instance) {
      OfflineAwareListFragment_MembersInjector.injectReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      OfflineAwareListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      OfflineAwareListFragment_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      // The provider itself is injected, not one value from it, so the fragment can ask it for a
      // value each time it needs one.
      TalsatraTabListFragment_MembersInjector.injectLoadEntryAvatarTaskProvider(instance, applicationComponentImpl.loadListAvatarsHelperProvider);
      ActionsListFragment_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      ActionsListFragment_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      ActionsListFragment_MembersInjector.injectFeedService(instance, applicationComponentImpl.feedServiceProvider.get());
      ActionsListFragment_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      ActionsListFragment_MembersInjector.injectAdapterFactory(instance, applicationComponentImpl.actionsAdapterFactory());
      ActionsListFragment_MembersInjector.injectReactFeatures(instance, applicationComponentImpl.reactFeaturesProvider.get());
      ActionsListFragment_MembersInjector.injectFormsRepository(instance, applicationComponentImpl.bindFormsRepositoryProvider.get());
      ActionsListFragment_MembersInjector.injectOfflineFormManagerFactory(instance, applicationComponentImpl.bindOfflineFormManagerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Creates one ActionsListFragmentSubcomponentImpl per create call.
   */
  private static final class ActionsListFragmentSubcomponentFactory implements AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private ActionsListFragmentSubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesActionsListFragment.ActionsListFragmentSubcomponent create(
        ActionsListFragment instance) {
      // Rejects a null fragment with NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new ActionsListFragmentSubcomponentImpl(applicationComponentImpl, instance);
    }
  }

  /**
   * Injects an AccountsActivity through AbstractTabsActivity, BaseTalsatraActivity, then
   * AccountsActivity members.
   */
  private static final class AccountsActivitySubcomponentImpl implements AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent {
    private final AccountsActivitySubcomponentImpl accountsActivitySubcomponentImpl = this;

    private final ApplicationComponentImpl applicationComponentImpl;

    private AccountsActivitySubcomponentImpl(ApplicationComponentImpl applicationComponentImpl,
        AccountsActivity accountsActivityParam) {
      this.applicationComponentImpl = applicationComponentImpl;

    }

    @Override
    public void inject(AccountsActivity accountsActivity) {
      injectAccountsActivity(accountsActivity);
    }

    /**
     * Same base-class sequence as the add-account activity, followed by the AccountsActivity
     * setters. Accounts and session are each passed to setters at more than one class level. A
     * change to the BaseTalsatraActivity members has to be made in both injection methods.
     */
    private AccountsActivity injectAccountsActivity(AccountsActivity instance) {
      AbstractTabsActivity_MembersInjector.injectApp(instance, applicationComponentImpl.application);
      AbstractTabsActivity_MembersInjector.injectSessionManager(instance, applicationComponentImpl.sessionManagerProvider.get());
      AbstractTabsActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      BaseTalsatraActivity_MembersInjector.injectLock(instance, applicationComponentImpl.bindActivityLockProvider.get());
      BaseTalsatraActivity_MembersInjector.injectFormService(instance, applicationComponentImpl.formServiceProvider.get());
      BaseTalsatraActivity_MembersInjector.injectPreferences(instance, applicationComponentImpl.bindTalsatraPreferencesProvider.get());
      BaseTalsatraActivity_MembersInjector.injectNetworkReceiver(instance, applicationComponentImpl.networkChangeReceiverImplProvider.get());
      // Each AccountsActivity gets a fresh OfflineBannerController.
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
      // The module method is called again on every injection, as with the add-account activity.
      BaseTalsatraActivity_MembersInjector.injectDataSyncSessionRestoreHandler(instance, ApplicationProvidesModule_ProvidesDataSyncSessionRestoreHandlerFactory.providesDataSyncSessionRestoreHandler(applicationComponentImpl.applicationProvidesModule));
      // From here the values go to the AccountsActivity setters, after all base-class members have
      // been set.
      AccountsActivity_MembersInjector.injectAccounts(instance, applicationComponentImpl.accountsProvider.get());
      AccountsActivity_MembersInjector.injectSession(instance, applicationComponentImpl.sessionManagerProvider.get());
      AccountsActivity_MembersInjector.injectAvatarCache(instance, applicationComponentImpl.avatarCacheProvider.get());
      AccountsActivity_MembersInjector.injectViewModelFactory(instance, applicationComponentImpl.daggerViewModelFactory());
      AccountsActivity_MembersInjector.injectTalsatraConfigurations(instance, applicationComponentImpl.talsatraConfigurations());
      AccountsActivity_MembersInjector.injectDates(instance, applicationComponentImpl.dates());
      AccountsActivity_MembersInjector.injectCustomFontDownloadManager(instance, applicationComponentImpl.customFontDownloadManagerProvider.get());
      AccountsActivity_MembersInjector.injectMamService(instance, applicationComponentImpl.bindTalsatraMAMServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates one AccountsActivitySubcomponentImpl per create call.
   */
  private static final class AccountsActivitySubcomponentFactory implements AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent.Factory {
    private final ApplicationComponentImpl applicationComponentImpl;

    private AccountsActivitySubcomponentFactory(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public AndroidComponentsModule_ContributesAccountsActivity.AccountsActivitySubcomponent create(
        AccountsActivity instance) {
      // Rejects a null activity with NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new AccountsActivitySubcomponentImpl(applicationComponentImpl, instance);
    }
  }
}
