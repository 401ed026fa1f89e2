/*
 * Stands in for a built-in function. Every call evaluates the mock tree; if the result is
 * callable, it is resolved and invoked with the call's keywords and arguments, otherwise the
 * result itself is returned. It takes the mocked function's name and id and defers to it on
 * keyword support, so calls reach it as they would the original.
 */
package com.torneno.core.expr.fn;

import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.substitutingfunctions.IsSubstitutedFunction;

/**
 * A built-in function replaced by a mock: the mock's value is returned, or, when the mock is a
 * function or lambda, it is called with the call's arguments.
 */
public class MockBuiltInFunction extends Function implements IsSubstitutedFunction {
  private static final long serialVersionUID = 1L;

  private final transient Tree mock;
  private final transient TalsatraScriptContext mockContext;
  private final Function mocked;
  private final Id mockedId;

  public MockBuiltInFunction(Tree mock, TalsatraScriptContext mockContext, Function mocked, Id mockedId) {
    super(mocked.getName());
    this.mock = mock;
    this.mockContext = mockContext;
    this.mocked = mocked;
    this.mockedId = mockedId;
    setId(mockedId);
  }

  /** The mock's value, or the mock called with the arguments when it is callable. */
  static Value evalMock(Tree mock, TalsatraScriptContext mockContext, EvalPath evalPath, String[] keywords, Value[] arguments,
      TalsatraScriptContext context) throws ScriptException {
    // The mock is evaluated in its own context when one was given, otherwise in the caller's. The
    // result is dereferenced before the callable check.
    Value result = mock.eval(evalPath, mockContext == null ? context : mockContext).dereference();
    if (DefaultEvaluable.isEvaluable(result)) {
      Evaluable callable = DefaultEvaluable.resolve(result, context);
      // Null arguments become an empty array, so the callable always receives an array.
      return callable.eval(evalPath, keywords, arguments == null ? new Value[0] : arguments, context);
    }
    return result;
  }

  @Override
  public Value<?> eval0(EvalPath evalPath, String[] keywords, Value[] arguments, TalsatraScriptContext context)
      throws ScriptException {
    return evalMock(mock, mockContext, evalPath, keywords, arguments, context);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    return evalMock(mock, mockContext, evalPath, null, args, asc);
  }

  @Override
  public boolean supportsKeywords() {
    return mocked.supportsKeywords();
  }

  @Override
  public boolean isCacheable() {
    // Never cacheable, so each call evaluates the mock again instead of reusing an earlier result.
    return false;
  }

  @Override
  public Id getSubstitutedId() {
    return mockedId;
  }

  @Override
  public Evaluable getSubstitutedFunction() {
    return mocked;
  }
}
