package com.torneno.core.expr.portable.dataprotocol;

/**
 * A reference to data kept outside the value, identified by its string form.
 */
public interface DataPointer {
  String value();
}
