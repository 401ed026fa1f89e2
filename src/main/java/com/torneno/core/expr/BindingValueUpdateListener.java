package com.torneno.core.expr;

import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.Value;

import java.util.Optional;

/**
 * Told when a top-level binding changes value (to track memory held by bindings, or to publish
 * the change).
 */
@FunctionalInterface
public interface BindingValueUpdateListener {
  /**
   * @param id the binding
   * @param oldValue the value before (null when there was none)
   * @param newValue the value after
   * @param namespace the path of the change within the value, when only part of it changed
   * @param callSiteInfo where the change was made, when known
   */
  void onBindingValueUpdate(Id id, Value oldValue, Value newValue, Optional<Value[]> namespace, CallSiteInfo callSiteInfo);
}
