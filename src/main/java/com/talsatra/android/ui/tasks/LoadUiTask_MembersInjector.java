package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.SailService;

/**
 * Sets the injected fields of LoadUiTask; the component calls one method per field.
 */
public final class LoadUiTask_MembersInjector {
  public static void injectService(LoadUiTask instance, SailService service) {
    instance.service = service;
  }
}
