package com.talsatra.android.model.forms;

/**
 * A form component that can be switched to read-only, e.g. when an earlier version of a changed
 * offline form is rebuilt for comparison.
 */
public interface HasDisabled {
  void setDisabled(boolean disabled);
}
