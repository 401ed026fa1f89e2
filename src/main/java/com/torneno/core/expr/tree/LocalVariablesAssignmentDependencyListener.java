package com.torneno.core.expr.tree;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the hidden dependencies found while a local variable's value is evaluated. Thread-safe,
 * since parallel evaluation may report from several threads.
 */
public class LocalVariablesAssignmentDependencyListener {
  private final Set<LocalVariableDependency> hiddenDependencies = new LinkedHashSet<>();

  public synchronized void onNewHiddenDependencyFound(LocalVariableDependency dependency) {
    if (dependency != null) {
      hiddenDependencies.add(dependency);
    }
  }

  /** A snapshot of the dependencies found so far, in the order found. */
  public synchronized Set<LocalVariableDependency> getHiddenDependencies() {
    return Collections.unmodifiableSet(new LinkedHashSet<>(hiddenDependencies));
  }

  public synchronized void clear() {
    hiddenDependencies.clear();
  }
}
