/*
 * Fills eleven dependency fields of an existing PasscodeActivity from javax.inject providers. The
 * constructor or create stores the providers in positional order, and injectMembers calls get on
 * each one and passes the result to a matching static setter that assigns the field. Every field
 * is set through this class's own setters, none through a superclass injector. The only state is
 * the final provider fields, so one injector can serve many activities.
 */
package com.talsatra.android.ui;

import android.view.inputmethod.InputMethodManager;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.Cryptography;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.DataSyncStateRepository;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.authdata.AuthDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds exactly one provider per injected PasscodeActivity field and no other state.
 */
public final class PasscodeActivity_MembersInjector implements MembersInjector<PasscodeActivity> {
  private final Provider<Cryptography> cryptoProvider;

  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Supplies a FeedService, but the field it fills is named service, through injectService.
   */
  private final Provider<FeedService> serviceProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ActivityLock> lockProvider;

  private final Provider<SessionManager> sessionProvider;

  /**
   * The platform InputMethodManager is obtained from the graph like the other dependencies rather
   * than looked up by the activity.
   */
  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<AuthDataManager> authDataManagerProvider;

  private final Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * All eleven parameters have different types, so passing them in the wrong order fails to
   * compile instead of filling the wrong field.
   */
  public PasscodeActivity_MembersInjector(
      Provider<Cryptography> cryptoProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<FeedService> serviceProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<ActivityLock> lockProvider,
      Provider<SessionManager> sessionProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Only stores the providers; get is not called until injectMembers.
    this.cryptoProvider = cryptoProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
    this.accountsProvider = accountsProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.lockProvider = lockProvider;
    this.sessionProvider = sessionProvider;
    this.inputManagerProvider = inputManagerProvider;
    this.authDataManagerProvider = authDataManagerProvider;
    this.dataSyncStateRepositoryProvider = dataSyncStateRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<PasscodeActivity> create(
      Provider<Cryptography> cryptoProvider,
      Provider<TalsatraPreferences> preferencesProvider,
      Provider<FeedService> serviceProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<ActivityLock> lockProvider,
      Provider<SessionManager> sessionProvider,
      Provider<InputMethodManager> inputManagerProvider,
      Provider<AuthDataManager> authDataManagerProvider,
      Provider<DataSyncStateRepository> dataSyncStateRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PasscodeActivity_MembersInjector(cryptoProvider, preferencesProvider, serviceProvider, accountsProvider, fileManagerProvider, lockProvider, sessionProvider, inputManagerProvider, authDataManagerProvider, dataSyncStateRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Each call resolves every provider again, so two activities share an object only if that
   * provider's binding hands out the same instance.
   */
  @Override
  public void injectMembers(PasscodeActivity instance) {
    // Assignments run in parameter order; if a get throws, the fields set before it keep their
    // values and the later ones are not assigned.
    injectCrypto(instance, cryptoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectService(instance, serviceProvider.get());
    injectAccounts(instance, accountsProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
    injectLock(instance, lockProvider.get());
    injectSession(instance, sessionProvider.get());
    injectInputManager(instance, inputManagerProvider.get());
    injectAuthDataManager(instance, authDataManagerProvider.get());
    injectDataSyncStateRepository(instance, dataSyncStateRepositoryProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Each static setter is a single assignment with no null check, usable on its own to set one
   * field without the injector.
   */
  public static void injectCrypto(PasscodeActivity instance, Cryptography crypto) {
    instance.crypto = crypto;
  }

  public static void injectPreferences(PasscodeActivity instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectService(PasscodeActivity instance, FeedService service) {
    instance.service = service;
  }

  public static void injectAccounts(PasscodeActivity instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectFileManager(PasscodeActivity instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectLock(PasscodeActivity instance, ActivityLock lock) {
    instance.lock = lock;
  }

  public static void injectSession(PasscodeActivity instance, SessionManager session) {
    instance.session = session;
  }

  /**
   * Stores whatever InputMethodManager the caller passes, including null.
   */
  public static void injectInputManager(PasscodeActivity instance,
      InputMethodManager inputManager) {
    instance.inputManager = inputManager;
  }

  public static void injectAuthDataManager(PasscodeActivity instance,
      AuthDataManager authDataManager) {
    instance.authDataManager = authDataManager;
  }

  public static void injectDataSyncStateRepository(PasscodeActivity instance,
      DataSyncStateRepository dataSyncStateRepository) {
    instance.dataSyncStateRepository = dataSyncStateRepository;
  }

  public static void injectAnalyticsService(PasscodeActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
