/*
 * Holds explicit parallel arrays of indexes, types and keys, one entry per lens position, and
 * relies on LensLevelVector for bounds checks.
 */
package com.torneno.core.expr.portable.storage.lens;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.dataprotocol.DataProtocolKey;

/**
 * Lens levels given position by position: the i-th index, type and key belong together.
 */
public class LensLevelKeyVector<K> extends LensLevelVector {
  private final K[] indexes;
  private final Type[] types;
  private final DataProtocolKey[] keys;

  public LensLevelKeyVector(K[] indexes, Type[] types, DataProtocolKey[] keys) {
    // All three lengths must match because size() reads only indexes; lengths 2, 2 and 3 fail
    // here.
    if (indexes.length != types.length || indexes.length != keys.length) {
      throw new IllegalArgumentException("Lens level lengths differ: " + indexes.length + ", " + types.length + ", " + keys.length);
    }
    // The caller's arrays are kept as they are, not copied, so later changes to them show through
    // this level.
    this.indexes = indexes;
    this.types = types;
    this.keys = keys;
  }

  @Override
  public int size() {
    return indexes.length;
  }

  @Override
  public K getIndex(int i) {
    check(i);
    return indexes[i];
  }

  @Override
  public Type getType(int i) {
    check(i);
    return types[i];
  }

  @Override
  public DataProtocolKey getKey(int i) {
    check(i);
    return keys[i];
  }
}
