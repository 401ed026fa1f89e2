package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.portable.Value;

/**
 * Where the variables of a load() keep their values between evaluations: the key of their entry in
 * the load storage, the path that carries the storage, and whether the entry was just made.
 */
public final class LoadStorageInfo {

  private final Value<String> managedStorageKey;
  private final EvalPath evalPath;
  private final boolean newlyInitialized;

  public LoadStorageInfo(Value<String> managedStorageKey, EvalPath evalPath, boolean newlyInitialized) {
    this.managedStorageKey = managedStorageKey;
    this.evalPath = evalPath;
    this.newlyInitialized = newlyInitialized;
  }

  public Value<String> getManagedStorageKey() {
    return managedStorageKey;
  }

  public EvalPath getEvalPath() {
    return evalPath;
  }

  /** Whether the entry did not exist before this evaluation, so the variables take their initial values. */
  public boolean isNewlyInitialized() {
    return newlyInitialized;
  }
}
