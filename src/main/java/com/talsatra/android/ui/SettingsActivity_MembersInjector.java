/*
 * Fills the @Inject fields of SettingsActivity. It keeps one Provider per field, passed in through
 * the constructor or through create, and injectMembers calls get on each provider and hands the
 * result to the matching static inject method. Providers are called in the same order the fields
 * are declared in the activity. The static methods write straight to the activity's
 * package-private fields, which is why this class sits in the same package, and each one can also
 * be called on its own.
 */
package com.talsatra.android.ui;

import com.talsatra.android.TalsatraConfigurations;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.ClipboardProvider;
import com.talsatra.android.service.DiagnosticsService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  /**
   * Each field holds a Provider rather than the dependency itself; fields such as intentProvider
   * and accountsProvider are named after the types they supply.
   */
  private final Provider<ActivityLock> lockProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  private final Provider<DiagnosticsService> diagnosticsServiceProvider;

  private final Provider<TalsatraConfigurations> configurationsProvider;

  private final Provider<AccountDataDbProvider> accountDataDbProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SitesTaskRepository> sitesTaskRepositoryProvider;

  private final Provider<ClipboardProvider> clipboardProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public SettingsActivity_MembersInjector(Provider<ActivityLock> lockProvider,
      Provider<IntentProvider> intentProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<DiagnosticsService> diagnosticsServiceProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<ClipboardProvider> clipboardProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.lockProvider = lockProvider;
    this.intentProvider = intentProvider;
    this.preferencesProvider = preferencesProvider;
    this.diagnosticsServiceProvider = diagnosticsServiceProvider;
    this.configurationsProvider = configurationsProvider;
    this.accountDataDbProvider = accountDataDbProvider;
    this.accountsProvider = accountsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sitesTaskRepositoryProvider = sitesTaskRepositoryProvider;
    this.clipboardProvider = clipboardProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<ActivityLock> lockProvider,
      Provider<IntentProvider> intentProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<DiagnosticsService> diagnosticsServiceProvider,
      Provider<TalsatraConfigurations> configurationsProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SitesTaskRepository> sitesTaskRepositoryProvider,
      Provider<ClipboardProvider> clipboardProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new SettingsActivity_MembersInjector(lockProvider, intentProvider, preferencesProvider, diagnosticsServiceProvider, configurationsProvider, accountDataDbProvider, accountsProvider, sessionManagerProvider, sitesTaskRepositoryProvider, clipboardProvider, analyticsServiceProvider);
  }

  /**
   * Calls get on each provider for every instance injected, so whether two activities share a
   * dependency depends on how that provider is bound.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    // No assignment here reads another injected field, so the order only mirrors the field
    // declarations.
    injectLock(instance, lockProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDiagnosticsService(instance, diagnosticsServiceProvider.get());
    injectConfigurations(instance, configurationsProvider.get());
    injectAccountDataDbProvider(instance, accountDataDbProvider.get());
    injectAccountsProvider(instance, accountsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSitesTaskRepository(instance, sitesTaskRepositoryProvider.get());
    injectClipboard(instance, clipboardProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Assigns the field directly with no null check; the field ends up holding whatever the caller
   * passes.
   */
  public static void injectLock(SettingsActivity instance, ActivityLock lock) {
    instance.lock = lock;
  }

  public static void injectIntentProvider(SettingsActivity instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectPreferences(SettingsActivity instance,
      TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDiagnosticsService(SettingsActivity instance,
      DiagnosticsService diagnosticsService) {
    instance.diagnosticsService = diagnosticsService;
  }

  public static void injectConfigurations(SettingsActivity instance,
      TalsatraConfigurations configurations) {
    instance.configurations = configurations;
  }

  public static void injectAccountDataDbProvider(SettingsActivity instance,
      AccountDataDbProvider accountDataDbProvider) {
    instance.accountDataDbProvider = accountDataDbProvider;
  }

  public static void injectAccountsProvider(SettingsActivity instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectSessionManager(SettingsActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSitesTaskRepository(SettingsActivity instance,
      SitesTaskRepository sitesTaskRepository) {
    instance.sitesTaskRepository = sitesTaskRepository;
  }

  /**
   * Same direct assignment as the other inject methods; the parameter name matches the activity's
   * clipboard field, not its type.
   */
  public static void injectClipboard(SettingsActivity instance, ClipboardProvider clipboard) {
    instance.clipboard = clipboard;
  }

  /**
   * The last field injectMembers assigns.
   */
  public static void injectAnalyticsService(SettingsActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
