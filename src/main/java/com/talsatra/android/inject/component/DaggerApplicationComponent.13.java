package com.talsatra.android.inject.component;

import android.app.Application;
import android.content.RestrictionsManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModel;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraMAMServiceImpl_Factory;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.Cryptography;
import com.talsatra.android.DefaultCryptography;
import com.talsatra.android.DefaultCryptography_Factory;
import com.talsatra.android.DefaultDeviceAttributes;
import com.talsatra.android.DefaultDeviceAttributes_Factory;
import com.talsatra.android.DefaultPreferences;
import com.talsatra.android.DefaultPreferences_Factory;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.background.PendingFormSubmitter;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.AccountDataDbProvider_Factory;
import com.talsatra.android.database.AccountsDatabase;
import com.talsatra.android.database.AccountsDatabaseImpl;
import com.talsatra.android.database.AccountsDatabaseImpl_Factory;
import com.talsatra.android.database.CacheControllerFactory;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.CacheControllerProvider_Factory;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.DeviceStatusRepository_Factory;
import com.talsatra.android.database.OfflineCacheControllerFactory_Factory;
import com.talsatra.android.inject.DaggerViewModelFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvideSharedPreferencesFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesClientFeaturesFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesInputMethodManagerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesReactInstanceManagerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesResourcesFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesRestrictionsManagerFactory;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AccountsProvider_Factory;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AnalyticsService_Factory;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.DataSyncStateRepository_Factory;
import com.talsatra.android.service.DefaultCustomTabsLauncher;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.ImageLoader;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.http.TalsatraRequestFactory;
import com.talsatra.android.service.okhttp.RequestInterceptor;
import com.talsatra.android.service.okhttp.RequestInterceptor_Factory;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl_Factory;
import com.talsatra.android.ui.adapters.ActionsAdapterFactory;
import com.talsatra.android.ui.adapters.FeedItemAdapterFactory;
import com.talsatra.android.ui.viewmodels.AccountsViewModel;
import com.talsatra.android.ui.viewmodels.AddAccountsViewModel;
import com.talsatra.android.ui.viewmodels.InAppBrowserAuthViewModel;
import com.talsatra.android.ui.viewmodels.OfflineDataSyncViewModel;
import com.talsatra.android.ui.viewmodels.PendingFormsViewModel;
import com.talsatra.android.ui.viewmodels.ReactSailFragmentViewModel;
import com.talsatra.android.ui.viewmodels.ReactSailViewModel;
import com.talsatra.android.ui.viewmodels.ReactSitesHomeActivityViewModel;
import com.talsatra.android.ui.viewmodels.SettingsViewModel;
import com.talsatra.android.ui.viewmodels.SitesTaskListViewModel;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.LocaleProvider_Factory;
import com.facebook.react.ReactInstanceManager;
import com.google.common.collect.ImmutableMap;
import com.squareup.otto.Bus;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Map;

import okhttp3.Interceptor;

public final class DaggerApplicationComponent {

