/*
 * Evaluates a value as code at run time. eval0 evaluates its single argument and then takes one of
 * two routes. It either runs a tree carried inside that value directly, or casts the value to
 * text, parses it with ParseFactory against the current expression environment and evaluates the
 * parsed tree. Both routes use the caller's context and path position 0, so the code runs where
 * the call itself runs. The remaining members copy or rebind the node with a path and context.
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
import com.torneno.core.expr.ParseFactory;

import java.util.Set;

/**
 * eval(text): parses the text as an expression and evaluates it in the current context.
 */
public final class Eval extends PublicSpecialFunction {

  public static final String FN_NAME = "eval";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /**
   * The context to defer a tree with so that it is evaluated in the context of whoever evaluates
   * it, not one of its own.
   */
  public static final TalsatraScriptContext UNSAFE_EVALUATE_EXPRESSION_IN_PARENT_CONTEXT = null;

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Eval();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Eval(source, id, args);
      }
    };
  }

  public Eval() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Eval(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private Eval(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private Eval(Eval other, Type castType) {
    super(other, castType);
  }

  private Eval(Eval other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Eval withChildren(Tree[] newBody) {
    return new Eval(this, newBody);
  }

  @Override
  public Eval withCastType(Type castType) {
    return sameCastType(castType) ? this : new Eval(this, castType);
  }

  @Override
  protected Eval defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Eval(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 1);
    // The argument is dereferenced before its content is inspected below, so the tree test and the
    // text cast both see the dereferenced value.
    Value argument = body[0].eval(evalPath.addPosition(0), context).dereference();
    // a deferred tree (such as the designer interface a UI source binds) is evaluated as it is
    if (argument.getValue() instanceof Tree) {
      // A tree value skips parsing entirely and is evaluated with this call's context at position
      // 0.
      return ((Tree) argument.getValue()).eval(evalPath.addPosition(0), context);
    }
    // Any other value is cast to text through the session, so a non-text argument is converted
    // rather than rejected.
    String text = Type.STRING.castStorage(argument, context.getSession());
    // A null cast result is parsed as empty text instead of passing null to the parser.
    return ParseFactory.create(text == null ? "" : text, context.getExpressionEnvironment())
        .eval(evalPath.addPosition(0), context);
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // Example: eval() with no arguments has length 0 < 1 and reports "expected 1, found 0".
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
