/*
 * Stands in for a plug-in function during a test. Both evaluation entry points hand the stored
 * mock tree and its context to MockBuiltInFunction.evalMock. The getters report which id and
 * function were replaced. The replaced function may be null, so the name and keyword support fall
 * back to the id or to an accepting default.
 */
package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.substitutingfunctions.IsSubstitutedFunction;

/** A plug-in function replaced by a mock, evaluated as {@link MockBuiltInFunction} does. */
public class MockPluginFunction extends Function implements IsSubstitutedFunction {
  private static final long serialVersionUID = 1L;

  private final transient Tree mock;
  private final transient TalsatraScriptContext mockContext;
  private final Evaluable mocked;
  private final Id mockedId;

  public MockPluginFunction(Tree mock, TalsatraScriptContext mockContext, Evaluable mocked, Id mockedId) {
    // With no replaced function the name comes from mockedId, so mockedId must not be null in that
    // case.
    super(mocked == null ? mockedId.getName() : mocked.getName());
    this.mock = mock;
    this.mockContext = mockContext;
    this.mocked = mocked;
    this.mockedId = mockedId;
    setId(mockedId);
  }

  @Override
  public Value<?> eval0(EvalPath evalPath, String[] keywords, Value[] arguments, TalsatraScriptContext context)
      throws ScriptException {
    return MockBuiltInFunction.evalMock(mock, mockContext, evalPath, keywords, arguments, context);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    // The positional entry passes null keyword names along with the arguments.
    return MockBuiltInFunction.evalMock(mock, mockContext, evalPath, null, args, asc);
  }

  @Override
  public boolean supportsKeywords() {
    // Keywords are accepted when no original is known; otherwise they are accepted only if the
    // original accepts them.
    return mocked == null || mocked.supportsKeywords();
  }

  @Override
  public boolean isCacheable() {
    // Reports false so the mock's results are not cached.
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
