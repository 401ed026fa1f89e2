package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FeedService;

/**
 * Sets the injected fields of AddParticipantsTask; the component calls one method per field.
 */
public final class AddParticipantsTask_MembersInjector {
  public static void injectService(AddParticipantsTask instance, FeedService service) {
    instance.service = service;
  }
}
