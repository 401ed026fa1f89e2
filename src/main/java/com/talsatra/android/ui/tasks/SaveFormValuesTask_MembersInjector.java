package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.FormService;

/**
 * Sets the injected fields of SaveFormValuesTask; the component calls one method per field.
 */
public final class SaveFormValuesTask_MembersInjector {
  public static void injectService(SaveFormValuesTask instance, FormService service) {
    instance.service = service;
  }
}
