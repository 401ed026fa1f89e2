package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;

/**
 * Sets the injected fields of LinkField; the component calls one method per field.
 */
public final class LinkField_MembersInjector {
  public static void injectFileManager(LinkField instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
