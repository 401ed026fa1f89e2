package com.talsatra.android.ui;

import android.content.res.Resources;
import android.os.Bundle;

import com.talsatra.android.service.AccountsProvider;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.tasks.TaskHolder;
import com.talsatra.android.utils.ReactInstanceHandler;

import javax.inject.Inject;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class ReactRecordDetailsActivity extends AbstractLinkHandlingActivity {
  @Inject
  AccountsProvider accountsProvider;

  @Inject
  Resources resources;

  @Inject
  ReactInstanceHandler reactInstanceHandler;

  @Inject
  AnalyticsService analyticsService;

  private final TaskHolder<ReactRecordDetailsActivity> taskHolder = new TaskHolder<>();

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
