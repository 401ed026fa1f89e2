package com.torneno.sail.contracts;

import java.util.function.Supplier;

/**
 * Runs a step of an interface evaluation under the name of the method that runs it, so the
 * features used inside can be traced to it.
 */
public interface SailFeatureContextTracker {

  <T> T trackMethod(Class<?> caller, String methodName, Supplier<T> method);

  void trackMethod(Class<?> caller, String methodName, Runnable method);
}
