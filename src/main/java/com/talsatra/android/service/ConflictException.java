package com.talsatra.android.service;

import org.springframework.web.client.RestClientException;

/**
 * A 409 answer, with the server's title, message and error code.
 */
public class ConflictException extends RestClientException {
  /** The error code of a conflict the server answers until the app sets a passcode. */
  static final String PASSCODE_REQUIRED_ERROR_CODE = "PASSCODE_REQUIRED";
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

  public boolean requiresPasscode() {
    return PASSCODE_REQUIRED_ERROR_CODE.equals(errorCode);
  }
}
