package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;

/**
 * Sets the injected fields of AddFavoriteTask; the component calls one method per field.
 */
public final class AddFavoriteTask_MembersInjector {
  public static void injectService(AddFavoriteTask instance, FeedService service) {
    instance.service = service;
  }
}
