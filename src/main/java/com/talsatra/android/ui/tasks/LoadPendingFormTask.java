/*
 * Background task that hands the uuid given at construction to FormService.getPendingFormUi and
 * returns its PendingFormUiResult to the attached callback.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;

import com.talsatra.android.service.FormService;
import com.talsatra.android.service.SessionManager;

import javax.inject.Inject;

/**
 * Loads the UI of a pending (offline) form by its uuid.
 */
public class LoadPendingFormTask extends InjectingAsyncTask<FormService.PendingFormUiResult> {
  @Inject
  FormService service;

  @Inject
  SessionManager session;

  private final String offlineFormUuid;

  public LoadPendingFormTask(Context context, String offlineFormUuid) {
    super(context);
    getApplicationComponent().inject(this);
    this.offlineFormUuid = offlineFormUuid;
  }

  @Override
  public FormService.PendingFormUiResult call() throws Exception {
    // Any exception the service throws goes through InjectingAsyncTask.onException, which only
    // logs offline ones.
    return service.getPendingFormUi(offlineFormUuid);
  }
}
