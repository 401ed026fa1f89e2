package com.torneno.sail;

import com.torneno.core.expr.bind.TalsatraBindings;

/**
 * The bindings kept for an interface, and their serialized form when undo needs it.
 */
public final class RetrievedBindingsContainer {

  private final TalsatraBindings talsatraBindings;
  private final byte[] serializedBindings;

  public RetrievedBindingsContainer(TalsatraBindings talsatraBindings, byte[] serializedBindings) {
    this.talsatraBindings = talsatraBindings;
    this.serializedBindings = serializedBindings;
  }

  public TalsatraBindings getTalsatraBindings() {
    return talsatraBindings;
  }

  public byte[] getSerializedBindings() {
    return serializedBindings;
  }
}
