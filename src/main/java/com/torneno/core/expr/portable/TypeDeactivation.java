package com.torneno.core.expr.portable;

import com.torneno.core.type.PortableDatatype;

/**
 * Tells deactivated datatypes (replaced by a newer version) from active ones.
 */
public final class TypeDeactivation {
  /**
   * The datatype flag of a deactivated datatype; such datatypes are not cached by Type either.
   */
  public static final int DEACTIVATED_FLAG = PortableDatatype.FLAG_HIDDEN;

  private TypeDeactivation() {
  }

  public static boolean isDeactivated(PortableDatatype datatype) {
    return datatype.hasFlag(DEACTIVATED_FLAG);
  }
}
