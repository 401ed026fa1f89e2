package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;

/**
 * Sets the injected fields of ComponentSection; the component calls one method per field.
 */
public final class ComponentSection_MembersInjector {
  public static void injectFileManager(ComponentSection instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
