package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FormService;

/**
 * Sets the injected fields of GetGridPageTask; the component calls one method per field.
 */
public final class GetGridPageTask_MembersInjector {
  public static void injectService(GetGridPageTask instance, FormService service) {
    instance.service = service;
  }
}
