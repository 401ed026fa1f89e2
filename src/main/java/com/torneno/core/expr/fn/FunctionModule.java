package com.torneno.core.expr.fn;

import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * A group of built-in functions registered together into a function repository.
 */
public interface FunctionModule {
  void registerFunctions(GenericFunctionRepository functionRepository);
}
