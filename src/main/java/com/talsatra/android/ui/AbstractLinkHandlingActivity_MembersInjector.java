/*
 * Sets the ten injected fields of an AbstractLinkHandlingActivity, with one static method per
 * field. Each method assigns its argument straight to the activity's field, replacing any earlier
 * value. None of these methods reads another field, so they can be called in any order.
 */
package com.talsatra.android.ui;

import com.talsatra.android.ReactFeatures;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.OAuthService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.service.offline.OfflineEvaluatorController;

/**
 * Sets the injected fields of AbstractLinkHandlingActivity; the component calls one method per field.
 */
public final class AbstractLinkHandlingActivity_MembersInjector {
  /**
   * The field is assigned directly rather than through a setter, so it must be visible from this
   * class's package and must not be private.
   */
  public static void injectSession(AbstractLinkHandlingActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectTaskManager(AbstractLinkHandlingActivity instance, TaskManager taskManager) {
    instance.taskManager = taskManager;
  }

  public static void injectFileManager(AbstractLinkHandlingActivity instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  /**
   * The method is named after the field, accounts, not after its type, AccountsProvider.
   */
  public static void injectAccounts(AbstractLinkHandlingActivity instance, AccountsProvider accounts) {
    instance.accounts = accounts;
  }

  public static void injectOAuthService(AbstractLinkHandlingActivity instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  /**
   * AbstractSailActivity reads this field, through isModernUiEnabled, each time it hands on a
   * loaded or chained form result.
   */
  public static void injectReactFeatures(AbstractLinkHandlingActivity instance, ReactFeatures reactFeatures) {
    instance.reactFeatures = reactFeatures;
  }

  public static void injectFeedService(AbstractLinkHandlingActivity instance, FeedService feedService) {
    instance.feedService = feedService;
  }

  public static void injectFormService(AbstractLinkHandlingActivity instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectCacheControllerProvider(AbstractLinkHandlingActivity instance, CacheControllerProvider cacheControllerProvider) {
    instance.cacheControllerProvider = cacheControllerProvider;
  }

  /**
   * This is the last of the ten fields; an activity whose injector never calls one of these
   * methods keeps that field null.
   */
  public static void injectOfflineEvaluatorController(AbstractLinkHandlingActivity instance, OfflineEvaluatorController offlineEvaluatorController) {
    instance.offlineEvaluatorController = offlineEvaluatorController;
  }
}
