/*
 * Parses text at run time and evaluates it in the context the node was bound to rather than the
 * caller's. eval0 evaluates its one argument in the caller's context and casts it to text. It then
 * picks the lexical context from getLexicalContext when there is one, and parses and evaluates the
 * text there. An unbound node, whose lexical context is null, falls back to evaluating the text in
 * the caller's context. The other members copy or rebind the node.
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
 * evallexical_talsatra_internal(text): parses the text and evaluates it in the context the call
 * was written in.
 */
public final class EvalLexical extends PublicSpecialFunction {

  public static final String FN_NAME = "evallexical_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new EvalLexical();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new EvalLexical(source, id, args);
      }
    };
  }

  public EvalLexical() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public EvalLexical(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private EvalLexical(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private EvalLexical(EvalLexical other, Type castType) {
    super(other, castType);
  }

  private EvalLexical(EvalLexical other, Tree[] body) {
    super(other, body);
  }

  @Override
  public EvalLexical withChildren(Tree[] newBody) {
    return new EvalLexical(this, newBody);
  }

  @Override
  public EvalLexical withCastType(Type castType) {
    return sameCastType(castType) ? this : new EvalLexical(this, castType);
  }

  @Override
  protected EvalLexical defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new EvalLexical(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 1);
    // The argument itself is evaluated in the caller's context; only the parsed text moves to the
    // lexical context.
    String text = Type.STRING.castStorage(body[0].eval(evalPath.addPosition(0), context).dereference(),
        context.getSession());
    // The public constructors pass a null context, and defer0 passes the one it is given. When
    // getLexicalContext returns null, the caller's context is used instead.
    TalsatraScriptContext lexical = getLexicalContext() != null ? getLexicalContext() : context;
    // Parsing and evaluation both use the chosen context's environment. The path stays the
    // caller's, at position 0, even when the lexical context is used, and null text is parsed as
    // empty text.
    return ParseFactory.create(text == null ? "" : text, lexical.getExpressionEnvironment())
        .eval(evalPath.addPosition(0), lexical);
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // Example: a call with two arguments has length 2 > 1 and reports "expected 1, found 2".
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
