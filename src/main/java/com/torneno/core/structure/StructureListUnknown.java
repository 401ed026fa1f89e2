package com.torneno.core.structure;

import com.torneno.core.Structure;

/**
 * A list of which nothing more is known.
 */
public final class StructureListUnknown extends Structure {

  private static final StructureListUnknown UNKNOWN = new StructureListUnknown();

  private StructureListUnknown() {
  }

  public static Structure unknown() {
    return UNKNOWN;
  }

  @Override
  public String toString() {
    return "list";
  }
}
