package com.talsatra.android.background;

/**
 * Which offline forms a download run fetches: task forms, action forms or both.
 */
public enum OfflineFormType {
  ALL,
  TASK,
  ACTION
}
