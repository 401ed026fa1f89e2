package com.talsatra.android.model;

/**
 * Thrown when the server answers a form request with a form that is not enabled for mobile.
 */
public class FormNotMobileException extends RuntimeException {

  public FormNotMobileException(String message) {
    super(message);
  }
}
