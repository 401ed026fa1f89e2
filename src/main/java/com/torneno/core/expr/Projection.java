package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.DeferredArgumentLiteral;
import com.torneno.core.expr.tree.Literal;

import java.util.Arrays;

/**
 * A partially applied function: the id of the function together with the arguments given so far,
 * some of which are deferred ({@code _}). Calling the projection fills the deferred arguments in
 * order with the new arguments; arguments beyond them are appended.
 *
 * <p>{@code fn!sum(_, 10)} evaluates to a projection; calling it with {@code (5)} evaluates
 * {@code fn!sum(5, 10)}.
 */
public class Projection extends Id {
  private static final long serialVersionUID = 1L;

  private final Id base;
  private final Value[] arguments;
  private final String[] keywords;

  public Projection(Id base, Value[] arguments, String[] keywords) {
    super(base, base.getDomain());
    this.base = base instanceof Projection ? ((Projection) base).removeProjection() : base;
    this.arguments = arguments == null ? new Value[0] : arguments.clone();
    this.keywords = keywords == null ? null : keywords.clone();
  }

  /** The id of the function, without the arguments. */
  public Id removeProjection() {
    return base;
  }

  public Value[] getArguments() {
    return arguments.clone();
  }

  public String[] getKeywords() {
    return keywords == null ? null : keywords.clone();
  }

  public int getDeferredCount() {
    int n = 0;
    for (Value v : arguments) {
      if (isDeferred(v)) {
        n++;
      }
    }
    return n;
  }

  /** The stored arguments with the deferred ones replaced by {@code supplied}, in order. */
  public Value[] fill(Value[] supplied) {
    Value[] given = supplied == null ? new Value[0] : supplied;
    int deferred = getDeferredCount();
    int extra = Math.max(0, given.length - deferred);
    Value[] result = Arrays.copyOf(arguments, arguments.length + extra);
    int next = 0;
    for (int i = 0; i < arguments.length && next < given.length; i++) {
      if (isDeferred(arguments[i])) {
        result[i] = given[next++];
      }
    }
    for (int i = 0; i < extra; i++) {
      result[arguments.length + i] = given[next++];
    }
    return result;
  }

  /**
   * The keywords for {@link #fill}: the stored ones, then for appended arguments the supplied
   * ones. Null when there are no keywords at all.
   */
  public String[] fillKeywords(String[] supplied, int suppliedLength) {
    if (keywords == null && supplied == null) {
      return null;
    }
    int deferred = getDeferredCount();
    int extra = Math.max(0, suppliedLength - deferred);
    String[] result = new String[arguments.length + extra];
    if (keywords != null) {
      System.arraycopy(keywords, 0, result, 0, Math.min(keywords.length, arguments.length));
    }
    if (supplied != null) {
      for (int i = 0; i < extra && deferred + i < supplied.length; i++) {
        result[arguments.length + i] = supplied[deferred + i];
      }
    }
    return result;
  }

  /**
   * The projection of a call of {@code id} with these arguments: values as given, deferred trees as
   * deferred arguments, other trees evaluated in the context.
   */
  public static Projection project(Id id, Object[] params, String[] keywords, TalsatraScriptContext context)
      throws ScriptException {
    Value[] values = new Value[params == null ? 0 : params.length];
    for (int i = 0; i < values.length; i++) {
      Object p = params[i];
      if (isDeferred(p)) {
        values[i] = DeferredArgumentLiteral.DEFERRED_VALUE;
      } else if (p instanceof Tree) {
        values[i] = ((Tree) p).eval(EvalPath.init(), context);
      } else {
        values[i] = (Value) p;
      }
    }
    if (id instanceof Projection) {
      Projection outer = (Projection) id;
      return new Projection(outer.removeProjection(), outer.fill(values), outer.fillKeywords(keywords, values.length));
    }
    return new Projection(id, values, keywords);
  }

  /** True for a deferred argument: the DEFERRED marker value or the placeholder tree. */
  public static boolean isDeferred(Object param) {
    if (param instanceof Tree) {
      return isDeferredTree((Tree) param);
    }
    return DeferredArgumentLiteral.isDeferredValue(param);
  }

  public static boolean isDeferredTree(Tree tree) {
    return tree instanceof DeferredArgumentLiteral
        || (tree instanceof Literal && DeferredArgumentLiteral.isDeferredValue(((Literal) tree).getValue()));
  }

  /**
   * If any argument of the call of {@code originalId} is deferred, the call is not made: the
   * result is a function reference to the projection. Otherwise null, and the call goes ahead.
   *
   * @param params the arguments: values, or trees (evaluated here, except the deferred ones)
   */
  public static Value supplementProjectedId(EvalPath evalPath, TalsatraScriptContext context, Id originalId,
      Object[] params, String[] keywords) throws ScriptException {
    if (params == null || originalId == null) {
      return null;
    }
    boolean anyDeferred = false;
    for (Object p : params) {
      if (isDeferred(p)) {
        anyDeferred = true;
        break;
      }
    }
    if (!anyDeferred) {
      return null;
    }
    Value[] values = new Value[params.length];
    for (int i = 0; i < params.length; i++) {
      Object p = params[i];
      if (isDeferred(p)) {
        values[i] = DeferredArgumentLiteral.DEFERRED_VALUE;
      } else if (p instanceof Tree) {
        values[i] = ((Tree) p).eval(evalPath, context);
      } else {
        values[i] = (Value) p;
      }
    }
    Projection projection;
    if (originalId instanceof Projection) {
      Projection outer = (Projection) originalId;
      projection = new Projection(outer.removeProjection(), outer.fill(values),
          outer.fillKeywords(keywords, values.length));
    } else {
      projection = new Projection(originalId, values, keywords);
    }
    return Type.ID_REFERENCE.valueOf(projection);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(base.toString()).append('(');
    for (int i = 0; i < arguments.length; i++) {
      if (i > 0) {
        sb.append(", ");
      }
      if (keywords != null && i < keywords.length && keywords[i] != null) {
        sb.append(keywords[i]).append(": ");
      }
      sb.append(isDeferred(arguments[i]) ? "_" : String.valueOf(arguments[i]));
    }
    return sb.append(')').toString();
  }
}
