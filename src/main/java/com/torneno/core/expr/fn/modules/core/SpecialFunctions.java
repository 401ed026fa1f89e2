package com.torneno.core.expr.fn.modules.core;

import com.torneno.core.expr.Parse;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.tree.GenericFunctionRepository;

/**
 * Registers the special forms of the parser's table (if, with, try, a!localVariables, ...) as
 * functions, so that references to them (fn!if, a!save, ...) resolve.
 */
public class SpecialFunctions implements FunctionModule {
  @Override
  public void registerFunctions(GenericFunctionRepository functionRepository) {
    Parse.registerSpecialFunctions(functionRepository);
  }
}
