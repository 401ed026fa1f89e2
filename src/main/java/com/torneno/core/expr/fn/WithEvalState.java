/*
 * Evaluates its third argument with an extra named value in the evaluation state. It evaluates the
 * name and value arguments first, stores the value on a new EvalPath under a key made from the
 * name, and evaluates the body on that path. Only body[2] receives the new path, so the name and
 * value expressions do not see the entry. The private constructors back withChildren, withCastType
 * and defer0, which return new instances instead of altering this one.
 */
package com.torneno.core.expr.fn;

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
import com.torneno.core.expr.EvalState;

import java.util.Set;

/**
 * withevalstate_talsatra_internal(name, value, expression): evaluates the expression with the value
 * set in the evaluation state under the name (read by functions that look for it).
 */
public final class WithEvalState extends PublicSpecialFunction {

  public static final String FN_NAME = "withevalstate_talsatra_internal";

  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    // The factory lets callers create instances either bare or from source text, id and args.
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new WithEvalState();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new WithEvalState(source, id, args);
      }
    };
  }

  public WithEvalState() {
    // The bare form uses the function name as source text and FN_ID as id, and builds args for
    // FN_NAME.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public WithEvalState(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private WithEvalState(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private WithEvalState(WithEvalState other, Type castType) {
    super(other, castType);
  }

  private WithEvalState(WithEvalState other, Tree[] body) {
    super(other, body);
  }

  @Override
  public WithEvalState withChildren(Tree[] newBody) {
    return new WithEvalState(this, newBody);
  }

  @Override
  public WithEvalState withCastType(Type castType) {
    // Returns this when the cast type is unchanged, avoiding a copy.
    return sameCastType(castType) ? this : new WithEvalState(this, castType);
  }

  @Override
  protected WithEvalState defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Builds a fresh instance bound to the given path and context, keeping this one's source, id
    // and args.
    return new WithEvalState(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly three arguments are required; otherwise checkCount throws a ParseTreeException tied
    // to this call's span.
    checkCount(body, 3, 3);
    // The name is evaluated at child position 0 and cast to a string using the session; each child
    // gets its own position on the path.
    String name = Type.STRING.castStorage(body[0].eval(evalPath.addPosition(0), context).dereference(),
        context.getSession());
    // The value is dereferenced before it is stored, so the state holds the dereferenced value.
    Value value = body[1].eval(evalPath.addPosition(1), context).dereference();
    // generateNameKey turns the name into the state key; code that reads the value must build the
    // key from the same name.
    EvalPath withState = evalPath.putEvalState(EvalState.<Value>generateNameKey(name), value);
    // Position 2 is added to the new path, so the body and everything evaluated under it run with
    // the state set.
    return body[2].eval(withState.addPosition(2), context);
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      // The message shows a single count when min equals max, for example "expected 3, found 2",
      // and a range otherwise.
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
