package com.talsatra.android.model;

import org.springframework.web.client.RestClientException;

/**
 * A failed request whose body the server filled with a title, a message and an error code.
 */
public class TalsatraServerException extends RestClientException {
  private final String title;
  private final String error;
  private final String responseBody;

  public TalsatraServerException(String title, String message, String error, String responseBody) {
    super(message);
    this.title = title;
    this.error = error;
    this.responseBody = responseBody;
  }

  public String getTitle() {
    return title;
  }

  public String getError() {
    return error;
  }

  public String getResponseBody() {
    return responseBody;
  }
}
