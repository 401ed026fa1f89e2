package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;

/**
 * Sets the injected fields of AbstractImageContainerField; the component calls one method per field.
 */
public final class AbstractImageContainerField_MembersInjector {
  public static void injectFileManager(AbstractImageContainerField instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }
}
