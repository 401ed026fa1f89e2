/*
 * Background task that passes the report uri given at construction to
 * SailService.getReportDetailsFeed and returns the feed to the attached callback.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.reports.ReportDetailsFeed;
import com.talsatra.android.service.SailService;

import javax.inject.Inject;

/**
 * Fetches the details feed of a report.
 */
public class LoadReportDetailsTask extends InjectingAsyncTask<ReportDetailsFeed> {
  @Inject
  SailService service;

  private final Uri reportUri;

  public LoadReportDetailsTask(Context context, Uri reportUri) {
    super(context);
    // Injects the SailService before the task can run.
    getApplicationComponent().inject(this);
    this.reportUri = reportUri;
  }

  @Override
  public ReportDetailsFeed call() {
    return service.getReportDetailsFeed(reportUri);
  }
}
