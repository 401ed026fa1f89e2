/*
 * Fills TalsatraApplication's injected fields after the object exists, one static method per
 * dependency. Each method only assigns its argument to the matching field, so until the component
 * has called it that field keeps its default null. The methods touch separate fields, so the order
 * in which they are called does not matter.
 */
package com.talsatra.android;

import com.talsatra.android.mam.TalsatraMAMService;
import com.talsatra.android.react.TalsatraReactPackage;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AppCenterService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.FirebaseInstallationIdProvider;
import com.talsatra.android.service.receivers.TalsatraAppNetworkChangeReceiver;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected fields of TalsatraApplication; the component calls one method per field.
 */
public final class TalsatraApplication_MembersInjector {
  /**
   * Assigns the field directly, so TalsatraApplication must declare it non-private and visible
   * within this package; the argument is stored as given, with no null check.
   */
  public static void injectPreferences(TalsatraApplication instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Same direct assignment for the provider of the current and stored accounts.
   */
  public static void injectAccountsProvider(TalsatraApplication instance, AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectDiagnosticsService(TalsatraApplication instance, DiagnosticsService diagnosticsService) {
    instance.diagnosticsService = diagnosticsService;
  }

  /**
   * Assigns as given; nothing here checks whether a value was already set, so a second call
   * replaces it.
   */
  public static void injectAppCenterService(TalsatraApplication instance, AppCenterService appCenterService) {
    instance.appCenterService = appCenterService;
  }

  /**
   * Stores the receiver object only; this assignment does not register it with the system.
   */
  public static void injectTalsatraAppNetworkChangeReceiver(TalsatraApplication instance, TalsatraAppNetworkChangeReceiver talsatraAppNetworkChangeReceiver) {
    instance.talsatraAppNetworkChangeReceiver = talsatraAppNetworkChangeReceiver;
  }

  /**
   * Typed on Object, so this one injector can serve every kind of Android component the
   * application dispatches injection to.
   */
  public static void injectDispatchingAndroidInjector(TalsatraApplication instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectTalsatraReactPackage(TalsatraApplication instance, TalsatraReactPackage talsatraReactPackage) {
    instance.talsatraReactPackage = talsatraReactPackage;
  }

  public static void injectAnalyticsService(TalsatraApplication instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectConfigurations(TalsatraApplication instance, TalsatraConfigurations configurations) {
    instance.configurations = configurations;
  }

  /**
   * The field's type is the concrete TalsatraRemoteConfigImpl rather than an interface, so the
   * application can use members outside any shared contract.
   */
  public static void injectRemoteConfig(TalsatraApplication instance, TalsatraRemoteConfigImpl remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectTalsatraMAMService(TalsatraApplication instance, TalsatraMAMService talsatraMAMService) {
    instance.talsatraMAMService = talsatraMAMService;
  }

  /**
   * Same direct assignment for the installation id source.
   */
  public static void injectFirebaseInstallationIdProvider(TalsatraApplication instance, FirebaseInstallationIdProvider firebaseInstallationIdProvider) {
    instance.firebaseInstallationIdProvider = firebaseInstallationIdProvider;
  }

  /**
   * Last of the field setters; a new injected field in TalsatraApplication needs a matching method
   * like these.
   */
  public static void injectDataSyncStateRepository(TalsatraApplication instance, DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }
}
