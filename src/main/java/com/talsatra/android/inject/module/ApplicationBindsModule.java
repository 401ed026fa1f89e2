/*
 * Maps the app's service interfaces to implementation classes for a dagger graph, so consumers ask
 * for the interface and receive the implementation. @Binds methods are abstract and never run.
 * Dagger reads them and wires the implementation's own binding behind the interface key. Each
 * implementation therefore needs a binding of its own in the same graph, such as an @Inject
 * constructor, or the build fails.
 */
package com.talsatra.android.inject.module;

import com.talsatra.android.Cryptography;
import com.talsatra.android.DefaultCryptography;
import com.talsatra.android.DefaultDeviceAttributes;
import com.talsatra.android.DefaultPreferences;
import com.talsatra.android.DefaultPushNotificationService;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.PushNotificationService;
import com.talsatra.android.TalsatraMAMServiceImpl;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.background.WorkerController;
import com.talsatra.android.background.WorkerControllerImpl;
import com.talsatra.android.database.AccountsDatabase;
import com.talsatra.android.database.AccountsDatabaseImpl;
import com.talsatra.android.database.CacheControllerFactory;
import com.talsatra.android.database.FormsRepository;
import com.talsatra.android.database.FormsRepositoryImpl;
import com.talsatra.android.database.InAppBrowserAuthRepository;
import com.talsatra.android.database.InAppBrowserAuthRepositoryImpl;
import com.talsatra.android.database.OfflineCacheControllerFactory;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.database.OfflineFormManagerFactoryImpl;
import com.talsatra.android.database.OfflineFormTableFactory;
import com.talsatra.android.database.OfflineFormTableFactoryImpl;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.database.SitesTaskRepositoryImpl;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.service.AccountValidationService;
import com.talsatra.android.service.DefaultTemplateFactory;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.TalsatraAccountValidationService;
import com.talsatra.android.service.TalsatraCrashReporterService;
import com.talsatra.android.service.TalsatraCrashReporterServiceImpl;
import com.talsatra.android.service.TemplateFactory;
import com.talsatra.android.service.TempoIntentProvider;
import com.talsatra.android.service.okhttp.RequestInterceptor;
import com.talsatra.android.ui.ActivityLock;
import com.talsatra.android.ui.PasscodeLock;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.talsatra.android.widget.LocationUpdatesProvider;
import com.talsatra.android.widget.TalsatraChartWebViewProvider;
import com.talsatra.android.widget.TalsatraLocationUpdatesProvider;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

import okhttp3.Interceptor;

/**
 * Binds each interface the app injects to its one implementation. Every binding is a singleton,
 * so all injection sites of an interface share one instance.
 */
@Module
public abstract class ApplicationBindsModule {

  @Binds @Singleton
  abstract AccountValidationService bindAccountValidationService(TalsatraAccountValidationService impl);

  /**
   * The scope sits on the AccountsDatabase key, not on AccountsDatabaseImpl. Code that injects
   * AccountsDatabaseImpl directly goes through a separate binding and gets a separate instance,
   * unless that class is scoped itself.
   */
  @Binds @Singleton
  abstract AccountsDatabase bindAccountsDatabase(AccountsDatabaseImpl impl);

  @Binds @Singleton
  abstract ActivityLock bindActivityLock(PasscodeLock impl);

  /**
   * Consumers only request CacheControllerFactory. To change which class they get, change the
   * parameter type here; dagger constructs whatever type that parameter names.
   */
  @Binds @Singleton
  abstract CacheControllerFactory bindCacheControllerFactory(OfflineCacheControllerFactory impl);

  @Binds @Singleton
  abstract ChartWebViewProvider bindChartWebViewProvider(TalsatraChartWebViewProvider impl);

  @Binds @Singleton
  abstract Cryptography bindCryptography(DefaultCryptography impl);

  @Binds @Singleton
  abstract DeviceAttributes bindDeviceAttributes(DefaultDeviceAttributes impl);

  @Binds @Singleton
  abstract FormsRepository bindFormsRepository(FormsRepositoryImpl impl);

  @Binds @Singleton
  abstract InAppBrowserAuthRepository bindInAppBrowserAuthRepository(InAppBrowserAuthRepositoryImpl impl);

  @Binds @Singleton
  abstract IntentProvider bindIntentProvider(TempoIntentProvider impl);

  /**
   * Binds the plain okhttp3.Interceptor type with no qualifier, so every unqualified injection of
   * Interceptor in the graph receives this RequestInterceptor. A second unqualified Interceptor
   * binding would be a duplicate, and the graph would fail to build.
   */
  @Binds @Singleton
  abstract Interceptor bindInterceptor(RequestInterceptor impl);

  @Binds @Singleton
  abstract LocationUpdatesProvider bindLocationUpdatesProvider(TalsatraLocationUpdatesProvider impl);

  @Binds @Singleton
  abstract OfflineFormManagerFactory bindOfflineFormManagerFactory(OfflineFormManagerFactoryImpl impl);

  @Binds @Singleton
  abstract OfflineFormTableFactory bindOfflineFormTableFactory(OfflineFormTableFactoryImpl impl);

  @Binds @Singleton
  abstract PushNotificationService bindPushNotificationService(DefaultPushNotificationService impl);

  @Binds @Singleton
  abstract SitesTaskRepository bindSitesTaskRepository(SitesTaskRepositoryImpl impl);

  @Binds @Singleton
  abstract TalsatraCrashReporterService bindTalsatraCrashReporterService(TalsatraCrashReporterServiceImpl impl);

  /**
   * TalsatraMAMService is shared as one TalsatraMAMServiceImpl. Every caller of setup,
   * loginAndEnroll or the policy checks therefore talks to the same object.
   */
  @Binds @Singleton
  abstract TalsatraMAMService bindTalsatraMAMService(TalsatraMAMServiceImpl impl);

  /**
   * Every reader and writer of TalsatraPreferences goes through the same DefaultPreferences
   * instance for the life of the component.
   */
  @Binds @Singleton
  abstract TalsatraPreferences bindTalsatraPreferences(DefaultPreferences impl);

  @Binds @Singleton
  abstract TemplateFactory bindTemplateFactory(DefaultTemplateFactory impl);

  @Binds @Singleton
  abstract WorkerController bindWorkerController(WorkerControllerImpl impl);
}
