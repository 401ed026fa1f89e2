/*
 * Evaluates a single variable of a load and returns, in most cases, a context reference to where
 * its value lives rather than the value itself. Values live in one of two places: an attribute of
 * the top context keyed by the coded eval path in the PARSE domain, or the managed load storage
 * selected by the storage key and the variable's own key. On a later evaluation an existing stored
 * value is returned without re-running the initializer, unless the path was marked with a "*"
 * suffix attribute after producing a dynamic value. Lambdas and values holding only lambdas are
 * returned directly and never stored, and writes into managed storage are serialized on the top
 * context's sync object.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.ContextReference;
import com.torneno.core.data.Referable;
import com.torneno.core.data.SetValueResult;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdReferable;
import com.torneno.core.expr.InvalidVariableScriptException;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

public final class LoadAssignment extends AbstractLetAssignment {
  /**
   * Supplies the managed storage key and whether the storage was newly initialized on this
   * evaluation.
   */
  protected final LoadStorageInfo loadStorageInfo;

  public LoadAssignment(EvalPath path, TalsatraScriptContext newLetContext, ExpressionRuntimeException.SpanProvider span, TalsatraScriptContext letFunctionContext,
                        LoadStorageInfo loadStorageInfo, ContextReference managedStorageRef, TalsatraScriptContext previousLetContext,
                        Id id, Tree parseTree, int index, boolean useNullInitializer, PlaceholderFuture<Value> placeholderFuture,
                        MemoryWeightTracker memoryWeightTracker) {
    super(path, newLetContext, span, letFunctionContext, managedStorageRef, previousLetContext, id, parseTree,
        index, useNullInitializer, placeholderFuture, memoryWeightTracker);
    this.loadStorageInfo = loadStorageInfo;
  }

  /**
   * Supports tracking of Load Storage by retrieving the value
   *
   * If the stored value is a null string and the variable was already resolved in the context, the type is NULL
   */
  private Value<Referable> getValueFromLoadStorage(TalsatraScriptContext top, String expressionPath) {
    Referable rootRef = managedStorageRef.getReferable(); // retrieve the reference from the assignment
    // Selects rootRef[managedStorageKey][variableKey]; evalLet writes through the same two-level
    // path.
    Select.SelectReferable selectLoadVarRef = Select.SelectReferable.composeReferable(rootRef, new Value[] { loadStorageInfo.getManagedStorageKey(), getBindingKey(id) });

    Value<?> value;
    Type type;
    try {
      value = ((Value<?>) selectLoadVarRef.dereference(99999)).getRuntimeValue();
      // A stored null string is reported as type NULL only if the FLOW flag for this path exists,
      // which evalLet sets when the initializer gave a null value; otherwise the string type is
      // kept.
      if(Type.STRING.nullValue().equals(value)) {
       Value<?> previouslyResolvedValue = (Value<?>) top.getBindings().get(new Id(Domain.FLOW, expressionPath));
        type = previouslyResolvedValue != null ? Type.NULL : value.getType();
      } else {
        // A missing value leaves the type null instead of failing.
        type = value == null ? null : value.getType();
      }
    } catch (Exception e) {
      // Any failure while reading is rethrown as IllegalStateException naming the reference.
      throw new IllegalStateException("Failed to dereference "+selectLoadVarRef+". Is the load storage being manually manipulated?", e);
    }

    return Type.CONTEXT_REFERENCE.valueOf(new ContextReference(selectLoadVarRef, rootRef.getContext(), type, false));
  }

  @SuppressWarnings({ "unchecked" })
  @Override
  protected final Value evalLet(EvalPath evalPath, TalsatraScriptContext top, MemoryWeightTracker tracker) throws ScriptException {
    // The coded path of this evaluation is the key for the cached attribute, the "*" reresolve
    // marker and the FLOW null flag, so all three refer to the same variable.
    String codedAssignmentPath = evalPath.toCodedString(top);
    final Id assignmentPathId = new Id(Domain.PARSE, codedAssignmentPath);
    boolean hasBeenReresolved = false;
    final Id reresolve = new Id(Domain.PARSE, codedAssignmentPath + "*");
    Value alreadyReresolved = letFunctionContext.getAttributeOrNull(reresolve);
    if (alreadyReresolved != null && alreadyReresolved.booleanValue()) {
      hasBeenReresolved = true;
    }
    TalsatraScriptContext topContext = letFunctionContext.getTalsatraTopParent();
    boolean isLambda = parseTree instanceof IsLambda;
    // The handler is notified before any stored value is reused or any initializer runs.
    if (evalPath.hasLetAssignmentHandler()) {
      evalPath.getLetAssignmentHandler().onLoadOrWithVariableAssignment();
    }

    ContextReference lhsRef = null;
    // Without managed storage, or for a lambda, an attribute already set for this path is reused
    // unless the path was marked as reresolved.
    if (managedStorageRef == null || isLambda) {
      if (!hasBeenReresolved && letFunctionContext.hasAttribute(assignmentPathId)) {
        Referable newRef = new IdReferable(assignmentPathId, topContext);
        ContextReference constcontainerAtop = new ContextReference(newRef, topContext);
        return Type.CONTEXT_REFERENCE.valueOf(constcontainerAtop);
      }
    } else {
      // With existing storage that was not newly initialized and no reresolve mark, the stored
      // value is returned and the initializer is not evaluated.
      if (!loadStorageInfo.isNewlyInitialized() && !hasBeenReresolved) {
        return getValueFromLoadStorage(topContext, codedAssignmentPath);
      }
      Referable rootRef = managedStorageRef.getReferable(); // retrieve the reference from the assignment
      Select.SelectReferable selectLoadVarRef = Select.SelectReferable.composeReferable(rootRef, new Value[] { loadStorageInfo.getManagedStorageKey(), getBindingKey(id) });
      // The type is left null here; it is set by the alias call before writing.
      lhsRef = new ContextReference(selectLoadVarRef, rootRef.getContext(), null, false);
    }

    Value rhsValue;
    // A null initializer gives a NULL value without evaluating the parse tree.
    if (useNullInitializer) {
      rhsValue = Type.NULL.valueOf(null);
    } else {
      // Only a variable initializer turns InvalidVariableScriptException into null; for any other
      // initializer that exception propagates.
      if (parseTree instanceof IsVariable) {
        // A variable that cannot be resolved initializes to null
        try {
          rhsValue = parseTree.evalAndAllowBind(evalPath, previousLetContext, top, id, parseTree.getBody()).dereference();
        } catch(InvalidVariableScriptException e) {
          rhsValue = Type.NULL.valueOf(null);
        }
      } else {
        rhsValue = parseTree.evalAndAllowBind(evalPath, previousLetContext, top, id, parseTree.getBody()).dereference();
      }
    }

    // Lambdas are returned as evaluated and never cached or written to storage.
    if (isLambda) {
      return rhsValue;
    }

    // A non-dynamic value holding only lambdas is likewise returned without storing.
    if (!rhsValue.isDynamicValue() && rhsValue.containsOnlyLambdas()) {
      return rhsValue;
    }

    // Dynamic values go to the top context attribute even when managed storage exists, and the "*"
    // marker makes every later evaluation skip both cached reads and run the initializer again.
    if (rhsValue.isDynamicValue()) {
      topContext.setAttribute(assignmentPathId, rhsValue, parseTree.createCallSiteInfo(top, evalPath));
      topContext.setAttribute(reresolve, Value.TRUE);

      Referable newRef = new IdReferable(assignmentPathId, topContext);
      ContextReference load = new ContextReference(newRef, topContext);
      return Type.CONTEXT_REFERENCE.valueOf(load);

    } else if (lhsRef == null) {
      topContext.setAttribute(assignmentPathId, rhsValue, parseTree.createCallSiteInfo(top, evalPath));
      Referable newRef = new IdReferable(assignmentPathId, topContext);
      ContextReference load = new ContextReference(newRef, topContext);
      return Type.CONTEXT_REFERENCE.valueOf(load);
    }

    Type rhsType = rhsValue.getType();
    // The FLOW flag lets a later storage read tell a resolved null apart from a stored null
    // string.
    if (Type.NULL.equals(rhsType)) {
      // Record in the top context that this variable was resolved
      topContext.setAttribute(new Id(Domain.FLOW, codedAssignmentPath), Type.BOOLEAN.valueOf(1));
    } else if (Type.LIST_OF_NULL.equals(rhsType)) {
      // A list-of-null type is dropped, so the alias receives a null type instead of it.
      rhsType = null;
    }
    TalsatraScriptContextTop dereferencedTop = top.getTalsatraTopParent();
    Object sync = dereferencedTop.getLoadStorageSyncState();
    long start = System.nanoTime();
    // The time from before requesting the lock to acquiring it is recorded as sync wait, and the
    // write happens while holding the lock.
    synchronized (sync) {
      long complete = System.nanoTime();
      dereferencedTop.recordSyncStateWait(start, complete);
      SetValueResult setResult =
          lhsRef.alias(rhsType, false).setValue(rhsValue, evalPath.getCurrentSaveRequestNotNull(), evalPath.getLocalSideEffectListener(), evalPath.getSaveRequest());
      // Returns a reference to the referable produced by the write, not to lhsRef.
      return Type.CONTEXT_REFERENCE.valueOf(setResult.getTransformedReferable());
    }
  }

  /**
   * The variable's original key as a string value is the second selector for both reads and writes
   * of its storage entry.
   */
  private static Value<?> getBindingKey(Id id) {
    return Type.STRING.valueOf(id.getOriginalKey());
  }
}
