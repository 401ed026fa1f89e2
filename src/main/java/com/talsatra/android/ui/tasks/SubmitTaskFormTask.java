/*
 * A background task that submits a task form with the pressed button through
 * FormService.submitTaskForm and returns its FormResult, passing the session's valid feeds as they
 * are when call() runs.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.LabelValue;
import com.talsatra.android.model.forms.FieldContainer;
import com.talsatra.android.service.FormService.FormResult;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Submits a task form with the pressed button; the session's feeds that show the task are updated.
 */
public class SubmitTaskFormTask extends InjectingAsyncTask<FormResult> {
  @Inject
  FormService service;

  @Inject
  SessionManager session;

  private final Uri url;
  private final FieldContainer form;
  private final LabelValue button;
  private final String taskId;

  public SubmitTaskFormTask(Context context, Uri url, FieldContainer form, LabelValue button,
      String taskId) {
    super(context);
    // Injection fills service and session; call() reads both.
    getApplicationComponent().inject(this);
    this.url = url;
    this.form = form;
    this.button = button;
    this.taskId = taskId;
  }

  @Override
  public FormResult call() {
    // The fifth argument is a fixed false for every submission made by this task.
    return service.submitTaskForm(url, form, button, taskId, false, session.getValidFeeds());
  }
}
