package com.torneno.core.expr.portable;

/**
 * Whether the order of keys matters when key sets are compared.
 */
public enum OrderSensitivity {
  ORDER_SENSITIVE,
  ORDER_INSENSITIVE
}
