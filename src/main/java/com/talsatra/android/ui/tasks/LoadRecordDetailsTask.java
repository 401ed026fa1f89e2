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
 * Fetches a record's dashboard: its title and its views.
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

  public LoadRecordDetailsTask(Context context, Uri recordDetailsUri) {
    super(context);
    getApplicationComponent().inject(this);
    this.recordDetailsUri = recordDetailsUri;
  }

  @Override
  public RecordDetailsFeed call() {
    return recordService.getRecordDetails(recordDetailsUri);
  }
}
