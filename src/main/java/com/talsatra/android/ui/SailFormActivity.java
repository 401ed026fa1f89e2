package com.talsatra.android.ui;

import android.os.Bundle;

import com.squareup.otto.Bus;
import com.talsatra.android.database.AccountDataDbProvider;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.database.OfflineFormManagerFactory;
import com.talsatra.android.service.AnalyticsService;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * The screen that the injector fills; its members are the ones the component injects.
 */
public class SailFormActivity extends AbstractLinkHandlingActivity {
  @Inject
  AccountDataDbProvider dataProvider;

  @Inject
  Bus bus;

  @Inject
  CacheControllerProvider cacheControllerProvider;

  @Inject
  AnalyticsService analyticsService;

  @Inject
  OfflineFormManagerFactory formManagerFactory;

  private final TaskHolder<SailFormActivity> taskHolder = new TaskHolder<>();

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
