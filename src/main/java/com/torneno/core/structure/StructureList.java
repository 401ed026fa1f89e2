package com.torneno.core.structure;

import com.torneno.core.Structure;

import java.util.Arrays;

/**
 * A list whose items have the given structures, not all of one type.
 */
public class StructureList extends Structure {

  private final Structure[] items;

  public StructureList(Structure[] items) {
    this.items = items;
  }

  public Structure getStructure(int i) {
    return items[i];
  }

  public int size() {
    return items.length;
  }

  @Override
  public String toString() {
    return Arrays.toString(items);
  }
}
