package com.torneno.core.expr.rule;

import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.RuleBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * A rule replaced by a mock during a test: called like the rule it replaces (same name, inputs
 * and metadata), it returns the mock's value, or calls the mock with the rule inputs in order
 * when the mock is a function or lambda.
 */
public class MockRule extends Rule {
  private static final long serialVersionUID = 1L;

  private final transient Tree mock;
  private final transient TalsatraScriptContext mockContext;

  public MockRule(Tree mock, TalsatraScriptContext mockContext, Rule mocked) {
    super(new RuleBuilder(mocked));
    this.mock = mock;
    this.mockContext = mockContext;
  }

  @Override
  protected Value evalBody(EvalPath parent, Parse parse, TalsatraScriptContext context) throws ScriptException {
    Value result = mock.eval(parent, mockContext == null ? context : mockContext).dereference();
    if (!DefaultEvaluable.isEvaluable(result)) {
      return result;
    }
    Evaluable callable = DefaultEvaluable.resolve(result, context);
    Value[] inputs = new Value[0];
    if (context.getBindings() instanceof RuleBindings) {
      Map<String, Value> byName = ((RuleBindings) context.getBindings()).asInputNameToValueMap();
      inputs = byName.values().toArray(new Value[0]);
    }
    return callable.eval(parent, null, inputs, context);
  }

  @Override
  public boolean isSubstituted() {
    return true;
  }
}
