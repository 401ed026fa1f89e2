/*
 * Supplies Dagger with app-wide objects: Android system services, the default TLS trust manager,
 * an event bus, Firebase and React Native singletons, and app services built from other provided
 * values. Dagger resolves the parameters of each provider from this module or its graph, so some
 * methods form chains: installation id provider to performance service to offline form tracer, and
 * remote config to client features. Only the bus is scoped; every other method runs again on each
 * injection. Some of those still hand back one shared object because they return a library
 * instance or a Kotlin object.
 */
package com.talsatra.android.inject.module

import android.app.Application
import android.content.Context
import android.content.RestrictionsManager
import android.content.SharedPreferences
import android.content.res.Resources
import android.view.inputmethod.InputMethodManager
import com.talsatra.android.TalsatraApplication
import com.talsatra.android.TalsatraConfigurations
import com.talsatra.android.TalsatraPreferences
import com.talsatra.android.BrandingStore
import com.talsatra.android.ClientFeatures
import com.talsatra.android.RemoteClientFeaturesImpl
import com.talsatra.android.mam.TalsatraMAMService
import com.talsatra.android.service.ActiveOfflineFormsTracker
import com.talsatra.android.service.ActiveOfflineFormsTrackerImpl
import com.talsatra.android.service.AnalyticsService
import com.talsatra.android.service.AppCenterService
import com.talsatra.android.service.FirebaseInstallationIdProvider
import com.talsatra.android.service.offline.tracer.OfflineFormTracer
import com.talsatra.android.service.tracing.TalsatraPerformanceService
import com.talsatra.android.ui.compose.offlinedatasync.DataSyncSessionRestoreHandler
import com.talsatra.android.utils.TalsatraConfigurationsProvider
import com.talsatra.android.utils.SharedPreferencesProvider
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.common.assets.ReactFontManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.Random
import javax.inject.Singleton
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Module
class ApplicationProvidesModule {

    /**
     * Computed on first access and then reused for the life of this module instance, so every
     * injected X509TrustManager from the same module is the same object.
     */
    private val trustManager: X509TrustManager by lazy {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // Takes the first X509 manager if the factory returns several. If it returns none, the
        // CertificateException reaches whoever first injects the trust manager.
        val trustManager = trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
            ?: throw CertificateException("Unexpected list of default TrustManagers")
        trustManager
    }

    @Provides
    fun providesTrustManager(): X509TrustManager {
        return trustManager
    }

    @Provides
    @Singleton
    fun providesBus(): Bus {
        return Bus()
    }

    @Provides
    fun providesRandom(): Random {
        // Returns a new SecureRandom on each injection, typed as plain java.util.Random.
        return SecureRandom()
    }

    @Provides
    fun providesBrandingStore(application: Application): BrandingStore {
        // Throws ClassCastException unless the application class is TalsatraApplication.
        return application as TalsatraApplication
    }

    @Provides
    fun providesRestrictionsManager(context: Context): RestrictionsManager {
        return context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
    }

    @Provides
    fun providesReactInstanceManager(application: Application): ReactInstanceManager {
        // Throws ClassCastException unless the Application also implements ReactApplication.
        return (application as ReactApplication).reactNativeHost.reactInstanceManager
    }

    @Provides
    fun providesAppCenterService(): AppCenterService {
        return AppCenterService()
    }

    @Provides
    fun provideSharedPreferences(application: Application): SharedPreferences {
        // A fresh provider is built on every request; only the returned SharedPreferences is
        // handed out.
        val sharedPreferencesProvider = SharedPreferencesProvider(application)
        return sharedPreferencesProvider.getSharedPreferences()
    }

    @Provides
    fun provideTalsatraConfigurations(
        restrictionsManager: RestrictionsManager,
        analyticsService: AnalyticsService,
        mamService: TalsatraMAMService,
        preferences: TalsatraPreferences
    ): TalsatraConfigurations {
        // Creates a new provider each time, so the configuration is re-read from restrictions, MAM
        // and preferences on every injection.
        val talsatraConfigurationsProvider = TalsatraConfigurationsProvider(
            restrictionsManager,
            analyticsService,
            mamService,
            preferences
        )
        return talsatraConfigurationsProvider.talsatraConfigurations
    }

    @Provides
    fun providesResources(application: Application): Resources {
        return application.resources
    }

    @Provides
    fun providesInputMethodManager(context: Context): InputMethodManager {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    @Provides
    fun providesReactFontManager(): ReactFontManager {
        // Returns the library-wide instance, so unscoped injection still shares one object.
        return ReactFontManager.getInstance()
    }

    @Provides
    fun providesFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    @Provides
    fun providesClientFeatures(firebaseRemoteConfig: FirebaseRemoteConfig): ClientFeatures {
        // Receives the FirebaseRemoteConfig from providesFirebaseRemoteConfig above.
        return RemoteClientFeaturesImpl(firebaseRemoteConfig)
    }

    @Provides
    fun providesFirebaseMessaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }

    @Provides
    fun providesFirebaseInstallationId(): FirebaseInstallationIdProvider {
        return FirebaseInstallationIdProvider()
    }

    @Provides
    fun providesTalsatraPerformanceService(firebaseInstallationIdProvider: FirebaseInstallationIdProvider): TalsatraPerformanceService {
        // Unscoped, so each injection creates a new service with a new
        // FirebaseInstallationIdProvider.
        return TalsatraPerformanceService(firebaseInstallationIdProvider)
    }

    @Provides
    fun providesActiveFormsTracker(): ActiveOfflineFormsTracker {
        // Returns the object itself, so every consumer shares the same tracker state.
        return ActiveOfflineFormsTrackerImpl
    }

    @Provides
    fun providesOfflineFormTracer(performanceService: TalsatraPerformanceService): OfflineFormTracer {
        // Each tracer gets its own TalsatraPerformanceService, built through
        // providesTalsatraPerformanceService.
        return OfflineFormTracer(performanceService)
    }

    @Provides
    fun providesDataSyncSessionRestoreHandler(): DataSyncSessionRestoreHandler {
        // Unscoped, so each injection point gets a separate handler instance.
        return DataSyncSessionRestoreHandler()
    }
}
