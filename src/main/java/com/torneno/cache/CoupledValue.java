package com.torneno.cache;

import java.io.Serializable;

/**
 * An object cached under several keys: it makes its own empty key and value slots and says which
 * keys find it.
 */
public interface CoupledValue extends Serializable {

  CoupledElements newCoupledKeys();

  CoupledElements newCoupledValues();

  boolean isKeyedBy(CoupledKey key);

  /** Which kind of cached object this is. */
  int getCoupledValueType();
}
