/*
 * Implements the or() special form on top of LogicalFunction. Instances come from the
 * SpecialFactory, either bare or from a parsed call. The withChildren and withCastType methods
 * return modified copies. defer0 binds an evaluation path and context by building a new instance.
 * Evaluation, on unevaluated trees or on already-evaluated values, goes to the inherited logical
 * helper with the flag false.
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
 * The or() special function: true as soon as one argument is true.
 */
public final class Or extends LogicalFunction
{
  public static final String FN_NAME = "or";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  /**
   * The parser registers this factory by name; newInstance() gives a bare form, and the
   * three-argument overload gives the form for a parsed call.
   */
  public static SpecialFactory getSpecialFactory()
  {
    return new SpecialFactory()
    {
      @Override
      public SpecialFunction newInstance()
      {
        return new Or();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args)
      {
        return new Or(source, id, args);
      }
    };
  }

  public Or() {
    // A bare instance uses "or" as its source text, FN_ID and an empty argument list, and has no
    // path or context until defer0.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Or(TokenText source, Id id, Args args)
  {
    this(null, null, source, id, args);
  }

  private Or(EvalPath evalPath, TalsatraScriptContext asContext, TokenText source, Id id, Args args)
  {
    super(evalPath, asContext, source, id, args);
  }

  protected Or(Or other, Type castType)
  {
    super (other, castType);
  }

  private Or(Or other, Tree[] newBody)
  {
    super (other, newBody);
  }

  @Override
  public Or withChildren(Tree[] newBody)
  {
    return new Or(this, newBody);
  }

  @Override
  public Or withCastType(Type castType)
  {
    // An unchanged cast type returns this same node, so no copy is made.
    if (sameCastType(castType)) {
      return this;
    }

    return new Or(this, castType);
  }

  @Override
  protected Or defer0(EvalPath evalPath, TalsatraScriptContext asContext)
  {
    // Builds a fresh node from this one's source, id and args, leaving this node unbound.
    return new Or(evalPath, asContext, source, id, args);
  }

  @Override
  public String getName()
  {
    return FN_NAME;
  }

  @Override
  protected boolean eval(TalsatraScriptContext asContext, Tree[] trees, EvalPath path) throws ScriptException
  {
    // Both eval overloads pass false to logical, but the parameter order differs between the tree
    // form and the value form.
    return logical(path, false, asContext, trees);
  }

  @Override
  protected boolean eval(TalsatraScriptContext asContext, Value[] values)
  {
    return logical(asContext, values, false);
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // Declared here rather than inherited, so or() reports every environment type.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
