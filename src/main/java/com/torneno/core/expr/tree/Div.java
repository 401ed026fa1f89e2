/*
 * Implements division on top of Arithmetic. combine asks the shared operand-typing logic for the
 * "divide" instruction, then reroutes integer and integer-list results to double so that the
 * double op runs. The op overloads do the arithmetic for each numeric kind, and only the double
 * one tests for a zero divisor. defer0 rebuilds the node from its current two children, bound to a
 * new path and context.
 */
package com.torneno.core.expr.tree;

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
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

/**
 * Divides the left number by the right (x / y). Integers divide as decimals, so 1/2 is 0.5;
 * dividing by zero is an error.
 */
public final class Div extends Arithmetic {

  public Div(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Div(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Div(Div other, Type castType) {
    super(other, castType);
  }

  private Div(Div other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Div withChildren(Tree[] newBody) {
    return new Div(this, newBody);
  }

  @Override
  public Div withCastType(Type castType) {
    return sameCastType(castType) ? this : new Div(this, castType);
  }

  @Override
  protected Div defer0(EvalPath path, TalsatraScriptContext context) {
    Tree[] body = getBody();
    return new Div(path, context, source, body[0], body[1]);
  }

  @Override
  protected OperatorResult combine(Value x, Value y, Session session) throws ScriptException {
    // "divide" names the operation for the shared typing logic, which decides the return type and
    // the operand forms held in r.
    OperatorResult r = combine(getInstructions(), "divide", x, y, session);
    // Integers divide as decimals.
    if (Type.LIST_OF_INTEGER.equals(r.getReturnType()) && r.getX() instanceof Integer[]) {
      return new OperatorResult(Type.LIST_OF_DOUBLE, Type.LIST_OF_DOUBLE, decimals(r.getX()), decimals(r.getY()));
    }
    // Single integers are handled the same way: 1 / 2 becomes 1.0 / 2.0 and yields 0.5 rather than
    // 0.
    if (Type.INTEGER.equals(r.getReturnType()) && r.getX() instanceof Integer) {
      return new OperatorResult(Type.DOUBLE, Type.DOUBLE, decimals(r.getX()), decimals(r.getY()));
    }
    return r;
  }

  @Override
  protected Object op(int x, int y) throws ScriptException {
    // Any int pair that still reaches here is widened, so integer division by zero hits the same
    // zero check as decimals.
    return op((double) x, (double) y);
  }

  @Override
  protected Object op(double x, double y) throws ScriptException {
    // The comparison is numeric, so both a 0.0 and a -0.0 divisor raise the error, as does 0 / 0,
    // instead of producing an infinity or NaN.
    if (y == 0) {
      throw new ExpressionRuntimeException(ErrorCode.EXPRESSION_ERROR, "Division by zero");
    }
    return x / y;
  }

  @Override
  protected Object op(BigNumber x, BigNumber y) {
    return x.divide(y);
  }

  @Override
  protected Object op(Complex x, Complex y) {
    return x.divide(y);
  }

  @Override
  protected Object op(Fraction x, Fraction y) {
    return x.divide(y);
  }
}
