/*
 * A background task that hands a url and a LabelValueTable to FormService.saveFormValues and
 * returns no result.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.LabelValueTable;
import com.talsatra.android.service.FormService;

import javax.inject.Inject;

/**
 * Saves a form's values on the server without submitting it.
 */
public class SaveFormValuesTask extends InjectingAsyncTask<Void> {
  @Inject
  FormService service;

  private final Uri url;
  private final LabelValueTable labelValues;

  public SaveFormValuesTask(Context context, Uri url, LabelValueTable labelValues) {
    super(context);
    // Injection sets service before call() can run; labelValues is kept by reference, so changes
    // the caller makes before call() runs are what gets saved.
    getApplicationComponent().inject(this);
    this.url = url;
    this.labelValues = labelValues;
  }

  @Override
  public Void call() {
    service.saveFormValues(url, labelValues);
    return null;
  }
}
