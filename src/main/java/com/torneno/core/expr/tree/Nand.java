/*
 * The nand() special function, true unless every argument is true. Evaluation runs
 * LogicalFunction.logical with and set to true, which stops at the first argument whose truth is
 * false (a list is false if any element is, and null counts as false), and the answer is negated.
 * The factory builds instances for parsed calls, and defer0 binds a copy to its path and context.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/**
 * The nand() special function: the negation of and().
 */
public final class Nand extends LogicalFunction
{
  public static final String FN_NAME = "nand";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  /**
   * Gives a factory that makes Nand calls, either bare or from a parsed source, id and arguments.
   */
  public static SpecialFactory getSpecialFactory()
  {
    return new SpecialFactory()
    {
      @Override
      public SpecialFunction newInstance()
      {
        return new Nand();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args)
      {
        return new Nand(source, id, args);
      }
    };
  }

  public Nand() {
    // A bare instance uses "nand" as its source text, FN_ID and an empty argument list, and has no
    // path or context until defer0.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Nand(TokenText source, Id id, Args args)
  {
    this(null, null, source, id, args);
  }

  private Nand(EvalPath evalPath, TalsatraScriptContext asContext, TokenText source, Id id, Args args)
  {
    super(evalPath, asContext, source, id, args);
  }

  protected Nand(Nand other, Type castType)
  {
    super (other, castType);
  }

  private Nand(Nand other, Tree[] newBody)
  {
    super (other, newBody);
  }

  @Override
  public Nand withChildren(Tree[] newBody)
  {
    return new Nand(this, newBody);
  }

  @Override
  public Nand withCastType(Type castType)
  {
    // A matching cast type keeps this instance; any other gives a copy that carries the new cast
    // type.
    if (sameCastType(castType)) {
      return this;
    }

    return new Nand(this, castType);
  }

  @Override
  protected Nand defer0(EvalPath evalPath, TalsatraScriptContext asContext)
  {
    // Returns a new instance bound to the path and context with the same source, id and arguments,
    // leaving this one unbound.
    return new Nand(evalPath, asContext, source, id, args);
  }

  @Override
  public String getName()
  {
    return FN_NAME;
  }

  @Override
  protected boolean eval(TalsatraScriptContext asContext, Tree[] trees, EvalPath path) throws ScriptException
  {
    // For example, nand(true, {1, 0}): the list has a 0, so its truth is false, logical returns
    // false, and nand gives true.
    return !logical(path, true, asContext, trees);
  }

  @Override
  protected boolean eval(TalsatraScriptContext asContext, Value[] values)
  {
    // With no values logical gives true, so nand of nothing is false.
    return !logical(asContext, values, true);
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
