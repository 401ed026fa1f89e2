/*
 * Multiplication node. combine passes both operands, with the operation name "multiply", to
 * Arithmetic, which dispatches to one of the op overloads. Integer, double, big number, complex
 * and fraction operands each have their own overload. The integer case passes the integer null
 * through and saturates on overflow; the other cases use the type's own multiply or plain double
 * math.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Constants;
import com.torneno.core.data.BigNumber;
import com.torneno.core.data.Complex;
import com.torneno.core.data.Fraction;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;

/**
 * Multiplies two numbers (x * y), element by element for lists.
 */
public final class Mul extends Arithmetic {

  public Mul(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Mul(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Mul(Mul other, Type castType) {
    super(other, castType);
  }

  private Mul(Mul other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Mul withChildren(Tree[] newBody) {
    return new Mul(this, newBody);
  }

  @Override
  public Mul withCastType(Type castType) {
    return sameCastType(castType) ? this : new Mul(this, castType);
  }

  @Override
  protected Mul defer0(EvalPath path, TalsatraScriptContext context) {
    Tree[] body = getBody();
    return new Mul(path, context, source, body[0], body[1]);
  }

  @Override
  protected OperatorResult combine(Value x, Value y, Session session) throws ScriptException {
    return combine(getInstructions(), "multiply", x, y, session);
  }

  @Override
  protected Object op(int x, int y) {
    // If either side is the integer null, the result is null rather than a product that uses the
    // marker value.
    if (x == Constants.INTEGER_NULL || y == Constants.INTEGER_NULL) {
      return Constants.INTEGER_NULL_OBJECT;
    }
    // Widening to long first keeps the exact product. In int, 65536 * 65536 wraps to 0; in long it
    // is 4294967296, which clamp brings down to Integer.MAX_VALUE.
    return clamp((long) x * y);
  }

  @Override
  protected Object op(double x, double y) {
    return x * y;
  }

  @Override
  protected Object op(BigNumber x, BigNumber y) {
    return x.multiply(y);
  }

  @Override
  protected Object op(Complex x, Complex y) {
    return x.multiply(y);
  }

  @Override
  protected Object op(Fraction x, Fraction y) {
    return x.multiply(y);
  }

  /** Integer results past the integer range saturate at the infinities, as the lexer's literals do. */
  private static Integer clamp(long v) {
    // The floor is Integer.MIN_VALUE + 1, so -70000 * 70000 = -4900000000 becomes -2147483647.
    return (int) Math.max(Integer.MIN_VALUE + 1, Math.min(Integer.MAX_VALUE, v));
  }
}
