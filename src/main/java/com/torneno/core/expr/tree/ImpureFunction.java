package com.torneno.core.expr.tree;

/**
 * Marks an evaluable whose result may differ between calls with the same arguments (it reads the
 * clock, the user or another outside state); discovery records that a tree uses one.
 */
public interface ImpureFunction {
}
