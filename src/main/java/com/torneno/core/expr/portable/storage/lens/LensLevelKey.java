/*
 * Reports a single lens position that holds one index or field name, its type and its key; every
 * accessor accepts only position 0.
 */
package com.torneno.core.expr.portable.storage.lens;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;

/**
 * A lens level reached by one list index or one field name.
 */
public final class LensLevelKey<K> implements LensLevel {
  private final K index;
  private final Type type;
  private final DataProtocolKey key;

  public LensLevelKey(K index, Type type, DataProtocolKey key) {
    this.index = index;
    this.type = type;
    this.key = key;
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public K getIndex(int i) {
    check(i);
    return index;
  }

  @Override
  public Type getType(int i) {
    check(i);
    return type;
  }

  @Override
  public DataProtocolKey getKey(int i) {
    check(i);
    return key;
  }

  /**
   * Any i other than 0, including negatives, throws IndexOutOfBoundsException; for example, i = 2
   * gives the message Lens level 2 of 1.
   */
  private static void check(int i) {
    if (i != 0) {
      throw new IndexOutOfBoundsException("Lens level " + i + " of 1");
    }
  }
}
