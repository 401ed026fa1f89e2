package com.torneno.core;

import com.torneno.core.expr.portable.Type;

/**
 * Data that knows its type.
 */
public interface HasType {

  Type getType();
}
