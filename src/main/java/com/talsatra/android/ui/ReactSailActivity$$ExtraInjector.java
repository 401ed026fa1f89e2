/*
 * Copies the launch extras of ReactSailActivity into its package-private fields using Dart's
 * Finder, reading one key per field in a fixed order. Four keys are required: READONLY_DETAIL_URL,
 * READONLY_REACT_CONTENT_TYPE, IS_ACTION and IS_CHAINING. All other keys are optional, and a field
 * keeps its default when its key is absent.
 */
package com.talsatra.android.ui;

import android.net.Uri;

import com.talsatra.android.ui.fragments.ReactSailFragment;
import com.f2prateek.dart.Dart;

public class ReactSailActivity$$ExtraInjector {
  /**
   * Fields are assigned as they are read, so if a required key is missing, the exception leaves
   * the fields read before it already set on the target.
   */
  public static void inject(Dart.Finder finder, com.talsatra.android.ui.ReactSailActivity target, Object source) {
    Object value = null;

    // A null result means the key is absent. For a required key this stops injection with an
    // IllegalStateException naming the key and the field.
    value = finder.getExtra(source, "READONLY_DETAIL_URL");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'READONLY_DETAIL_URL' for field 'uri' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.uri = (Uri) value;
    value = finder.getExtra(source, "READONLY_REACT_CONTENT_TYPE");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'READONLY_REACT_CONTENT_TYPE' for field 'type' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.type = (ReactSailFragment.ReactType) value;
    value = finder.getExtra(source, "IS_ACTION");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'IS_ACTION' for field 'isAction' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes the value, so an extra stored under this key with a non-boolean type fails
    // with a ClassCastException rather than being skipped.
    target.isAction = (boolean) value;
    value = finder.getExtra(source, "IS_TASK");
    if (null != value) {
      target.isTask = (boolean) value;
    }
    value = finder.getExtra(source, "IS_CHAINING");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'IS_CHAINING' for field 'isChaining' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isChaining = (boolean) value;
    value = finder.getExtra(source, "PENDING_SUBMISSION");
    if (null != value) {
      target.isFormPendingSubmission = (boolean) value;
    }
    value = finder.getExtra(source, "FORM_OFFLINE_ENABLED");
    if (null != value) {
      target.offlineEnabled = (boolean) value;
    }
    value = finder.getExtra(source, "READONLY_NAME");
    if (null != value) {
      target.title = (java.lang.String) value;
    }
    value = finder.getExtra(source, "ENTRY_ID");
    if (null != value) {
      target.entryId = (java.lang.String) value;
    }
    value = finder.getExtra(source, "FORM_UUID");
    if (null != value) {
      target.offlineFormUuid = (java.lang.String) value;
    }
    value = finder.getExtra(source, "NOTIFY_OFFLINE_INCOMPATIBILITY");
    if (null != value) {
      target.notifyOfflineIncompatibility = (boolean) value;
    }
    value = finder.getExtra(source, "SHAREABLE_LINK");
    if (null != value) {
      target.shareableLink = (java.lang.String) value;
    }
    // This key is cast to the boxed Boolean, so the field stays null when the key is absent rather
    // than becoming false.
    value = finder.getExtra(source, "RECOVERED");
    if (null != value) {
      target.isFormRecovered = (java.lang.Boolean) value;
    }
    value = finder.getExtra(source, "FORM_TYPE");
    if (null != value) {
      target.formType = (FormType) value;
    }
  }
}
