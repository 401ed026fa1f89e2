package com.talsatra.android.ui;

import android.os.Bundle;

import com.squareup.otto.Bus;
import com.talsatra.android.database.SitesTaskRepository;
import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TaskManager;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class EditPendingFormActivity extends AbstractLinkHandlingActivity {
  @Inject
  SessionManager session;

  @Inject
  TaskManager taskManager;

  @Inject
  FileManager fileManager;

  @Inject
  AccountsProvider accounts;

  @Inject
  Bus bus;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  SitesTaskRepository sitesTaskRepository;

  private final TaskHolder<EditPendingFormActivity> taskHolder = new TaskHolder<>();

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
