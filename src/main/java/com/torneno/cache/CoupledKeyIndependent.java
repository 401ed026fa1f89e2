package com.torneno.cache;

/**
 * A key standing alone, used to look an object up.
 */
public final class CoupledKeyIndependent extends CoupledKey {

  private static final long serialVersionUID = 1L;

  private final int keyType;
  private final Object key;

  public CoupledKeyIndependent(int keyType, Object key) {
    this.keyType = keyType;
    this.key = key;
  }

  @Override
  public int getKeyType() {
    return keyType;
  }

  @Override
  public Object getKey() {
    return key;
  }
}
