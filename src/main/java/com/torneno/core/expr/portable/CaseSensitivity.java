package com.torneno.core.expr.portable;

/**
 * Whether keys are compared with their case.
 */
public enum CaseSensitivity {
  CASE_SENSITIVE,
  CASE_INSENSITIVE
}
