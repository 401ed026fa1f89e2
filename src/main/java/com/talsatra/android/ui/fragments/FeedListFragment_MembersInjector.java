/*
 * Nine static setters each write one value into a package-visible field of FeedListFragment, with
 * no check and no copy. The class keeps no state and has no method that sets every field together,
 * so the caller decides which setters run and in what order.
 */
package com.talsatra.android.ui.fragments;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.adapters.FeedAdapterFactory;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;

import javax.inject.Provider;

/**
 * Sets the injected fields of FeedListFragment; the component calls one method per field.
 */
public final class FeedListFragment_MembersInjector {
  public static void injectSession(FeedListFragment instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFeedService(FeedListFragment instance, FeedService feedService) {
    instance.feedService = feedService;
  }

  /**
   * Unlike the other setters, it stores the Provider itself rather than a LoadListAvatarsHelper,
   * so the fragment holds a source of helpers instead of a single helper.
   */
  public static void injectLoadEntryAvatarTaskProvider(FeedListFragment instance, Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider) {
    instance.loadEntryAvatarTaskProvider = loadEntryAvatarTaskProvider;
  }

  public static void injectFeedAdapterFactory(FeedListFragment instance, FeedAdapterFactory feedAdapterFactory) {
    instance.feedAdapterFactory = feedAdapterFactory;
  }

  public static void injectAccounts(FeedListFragment instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectAccountDataDbProvider(FeedListFragment instance, AccountDataDbProvider accountDataDbProvider) {
    instance.accountDataDbProvider = accountDataDbProvider;
  }

  /**
   * Each setter overwrites its field, so calling one twice keeps only the second value.
   */
  public static void injectReactFeatures(FeedListFragment instance, ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }

  public static void injectAnalyticsService(FeedListFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectIntentProvider(FeedListFragment instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }
}
