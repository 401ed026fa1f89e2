package com.talsatra.android.inject.component;

import android.app.Application;
import android.content.RestrictionsManager;
import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.SSLSocketFactoryManagerImpl;
import com.talsatra.android.SSLSocketFactoryManagerImpl_Factory;
import com.talsatra.android.SSLSocketFactoryProvider;
import com.talsatra.android.SSLSocketFactoryProvider_Factory;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormManagerFactoryImpl;
import com.talsatra.android.database.OfflineFormManagerFactoryImpl_Factory;
import com.talsatra.android.inject.module.ApplicationProvidesModule;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesClientFeaturesFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesOfflineFormTracerFactory;
import com.talsatra.android.inject.module.ApplicationProvidesModule_ProvidesTrustManagerFactory;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.ActiveOfflineFormsTracker;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.AvatarCache_Factory;
import com.talsatra.android.service.DefaultTemplateFactory;
import com.talsatra.android.service.DefaultTemplateFactory_Factory;
import com.talsatra.android.service.FirebaseInstallationIdProvider;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.FormService_Factory;
import com.talsatra.android.service.ModernUiAttachmentsExtractorProvider;
import com.talsatra.android.service.ModernUiAttachmentsExtractorProvider_Factory;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SessionManager_Factory;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.TempoIntentProvider;
import com.talsatra.android.service.TempoIntentProvider_Factory;
import com.talsatra.android.service.http.TalsatraRequestFactory;
import com.talsatra.android.service.http.TalsatraRequestFactory_Factory;
import com.talsatra.android.service.offline.AndroidFallbackEvaluator;
import com.talsatra.android.service.offline.AndroidFallbackEvaluator_Factory;
import com.talsatra.android.service.offline.AndroidSubmittedOfflineTaskRetriever;
import com.talsatra.android.service.offline.AndroidSubmittedOfflineTaskRetriever_Factory;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.service.offline.OfflineEvaluatorController_Factory;
import com.talsatra.android.service.offline.tracer.OfflineFormTracer;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory;
import com.talsatra.android.service.okhttp.TalsatraOkHttpClientFactory_Factory;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;
import com.talsatra.android.utils.LocaleProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

public final class DaggerApplicationComponent {

    private static final class ApplicationComponentImpl implements ApplicationComponent {
        private Provider<AccountDataDbProvider> accountDataDbProvider;
        private Provider<AccountsProvider> accountsProvider;
        private Provider<AnalyticsService> analyticsServiceProvider;
        private Provider<AndroidFallbackEvaluator> androidFallbackEvaluatorProvider;
        private Provider<AndroidSubmittedOfflineTaskRetriever> androidSubmittedOfflineTaskRetrieverProvider;
        private Provider<TalsatraOkHttpClientFactory> talsatraOkHttpClientFactoryProvider;
        private Provider<TalsatraRequestFactory> talsatraRequestFactoryProvider;
        private Provider<Application> applicationProvider;
        private Provider<AvatarCache> avatarCacheProvider;
        private Provider<TalsatraMAMService> bindTalsatraMAMServiceProvider;
        private Provider<TalsatraPreferences> bindTalsatraPreferencesProvider;
        private Provider<DeviceAttributes> bindDeviceAttributesProvider;
        private Provider<Interceptor> bindInterceptorProvider;
        private Provider<OfflineFormManagerFactory> bindOfflineFormManagerFactoryProvider;
        private Provider<TemplateFactory> bindTemplateFactoryProvider;
        private Provider<CacheControllerProvider> cacheControllerProvider;
        private Provider<DefaultTemplateFactory> defaultTemplateFactoryProvider;
        private Provider<FormService> formServiceProvider;
        private Provider<LocaleProvider> localeProvider;
        private Provider<ModernUiAttachmentsExtractorProvider> modernUiAttachmentsExtractorProvider;
        private Provider<NetworkChangeReceiverImpl> networkChangeReceiverImplProvider;
        private Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;
        private Provider<OfflineFormManagerFactoryImpl> offlineFormManagerFactoryImplProvider;
        private Provider<TalsatraConfigurations> provideTalsatraConfigurationsProvider;
        private Provider<ActiveOfflineFormsTracker> providesActiveFormsTrackerProvider;
        private Provider<TalsatraPerformanceService> providesTalsatraPerformanceServiceProvider;
        private Provider<ClientFeatures> providesClientFeaturesProvider;
        private Provider<FirebaseInstallationIdProvider> providesFirebaseInstallationIdProvider;
        private Provider<FirebaseRemoteConfig> providesFirebaseRemoteConfigProvider;
        private Provider<OfflineFormTracer> providesOfflineFormTracerProvider;
        private Provider<RestrictionsManager> providesRestrictionsManagerProvider;
        private Provider<X509TrustManager> providesTrustManagerProvider;
        private Provider<SSLSocketFactoryManagerImpl> sSLSocketFactoryManagerImplProvider;
        private Provider<SSLSocketFactoryProvider> sSLSocketFactoryProvider;
        private Provider<SessionManager> sessionManagerProvider;
        private Provider<TempoIntentProvider> tempoIntentProvider;

