package com.torneno.core.expr.portable.storage;

/**
 * The forms in which a type may be written in typed JSON, one bit each: its numeric id, its XSD
 * name, its qualified name, its local name, and a qualified name of a transient type.
 */
enum TypeJsonBitVectorEnum {
  ID,
  XSD,
  QNAME,
  LOCAL,
  TRANSIENT_QNAME;

  int mask() {
    return 1 << ordinal();
  }
}
