/*
 * Implements the byreference special function in the FN domain. eval0 checks for exactly one
 * argument, then evaluates it at path position 0 and returns that value with no dereference.
 * supportsReferences reports true. The factory and copy constructors follow the same pattern as
 * the other special functions, letting the tree rebuild the node for new children, a new cast type
 * or a deferred path and context.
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
 * byreference(variable): the variable itself (a reference to where it is stored) rather than its
 * value, so it can be written to.
 */
public final class ByReference extends PublicSpecialFunction {

  public static final String FN_NAME = "byreference";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    // newInstance() gives a node with an empty argument list named after the function. The other
    // form keeps the parser's source, id and arguments.
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new ByReference();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new ByReference(source, id, args);
      }
    };
  }

  public ByReference() {
    // Built without parsing, the node uses the function name as its source text.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public ByReference(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private ByReference(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private ByReference(ByReference other, Type castType) {
    super(other, castType);
  }

  private ByReference(ByReference other, Tree[] body) {
    super(other, body);
  }

  @Override
  public ByReference withChildren(Tree[] newBody) {
    return new ByReference(this, newBody);
  }

  @Override
  public ByReference withCastType(Type castType) {
    return sameCastType(castType) ? this : new ByReference(this, castType);
  }

  @Override
  protected ByReference defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new ByReference(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 1);
    // Unlike Choose's key or AssignOperator's value, the result is not dereferenced here. Whatever
    // the argument evaluates to is returned as is.
    return body[0].eval(evalPath.addPosition(0), context);
  }

  @Override
  public boolean supportsReferences() {
    return true;
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // One argument exactly: a call with two gives "expected 1, found 2", reported in this node's
    // span under the function id.
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // No evaluation environment is excluded for this function.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
