package com.talsatra.android.service;

import org.springframework.web.client.RestClientException;

/**
 * A 409 answer, with the server's title, message and error code.
 */
public class ConflictException extends RestClientException {
  private final String title;
  private final String errorCode;

  public ConflictException(String title, String message, String errorCode) {
    super(message);
    this.title = title;
    this.errorCode = errorCode;
  }

  public String getTitle() {
    return title;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
