package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A legacy (non-SAIL) form as the server sends it in JSON; a response without data holds no form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonTaskForm {
  private Data data;

  public Data getData() {
    return data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  /**
   * The form itself: its title, instructions and fields.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Data {
    private String title;
    private String instructions;
    private boolean startForm;
    private List<JsonInterfaceField> fields;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getInstructions() {
      return instructions;
    }

    public void setInstructions(String instructions) {
      this.instructions = instructions;
    }

    /** True for a process start form, false for a task's form. */
    public boolean isStartForm() {
      return startForm;
    }

    public void setStartForm(boolean startForm) {
      this.startForm = startForm;
    }

    public List<JsonInterfaceField> getFields() {
      return fields;
    }

    public void setFields(List<JsonInterfaceField> fields) {
      this.fields = fields;
    }
  }
}
