package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An integer index, scalar or list, turned from the language's one-based positions into zero-based
 * ones. Null entries (the integer null) stay as they are.
 */
public final class ExtractedIndex {
  private final boolean scalar;
  private final int scalarIndexZeroBased;
  private final List<Integer> listIndex;

  private ExtractedIndex(boolean scalar, int scalarIndexZeroBased, List<Integer> listIndex) {
    this.scalar = scalar;
    this.scalarIndexZeroBased = scalarIndexZeroBased;
    this.listIndex = listIndex;
  }

  /**
   * Reads an Integer (scalar) or an Integer[] (list) index; anything else is rejected.
   */
  public static ExtractedIndex extract(Object index) {
    if (index instanceof Integer) {
      return new ExtractedIndex(true, toZeroBased((Integer) index), Collections.emptyList());
    }
    if (index instanceof Integer[]) {
      Integer[] indices = (Integer[]) index;
      List<Integer> zeroBased = new ArrayList<>(indices.length);
      for (Integer i : indices) {
        zeroBased.add(toZeroBased(i));
      }
      return new ExtractedIndex(false, 0, zeroBased);
    }
    if (index == null) {
      return new ExtractedIndex(false, 0, Collections.emptyList());
    }
    throw new IllegalArgumentException("Invalid index: Cannot index with " + index.getClass().getSimpleName());
  }

  private static int toZeroBased(Integer oneBased) {
    if (oneBased == null || Type.INTEGER.isNull(oneBased)) {
      return Type.INTEGER.getNull().getValue();
    }
    return oneBased - 1;
  }

  public boolean isScalar() {
    return scalar;
  }

  public boolean isEmptyList() {
    return !scalar && listIndex.isEmpty();
  }

  public int getScalarIndexZeroBased() {
    return scalarIndexZeroBased;
  }

  public int getScalarIndexOneBased() {
    return scalarIndexZeroBased + 1;
  }

  /**
   * The zero-based list positions, in the order given.
   */
  public List<Integer> getListIndex() {
    return listIndex;
  }
}
