package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class ChartDrilldownActivity extends AbstractLinkHandlingActivity {
  @Inject
  ChartWebViewProvider webViewProvider;

  @Inject
  SessionManager session;

  private final TaskHolder<ChartDrilldownActivity> taskHolder = new TaskHolder<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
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
