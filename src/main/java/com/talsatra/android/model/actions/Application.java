package com.talsatra.android.model.actions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * An application and the actions it offers, as the actions feed lists them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Application implements ActionFacade {
  public String name;
  public List<Action> actions = new ArrayList<>();

  @Override
  public ActionType getType() {
    return ActionType.APPLICATION;
  }

  @Override
  public String getDisplayLabel() {
    return name;
  }
}
