/*
 * Evaluates its single argument tree with the caller's path and context and returns the value
 * unchanged. As a special function, it receives unevaluated trees and evaluates them itself in
 * eval0. checkCount limits the call to exactly one argument before anything runs, and
 * getSupportedEvaluationEnvironmentTypes allows the call in every environment. The factory, the
 * constructors and withChildren, withCastType and defer0 each produce a new node rather than
 * change this one.
 */
package com.torneno.core.expr.fn.dynamic;

import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;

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
 * Backs encryptedtypecastoverride_talsatra_internal(expression): evaluates the expression with the casts to and from encrypted text allowed (they are refused in ordinary expressions). The result is the expression's value.
 */
public final class EncryptedTypeCastOverrideTalsatraInternal extends PublicSpecialFunction {

  public static final String FN_NAME = "encryptedtypecastoverride_talsatra_internal";

  /**
   * Built in Domain.DEFAULT, so its id differs from the Domain.SYS ids of the neighbouring special
   * functions.
   */
  public static final Id FN_ID = new Id(Domain.DEFAULT, FN_NAME);

  /**
   * Both factory methods build fresh nodes; the no-argument form names the node by FN_NAME as its
   * source text.
   */
  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new EncryptedTypeCastOverrideTalsatraInternal();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new EncryptedTypeCastOverrideTalsatraInternal(source, id, args);
      }
    };
  }

  public EncryptedTypeCastOverrideTalsatraInternal() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public EncryptedTypeCastOverrideTalsatraInternal(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private EncryptedTypeCastOverrideTalsatraInternal(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private EncryptedTypeCastOverrideTalsatraInternal(EncryptedTypeCastOverrideTalsatraInternal other, Type castType) {
    super(other, castType);
  }

  private EncryptedTypeCastOverrideTalsatraInternal(EncryptedTypeCastOverrideTalsatraInternal other, Tree[] body) {
    super(other, body);
  }

  @Override
  public EncryptedTypeCastOverrideTalsatraInternal withChildren(Tree[] newBody) {
    return new EncryptedTypeCastOverrideTalsatraInternal(this, newBody);
  }

  @Override
  public EncryptedTypeCastOverrideTalsatraInternal withCastType(Type castType) {
    // Returns this same node when the cast type is unchanged, so no copy is made.
    return sameCastType(castType) ? this : new EncryptedTypeCastOverrideTalsatraInternal(this, castType);
  }

  @Override
  protected EncryptedTypeCastOverrideTalsatraInternal defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // A copy bound to the given path and context, built from this node's source, id and args.
    return new EncryptedTypeCastOverrideTalsatraInternal(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  /** Evaluates the arguments in order; the result is the last one's value. */
  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 1);
    // Starts as null, but checkCount guarantees exactly one pass of the loop, so a value is always
    // assigned before it is returned.
    Value result = null;
    for (int i = 0; i < body.length; i++) {
      // Each argument gets its own path step, i, so path-keyed work inside it stays distinct per
      // position; for example, a!cache called without a key keys on this path.
      result = body[i].eval(evalPath.addPosition(i), context);
    }
    return result;
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // For min 1 and max 1 the message reads "expected 1, found 2", and the error is tied to this
    // call's span and to FN_ID.
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
