package com.talsatra.android.utils;

import com.talsatra.android.service.tracing.PerformanceTrace;
import com.talsatra.android.service.tracing.TalsatraPerformanceService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Times one offline data sync: from the start, the bootstrap with types and rules, then the
 * download of the offline forms and their attachments, recorded as metrics of one trace.
 */
@Singleton
public class OfflineDataFetchTimer {
  static final String BOOTSTRAP_MS = "bootstrap_types_rules_ms";
  static final String FORMS_MS = "forms_attachments_ms";
  static final String FORMS_COUNT = "forms_count";
  private final TalsatraPerformanceService performanceService;
  private PerformanceTrace trace;
  private long startMs;
  private long formsStartMs;

  @Inject
  public OfflineDataFetchTimer(TalsatraPerformanceService performanceService) {
    this.performanceService = performanceService;
  }

  public synchronized void start() {
    trace = performanceService.newTrace(TalsatraPerformanceService.TraceType.DYNAMIC_OFFLINE_SYNC_ALL);
    startMs = System.currentTimeMillis();
    trace.start();
  }

  public synchronized void bootstrapTypesAndRulesDownloaded() {
    if (trace != null) {
      trace.putMetric(BOOTSTRAP_MS, System.currentTimeMillis() - startMs);
    }
  }

  public synchronized void offlineFormsAndAttachmentsDownloadStarted() {
    formsStartMs = System.currentTimeMillis();
  }

  /** Ends the trace of a sync that was started. */
  public synchronized void offlineFormsAndAttachmentsDownloadCompleted(int formCount) {
    if (trace == null) {
      return;
    }
    trace.putMetric(FORMS_MS, System.currentTimeMillis() - formsStartMs);
    trace.putMetric(FORMS_COUNT, formCount);
    trace.stop();
    trace = null;
  }
}
