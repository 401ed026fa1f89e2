package com.talsatra.android.service.http;

import org.springframework.web.client.RestClientException;

/**
 * The server refuses this client access, with the title and message it gives.
 */
public class RestrictedServerAccessException extends RestClientException {
  private final String title;

  public RestrictedServerAccessException(String title, String message) {
    super(message);
    this.title = title;
  }

  public String getAlertTitle() {
    return title;
  }

  public String getAlertMessage() {
    return getMessage();
  }
}
