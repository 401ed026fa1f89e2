package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.relatedactions.RelatedActionList;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.RecordService;
import com.talsatra.android.service.SailService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Fetches the related actions offered on a record's details.
 */
public class LoadRecordDetailsTask extends InjectingAsyncTask<RelatedActionList> {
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
  public RelatedActionList call() {
    return recordService.getActions(recordDetailsUri);
  }
}
