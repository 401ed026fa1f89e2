package com.talsatra.android.model.forms;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What the server says about a task's form before it is opened: the task's id, whether it may be
 * accepted without asking, whether its form is a SAIL form and whether it works offline.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskFormAttributes {
  public String taskId;
  public boolean autoAcceptable;
  public boolean sailTask;
  public boolean offlineTask;

  public String getTaskId() {
    return taskId;
  }

  public boolean isAutoAcceptable() {
    return autoAcceptable;
  }

  public boolean isSailTask() {
    return sailTask;
  }

  public boolean isOfflineTask() {
    return offlineTask;
  }
}
