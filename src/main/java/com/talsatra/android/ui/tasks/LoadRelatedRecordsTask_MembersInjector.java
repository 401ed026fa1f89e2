package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;

/**
 * Sets the injected fields of LoadRelatedRecordsTask; the component calls one method per field.
 */
public final class LoadRelatedRecordsTask_MembersInjector {
  public static void injectService(LoadRelatedRecordsTask instance, FeedService service) {
    instance.service = service;
  }
}
