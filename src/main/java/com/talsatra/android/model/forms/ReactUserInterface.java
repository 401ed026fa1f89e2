package com.talsatra.android.model.forms;

/**
 * A form the React SAIL client renders: its title and the UI JSON the server sent.
 */
public class ReactUserInterface {
  private final String title;
  private final String uiJson;

  public ReactUserInterface(String title, String uiJson) {
    this.title = title;
    this.uiJson = uiJson;
  }

  public String getTitle() {
    return title;
  }

  public String getUiJson() {
    return uiJson;
  }
}
