package com.torneno.core.expr.exceptions;

/**
 * No rule is known under the uuid an expression names.
 */
public class InvalidRuleUUIDException extends ParseException {

  private static final long serialVersionUID = 1L;

  private final String uuid;

  public InvalidRuleUUIDException(String message, String uuid) {
    super(message);
    this.uuid = uuid;
  }

  public String getUuid() {
    return uuid;
  }
}
