package com.torneno.sail.contracts;

import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.sail.ContextContainer;
import com.torneno.sail.RetrievedBindingsContainer;

/**
 * Keeps the bindings of an interface between its evaluations, and gives them back from the context
 * the client returns.
 */
public interface UiStateSerializer {

  /** A new key for the state of an interface. */
  String initCacheKey();

  /** Keeps the bindings; the container is what the client gets as the interface's context. */
  ContextContainer setState(TalsatraBindings bindings);

  /** The bindings kept for the context, or null when none are. */
  RetrievedBindingsContainer retrieveBindingsContainer(ContextContainer context, boolean withSerializedBindings);

  void clearState(String cacheKey);

  byte[] serializeBindingsForUndoRedo(TalsatraBindings bindings);

  TalsatraBindings getBindingsFromSerializedState(byte[] serializedState, String cacheKey, boolean validate);
}
