package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Retrieves a task or action form and stores it for the form screen, offline when the session
 * allows it.
 */
public class LoadFormTask extends InjectingAsyncTask<FormService.ActionFormRetrievalResult> {
  @Inject
  FormService service;

  @Inject
  SessionManager session;

  private final Uri formUrl;
  private final boolean isAction;
  private final boolean offline;

  public LoadFormTask(Context context, Uri formUrl, boolean isAction, boolean offline) {
    super(context);
    getApplicationComponent().inject(this);
    this.formUrl = formUrl;
    this.isAction = isAction;
    this.offline = offline;
  }

  @Override
  public FormService.ActionFormRetrievalResult call() {
    return service.retrieveAndStoreForm(formUrl, isAction, offline && session.isOfflineEnabled(), null);
  }
}
