package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.FormService;

import javax.inject.Inject;

/**
 * Fetches and stores the start form of an action behind a progress dialog. The form's get and
 * submit (initiate) urls and the action's name stay on the task for the callback that opens it.
 */
public class LoadStartFormTask extends ActivityBackedProgressDialogTask<FormService.ActionFormRetrievalResult> {
  @Inject
  FormService service;

  private final Uri startFormGetUrl;
  private final Uri startFormSubmitUrl;
  private final String actionName;
  private final boolean offline;

  public LoadStartFormTask(Uri startFormGetUrl, Uri startFormSubmitUrl, String actionName,
      boolean offline, Context context, int dialogTextResourceId, boolean modernUi) {
    super(dialogTextResourceId, context);
    getApplicationComponent().inject(this);
    this.startFormGetUrl = startFormGetUrl;
    this.startFormSubmitUrl = startFormSubmitUrl;
    this.actionName = actionName;
    this.offline = offline;
  }

  public Uri getStartFormGetUrl() {
    return startFormGetUrl;
  }

  public Uri getStartFormSubmitUrl() {
    return startFormSubmitUrl;
  }

  public String getActionName() {
    return actionName;
  }

  @Override
  public FormService.ActionFormRetrievalResult call() {
    return service.getStartFormAndChainIfEmpty(startFormGetUrl, null, offline, false);
  }
}
