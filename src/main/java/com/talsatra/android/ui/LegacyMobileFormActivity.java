package com.talsatra.android.ui;

import android.os.Bundle;

import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class LegacyMobileFormActivity extends AbstractLinkHandlingActivity {
  @Inject
  SessionManager session;

  @Inject
  FeedService feedService;

  @Inject
  FormService formService;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  FileManager fileManager;

  private final TaskHolder<LegacyMobileFormActivity> taskHolder = new TaskHolder<>();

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
