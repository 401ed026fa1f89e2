/*
 * Defines subtraction by giving the Arithmetic base one result rule per number kind: integer,
 * double, BigNumber, Complex and Fraction. combine hands the operands to the shared combine logic
 * under the operation name "subtract". Integer subtraction passes the integer null through and
 * saturates out-of-range results instead of wrapping.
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
 * Subtracts the right number from the left (x - y), element by element for lists.
 */
public final class Sub extends Arithmetic {

  /**
   * Unbound tree: path and context are null until defer0.
   */
  public Sub(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Sub(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Sub(Sub other, Type castType) {
    super(other, castType);
  }

  private Sub(Sub other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Sub withChildren(Tree[] newBody) {
    return new Sub(this, newBody);
  }

  @Override
  public Sub withCastType(Type castType) {
    return sameCastType(castType) ? this : new Sub(this, castType);
  }

  @Override
  protected Sub defer0(EvalPath path, TalsatraScriptContext context) {
    // The body always holds exactly the two operands, left then right.
    Tree[] body = getBody();
    return new Sub(path, context, source, body[0], body[1]);
  }

  @Override
  protected OperatorResult combine(Value x, Value y, Session session) throws ScriptException {
    return combine(getInstructions(), "subtract", x, y, session);
  }

  @Override
  protected Object op(int x, int y) {
    // If either operand is the integer null, the result is that null, not a number.
    if (x == Constants.INTEGER_NULL || y == Constants.INTEGER_NULL) {
      return Constants.INTEGER_NULL_OBJECT;
    }
    // Done in long so the difference cannot wrap before clamping.
    return clamp((long) x - y);
  }

  @Override
  protected Object op(double x, double y) {
    // Doubles follow plain Java rules, so overflow gives infinity and NaN propagates.
    return x - y;
  }

  @Override
  protected Object op(BigNumber x, BigNumber y) {
    return x.subtract(y);
  }

  @Override
  protected Object op(Complex x, Complex y) {
    return x.subtract(y);
  }

  @Override
  protected Object op(Fraction x, Fraction y) {
    return x.subtract(y);
  }

  /** Integer results past the integer range saturate at the infinities, as the lexer's literals do. */
  private static Integer clamp(long v) {
    // Example: 2147483647 - (-1) is 2147483648 as a long and becomes 2147483647; -2147483647 - 5
    // becomes -2147483647, so Integer.MIN_VALUE itself is never produced.
    return (int) Math.max(Integer.MIN_VALUE + 1, Math.min(Integer.MAX_VALUE, v));
  }
}
