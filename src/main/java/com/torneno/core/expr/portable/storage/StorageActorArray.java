/*
 * List storage for actors, held as Actor[] values; its single shared instance names StorageActor
 * as the element storage.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Actor;

/**
 * Singleton array storage whose elements are handled by StorageActor.
 */
@SuppressWarnings("serial")
public final class StorageActorArray extends StorageArray<Actor> {
  private static final long serialVersionUID = 1L;

  private static final StorageActorArray INSTANCE = new StorageActorArray();

  private StorageActorArray() {
  }

  public static StorageActorArray getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageActor getComponentStorage() {
    return StorageActor.getInstance();
  }

  @Override
  public Class getStorageClass() {
    return Actor[].class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof Actor[];
  }

  /**
   * Outer array for a list of actor lists; each slot starts null until it holds one Actor[].
   */
  @Override
  public Actor[][] newArray(int size) {
    return new Actor[size][];
  }
}
