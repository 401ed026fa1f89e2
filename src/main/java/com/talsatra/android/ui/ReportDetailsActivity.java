/*
 * Shows a SAIL report in the legacy UI. startSailReport builds the launch intent. onCreate
 * attaches the task holder, titles the screen and shows the report's interface. onDestroy detaches
 * the holder before the superclass tears the screen down.
 */
package com.talsatra.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.ui.tasks.TaskHolder;

/**
 * A SAIL report in the legacy UI: the interface at the READONLY_DETAIL_URL extra, titled with the
 * READONLY_NAME extra.
 */
public class ReportDetailsActivity extends AbstractLinkHandlingActivity {

  public static void startSailReport(Uri uri, String name, Activity callingActivity) {
    Intent reportIntent = new Intent(callingActivity, ReportDetailsActivity.class);
    reportIntent.putExtra("READONLY_DETAIL_URL", uri);
    // A blank or null name is stored as "", so the title set in onCreate is empty rather than
    // null.
    reportIntent.putExtra("READONLY_NAME", Utils.isStringBlank(name) ? "" : name);
    callingActivity.startActivity(reportIntent);
  }

  private final TaskHolder<ReportDetailsActivity> taskHolder = new TaskHolder<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    setContentView(R.layout.sail_ui_activity);
    setTitle(getIntent().getStringExtra("READONLY_NAME"));
    // showSailUi is called only on first creation; a recreated screen, which has a saved state,
    // does not call it again.
    if (savedInstanceState == null) {
      showSailUi((Uri) getIntent().getParcelableExtra("READONLY_DETAIL_URL"), R.id.detail_fields_fragment);
    }
  }

  @Override
  protected void onDestroy() {
    // Detaching first stops the holder from delivering task results to a screen that is being
    // destroyed.
    taskHolder.detach();
    super.onDestroy();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