        private void initialize2(ApplicationProvidesModule module, Application application) {
            // Not wrapped in DoubleCheck, so each get() calls the module method again. The four
            // providers passed here must be assigned before this point, since the factory keeps
            // these references.
            provideTalsatraConfigurationsProvider = ApplicationProvidesModule_ProvideTalsatraConfigurationsFactory.create(module,
                    providesRestrictionsManagerProvider, analyticsServiceProvider, bindTalsatraMAMServiceProvider,
                    bindTalsatraPreferencesProvider);
            // The same factory instance is stored in sSLSocketFactoryProvider and passed to
            // SSLSocketFactoryManagerImpl, so both resolve the trust manager from one unscoped
            // binding. The cast picks the javax.inject.Provider overload of create.
            SSLSocketFactoryProvider_Factory sslSocketFactoryProviderFactory = (SSLSocketFactoryProvider_Factory) (sSLSocketFactoryProvider = SSLSocketFactoryProvider_Factory.create(providesTrustManagerProvider = ApplicationProvidesModule_ProvidesTrustManagerFactory.create(module),
                    (javax.inject.Provider) applicationProvider));
            // The manager is memoized, so everything in this component shares one
            // SSLSocketFactoryManagerImpl, while the socket factory provider beneath it stays
            // unscoped.
            sSLSocketFactoryManagerImplProvider = DoubleCheck.provider(SSLSocketFactoryManagerImpl_Factory.create(bindTalsatraPreferencesProvider,
                    provideTalsatraConfigurationsProvider, sslSocketFactoryProviderFactory));
            providesTalsatraPerformanceServiceProvider = ApplicationProvidesModule_ProvidesTalsatraPerformanceServiceFactory.create(module,
                    providesFirebaseInstallationIdProvider = ApplicationProvidesModule_ProvidesFirebaseInstallationIdFactory.create(module));
            ApplicationProvidesModule_ProvidesClientFeaturesFactory clientFeaturesFactory = (ApplicationProvidesModule_ProvidesClientFeaturesFactory) (providesClientFeaturesProvider = ApplicationProvidesModule_ProvidesClientFeaturesFactory.create(module,
                    providesFirebaseRemoteConfigProvider = ApplicationProvidesModule_ProvidesFirebaseRemoteConfigFactory.create(module)));
            // okHttpClientProvider is the memoized provider. TalsatraRequestFactory at 125 receives
            // this one, so every request factory shares one TalsatraOkHttpClientFactory.
            Provider okHttpClientProvider = talsatraOkHttpClientFactoryProvider = DoubleCheck.provider(TalsatraOkHttpClientFactory_Factory.create(accountsProvider,
                    bindInterceptorProvider, (javax.inject.Provider) sSLSocketFactoryManagerImplProvider,
                    providesTrustManagerProvider, analyticsServiceProvider, providesTalsatraPerformanceServiceProvider,
                    clientFeaturesFactory));
            // Only the TemplateFactory binding is single-instance. defaultTemplateFactoryProvider
            // and talsatraRequestFactoryProvider are unscoped and build a new instance on every
            // get().
            bindTemplateFactoryProvider = DoubleCheck.provider(defaultTemplateFactoryProvider = DefaultTemplateFactory_Factory.create(talsatraRequestFactoryProvider = TalsatraRequestFactory_Factory.create(sessionManagerProvider,
                    accountsProvider, (javax.inject.Provider) networkChangeReceiverImplProvider,
                    cacheControllerProvider, bindTalsatraPreferencesProvider, okHttpClientProvider, analyticsServiceProvider),
                    sessionManagerProvider));
            // As at 125, only the interface binding is memoized.
            // offlineFormManagerFactoryImplProvider returns a fresh instance per get().
            bindOfflineFormManagerFactoryProvider = DoubleCheck.provider(offlineFormManagerFactoryImplProvider = OfflineFormManagerFactoryImpl_Factory.create(accountsProvider,
                    accountDataDbProvider, analyticsServiceProvider, cacheControllerProvider, sessionManagerProvider));
            modernUiAttachmentsExtractorProvider = DoubleCheck.provider(ModernUiAttachmentsExtractorProvider_Factory.create((javax.inject.Provider) applicationProvider));
            // formServiceProvider starts as an empty DelegateFactory because FormService and
            // OfflineEvaluatorController depend on each other, through this field on one side and
            // offlineEvaluatorControllerProvider on the other. Calling get() on it before the
            // delegate is set at 141 throws IllegalStateException, so nothing here may resolve a
            // provider eagerly.
            androidFallbackEvaluatorProvider = DoubleCheck.provider(AndroidFallbackEvaluator_Factory.create(formServiceProvider = new DelegateFactory<>()));
            // The tracer and the performance service are unscoped, so their lifetime is decided by
            // the module methods, not by this component.
            providesOfflineFormTracerProvider = ApplicationProvidesModule_ProvidesOfflineFormTracerFactory.create(module,
                    providesTalsatraPerformanceServiceProvider);
            // The factory is kept in a local so OfflineEvaluatorController gets the same provider
            // stored in the field.
            AndroidSubmittedOfflineTaskRetriever_Factory submittedTaskRetrieverFactory = (AndroidSubmittedOfflineTaskRetriever_Factory) (androidSubmittedOfflineTaskRetrieverProvider = AndroidSubmittedOfflineTaskRetriever_Factory.create(bindTalsatraPreferencesProvider));
            offlineEvaluatorControllerProvider = DoubleCheck.provider(OfflineEvaluatorController_Factory.create(analyticsServiceProvider,
                    bindTalsatraPreferencesProvider, localeProvider, accountsProvider, androidFallbackEvaluatorProvider,
                    bindOfflineFormManagerFactoryProvider, formServiceProvider, sessionManagerProvider,
                    providesTalsatraPerformanceServiceProvider, providesOfflineFormTracerProvider, submittedTaskRetrieverFactory));
            // Unscoped, so FormService gets the tracker from this factory on each lookup through
            // it.
            ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory activeFormsTrackerFactory = (ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory) (providesActiveFormsTrackerProvider = ApplicationProvidesModule_ProvidesActiveFormsTrackerFactory.create(module));
            // This fills the placeholder from 132. DelegateFactory.setDelegate throws if a
            // delegate is already set, so this must run exactly once per component. It must also
            // come after offlineEvaluatorControllerProvider and bindTemplateFactoryProvider are
            // assigned, because they are passed in here.
            DelegateFactory.setDelegate(formServiceProvider,
                    DoubleCheck.provider(FormService_Factory.create(bindTemplateFactoryProvider, sessionManagerProvider,
                    bindDeviceAttributesProvider, accountDataDbProvider, accountsProvider,
                    bindTalsatraPreferencesProvider, analyticsServiceProvider, cacheControllerProvider,
                    bindOfflineFormManagerFactoryProvider, (javax.inject.Provider) talsatraRequestFactoryProvider,
                    modernUiAttachmentsExtractorProvider, offlineEvaluatorControllerProvider, activeFormsTrackerFactory,
                    providesClientFeaturesProvider, providesTalsatraPerformanceServiceProvider)));
            // AvatarCache is memoized, and the same provider is passed to SessionManager through
            // avatarCacheDependency.
            Provider avatarCacheDependency = avatarCacheProvider = DoubleCheck.provider(AvatarCache_Factory.create(applicationProvider));
            // sessionManagerProvider must already hold a DelegateFactory, because it has been
            // handed to TalsatraRequestFactory, DefaultTemplateFactory,
            // OfflineFormManagerFactoryImpl, OfflineEvaluatorController and FormService above.
            // SessionManager in turn needs formServiceProvider, so this has to follow 141.
            DelegateFactory.setDelegate(sessionManagerProvider,
                    DoubleCheck.provider(SessionManager_Factory.create(formServiceProvider, avatarCacheDependency, accountsProvider,
                    bindTalsatraPreferencesProvider, providesClientFeaturesProvider)));
            // Unscoped: each TempoIntentProvider is new and reads configurations through the
            // unscoped provider from 110.
            tempoIntentProvider = TempoIntentProvider_Factory.create(provideTalsatraConfigurationsProvider,
                    analyticsServiceProvider);
        }
    }
}
