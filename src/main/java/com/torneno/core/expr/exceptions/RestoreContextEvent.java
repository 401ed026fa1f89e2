package com.torneno.core.expr.exceptions;

import com.torneno.core.expr.SaveCompleted;

/**
 * Ends a save by asking for the bindings to be put back from their serialized form.
 */
public class RestoreContextEvent extends SaveCompleted {

  private static final long serialVersionUID = 1L;

  private final byte[] serializedBindings;

  public RestoreContextEvent(byte[] serializedBindings) {
    this.serializedBindings = serializedBindings;
  }

  public Object getSerializedBindings() {
    return serializedBindings;
  }
}
