package com.talsatra.android.model.actions;

/**
 * A row of the actions list: an application's heading or one of its actions.
 */
public interface ActionFacade {
  enum ActionType {
    APPLICATION,
    ACTION
  }

  ActionType getType();

  String getDisplayLabel();
}
