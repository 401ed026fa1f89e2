package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Opens a case from a feed entry; the entry and its urls arrive as extras.
 */
public class OpenCaseActivity extends BaseTalsatraActivity {
  @Inject
  SessionManager session;

  @Inject
  FeedService feedService;

  static final String EXTRA_ENTRY_ID = "ENTRY_ID";
  static final String EXTRA_OPEN_CASE_URL = "OPEN_CASE_URL";
  static final String EXTRA_ENTRY_DETAILS_URL = "ENTRY_DETAILS_URL";

  public static void startOpenCaseActivity(String entryId, Uri openCaseUrl, Uri entryDetailsUrl,
      int requestCode, Activity activity) {
    Intent intent = new Intent(activity, OpenCaseActivity.class);
    intent.putExtra(EXTRA_ENTRY_ID, entryId);
    intent.putExtra(EXTRA_OPEN_CASE_URL, openCaseUrl);
    intent.putExtra(EXTRA_ENTRY_DETAILS_URL, entryDetailsUrl);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.open_a_case);
  }
}
