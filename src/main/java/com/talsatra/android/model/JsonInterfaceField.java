package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A field of a JSON form, as the server sends it: what the form field model is built from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonInterfaceField {
  private String id;
  private String type;
  private String label;
  private String instructions;
  private boolean required;
  private boolean readOnly;
  private String subType;
  private Object defaultValue;
  private Option[] options;
  private Link[] links;
  private String displayType;
  private String checkboxLabel;
  private String yesLabel;
  private String noLabel;
  private String uploadServlet;
  private String mappedToField;

  /**
   * A choice of a dropdown, radio or checkbox field.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Option {
    private String label;
    private Object value;
    private boolean selected;

    public String getLabel() {
      return label;
    }

    public Object getValue() {
      return value;
    }

    public boolean isSelected() {
      return selected;
    }
  }

  public String getId() {
    return id;
  }

  /** The kind of field: text, number, dropdown, boolean, link, coordinates or grid. */
  public String getType() {
    return type;
  }

  public String getLabel() {
    return label;
  }

  public String getInstructions() {
    return instructions;
  }

  public boolean isRequired() {
    return required;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public String getSubType() {
    return subType;
  }

  public Object getDefaultValue() {
    return defaultValue;
  }

  public Option[] getOptions() {
    return options;
  }

  public Link[] getLinks() {
    return links;
  }

  public String getDisplayType() {
    return displayType;
  }

  public String getCheckboxLabel() {
    return checkboxLabel;
  }

  public String getYesLabel() {
    return yesLabel;
  }

  public String getNoLabel() {
    return noLabel;
  }

  public String getUploadServlet() {
    return uploadServlet;
  }

  public String getMappedToField() {
    return mappedToField;
  }
}
