package com.torneno.exceptions;

/**
 * The caller may not read or change the object it asked for.
 */
public class InsufficientPrivilegesException extends Exception {

  private static final long serialVersionUID = 1L;

  public InsufficientPrivilegesException(String message) {
    super(message);
  }
}
