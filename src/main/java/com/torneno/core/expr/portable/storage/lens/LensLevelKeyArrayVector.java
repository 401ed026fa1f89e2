/*
 * Describes a contiguous run of list elements lazily: indexes and keys are worked out from from
 * and i on each call instead of being stored.
 */
package com.torneno.core.expr.portable.storage.lens;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;

/**
 * The elements of a stored list at the indexes from (inclusive) to (exclusive), each of the list's
 * element type.
 */
public final class LensLevelKeyArrayVector extends LensLevelVector {
  private final int from;
  private final int to;
  private final Type elementType;
  private final DataProtocolKey listKey;

  public LensLevelKeyArrayVector(int from, int to, Type listType, DataProtocolKey listKey) {
    this.from = from;
    this.to = to;
    // The element type is read from the list type once, here, and every position shares it.
    this.elementType = listType.typeOf();
    this.listKey = listKey;
  }

  @Override
  public int size() {
    // Clamped so that a to below from gives an empty level; from = 3 and to = 6 give 3 positions,
    // and position 1 maps to index 4 and key listKey.appendIndex(4).
    return Math.max(0, to - from);
  }

  @Override
  public Integer getIndex(int i) {
    check(i);
    return from + i;
  }

  @Override
  public Type getType(int i) {
    check(i);
    return elementType;
  }

  @Override
  public DataProtocolKey getKey(int i) {
    check(i);
    return listKey.appendIndex(from + i);
  }
}
