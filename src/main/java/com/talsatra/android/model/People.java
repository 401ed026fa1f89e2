package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A user or group offered by the server's people suggestions: its id, the name shown, and the XML
 * schema type its id is submitted as.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class People {
  private String id;
  private String displayName;
  private String type;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setType(String type) {
    this.type = type;
  }

  public LabelValueType getLabelValueType() {
    return LabelValueType.forTypeName(type);
  }
}
