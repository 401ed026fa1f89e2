package com.talsatra.android.ui.tasks;

import com.talsatra.android.service.SailService;

/**
 * Sets the injected fields of LoadReportDetailsTask; the component calls one method per field.
 */
public final class LoadReportDetailsTask_MembersInjector {
  public static void injectService(LoadReportDetailsTask instance, SailService service) {
    instance.service = service;
  }
}
