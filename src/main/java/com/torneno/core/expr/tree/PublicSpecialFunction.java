/*
 * Lets a special form be invoked like an ordinary function. Each already-evaluated argument is
 * wrapped in a Literal, a copy of the node gets those literals as children, and the special form's
 * own eval0 runs on them. The typed-value entry point converts the arguments to Values, goes
 * through the same path and converts the result back. An optional name set from outside overrides
 * the inherited name, and both copy constructors carry it over.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.ExpressionEvaluationContext;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureValue;
import com.torneno.services.ServiceContext;

/**
 * A special form that can also be called as a function value, with arguments already evaluated.
 */
public abstract class PublicSpecialFunction extends SpecialFunction implements Evaluable {

  /**
   * Null until setName is called, and getName then falls back to the inherited name.
   */
  private String name;

  protected PublicSpecialFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id,
      Args args) {
    super(evalPath, context, source, id, args);
  }

  protected PublicSpecialFunction(PublicSpecialFunction other, Type castType) {
    super(other, castType);
    this.name = other.name;
  }

  protected PublicSpecialFunction(PublicSpecialFunction other, Tree[] body) {
    super(other, body);
    this.name = other.name;
  }

  @Override
  public Value eval(EvalPath evalPath, String[] argumentNames, Value[] argumentValues, TalsatraScriptContext context)
      throws ScriptException {
    // A null argument array is treated as a call with no arguments.
    Tree[] trees = new Tree[argumentValues == null ? 0 : argumentValues.length];
    for (int i = 0; i < trees.length; i++) {
      trees[i] = new Literal(argumentValues[i]);
    }
    // The literals are both the copy's children and the body passed to eval0, and the argument
    // names are not used.
    return ((SpecialFunction) withChildren(trees)).eval0(evalPath, context, trees);
  }

  /** The typed-value form of a call: the arguments and the result cross as typed values. */
  @Override
  public PortableTypedValue eval(EvalPath evalPath, String[] argumentNames, PortableTypedValue[] argumentValues,
      ServiceContext sc, ExpressionEvaluationContext eec, ServiceMatch serviceMatch, TalsatraScriptContext context)
      throws Exception {
    // Each typed argument is converted on its own and in order, so positions match the Value
    // array.
    Value[] values = new Value[argumentValues == null ? 0 : argumentValues.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = Value.fromTypedValue(argumentValues[i]);
    }
    return eval(evalPath, argumentNames, values, context).toTypedValue();
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] arguments, Structure... inputStructures)
      throws ScriptException {
    // Argument names are dropped, and analysis depends only on the input structures.
    return analyze(bindings, inputStructures);
  }

  @Override
  public StructureValue analyzeLiteral(StructureBindings bindings, String[] arguments, Structure... structures)
      throws ScriptException {
    return analyzeLiteral(bindings, structures);
  }

  @Override
  public String getName() {
    return name != null ? name : super.getName();
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  /** A special form decides itself what to evaluate, so its result is never cached by argument. */
  @Override
  public boolean isCacheable() {
    return false;
  }

  @Override
  public boolean requiresKeywords() {
    // Callers need not name the arguments.
    return false;
  }

  @Override
  public ReevaluationMetrics.Kind getMetricsKind() {
    return ReevaluationMetrics.Kind.FUNCTION;
  }

  @Override
  public String getMetricsName() {
    // Metrics are reported under the same name getName gives, including a name set by setName.
    return getName();
  }
}
