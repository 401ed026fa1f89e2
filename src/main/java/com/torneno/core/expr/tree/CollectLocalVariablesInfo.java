/*
 * Backs the collectlocalvariablesinfo special function in the SYS domain. As shown, eval0 checks
 * that exactly one argument is given and returns that argument's value, evaluated at path position
 * 0. The factory gives the parser fresh nodes. The copy constructors let the tree rebuild the node
 * with new children, a new cast type, or a deferred path and context. The node reports support for
 * every evaluation environment type.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/**
 * Backs a!collectlocalvariablesinfo(expression): evaluates the expression while collecting the local variable assignments of its final pass. The result is the expression's value.
 */
public final class CollectLocalVariablesInfo extends PublicSpecialFunction {

  public static final String FN_NAME = "collectlocalvariablesinfo";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    // newInstance() gives a node named after the function with an empty argument list. The
    // three-argument form keeps the parser's source, id and arguments.
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new CollectLocalVariablesInfo();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new CollectLocalVariablesInfo(source, id, args);
      }
    };
  }

  public CollectLocalVariablesInfo() {
    // Without parsed source, the function name stands as the node's source text.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public CollectLocalVariablesInfo(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private CollectLocalVariablesInfo(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private CollectLocalVariablesInfo(CollectLocalVariablesInfo other, Type castType) {
    super(other, castType);
  }

  private CollectLocalVariablesInfo(CollectLocalVariablesInfo other, Tree[] body) {
    super(other, body);
  }

  @Override
  public CollectLocalVariablesInfo withChildren(Tree[] newBody) {
    return new CollectLocalVariablesInfo(this, newBody);
  }

  @Override
  public CollectLocalVariablesInfo withCastType(Type castType) {
    return sameCastType(castType) ? this : new CollectLocalVariablesInfo(this, castType);
  }

  @Override
  protected CollectLocalVariablesInfo defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new CollectLocalVariablesInfo(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  /** Evaluates the arguments in order; the result is the last one's value. */
  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // After this check the loop runs exactly once. The result is the single argument's value,
    // returned without dereferencing.
    checkCount(body, 1, 1);
    Value result = null;
    for (int i = 0; i < body.length; i++) {
      // Positions count from 0, so the one argument is evaluated at position 0.
      result = body[i].eval(evalPath.addPosition(i), context);
    }
    return result;
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // With min equal to max the message names a single count; e.g. no arguments give "expected
      // 1, found 0". The error carries this node's span and the function id.
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // No evaluation environment type is excluded.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
