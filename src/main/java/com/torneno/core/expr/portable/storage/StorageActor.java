/*
 * Stores Actor values in one shared nullable-atom instance. Lists go to StorageActorArray, whose
 * element storage points back here. Actors are reported as immutable, and both weight and bytes
 * come from the actor's text form.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.Actor;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.util.ByteProcessingOutputStream;

/**
 * Storage of actors.
 */
public final class StorageActor extends StorageNullableAtom<Actor> {
  private static final long serialVersionUID = 1L;
  private static final StorageActor INSTANCE = new StorageActor();
  static final Actor[] EMPTY_ARRAY = {};

  private StorageActor() {
  }

  public static StorageActor getInstance() {
    return INSTANCE;
  }

  @Override
  public StorageActorArray getArrayStorage() {
    return StorageActorArray.getInstance();
  }

  @Override
  public Class<Actor> getStorageClass() {
    return Actor.class;
  }

  @Override
  public boolean isInstance(Object value) {
    return value instanceof Actor;
  }

  /**
   * Zero-length requests reuse EMPTY_ARRAY instead of allocating.
   */
  @Override
  public Actor[] newArray(int size) {
    return size != 0 ? new Actor[size] : EMPTY_ARRAY;
  }

  /**
   * For example, an actor whose text form has 5 characters weighs 5, and null weighs 0.
   */
  @Override
  public long getMemoryWeight(Actor value) {
    // Weighed by the length of the value's text form.
    return value == null ? 0 : String.valueOf(value).length();
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<Actor> type, Actor value) {
    out.writeString(String.valueOf(value));
  }

  @Override
  public boolean isImmutable() {
    return true;
  }
}
