package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;

/**
 * Sets the injected fields of UpdateTaskFavoriteStatusTask; the component calls one method per field.
 */
public final class UpdateTaskFavoriteStatusTask_MembersInjector {
  public static void injectService(UpdateTaskFavoriteStatusTask instance, FeedService service) {
    instance.service = service;
  }
}
