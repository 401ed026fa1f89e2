/*
 * Fills the nine @Inject fields of a LoadSiteTask through Dagger's MembersInjector contract. The
 * constructor or create keeps one Provider per dependency. injectMembers then asks every Provider
 * for a value in a fixed order and passes each result to a static setter, which assigns the task's
 * field directly. Those fields therefore have to be visible within this package and must keep the
 * names used by the setters.
 */
package com.talsatra.android.ui.tasks;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.CountDownLatchProvider;
import com.talsatra.android.service.CustomFontDownloadManager;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.SitesService;
import com.talsatra.android.service.TemplateFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadSiteTask_MembersInjector implements MembersInjector<LoadSiteTask> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<SailService> sailServiceProvider;

  private final Provider<SitesService> sitesServiceProvider;

  /**
   * This feeds the task field named templates, not one named after the Provider.
   */
  private final Provider<TemplateFactory> templatesProvider;

  private final Provider<AccountsProvider> accountsProvider;

  private final Provider<AccountDataDbProvider> accountDataDbProvider;

  private final Provider<CustomFontDownloadManager> customFontDownloadManagerProvider;

  /**
   * The Provider yields a CountDownLatchProvider object, which the setter stores as is. Any latch
   * is created by the task, not by this class.
   */
  private final Provider<CountDownLatchProvider> countDownLatchProvider;

  /**
   * This feeds the task field named preferences.
   */
  private final Provider<TalsatraPreferences> preferencesProvider;

  /**
   * Each of the nine parameters has a distinct type, so passing two arguments in the wrong order
   * fails to compile instead of silently swapping dependencies. The Providers are stored and are
   * not asked for values until injectMembers runs.
   */
  public LoadSiteTask_MembersInjector(
      Provider<SessionManager> sessionProvider,
      Provider<SailService> sailServiceProvider,
      Provider<SitesService> sitesServiceProvider,
      Provider<TemplateFactory> templatesProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<CountDownLatchProvider> countDownLatchProvider,
      Provider<TalsatraPreferences> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.sailServiceProvider = sailServiceProvider;
    this.sitesServiceProvider = sitesServiceProvider;
    this.templatesProvider = templatesProvider;
    this.accountsProvider = accountsProvider;
    this.accountDataDbProvider = accountDataDbProvider;
    this.customFontDownloadManagerProvider = customFontDownloadManagerProvider;
    this.countDownLatchProvider = countDownLatchProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * This builds the same injector as the constructor, through the MembersInjector interface type.
   * Its argument order must match the constructor's.
   */
  public static MembersInjector<LoadSiteTask> create(
      Provider<SessionManager> sessionProvider,
      Provider<SailService> sailServiceProvider,
      Provider<SitesService> sitesServiceProvider,
      Provider<TemplateFactory> templatesProvider,
      Provider<AccountsProvider> accountsProvider,
      Provider<AccountDataDbProvider> accountDataDbProvider,
      Provider<CustomFontDownloadManager> customFontDownloadManagerProvider,
      Provider<CountDownLatchProvider> countDownLatchProvider,
      Provider<TalsatraPreferences> preferencesProvider) {
    return new LoadSiteTask_MembersInjector(sessionProvider, sailServiceProvider, sitesServiceProvider, templatesProvider, accountsProvider, accountDataDbProvider, customFontDownloadManagerProvider, countDownLatchProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LoadSiteTask instance) {
    // The Providers are asked in this order: session, sail service, sites service, templates,
    // accounts, account database, custom font manager, latch provider, preferences. If a get()
    // throws part way through, the earlier fields keep their new values and the later ones keep
    // whatever they held before.
    injectSession(instance, sessionProvider.get());
    injectSailService(instance, sailServiceProvider.get());
    injectSitesService(instance, sitesServiceProvider.get());
    injectTemplates(instance, templatesProvider.get());
    injectAccountsProvider(instance, accountsProvider.get());
    injectAccountDataDbProvider(instance, accountDataDbProvider.get());
    injectCustomFontDownloadManager(instance, customFontDownloadManagerProvider.get());
    injectCountDownLatchProvider(instance, countDownLatchProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each static setter stores its argument with no null check, so a caller that already holds one
   * dependency can set just that field. Passing null clears the field.
   */
  public static void injectSession(LoadSiteTask instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectSailService(LoadSiteTask instance, SailService sailService) {
    instance.sailService = sailService;
  }

  public static void injectSitesService(LoadSiteTask instance, SitesService sitesService) {
    instance.sitesService = sitesService;
  }

  public static void injectTemplates(LoadSiteTask instance, TemplateFactory templates) {
    instance.templates = templates;
  }

  public static void injectAccountsProvider(LoadSiteTask instance,
      AccountsProvider accountsProvider) {
    instance.accountsProvider = accountsProvider;
  }

  public static void injectAccountDataDbProvider(LoadSiteTask instance,
      AccountDataDbProvider accountDataDbProvider) {
    instance.accountDataDbProvider = accountDataDbProvider;
  }

  public static void injectCustomFontDownloadManager(LoadSiteTask instance,
      CustomFontDownloadManager customFontDownloadManager) {
    instance.customFontDownloadManager = customFontDownloadManager;
  }

  public static void injectCountDownLatchProvider(LoadSiteTask instance,
      CountDownLatchProvider countDownLatchProvider) {
    instance.countDownLatchProvider = countDownLatchProvider;
  }

  public static void injectPreferences(LoadSiteTask instance, TalsatraPreferences preferences) {
    instance.preferences = preferences;
  }
}
