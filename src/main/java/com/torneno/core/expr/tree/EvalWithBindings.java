/*
 * Evaluates text at run time with extra local variables. eval0 evaluates its two arguments in the
 * caller's context, casts the first to text and the second to a map, and copies each map entry
 * into a fresh TalsatraBindings under Domain.LOCAL. It then builds a context whose parent is the
 * caller's and whose domain is LOCAL. The text is parsed against the caller's expression
 * environment and evaluated in that new context. The remaining members copy or rebind the node
 * like the other special functions.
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
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.bind.TalsatraBindings;

import java.util.Set;

/**
 * evalwithbindings_talsatra_internal(text, bindings): evaluates the text with the entries of the
 * map or dictionary bound as local variables.
 */
public final class EvalWithBindings extends PublicSpecialFunction {

  public static final String FN_NAME = "evalwithbindings_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new EvalWithBindings();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new EvalWithBindings(source, id, args);
      }
    };
  }

  public EvalWithBindings() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public EvalWithBindings(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private EvalWithBindings(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private EvalWithBindings(EvalWithBindings other, Type castType) {
    super(other, castType);
  }

  private EvalWithBindings(EvalWithBindings other, Tree[] body) {
    super(other, body);
  }

  @Override
  public EvalWithBindings withChildren(Tree[] newBody) {
    return new EvalWithBindings(this, newBody);
  }

  @Override
  public EvalWithBindings withCastType(Type castType) {
    return sameCastType(castType) ? this : new EvalWithBindings(this, castType);
  }

  @Override
  protected EvalWithBindings defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new EvalWithBindings(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly two arguments are required; the check runs before either argument is evaluated.
    checkCount(body, 2, 2);
    // Both arguments are evaluated before any binding is made, first the text at position 0 and
    // then the map at position 1.
    String text = Type.STRING.castStorage(body[0].eval(evalPath.addPosition(0), context).dereference(),
        context.getSession());
    // The second argument is cast to a map, not checked. When the cast gives null, the loop below
    // is skipped and the text runs with no added variables.
    ImmutableDictionary values = Type.MAP.castStorage(body[1].eval(evalPath.addPosition(1), context).dereference(),
        context.getSession());
    TalsatraBindings bindings = new TalsatraBindings();
    if (values != null) {
      for (String key : values.getKeys()) {
        // Each key becomes a LOCAL-domain id holding the entry's value. For example, a map {a: 2}
        // binds a in the local domain to 2 for the parsed text.
        bindings.set(new Id(Domain.LOCAL, key), values.getValue(key));
      }
    }
    // The bindings are attached to a newly built context with the caller's context as parent,
    // rather than to the caller's own context.
    TalsatraScriptContext scoped = TalsatraScriptContextBuilder.init().parent(context).bindings(bindings)
        .domain(Domain.LOCAL).build();
    // Parsing uses the caller's environment, while evaluation uses the new scoped context at
    // position 0; null text is parsed as empty text.
    return ParseFactory.create(text == null ? "" : text, context.getExpressionEnvironment())
        .eval(evalPath.addPosition(0), scoped);
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // Example: a call with one argument has length 1 < 2 and reports "expected 2, found 1".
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
