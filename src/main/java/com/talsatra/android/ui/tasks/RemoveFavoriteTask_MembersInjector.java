package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;

/**
 * Sets the injected fields of RemoveFavoriteTask; the component calls one method per field.
 */
public final class RemoveFavoriteTask_MembersInjector {
  public static void injectService(RemoveFavoriteTask instance, FeedService service) {
    instance.service = service;
  }
}
