package com.talsatra.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The error body the server sends when a list or form fails to load.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListLoadErrorMessage {
  private String title;
  private String message;
  private String error;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }
}
