/*
 * Serves as the process-wide Android entry point: it builds the dependency graph, injects its own
 * services, and then runs the startup sequence in onCreate. That sequence loads native libraries
 * and records a launch timestamp. It also stops on rooted devices, schedules periodic offline form
 * download and submission work, creates the notification channel, registers a network receiver,
 * and starts Firebase, App Center and MAM enrollment. Once onCreate has run, the same injected
 * services back branding lookup, the React Native host's package list, and the Dagger injector
 * served to other components. A few in-memory flags let other code mark unauthenticated or
 * account-switch states for the life of the process.
 */
package com.talsatra.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.talsatra.android.background.OfflineFormsDownloadWorker;
import com.talsatra.android.background.OfflineSubmissionWorker;
import com.talsatra.android.inject.TalsatraInjector;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.inject.component.DaggerApplicationComponent;
import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.mam.EnrollmentStatus;
import com.talsatra.android.mam.MAMLogHandler;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.Branding;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AppCenterService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.FirebaseInstallationIdProvider;
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver;
import com.talsatra.android.utils.TimeZoneProvider;
import com.talsatra.node_modules.reactnativecommunity.RNFetchBlob.RNFetchBlobPackage;
import com.talsatra.node_modules.reactnativecommunity.androidprogressbar.RNCProgressBarPackage;
import com.talsatra.node_modules.reactnativecommunity.cameraroll.CameraRollPackage;
import com.talsatra.node_modules.reactnativecommunity.json.RNSharePackage;
import com.talsatra.node_modules.reactnativecommunity.json.ShareApplication;
import com.talsatra.node_modules.reactnativecommunity.netinfo.NetInfoPackage;
import com.talsatra.node_modules.reactnativecommunity.picker.RNCPickerPackage;
import com.talsatra.node_modules.reactnativecommunity.rndatetimepicker.RNDateTimePickerPackage;
import com.talsatra.node_modules.reactnativecommunity.svg.SvgPackage;
import com.talsatra.node_modules.reactnativecommunity.webview.RNCWebViewPackage;
import com.talsatra.node_modules.reactnativecookies.cookiemanager.CookieManagerPackage;
import com.talsatra.node_modules.reactnativevideo.react.ReactVideoPackage;
import com.torneno.type.json.JsonConverterResolverAndroid;
import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.perf.FirebasePerformance;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Application class for Talsatra.
 */
