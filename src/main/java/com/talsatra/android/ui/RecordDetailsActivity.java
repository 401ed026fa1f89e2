package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.ui.tasks.TaskHolder;

/**
 * A record's details in the legacy UI; the record arrives in the READONLY_DETAIL_URL extra.
 */
public class RecordDetailsActivity extends AbstractLinkHandlingActivity {

  /**
   * Opens a user's record (their profile) in the modern or the legacy record screen.
   */
  public static void startUserRecordActivity(Activity activity, Uri recordUri, String recordTypeName,
      boolean modernUi) {
    Intent intent = new Intent(activity,
        modernUi ? ReactRecordDetailsActivity.class : RecordDetailsActivity.class);
    intent.putExtra("READONLY_DETAIL_URL", recordUri);
    intent.putExtra("READONLY_NAME", recordTypeName);
    activity.startActivity(intent);
  }

  private final TaskHolder<RecordDetailsActivity> taskHolder = new TaskHolder<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    setContentView(R.layout.record_details_activity);
  }

  @Override
  protected void onDestroy() {
    taskHolder.detach();
    super.onDestroy();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