  /**
   * Holds the application-wide object graph. Fields wrapped with DoubleCheck live as long as this
   * component. Private helper methods return a new object on every call.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationProvidesModule applicationProvidesModule;

    private final Application application;

    private Provider<RequestInterceptor> requestInterceptorProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<Interceptor> bindInterceptorProvider;

    private Provider<FormService> formServiceProvider;

    private Provider<FeedService> feedServiceProvider;

    private Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider;

    private Provider<CacheControllerFactory> bindCacheControllerFactoryProvider;

    private Provider<CacheControllerProvider> cacheControllerProvider;

    private Provider<RestrictionsManager> providesRestrictionsManagerProvider;

    private Provider<TalsatraMAMService> bindTalsatraMAMServiceProvider;

    private Provider<AccountsDatabaseImpl> accountsDatabaseImplProvider;

    private Provider<AnalyticsService> analyticsServiceProvider;

    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<AddAccountsViewModel> addAccountsViewModelProvider;

    private Provider<PendingFormsViewModel> pendingFormsViewModelProvider;

    private Provider<ReactSailViewModel> reactSailViewModelProvider;

    private Provider<ReactSitesHomeActivityViewModel> reactSitesHomeActivityViewModelProvider;

    private Provider<ReactSailFragmentViewModel> reactSailFragmentViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<Cryptography> bindCryptographyProvider;

    private Provider<DefaultCryptography> defaultCryptographyProvider;

    private Provider<DefaultPreferences> defaultPreferencesProvider;

    private Provider<TalsatraPreferences> bindTalsatraPreferencesProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<Application> applicationProvider;

    private Provider<AccountsDatabase> bindAccountsDatabaseProvider;

    private Provider<AccountDataDbProvider> accountDataDbProvider;

    private Provider<SitesTaskListViewModel> sitesTaskListViewModelProvider;

    private Provider<InAppBrowserAuthViewModel> inAppBrowserAuthViewModelProvider;

    private Provider<Bus> providesBusProvider;

    private Provider<OfflineDataSyncViewModel> offlineDataSyncViewModelProvider;

    private Provider<AccountsProvider> accountsProvider;

    private Provider<DefaultDeviceAttributes> defaultDeviceAttributesProvider;

    private Provider<DeviceAttributes> bindDeviceAttributesProvider;

    private Provider<LocaleProvider> localeProvider;

    private Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

    private Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

    private Provider<FileManager> fileManagerProvider;

    private Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider;

    private Provider<TemplateFactory> bindTemplateFactoryProvider;

    private Provider<AvatarCache> avatarCacheProvider;

    private RestrictionsManager restrictionsManager() {
      return ApplicationProvidesModule_ProvidesRestrictionsManagerFactory.providesRestrictionsManager(applicationProvidesModule, application);
    }

    private TalsatraConfigurations talsatraConfigurations() {
      // Builds new configurations on each call and reads several provider fields. It must not run
      // before initialize has assigned them. The restrictions manager is fetched fresh each time
      // as well.
      return ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory.provideTalsatraConfigurations(applicationProvidesModule, restrictionsManager(), analyticsServiceProvider.get(), bindTalsatraMAMServiceProvider.get(), bindTalsatraPreferencesProvider.get());
    }

    private FileService fileService() {
      // The request factory is passed as a provider so it is resolved lazily. The session manager
      // and template factory are resolved immediately.
      return new FileService(talsatraRequestFactoryProvider, sessionManagerProvider.get(), bindTemplateFactoryProvider.get());
    }

    private ClientFeatures clientFeatures() {
      // Asks the module for a remote config on every call instead of holding one.
      return ApplicationProvidesModule_ProvidesClientFeaturesFactory.providesClientFeatures(applicationProvidesModule, ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory.providesFirebaseRemoteConfig(applicationProvidesModule));
    }

    private PendingFormSubmitter pendingFormSubmitter() {
      // Builds a new submitter per call. Every dependency except the submitter itself comes from a
      // cached provider, so all submitters share those services.
      return new PendingFormSubmitter(accountsProvider.get(), accountDataDbProvider.get(), formServiceProvider.get(), feedServiceProvider.get(), sessionManagerProvider.get(), providesBusProvider.get(), networkChangeReceiverImplProvider.get(), cacheControllerProvider.get(), analyticsServiceProvider.get(), bindTalsatraPreferencesProvider.get());
    }

    private Resources resources() {
      return ApplicationProvidesModule_ProvidesResourcesFactory.providesResources(applicationProvidesModule, application);
    }

    private ActionsAdapterFactory actionsAdapterFactory() {
      return new ActionsAdapterFactory(dates(), resources());
    }

    private FeedItemAdapterFactory feedItemAdapterFactory() {
      // Each call builds its own actions adapter factory and file service. Only the avatar cache
      // is shared.
      return new FeedItemAdapterFactory(actionsAdapterFactory(), dates(), avatarCacheProvider.get(), fileService());
    }

    private ImageLoader imageLoader() {
      return new ImageLoader(fileManagerProvider.get());
    }

    /**
     * The ten entries match the expected size of 10, which is only a sizing hint. A new view model
     * needs its own put here. Guava's build() throws IllegalArgumentException if the same class is
     * put twice. The raw Provider casts widen each typed provider to a provider of ViewModel.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(10).put(SitesTaskListViewModel.class, (Provider) sitesTaskListViewModelProvider).put(InAppBrowserAuthViewModel.class, (Provider) inAppBrowserAuthViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(AddAccountsViewModel.class, (Provider) addAccountsViewModelProvider).put(PendingFormsViewModel.class, (Provider) pendingFormsViewModelProvider).put(ReactSailViewModel.class, (Provider) reactSailViewModelProvider).put(ReactSitesHomeActivityViewModel.class, (Provider) reactSitesHomeActivityViewModelProvider).put(ReactSailFragmentViewModel.class, (Provider) reactSailFragmentViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(OfflineDataSyncViewModel.class, (Provider) offlineDataSyncViewModelProvider).build();
    }

    /**
     * A new factory and a new map are built on every call. The view model providers inside are
     * shared fields, not copies.
     */
    private DaggerViewModelFactory daggerViewModelFactory() {
      return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private DefaultCustomTabsLauncher defaultCustomTabsLauncher() {
      return new DefaultCustomTabsLauncher(analyticsServiceProvider.get());
    }

    private ReactInstanceManager reactInstanceManager() {
      return ApplicationProvidesModule_ProvidesReactInstanceManagerFactory.providesReactInstanceManager(applicationProvidesModule, application);
    }

    private InputMethodManager inputMethodManager() {
      return ApplicationProvidesModule_ProvidesInputMethodManagerFactory.providesInputMethodManager(applicationProvidesModule, application);
    }

    /**
     * Assignment order follows dependencies. A factory may only be created after every provider it
     * is given has been assigned, or it captures null.
     */
    private void initialize(final ApplicationProvidesModule applicationProvidesModuleParam,
        final Application talsatraApplicationParam) {
      // The session manager starts as an empty delegate that is handed to the request interceptor
      // factory below. Any get() on it before a delegate is set throws IllegalStateException.
      this.sessionManagerProvider = new DelegateFactory<>();
      this.applicationProvider = InstanceFactory.create(talsatraApplicationParam);
      this.provideSharedPreferencesProvider = ApplicationProvidesModule_ProvideSharedPreferencesFactory.create(applicationProvidesModuleParam, applicationProvider);
      this.defaultPreferencesProvider = DefaultPreferences_Factory.create(provideSharedPreferencesProvider, applicationProvider);
      // Wrapping in DoubleCheck caches the first instance for the life of this component, with
      // thread-safe lazy creation. The unwrapped factory above builds a fresh DefaultPreferences
      // on every get(), so consumers must take this field, not that one.
      this.bindTalsatraPreferencesProvider = DoubleCheck.provider(defaultPreferencesProvider);
      this.defaultCryptographyProvider = DefaultCryptography_Factory.create(bindTalsatraPreferencesProvider);
      this.bindCryptographyProvider = DoubleCheck.provider(defaultCryptographyProvider);
      this.accountsDatabaseImplProvider = AccountsDatabaseImpl_Factory.create(applicationProvider, bindTalsatraPreferencesProvider, bindCryptographyProvider);
      this.bindAccountsDatabaseProvider = DoubleCheck.provider(accountsDatabaseImplProvider);
      this.accountDataDbProvider = DoubleCheck.provider(AccountDataDbProvider_Factory.create(applicationProvider, bindTalsatraPreferencesProvider));
      // The accounts provider starts as an empty delegate because the data sync repository built
      // two lines below needs it, while the real accounts provider in turn needs that repository.
      // The delegate is filled only after both exist; a get() on it before setDelegate throws
      // IllegalStateException.
      this.accountsProvider = new DelegateFactory<>();
      this.deviceStatusRepositoryProvider = DoubleCheck.provider(DeviceStatusRepository_Factory.create());
      this.dataSyncStateRepositoryProvider = DoubleCheck.provider(DataSyncStateRepository_Factory.create(bindTalsatraPreferencesProvider, accountsProvider, deviceStatusRepositoryProvider));
      // The raw cast lets the Application provider stand in where the factory declares a different
      // parameter type. The compiler does not check it.
      this.analyticsServiceProvider = DoubleCheck.provider(AnalyticsService_Factory.create((Provider) applicationProvider));
      // Wiring the real accounts provider into the placeholder closes the cycle. Both sides share
      // one cached instance, so the repository and every other user see the same provider.
      DelegateFactory.setDelegate(accountsProvider, DoubleCheck.provider(AccountsProvider_Factory.create(bindTalsatraPreferencesProvider, bindAccountsDatabaseProvider, accountDataDbProvider, dataSyncStateRepositoryProvider, analyticsServiceProvider)));
      this.networkChangeReceiverImplProvider = DoubleCheck.provider(NetworkChangeReceiverImpl_Factory.create(bindTalsatraPreferencesProvider));
      this.bindCacheControllerFactoryProvider = DoubleCheck.provider(OfflineCacheControllerFactory_Factory.create());
      // The cache controller provider and the pending form submitter take the same cached account
      // data provider, so they work against the same instance.
      this.cacheControllerProvider = DoubleCheck.provider(CacheControllerProvider_Factory.create(bindCacheControllerFactoryProvider, accountDataDbProvider));
      this.defaultDeviceAttributesProvider = DefaultDeviceAttributes_Factory.create(applicationProvider);
      this.bindDeviceAttributesProvider = DoubleCheck.provider(defaultDeviceAttributesProvider);
      this.localeProvider = DoubleCheck.provider(LocaleProvider_Factory.create((Provider) applicationProvider));
      // The interceptor takes providers, not instances, so the session manager delegate only has
      // to be set before the interceptor actually calls get(), not before this line.
      this.requestInterceptorProvider = RequestInterceptor_Factory.create(accountsProvider, bindDeviceAttributesProvider, applicationProvider, bindTalsatraPreferencesProvider, localeProvider, sessionManagerProvider);
      // Only the bound interceptor is cached. The raw factory above creates a new
      // RequestInterceptor on every get().
      this.bindInterceptorProvider = DoubleCheck.provider(requestInterceptorProvider);
      // Left uncached, so each get() asks the module for the restrictions manager again.
      this.providesRestrictionsManagerProvider = ApplicationProvidesModule_ProvidesRestrictionsManagerFactory.create(applicationProvidesModuleParam, (Provider) applicationProvider);
      this.bindTalsatraMAMServiceProvider = DoubleCheck.provider(TalsatraMAMServiceImpl_Factory.create());
    }

  }

}
