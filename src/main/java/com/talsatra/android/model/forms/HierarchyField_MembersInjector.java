package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;

/**
 * Sets the injected fields of HierarchyField; the component calls one method per field.
 */
public final class HierarchyField_MembersInjector {
  public static void injectFileManager(HierarchyField instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
