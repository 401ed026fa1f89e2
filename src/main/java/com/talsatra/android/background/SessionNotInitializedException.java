package com.talsatra.android.background;

/**
 * The session could not be set up from the server, so background work that needs it cannot run.
 */
public class SessionNotInitializedException extends Exception {
  public SessionNotInitializedException(String message, Throwable cause) {
    super(message, cause);
  }
}
