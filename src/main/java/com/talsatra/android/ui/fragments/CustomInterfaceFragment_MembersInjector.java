/*
 * Holds one javax.inject Provider per injected field of CustomInterfaceFragment. On injectMembers
 * it asks each provider for its value and writes that value into the fragment through the matching
 * static setter. The providers are fixed when the injector is built, through create or the
 * constructor, and the same ones are reused for every fragment this injector fills. Each static
 * setter can also be called alone to set just one field.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.LocationModuleProvider;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.AvatarCache;
import com.talsatra.android.service.FileService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.widget.LocationUpdatesProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for CustomInterfaceFragment. It fills the fragment's injected fields after
 * the fragment has been constructed.
 */
public final class CustomInterfaceFragment_MembersInjector implements MembersInjector<CustomInterfaceFragment> {
  /**
   * There are ten providers, one per field; they are final, so an injector always feeds the fields
   * from the same sources.
   */
  private final Provider<FormService> formServiceProvider;

  private final Provider<AvatarCache> avatarCacheProvider;

  private final Provider<FileService> fileServiceProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  /**
   * Despite its name, this is the Provider that yields an IntentProvider; injectMembers unwraps it
   * with get() before storing the result.
   */
  private final Provider<IntentProvider> intentProvider;

  private final Provider<LocationUpdatesProvider> locationManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * A Provider of LocationModuleProvider; the fragment's field receives the LocationModuleProvider
   * it returns, not this wrapper.
   */
  private final Provider<LocationModuleProvider> locationModuleProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs; a
   * null provider is accepted here and only fails once injectMembers calls get() on it.
   */
  public CustomInterfaceFragment_MembersInjector(Provider<FormService> formServiceProvider, Provider<AvatarCache> avatarCacheProvider, Provider<FileService> fileServiceProvider, Provider<NetworkChangeReceiver> networkReceiverProvider, Provider<IntentProvider> intentProvider, Provider<LocationUpdatesProvider> locationManagerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<LocationModuleProvider> locationModuleProvider) {
    this.formServiceProvider = formServiceProvider;
    this.avatarCacheProvider = avatarCacheProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.networkReceiverProvider = networkReceiverProvider;
    this.intentProvider = intentProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationModuleProvider = locationModuleProvider;
  }

  /**
   * A static factory that only forwards its ten arguments to the constructor, in the same order.
   */
  public static MembersInjector<CustomInterfaceFragment> create(Provider<FormService> formServiceProvider, Provider<AvatarCache> avatarCacheProvider, Provider<FileService> fileServiceProvider, Provider<NetworkChangeReceiver> networkReceiverProvider, Provider<IntentProvider> intentProvider, Provider<LocationUpdatesProvider> locationManagerProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<SessionManager> sessionManagerProvider, Provider<TalsatraPreferences> preferencesProvider, Provider<LocationModuleProvider> locationModuleProvider) {
    return new CustomInterfaceFragment_MembersInjector(formServiceProvider, avatarCacheProvider, fileServiceProvider, networkReceiverProvider, intentProvider, locationManagerProvider, analyticsServiceProvider, sessionManagerProvider, preferencesProvider, locationModuleProvider);
  }

  /**
   * Resolves each provider once per call and writes the fields in the order listed; if one get()
   * throws, the fields before it are already set and the later ones keep their old values.
   */
  @Override
  public void injectMembers(CustomInterfaceFragment instance) {
    // FormService is resolved first, so providers whose get() has side effects run in this fixed
    // order.
    injectFormService(instance, formServiceProvider.get());
    injectAvatarCache(instance, avatarCacheProvider.get());
    injectFileService(instance, fileServiceProvider.get());
    injectNetworkReceiver(instance, networkReceiverProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectLocationManagerProvider(instance, locationManagerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLocationModuleProvider(instance, locationModuleProvider.get());
  }

  /**
   * A plain field write: it overwrites any earlier value and stores null unchanged.
   */
  public static void injectFormService(CustomInterfaceFragment instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectAvatarCache(CustomInterfaceFragment instance, AvatarCache avatarCache) {
    instance.avatarCache = avatarCache;
  }

  public static void injectFileService(CustomInterfaceFragment instance, FileService fileService) {
    instance.fileService = fileService;
  }

  public static void injectNetworkReceiver(CustomInterfaceFragment instance, NetworkChangeReceiver networkReceiver) {
    instance.networkReceiver = networkReceiver;
  }

  public static void injectIntentProvider(CustomInterfaceFragment instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectLocationManagerProvider(CustomInterfaceFragment instance, LocationUpdatesProvider locationManagerProvider) {
    instance.locationManagerProvider = locationManagerProvider;
  }

  public static void injectAnalyticsService(CustomInterfaceFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSessionManager(CustomInterfaceFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Same pattern as the other setters; the field must be visible from this package, because the
   * setter assigns it directly.
   */
  public static void injectPreferences(CustomInterfaceFragment instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLocationModuleProvider(CustomInterfaceFragment instance, LocationModuleProvider locationModuleProvider) {
    instance.locationModuleProvider = locationModuleProvider;
  }
}