public class TalsatraApplication extends Application
    implements ReactApplication, BrandingStore, HasAndroidInjector, ShareApplication {

  /**
   * These flags live only in memory, so they start false again in each new process and are changed
   * only through the setter and clear methods below.
   */
  private boolean isUnauthenticatedUser = false;
  private boolean didAccountSwitch = false;
  // This variable will indicate whether the onCreate method has finished executing fully
  private boolean onCreateFinished = false;

  /**
   * Built when the object is created, but getPackages reads talsatraReactPackage, which is only
   * injected in onCreate. The package list must not be requested before injection, or that entry
   * is null.
   */
  private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
    @Override
    public JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
      // A fresh Hermes factory is returned on each call, so JavaScript runs on Hermes rather than
      // the default engine.
      return new HermesExecutorFactory();
    }

    @Override
    public List<ReactPackage> getPackages() {
      return Arrays.asList(
          new MainReactPackage(),
          new CookieManagerPackage(),
          new RNCWebViewPackage(),
          new NetInfoPackage(),
          talsatraReactPackage,
          new ReactVideoPackage(),
          new SvgPackage(),
          new RNDateTimePickerPackage(),
          new RNCPickerPackage(),
          new RNCProgressBarPackage(),
          new RNSharePackage(),
          new CameraRollPackage(),
          new RNFetchBlobPackage()
      );
    }

    @Override
    public boolean getUseDeveloperSupport() {
      // Developer support is always off, so the host never offers dev menu or live bundle reload.
      return false;
    }
  };

  public TalsatraApplication() {
    // Installed in the constructor, before onCreate, so any RxJava error raised during startup
    // already reaches this handler.
    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // UndeliverableException is raised when an error arrives after a stream has been disposed;
        // it is only logged and then dropped.
        if (throwable instanceof UndeliverableException) {
          Timber.w(throwable, "UndeliverableException thrown by RxJava, probably safe to ignore.");
          return;
        }
        // accept may throw only Exception, so any other Throwable, such as an Error, is wrapped
        // before being rethrown.
        if (!(throwable instanceof Exception)) {
          throw new Exception("Exception thrown by RxJava", throwable);
        }
        throw (Exception) throwable;
      }
    });
  }

  /**
   * Static and assigned in onCreate, so it is null until onCreate runs; getApplicationComponent
   * reads this same static value.
   */
  public static ApplicationComponent applicationComponent;

  @Inject
  AccountsProvider accountsProvider;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  TalsatraReactPackage talsatraReactPackage;

  @Inject
  DiagnosticsService diagnosticsService;

  @Inject
  FirebaseInstallationIdProvider firebaseInstallationIdProvider;

  @Inject
  TalsatraRemoteConfigImpl remoteConfig;

  @Inject
  DataSyncStateRepository dataSyncStateRepository;

  @Inject
  DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

  @Inject
  public TalsatraMAMService talsatraMAMService;

  @Inject
  public TalsatraPreferences preferences;

  @Inject
  AppCenterService appCenterService;

  @Inject
  TalsatraConfigurations configurations;

  @Inject
  TalsatraAppNetworkChangeReceiver talsatraAppNetworkChangeReceiver;

  private Branding branding;

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Called right after super so classes in secondary dex files can load before onCreate and
    // injection run.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    JsonConverterResolverAndroid.initialize();
    // The component must be built and inject this object before any later line, because each step
    // below reads an injected field.
    applicationComponent = DaggerApplicationComponent.builder().application(this).build();
    applicationComponent.inject(this);
    // Needs appCenterService, which is set only by the inject call just above.
    TalsatraInjector.init(this, appCenterService);
    // Loads the native library loader that React Native and Hermes depend on, before the React
    // host is first used.
    SoLoader.init(this, false);
    TimeZoneProvider.initialize(this);
    // The flag becomes true here, before the timestamp, root check, worker scheduling and Firebase
    // or MAM setup below, so a true value does not mean those later steps have run.
    onCreateFinished = true;
    // save app start time, five seconds ahead
    preferences.saveLastActiveTimeStamp(System.currentTimeMillis() + (5 * 1000));
    // refuse to run on rooted devices
    if (CommonUtils.isRooted()) {
      throw new RuntimeException("Device is rooted.");
    }
    Account currentAccount = accountsProvider.getCurrentAccount();
    // Sync state is set up for whatever account is current at launch; currentAccount is passed
    // through as is, even when it is null.
    dataSyncStateRepository.initializeStateForCurrentAccount(currentAccount);

    final OfflineFormsDownloadWorker.Companion companion = OfflineFormsDownloadWorker.Companion;
    // One resource value sets the interval for both the download worker and the submission worker.
    int minutesBetweenJobs = getResources().getInteger(R.integer.offline_background_time_mins);
    companion.startPeriodicWorker(minutesBetweenJobs, accountsProvider);

    final OfflineSubmissionWorker.Companion submissionCompanion = OfflineSubmissionWorker.Companion;
    submissionCompanion.startPeriodicWorker(minutesBetweenJobs, this, analyticsService);

    // Diagnostics start only when the preference allows it; the installation ID arrives through a
    // callback, so diagnostics may begin after onCreate returns.
    if (preferences.isDiagnosticsCollectionEnabled()) {
      firebaseInstallationIdProvider.get(id -> diagnosticsService.startDiagnostics(id));
    }
    final String channelName = getResources().getString(R.string.default_channel_title);
    final String channelId = getResources().getString(R.string.default_channel_id);
    final NotificationChannel channel = new NotificationChannel(channelId, channelName,
        NotificationManager.IMPORTANCE_HIGH);
    final NotificationManager notificationManager = getSystemService(NotificationManager.class);
    // getSystemService can return null, so the channel is only created when a manager is
    // available.
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(channel);
    }
    registerReceiver(talsatraAppNetworkChangeReceiver, TalsatraAppNetworkChangeReceiver.INTENT);

    Timber.i("Application started");
    setupFirebase();
    appCenterService.initialize(this);
    accountsProvider.logMetrics();
    setupMAM();
    configurations.logManagedConfigurations();
  }

  private void setupFirebase() {
    // Crash and performance collection are switched on with no preference check, unlike
    // diagnostics above.
    final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    crashlytics.setCrashlyticsCollectionEnabled(true);
    crashlytics.setCustomKey("Branch", "Talsatra");
    FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
    setServerUrlInFirebase();
    setDiagnosticsIdInFirebase();
    remoteConfig.setupAndRegisterListener();
  }

  private void setServerUrlInFirebase() {
    final Account account = accountsProvider.getCurrentAccount();
    // The server host is sent only when an account exists and reports a non-null host; otherwise
    // nothing is set.
    if (account != null && account.getServerDisplayHost() != null) {
      analyticsService.setServerUrl(account.getServerDisplayHost());
    }
  }

  private void setDiagnosticsIdInFirebase() {
    // The ID is delivered through a callback, so the analytics diagnostics ID may be set after
    // setupFirebase returns.
    firebaseInstallationIdProvider.get(id -> analyticsService.setDiagnosticsId(id));
  }

  public boolean isOnCreateFinished() { return onCreateFinished; }

  public void setUnauthenticatedUser() {
    isUnauthenticatedUser = true;
  }

  public void clearUnauthenticatedUser() {
    isUnauthenticatedUser = false;
  }

  public boolean isUnauthenticatedUser() {
    return isUnauthenticatedUser;
  }

  public void setDidAccountSwitch() {
    didAccountSwitch = true;
  }

  public void clearDidAccountSwitch() {
    didAccountSwitch = false;
  }

  public boolean didAccountSwitch() {
    return didAccountSwitch;
  }

  @Override
  public Branding getBranding() {
    // The first branding found is cached and returned on every later call until setBranding
    // replaces it, even if the current account changes.
    if (branding != null) {
      return branding;
    }
    final Account currentAccount = accountsProvider.getCurrentAccount();
    // Account branding is used only for a sites account whose branding is non-null; every other
    // case, including no account, falls back to the default branding from resources.
    if (currentAccount != null
        && currentAccount.getBranding() != null
        && currentAccount.isSites()) {
      branding = currentAccount.getBranding();
      return branding;
    }
    setBranding(Branding.getDefaultBranding(getResources()));
    return branding;
  }

  public void setBranding(Branding branding) {
    this.branding = branding;
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    Timber.w("Received Application low memory event!");
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    final String levelText;
    switch (level) {
      // Maps the framework trim level to a readable label for the log; for example, an unlisted
      // level 99 gives "Unknown: 99".
      case TRIM_MEMORY_COMPLETE:
        levelText = "Complete";
        break;
      case TRIM_MEMORY_MODERATE:
        levelText = "Moderate";
        break;
      case TRIM_MEMORY_RUNNING_CRITICAL:
        levelText = "Running Critical";
        break;
      case TRIM_MEMORY_RUNNING_MODERATE:
        levelText = "Running Moderate";
        break;
      case TRIM_MEMORY_RUNNING_LOW:
        levelText = "Running Low";
        break;
      case TRIM_MEMORY_UI_HIDDEN:
        levelText = "Running UI Hidden";
        break;
      case TRIM_MEMORY_BACKGROUND:
        levelText = "Running Background";
        break;
      default:
        levelText = "Unknown: " + level;
    }
    Timber.w("Received Application trim memory event at level %s", levelText);
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    // The framework calls onTerminate only in emulated process environments, so this cleanup does
    // not run when a real device kills the process.
    dataSyncStateRepository.performCleanup();
  }

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return dispatchingAndroidInjector;
  }

  public ApplicationComponent getApplicationComponent() {
    return applicationComponent;
  }

  @Override
  public String getFileProviderAuthority() {
    // Fixed authority given to the share module; it has to equal the authority of the app's
    // declared file provider for content URIs built with it to resolve.
    return "com.talsatra.android.files";
  }

  public void setupMAM() {
    // Builds that are not the MAM variant skip enrollment entirely and leave the stored status
    // unchanged.
    if (!talsatraMAMService.isMAMVariant()) {
      return;
    }
    // A stored FAILED status is reset to NOT_STARTED before retrying, so readers do not see a
    // stale failure while the new enrollment is pending.
    if (preferences.getMobileAppManagementStatus() == EnrollmentStatus.FAILED) {
      preferences.setMobileAppManagementStatus(EnrollmentStatus.NOT_STARTED);
    }

    // The callback records the result and then broadcasts it. The intent has no extras, so
    // listeners have to read the status back from preferences.
    talsatraMAMService.setup(this, new MAMLogHandler(), enrolled -> {
      if (enrolled) {
        preferences.setMobileAppManagementStatus(EnrollmentStatus.SUCCESS);
      } else {
        preferences.setMobileAppManagementStatus(EnrollmentStatus.FAILED);
      }
      Intent mobileAppManagementStatusChangedIntent = new Intent("MAM_ENROLLMENT_STATUS");
      LocalBroadcastManager.getInstance(this).sendBroadcast(mobileAppManagementStatusChangedIntent);
    });
  }
}
