package com.torneno.core.expr.portable.json;

/**
 * Writes password values to JSON; without a handler a password is written as null.
 */
public interface PasswordHandler {
  Object toJson(String password);
}
