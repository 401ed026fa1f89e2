package com.talsatra.android.background;

import com.talsatra.android.service.AnalyticsService;

/**
 * Sets the injected fields of OfflineSubmissionWorker; the component calls one method per field.
 */
public final class OfflineSubmissionWorker_MembersInjector {
  public static void injectSubmitter(OfflineSubmissionWorker instance, PendingFormSubmitter submitter) {
    instance.submitter = submitter;
  }

  public static void injectAnalyticsService(OfflineSubmissionWorker instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
