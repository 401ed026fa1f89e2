/*
 * Sets the dependencies of a ReactSailFragment through Dagger's MembersInjector contract, using
 * eighteen javax.inject Providers that are held from construction until injection. Nothing is
 * resolved when the injector is built. Each call to injectMembers calls get() once on every
 * provider and passes the result to a matching static setter, which assigns one field of the
 * fragment. The static setters stand alone, so other code can set a single field without building
 * the whole injector.
 */
package com.talsatra.android.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.LocationModuleProvider;
import com.talsatra.android.database.DeviceStatusRepository;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.react.modules.FormActionManager;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.ReactActivityTracker;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;
import com.talsatra.android.utils.LocaleProvider;
import com.facebook.react.ReactInstanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactSailFragment_MembersInjector implements MembersInjector<ReactSailFragment> {
  /**
   * Resolved only inside injectMembers, not when the injector is built, so the React instance
   * manager is looked up for each fragment that is injected.
   */
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<FormService> formServiceProvider;

  private final Provider<SailService> sailServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<DeviceAttributes> deviceAttributesProvider;

  /**
   * Provides a FormActionManager, which is stored in the fragment field named menuItemManager
   * rather than in a field named after its type.
   */
  private final Provider<FormActionManager> menuItemManagerProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<AccountsProvider> accountProvider;

  private final Provider<ReactActivityTracker> activityTrackerProvider;

  private final Provider<LocationModuleProvider> locationModuleProvider;

  private final Provider<DeviceStatusRepository> deviceStatusRepositoryProvider;

  private final Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider;

  private final Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider;

  /**
   * The ViewModelProvider.Factory stored from here is the fragment's factory for its view models.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<ClientFeatures> clientFeaturesProvider;

  /**
   * Stores each provider as given, without checking for null or calling get(), so a null provider
   * only fails later when injectMembers calls get() on it.
   */
  public ReactSailFragment_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<SessionManager> sessionProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<FormService> formServiceProvider,
      Provider<SailService> sailServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DeviceAttributes> deviceAttributesProvider,
      Provider<FormActionManager> menuItemManagerProvider,
      Provider<IntentProvider> intentProvider,
      Provider<AccountsProvider> accountProvider,
      Provider<ReactActivityTracker> activityTrackerProvider,
      Provider<LocationModuleProvider> locationModuleProvider,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<ClientFeatures> clientFeaturesProvider) {
    // Each assignment keeps the parameter order, and injectMembers relies on that order when it
    // pairs each field with its setter.
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.formServiceProvider = formServiceProvider;
    this.sailServiceProvider = sailServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.deviceAttributesProvider = deviceAttributesProvider;
    this.menuItemManagerProvider = menuItemManagerProvider;
    this.intentProvider = intentProvider;
    this.accountProvider = accountProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.locationModuleProvider = locationModuleProvider;
    this.deviceStatusRepositoryProvider = deviceStatusRepositoryProvider;
    this.offlineFormManagerFactoryProvider = offlineFormManagerFactoryProvider;
    this.offlineEvaluatorControllerProvider = offlineEvaluatorControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.localeProvider = localeProvider;
    this.clientFeaturesProvider = clientFeaturesProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it returns the interface
   * type, so callers need only MembersInjector<ReactSailFragment>.
   */
  public static MembersInjector<ReactSailFragment> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<SessionManager> sessionProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<FormService> formServiceProvider,
      Provider<SailService> sailServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DeviceAttributes> deviceAttributesProvider,
      Provider<FormActionManager> menuItemManagerProvider,
      Provider<IntentProvider> intentProvider,
      Provider<AccountsProvider> accountProvider,
      Provider<ReactActivityTracker> activityTrackerProvider,
      Provider<LocationModuleProvider> locationModuleProvider,
      Provider<DeviceStatusRepository> deviceStatusRepositoryProvider,
      Provider<OfflineFormManagerFactory> offlineFormManagerFactoryProvider,
      Provider<OfflineEvaluatorController> offlineEvaluatorControllerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<ClientFeatures> clientFeaturesProvider) {
    return new ReactSailFragment_MembersInjector(reactInstanceManagerProvider, sessionProvider, preferencesProvider, formServiceProvider, sailServiceProvider, analyticsServiceProvider, deviceAttributesProvider, menuItemManagerProvider, intentProvider, accountProvider, activityTrackerProvider, locationModuleProvider, deviceStatusRepositoryProvider, offlineFormManagerFactoryProvider, offlineEvaluatorControllerProvider, viewModelFactoryProvider, localeProvider, clientFeaturesProvider);
  }

  /**
   * Resolves and assigns the fields one at a time in the listed order. If any get() throws, the
   * fields before it are already set and the ones after it stay unassigned.
   */
  @Override
  public void injectMembers(ReactSailFragment instance) {
    // Each get() call happens here, per injection, so two fragments injected by the same injector
    // get whatever their providers return on two separate calls.
    injectReactInstanceManager(instance, reactInstanceManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFormService(instance, formServiceProvider.get());
    injectSailService(instance, sailServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectDeviceAttributes(instance, deviceAttributesProvider.get());
    injectMenuItemManager(instance, menuItemManagerProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectAccountProvider(instance, accountProvider.get());
    injectActivityTracker(instance, activityTrackerProvider.get());
    injectLocationModuleProvider(instance, locationModuleProvider.get());
    injectDeviceStatusRepository(instance, deviceStatusRepositoryProvider.get());
    injectOfflineFormManagerFactory(instance, offlineFormManagerFactoryProvider.get());
    injectOfflineEvaluatorController(instance, offlineEvaluatorControllerProvider.get());
    // The view model factory is assigned before the locale provider and client features, as the
    // fixed order of this method requires.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
    injectClientFeatures(instance, clientFeaturesProvider.get());
  }

  /**
   * Writes the field directly instead of calling a setter, so the fragment's reactInstanceManager
   * field must not be private and must be reachable from this package. A null argument is stored
   * as it is.
   */
  public static void injectReactInstanceManager(ReactSailFragment instance,
      ReactInstanceManager reactInstanceManager) {
    instance.reactInstanceManager = reactInstanceManager;
  }

  /**
   * Same direct assignment as the other setters; the value reaches the fragment field named
   * session, not one named after SessionManager.
   */
  public static void injectSession(ReactSailFragment instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectPreferences(ReactSailFragment instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFormService(ReactSailFragment instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectSailService(ReactSailFragment instance, SailService sailService) {
    instance.sailService = sailService;
  }

  public static void injectAnalyticsService(ReactSailFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectDeviceAttributes(ReactSailFragment instance,
      DeviceAttributes deviceAttributes) {
    instance.deviceAttributes = deviceAttributes;
  }

  /**
   * Stores the FormActionManager in the menuItemManager field, which matches the name of the
   * provider rather than the name of the type.
   */
  public static void injectMenuItemManager(ReactSailFragment instance,
      FormActionManager menuItemManager) {
    instance.menuItemManager = menuItemManager;
  }

  public static void injectIntentProvider(ReactSailFragment instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectAccountProvider(ReactSailFragment instance,
      AccountsProvider accountProvider) {
    instance.accountProvider = accountProvider;
  }

  public static void injectActivityTracker(ReactSailFragment instance,
      ReactActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }

  public static void injectLocationModuleProvider(ReactSailFragment instance,
      LocationModuleProvider locationModuleProvider) {
    instance.locationModuleProvider = locationModuleProvider;
  }

  public static void injectDeviceStatusRepository(ReactSailFragment instance,
      DeviceStatusRepository deviceStatusRepository) {
    instance.deviceStatusRepository = deviceStatusRepository;
  }

  public static void injectOfflineFormManagerFactory(ReactSailFragment instance,
      OfflineFormManagerFactory offlineFormManagerFactory) {
    instance.offlineFormManagerFactory = offlineFormManagerFactory;
  }

  public static void injectOfflineEvaluatorController(ReactSailFragment instance,
      OfflineEvaluatorController offlineEvaluatorController) {
    instance.offlineEvaluatorController = offlineEvaluatorController;
  }

  /**
   * Stores the factory in viewModelFactory with no check for null, like every other setter here.
   */
  public static void injectViewModelFactory(ReactSailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocaleProvider(ReactSailFragment instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  /**
   * Last field in the injectMembers order; it is assigned only if all the earlier get() calls
   * succeed.
   */
  public static void injectClientFeatures(ReactSailFragment instance,
      ClientFeatures clientFeatures) {
    instance.clientFeatures = clientFeatures;
  }
}
