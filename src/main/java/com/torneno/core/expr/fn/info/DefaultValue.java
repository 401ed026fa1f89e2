/*
 * Chooses between two argument trees: the first is evaluated, dereferenced and returned unless it
 * is null or empty, and otherwise the second is evaluated and returned. As a special function it
 * receives unevaluated trees, which is what lets the fallback stay unevaluated when it is not
 * needed. isEmpty judges emptiness by the value's underlying storage: empty text and zero-length
 * arrays.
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

import java.util.Set;

/**
 * defaultvalue(value, default): the value, or the default when the value is null or empty (the
 * default is evaluated only then).
 */
public final class DefaultValue extends PublicSpecialFunction {

  public static final String FN_NAME = "defaultvalue";

  /**
   * Built in Domain.FN, unlike the Domain.SYS ids of the a! functions here.
   */
  public static final Id FN_ID = new Id(Domain.FN, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new DefaultValue();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new DefaultValue(source, id, args);
      }
    };
  }

  public DefaultValue() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public DefaultValue(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private DefaultValue(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private DefaultValue(DefaultValue other, Type castType) {
    super(other, castType);
  }

  private DefaultValue(DefaultValue other, Tree[] body) {
    super(other, body);
  }

  @Override
  public DefaultValue withChildren(Tree[] newBody) {
    return new DefaultValue(this, newBody);
  }

  @Override
  public DefaultValue withCastType(Type castType) {
    return sameCastType(castType) ? this : new DefaultValue(this, castType);
  }

  @Override
  protected DefaultValue defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new DefaultValue(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Exactly two arguments are required; with one or three, the call fails before anything is
    // evaluated.
    checkCount(body, 2, 2);
    // Dereferenced before the test, so a reference to an empty value counts as empty; when kept,
    // the dereferenced value is what is returned.
    Value value = body[0].eval(evalPath.addPosition(0), context).dereference();
    if (!Value.isNull(value) && !isEmpty(value)) {
      return value;
    }
    // The fallback is neither dereferenced nor checked, so a null or empty default is returned as
    // it is.
    return body[1].eval(evalPath.addPosition(1), context);
  }

  /** Empty text and empty lists count as empty. */
  private static boolean isEmpty(Value value) {
    // Only the storage is inspected: a String of length 0, or an array of length 0 of any
    // component type, found through reflection. Other storage, such as the number 0 or a
    // dictionary object, never counts as empty.
    Object storage = value.getValue();
    if (storage instanceof String) {
      return ((String) storage).isEmpty();
    }
    return storage != null && storage.getClass().isArray() && java.lang.reflect.Array.getLength(storage) == 0;
  }


  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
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
