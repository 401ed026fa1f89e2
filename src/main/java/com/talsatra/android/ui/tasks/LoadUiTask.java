/*
 * Background task that passes its uri to SailService.getUiAsJson and returns the JSON text to the
 * attached callback, which also gets any failure that is not an offline one.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.service.SailService;

import javax.inject.Inject;

/**
 * Fetches a SAIL interface as JSON.
 */
public class LoadUiTask extends InjectingAsyncTask<String> {
  @Inject
  SailService service;

  private final Uri uiUri;

  public LoadUiTask(Context context, Uri uiUri) {
    super(context);
    getApplicationComponent().inject(this);
    this.uiUri = uiUri;
  }

  @Override
  public String call() {
    return service.getUiAsJson(uiUri);
  }
}
