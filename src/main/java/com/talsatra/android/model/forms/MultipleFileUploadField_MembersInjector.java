/*
 * Assigns each of MultipleFileUploadField's four injected dependencies, one static method per
 * field, by writing its package-private field directly. Each method touches only its own field, so
 * the order of the calls does not matter.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.FormService;
import com.talsatra.android.service.IntentProvider;
import com.talsatra.android.service.SessionManager;

/**
 * Sets the injected fields of MultipleFileUploadField; the component calls one method per field.
 */
public final class MultipleFileUploadField_MembersInjector {
  public static void injectIntentProvider(MultipleFileUploadField instance, IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectFormService(MultipleFileUploadField instance, FormService formService) {
    instance.formService = formService;
  }

  public static void injectFileManager(MultipleFileUploadField instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectSession(MultipleFileUploadField instance, SessionManager session) {
    instance.session = session;
  }
}
