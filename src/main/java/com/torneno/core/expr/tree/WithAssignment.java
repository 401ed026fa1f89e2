/*
 * Computes the value of one with() definition. The constructor hands every argument unchanged to
 * AbstractLetAssignment, and evalLet evaluates the definition's tree in the context of the earlier
 * definitions and dereferences the result.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * One definition of a with(): its expression, evaluated in the scope of the definitions before it,
 * gives the variable's value for this evaluation.
 */
final class WithAssignment extends AbstractLetAssignment {

  WithAssignment(EvalPath evalPath, TalsatraScriptContext newLetContext,
      ExpressionRuntimeException.SpanProvider spanProvider, TalsatraScriptContext letFunctionContext,
      ContextReference managedStorageRef, TalsatraScriptContext previousLetContext, Id id, Tree parseTree,
      int bindingPosition, boolean useNullInitializer, PlaceholderFuture<Value> placeholderFuture,
      MemoryWeightTracker memoryWeightTracker) {
    super(evalPath, newLetContext, spanProvider, letFunctionContext, managedStorageRef, previousLetContext, id,
        parseTree, bindingPosition, useNullInitializer, placeholderFuture, memoryWeightTracker);
  }

  @Override
  protected Value evalLet(EvalPath evalPath, TalsatraScriptContext top, MemoryWeightTracker memoryWeightTracker)
      throws ScriptException {
    // The tree runs in previousLetContext, not the top context passed in, so a definition sees the
    // variables defined before it. The result is dereferenced so the variable holds a value rather
    // than a reference.
    return parseTree.eval(evalPath, previousLetContext).dereference();
  }
}
