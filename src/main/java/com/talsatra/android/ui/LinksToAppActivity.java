package com.talsatra.android.ui;

import android.content.Intent;
import android.os.Bundle;

import com.talsatra.android.service.SessionManager;
import com.talsatra.android.ui.tasks.TalsatraAsyncTask;
import com.talsatra.android.ui.tasks.TaskHolder;

/**
 * Opens the link the app is started with, e.g. a tapped notification's: once the current account's
 * session has started, the link is resolved on the server as the links inside the screens are, and
 * what it stands for opens (a task's link, its form).
 */
public class LinksToAppActivity extends AbstractLinkHandlingActivity {
  private final TaskHolder<LinksToAppActivity> taskHolder = new TaskHolder<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    if (savedInstanceState == null && getIntent().getData() != null) {
      new TalsatraAsyncTask<SessionManager>(this) {
        @Override
        public SessionManager call() {
          SessionManager started = session.isInitialized() ? session : feedService.fetchBootstrapAndInitSession();
          started.initializeTypeService(getApplicationContext());
          return started;
        }

        @Override
        protected void onSuccess(SessionManager started) {
          startActivity(new Intent(Intent.ACTION_VIEW, getIntent().getData()));
        }
      }.execute();
    }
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
