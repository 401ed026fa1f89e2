/*
 * Lets a call of one parameter evaluate under a derived eval path from singleThreaded(), at
 * position 0, and returns that parameter's value. A factory hands the parser either a bare
 * instance or one built from a parsed call; defer0 binds path and context, and the copy
 * constructors support withChildren and withCastType. The parameter count is checked at evaluation
 * time, and the form is reported as supported in every evaluation environment.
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
 * Evaluates its parameter with every part of it evaluated on the calling thread, one after another.
 */
public final class SingleThreaded extends PublicSpecialFunction {

  public static final String FN_NAME = "singlethreaded_talsatra_internal";

  /**
   * Registered under Domain.FN.
   */
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  /**
   * Each call returns a new factory object; both of its methods make a new tree.
   */
  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new SingleThreaded();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new SingleThreaded(source, id, args);
      }
    };
  }

  public SingleThreaded() {
    // Bare instance: a source token of the name itself and an empty argument list from
    // Args.newInstance.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public SingleThreaded(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private SingleThreaded(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private SingleThreaded(SingleThreaded other, Type castType) {
    super(other, castType);
  }

  private SingleThreaded(SingleThreaded other, Tree[] body) {
    super(other, body);
  }

  @Override
  public SingleThreaded withChildren(Tree[] newBody) {
    return new SingleThreaded(this, newBody);
  }

  @Override
  public SingleThreaded withCastType(Type castType) {
    return sameCastType(castType) ? this : new SingleThreaded(this, castType);
  }

  @Override
  protected SingleThreaded defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Binds path and context while keeping source, id and args.
    return new SingleThreaded(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly one parameter: with two, the error reads "expected 1, found 2" and points at this
    // call.
    checkCount(body, 1, 1);
    // The derived path, not the caller's, is what the parameter and everything below it receive.
    return body[0].eval(evalPath.singleThreaded().addPosition(0), context);
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // Bounds are inclusive; when min equals max the message names one count, otherwise a range
    // such as "1 to 3".
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // Unlike the special-form default of low-code only, this form is allowed in every environment.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
