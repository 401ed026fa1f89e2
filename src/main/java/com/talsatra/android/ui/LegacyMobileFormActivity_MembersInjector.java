/*
 * Writes five dependencies straight into LegacyMobileFormActivity's package-visible fields: the
 * session, the feed, form and analytics services, and the file manager. Each method only assigns,
 * so calling one again replaces the value and a null is stored as given. Of these, onCreate relies
 * on formService to load the form.
 */
package com.talsatra.android.ui;

import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of LegacyMobileFormActivity; the component calls one method per field.
 */
public final class LegacyMobileFormActivity_MembersInjector {
  public static void injectSession(LegacyMobileFormActivity instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectFeedService(LegacyMobileFormActivity instance, FeedService feedService) {
    instance.feedService = feedService;
  }

  public static void injectFormService(LegacyMobileFormActivity instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectAnalyticsService(LegacyMobileFormActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectFileManager(LegacyMobileFormActivity instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
