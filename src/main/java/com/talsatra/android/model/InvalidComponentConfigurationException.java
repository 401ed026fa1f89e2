package com.talsatra.android.model;

/**
 * A form component whose configuration the app cannot show, named by its label.
 */
public class InvalidComponentConfigurationException extends RuntimeException {
  private final String componentLabel;

  public InvalidComponentConfigurationException(String componentLabel, String message) {
    super(message);
    this.componentLabel = componentLabel;
  }

  public String getComponentLabel() {
    return componentLabel;
  }
}
