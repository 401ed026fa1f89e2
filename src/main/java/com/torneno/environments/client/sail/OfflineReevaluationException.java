package com.torneno.environments.client.sail;

/**
 * A reevaluation of an offline form failed.
 */
public class OfflineReevaluationException extends RuntimeException {

  public OfflineReevaluationException(String message, Throwable cause) {
    super(message, cause);
  }
}
