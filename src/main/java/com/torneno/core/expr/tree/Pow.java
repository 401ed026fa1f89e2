/*
 * Implements exponentiation on top of Arithmetic. The inherited combine first casts both operands
 * to a common type. Integer, integer-list and big-rational operands are then widened to doubles
 * before the per-type op runs. Complex operands keep their own type and go through Complex.pow.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.BigNumber;
import com.torneno.core.data.Complex;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;

/**
 * Raises the left number to the power of the right (x ^ y).
 */
public final class Pow extends Arithmetic {

  public Pow(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Pow(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Pow(Pow other, Type castType) {
    super(other, castType);
  }

  private Pow(Pow other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Pow withChildren(Tree[] newBody) {
    return new Pow(this, newBody);
  }

  @Override
  public Pow withCastType(Type castType) {
    return sameCastType(castType) ? this : new Pow(this, castType);
  }

  @Override
  protected Pow defer0(EvalPath path, TalsatraScriptContext context) {
    Tree[] body = getBody();
    return new Pow(path, context, source, body[0], body[1]);
  }

  @Override
  protected OperatorResult combine(Value x, Value y, Session session) throws ScriptException {
    // The inherited combine chooses the common type, and the checks below only rewrite its result.
    OperatorResult r = combine(getInstructions(), "raise to a power", x, y, session);
    // An integer power is computed in decimals, so 2^-1 is 0.5.
    if (Type.LIST_OF_INTEGER.equals(r.getReturnType()) && r.getX() instanceof Integer[]) {
      // Both lists become double lists, so the result type is a double list too; [2, 3] and [2,
      // -1] are computed as [2.0, 3.0] and [2.0, -1.0].
      return new OperatorResult(Type.LIST_OF_DOUBLE, Type.LIST_OF_DOUBLE, decimals(r.getX()), decimals(r.getY()));
    }
    if (Type.INTEGER.equals(r.getReturnType()) && r.getX() instanceof Integer) {
      return new OperatorResult(Type.DOUBLE, Type.DOUBLE, decimals(r.getX()), decimals(r.getY()));
    }
    // Big rationals go to doubles here, so results are bounded by double range and precision.
    if (Type.BIG_RATIONAL.equals(r.getReturnType()) && r.getX() instanceof BigNumber) {
      return new OperatorResult(Type.DOUBLE, Type.DOUBLE, ((BigNumber) r.getX()).doubleValue(),
          ((BigNumber) r.getY()).doubleValue());
    }
    return r;
  }

  @Override
  protected Object op(int x, int y) {
    // Math.pow widens the ints and returns a double, so even this path yields a decimal object.
    return Math.pow(x, y);
  }

  @Override
  protected Object op(double x, double y) {
    return Math.pow(x, y);
  }

  @Override
  protected Object op(BigNumber x, BigNumber y) {
    // This is also computed in doubles, so very large values overflow to infinity as Math.pow
    // does.
    return Math.pow(x.doubleValue(), y.doubleValue());
  }

  @Override
  protected Object op(Complex x, Complex y) {
    return x.pow(y);
  }
}
