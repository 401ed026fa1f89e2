/*
 * Background task that fetches a record's details feed from RecordService. Before returning the
 * feed, it has the feed process its UI with the session's uri templates and type service and the
 * device attributes from the application component.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.records.RecordDetailsFeed;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Fetches a record's dashboard: its title and its views, with its embedded header (related actions, tabs) and, unless
 * skipped, its embedded summary parsed.
 */
public class LoadRecordDetailsTask extends InjectingAsyncTask<RecordDetailsFeed> {
  @Inject
  RecordService recordService;

  @Inject
  SessionManager session;

  @Inject
  AccountsProvider accounts;

  @Inject
  SailService sailService;

  private final Uri recordDetailsUri;
  private final boolean skipSummary;

  public LoadRecordDetailsTask(Context context, Uri recordDetailsUri, boolean skipSummary) {
    super(context);
    getApplicationComponent().inject(this);
    this.recordDetailsUri = recordDetailsUri;
    this.skipSummary = skipSummary;
  }

  @Override
  public RecordDetailsFeed call() {
    final RecordDetailsFeed record = recordService.getRecordDetails(recordDetailsUri);
    // The feed is processed in place and the same object is returned; skipSummary goes to
    // processUi unchanged.
    record.processUi(session.getUriTemplateProvider(), session.getTypeService(),
        getApplicationComponent().getDeviceAttributes(), skipSummary);
    return record;
  }
}
