/*
 * Background task that asks FeedService for the related records at the uri given at construction
 * and returns the list to the attached callback.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.model.records.RelatedRecord;
import com.talsatra.android.service.FeedService;

import java.util.List;

import javax.inject.Inject;

/**
 * Fetches the records related to a feed entry.
 */
public class LoadRelatedRecordsTask extends InjectingAsyncTask<List<RelatedRecord>> {
  @Inject
  FeedService service;

  private final Uri relatedRecordsUri;

  public LoadRelatedRecordsTask(Context context, Uri relatedRecordsUri) {
    super(context);
    // Injection runs in the constructor, so the service is set before call().
    getApplicationComponent().inject(this);
    this.relatedRecordsUri = relatedRecordsUri;
  }

  @Override
  public List<RelatedRecord> call() {
    return service.getRelatedRecords(relatedRecordsUri);
  }
}
