package com.torneno.cache;

/**
 * A key read from the key slots of a cached object, so all its keys share one set of slots.
 */
public final class CoupledKeyShared extends CoupledKey {

  private static final long serialVersionUID = 1L;

  private final int keyType;
  private final CoupledElements keys;

  public CoupledKeyShared(int keyType, CoupledElements keys) {
    this.keyType = keyType;
    this.keys = keys;
  }

  @Override
  public int getKeyType() {
    return keyType;
  }

  @Override
  public Object getKey() {
    return keys.getElement(keyType);
  }
}
