package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.ui.tasks.TaskHolder;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class StandaloneSailActivity extends AbstractLinkHandlingActivity {
  private final TaskHolder<StandaloneSailActivity> taskHolder = new TaskHolder<>();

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
