/*
 * Pairs one list type with the structures of its items; getType reports that type, and toString
 * prints it followed by the items.
 */
package com.torneno.core.structure;

import com.torneno.core.Structure;
import com.torneno.core.expr.portable.Type;

import java.util.Arrays;

/**
 * A list whose items all have one type.
 */
public class StructureTypeList extends Structure {

  private final Type listType;
  private final Structure[] items;

  public StructureTypeList(Type listType, Structure[] items) {
    this.listType = listType;
    this.items = items;
  }

  public Structure getStructure(int i) {
    // Reads the array directly, so an index outside it throws ArrayIndexOutOfBoundsException.
    return items[i];
  }

  @Override
  public Type getType() {
    return listType;
  }

  @Override
  public String toString() {
    return listType + Arrays.toString(items);
  }
}
