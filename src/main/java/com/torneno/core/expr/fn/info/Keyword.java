/*
 * Implements a!keyword(name, value) as a special function that evaluates its own two argument
 * trees. It first evaluates the name, then the value, and wraps them in a one-entry immutable
 * dictionary. The constructors and with/defer methods make copies that carry a new body, cast type
 * or evaluation path and context.
 */
package com.torneno.core.expr.fn.info;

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
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.data.ImmutableDictionary;

import java.util.Set;

/**
 * Backs a!keyword(name, value): a named argument built at run time; the result is a dictionary with the name as its only key and the value under it.
 */
public final class Keyword extends PublicSpecialFunction {

  public static final String FN_NAME = "keyword";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /**
   * The factory lets the parser make either a bare instance or one bound to its source text, id
   * and arguments.
   */
  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Keyword();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Keyword(source, id, args);
      }
    };
  }

  /**
   * A bare instance uses the function's own name as its source text, its id and an empty argument
   * set.
   */
  public Keyword() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Keyword(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  /**
   * The only constructor that sets an evaluation path and context, reached through defer0.
   */
  private Keyword(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  /**
   * Copy constructors used by withCastType and withChildren.
   */
  private Keyword(Keyword other, Type castType) {
    super(other, castType);
  }

  private Keyword(Keyword other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Keyword withChildren(Tree[] newBody) {
    return new Keyword(this, newBody);
  }

  @Override
  public Keyword withCastType(Type castType) {
    // An unchanged cast type returns this object, so no copy is made.
    return sameCastType(castType) ? this : new Keyword(this, castType);
  }

  @Override
  protected Keyword defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Binds a copy to the given path and context while keeping source, id and arguments.
    return new Keyword(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly two arguments are required; the check comes before either tree is evaluated.
    checkCount(body, 2, 2);
    // Each child is evaluated under its own position on the path, 0 for the name and 1 for the
    // value.
    Value name = body[0].eval(evalPath.addPosition(0), context);
    // A null name fails at once, before the value is evaluated.
    if (Value.isNull(name)) {
      throw new ParseTreeException("The keyword name of " + FN_ID + " cannot be null").inSpan(this).inFunction(FN_ID);
    }
    Value value = body[1].eval(evalPath.addPosition(1), context).dereference();
    // The name's stored value becomes the key through String.valueOf, so keyword("a", 1) gives {a:
    // 1}.
    return Type.MAP.valueOf(ImmutableDictionary.of(String.valueOf(name.getValue()), value));
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // The message shows one count when min equals max, for example "expected 2, found 3".
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    // Keyword places no limit on the evaluation environment.
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
