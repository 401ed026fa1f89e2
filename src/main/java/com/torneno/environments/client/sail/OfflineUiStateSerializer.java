package com.torneno.environments.client.sail;

import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.sail.ContextContainer;
import com.torneno.sail.ContextType;
import com.torneno.sail.RetrievedBindingsContainer;
import com.torneno.sail.contracts.UiStateSerializer;

import java.util.Base64;
import java.util.UUID;

/**
 * Keeps the bindings of an offline form in its context: each state is serialized into the context
 * the client gets back, and the latest one is also held in memory for the context marker
 * DYNAMIC_OFFLINE_IN_MEMORY, which rendered configs carry instead of the bindings.
 */
public class OfflineUiStateSerializer implements UiStateSerializer {

  private byte[] latestState;

  /**
   * @param initialContext the context the form was opened with, or null
   */
  public OfflineUiStateSerializer(ContextContainer initialContext) {
    if (initialContext != null && initialContext.getType() == ContextType.SERIALIZED && initialContext.getData() != null) {
      latestState = Base64.getDecoder().decode(initialContext.getData());
    }
  }

  @Override
  public String initCacheKey() {
    return UUID.randomUUID().toString();
  }

  @Override
  public ContextContainer setState(TalsatraBindings bindings) {
    latestState = TalsatraBindings.serialize(bindings);
    return ContextContainer.of(ContextType.SERIALIZED, Base64.getEncoder().encodeToString(latestState));
  }

  @Override
  public RetrievedBindingsContainer retrieveBindingsContainer(ContextContainer context, boolean withSerializedBindings) {
    byte[] state;
    if (context == null) {
      return null;
    } else if (context.getType() == ContextType.SERIALIZED && context.getData() != null) {
      state = Base64.getDecoder().decode(context.getData());
    } else {
      state = latestState;
    }
    if (state == null) {
      return null;
    }
    return new RetrievedBindingsContainer(TalsatraBindings.deserialize(state), withSerializedBindings ? state : null);
  }

  @Override
  public void clearState(String cacheKey) {
    latestState = null;
  }

  @Override
  public byte[] serializeBindingsForUndoRedo(TalsatraBindings bindings) {
    return TalsatraBindings.serialize(bindings);
  }

  @Override
  public TalsatraBindings getBindingsFromSerializedState(byte[] serializedState, String cacheKey, boolean validate) {
    return TalsatraBindings.deserialize(serializedState);
  }

  /** The bindings of the latest state, or null when there is none. */
  TalsatraBindings getLatestBindings() {
    return latestState == null ? null : TalsatraBindings.deserialize(latestState);
  }
}
