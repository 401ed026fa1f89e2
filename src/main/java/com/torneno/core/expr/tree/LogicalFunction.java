package com.torneno.core.expr.tree;

import com.torneno.core.Constants;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;

import java.lang.reflect.Array;

/**
 * Base of and() and or() and their negations. Arguments are evaluated left to right and only until
 * the result is known; a list argument counts element by element, and null counts as false.
 */
public abstract class LogicalFunction extends PublicSpecialFunction {

  protected LogicalFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  protected LogicalFunction(LogicalFunction other, Type castType) {
    super(other, castType);
  }

  protected LogicalFunction(LogicalFunction other, Tree[] body) {
    super(other, body);
  }

  /** The result from the unevaluated arguments. */
  protected abstract boolean eval(TalsatraScriptContext context, Tree[] trees, EvalPath path) throws ScriptException;

  /** The result from arguments already evaluated. */
  protected abstract boolean eval(TalsatraScriptContext context, Value[] values);

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    return Type.getBooleanValue(eval(context, body, evalPath));
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    return Type.getBooleanValue(eval(context, values));
  }

  /**
   * Evaluates the trees in order. For and, the first false ends with false; for or, the first true
   * ends with true.
   */
  protected boolean logical(EvalPath path, boolean and, TalsatraScriptContext context, Tree[] trees)
      throws ScriptException {
    Session session = context.getSession();
    for (int i = 0; i < trees.length; i++) {
      Value v = trees[i].eval(path.addPosition(i), context).dereference();
      if (truth(v, and, session) != and) {
        return !and;
      }
    }
    return and;
  }

  protected boolean logical(TalsatraScriptContext context, Value[] values, boolean and) {
    Session session = context.getSession();
    for (Value v : values) {
      if (truth(v, and, session) != and) {
        return !and;
      }
    }
    return and;
  }

  /** The truth of one argument: for a list, of all its elements (and) or of any (or). */
  private static boolean truth(Value v, boolean and, Session session) {
    Object storage = v.getValue();
    if (storage != null && storage.getClass().isArray()) {
      int n = Array.getLength(storage);
      for (int i = 0; i < n; i++) {
        if (isTrue(Array.get(storage, i)) != and) {
          return !and;
        }
      }
      return and;
    }
    Integer b = Type.BOOLEAN.castStorage(v, session);
    return !Type.BOOLEAN.isNull(b) && b != 0;
  }

  private static boolean isTrue(Object element) {
    if (element instanceof Value) {
      element = ((Value) element).getValue();
    }
    return element instanceof Number && ((Number) element).doubleValue() != 0
        && !Constants.INTEGER_NULL_OBJECT.equals(element) && !Constants.DOUBLE_NULL_OBJECT.equals(element);
  }
}
