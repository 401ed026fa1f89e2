package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FormService;

/**
 * Sets the injected fields of LoadStartFormTask; the component calls one method per field.
 */
public final class LoadStartFormTask_MembersInjector {
  public static void injectService(LoadStartFormTask instance, FormService service) {
    instance.service = service;
  }
}
