/*
 * Base class for binary arithmetic operators. A static table, filled by `register`, maps each pair
 * of operand types to a result type; `getInstructions` hands that table to the
 * `RelationalOperator` code, and the subclass's `combine` yields the return type and the converted
 * operands. `eval` parses a string next to a number and spreads a one-item list across a list
 * operand. It then picks an `op` overload from the operands' Java class, element by element for
 * arrays. Subclasses override the `op` overloads they support; the defaults throw
 * `ParseTreeException`.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Constants;
import com.torneno.core.data.BigNumber;
import com.torneno.core.data.Complex;
import com.torneno.core.data.Fraction;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.ParseText;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.lang.reflect.Array;

public abstract class Arithmetic extends RelationalOperator
{
  /**
   * `getInstructions` returns this array itself, while `getArithmeticInstructions` returns it
   * through `copy`.
   */
  private static final Instruction[][] ARITHMETIC = new Instruction[500][500];
  static {
    // Each row is the left operand type, the right operand type, then the result type; for
    // example, `INTEGER` with `DOUBLE` gives `DOUBLE`.
    register(Type.INTEGER,      Type.BIG_RATIONAL,     Type.BIG_RATIONAL    );
    register(Type.DOUBLE,       Type.BIG_RATIONAL,     Type.DOUBLE          );
    register(Type.BIG_RATIONAL, Type.BIG_RATIONAL,     Type.BIG_RATIONAL    );
    register(Type.BIG_RATIONAL, Type.INTEGER,          Type.BIG_RATIONAL    );
    register(Type.BIG_RATIONAL, Type.DOUBLE,           Type.DOUBLE          );

    // Two booleans give `INTEGER`, and a boolean next to an interval keeps that interval type.
    register(Type.BOOLEAN,      Type.BOOLEAN,          Type.INTEGER         );

    register(Type.BOOLEAN,      Type.INTEGER,          Type.INTEGER         );
    register(Type.BOOLEAN,      Type.DOUBLE,           Type.DOUBLE          );
    // A string or char string next to a boolean or number gives `DOUBLE`.
    register(Type.BOOLEAN,      Type.STRING,           Type.DOUBLE          );
    register(Type.BOOLEAN,      Type.CHARSTRING,       Type.DOUBLE          );
    register(Type.BOOLEAN,      Type.INTERVAL_Y_M,     Type.INTERVAL_Y_M    );
    register(Type.BOOLEAN,      Type.INTERVAL_D_S,     Type.INTERVAL_D_S    );

    register(Type.INTEGER,      Type.BOOLEAN,          Type.INTEGER         );
    register(Type.INTEGER,      Type.INTEGER,          Type.INTEGER         );
    register(Type.INTEGER,      Type.DOUBLE,           Type.DOUBLE          );
    register(Type.INTEGER,      Type.STRING,           Type.DOUBLE          );
    register(Type.INTEGER,      Type.CHARSTRING,       Type.DOUBLE          );
    register(Type.INTEGER,      Type.INTERVAL_Y_M,     Type.INTERVAL_Y_M    );
    register(Type.INTEGER,      Type.INTERVAL_D_S,     Type.INTERVAL_D_S    );

    register(Type.DOUBLE,       Type.BOOLEAN,          Type.DOUBLE          );
    register(Type.DOUBLE,       Type.INTEGER,          Type.DOUBLE          );
    register(Type.DOUBLE,       Type.DOUBLE,           Type.DOUBLE          );
    register(Type.DOUBLE,       Type.STRING,           Type.DOUBLE          );
    register(Type.DOUBLE,       Type.CHARSTRING,       Type.DOUBLE          );
    register(Type.DOUBLE,       Type.INTERVAL_Y_M,     Type.INTERVAL_Y_M    );
    register(Type.DOUBLE,       Type.INTERVAL_D_S,     Type.INTERVAL_D_S    );

    register(Type.STRING,       Type.BOOLEAN,          Type.DOUBLE          );
    register(Type.STRING,       Type.INTEGER,          Type.DOUBLE          );
    register(Type.STRING,       Type.DOUBLE,           Type.DOUBLE          );
    register(Type.STRING,       Type.STRING,           Type.DOUBLE          );
    register(Type.STRING,       Type.CHARSTRING,       Type.DOUBLE          );
    register(Type.STRING,       Type.INTERVAL_Y_M,     Type.INTERVAL_Y_M    );
    register(Type.STRING,       Type.INTERVAL_D_S,     Type.INTERVAL_D_S    );

    register(Type.CHARSTRING,   Type.BOOLEAN,          Type.DOUBLE          );
    register(Type.CHARSTRING,   Type.INTEGER,          Type.DOUBLE          );
    register(Type.CHARSTRING,   Type.DOUBLE,           Type.DOUBLE          );
    register(Type.CHARSTRING,   Type.STRING,           Type.DOUBLE          );
    register(Type.CHARSTRING,   Type.CHARSTRING,       Type.DOUBLE          );
    register(Type.CHARSTRING,   Type.INTERVAL_Y_M,     Type.INTERVAL_Y_M    );
    register(Type.CHARSTRING,   Type.INTERVAL_D_S,     Type.INTERVAL_D_S    );

    register(Type.INTERVAL_Y_M, Type.BOOLEAN,          Type.INTERVAL_Y_M    );
    register(Type.INTERVAL_Y_M, Type.INTEGER,          Type.INTERVAL_Y_M    );
    register(Type.INTERVAL_Y_M, Type.DOUBLE,           Type.INTERVAL_Y_M    );
    register(Type.INTERVAL_Y_M, Type.STRING,           Type.INTERVAL_Y_M    );
    register(Type.INTERVAL_Y_M, Type.CHARSTRING,       Type.INTERVAL_Y_M    );

    register(Type.INTERVAL_D_S, Type.BOOLEAN,          Type.INTERVAL_D_S    );
    register(Type.INTERVAL_D_S, Type.INTEGER,          Type.INTERVAL_D_S    );
    register(Type.INTERVAL_D_S, Type.DOUBLE,           Type.INTERVAL_D_S    );
    register(Type.INTERVAL_D_S, Type.STRING,           Type.INTERVAL_D_S    );
    register(Type.INTERVAL_D_S, Type.CHARSTRING,       Type.INTERVAL_D_S    );
    // Two day-second intervals give `DOUBLE`. No row pairs two year-month intervals, or one
    // interval kind with the other.
    register(Type.INTERVAL_D_S, Type.INTERVAL_D_S,     Type.DOUBLE          );

    // Complex pairs with complex, integer, double and both string types, but no row pairs it with
    // boolean, intervals or `BIG_RATIONAL`.
    register(Type.COMPLEX,      Type.COMPLEX,          Type.COMPLEX         );
    register(Type.COMPLEX,      Type.INTEGER,          Type.COMPLEX         );
    register(Type.COMPLEX,      Type.DOUBLE,           Type.COMPLEX         );
    register(Type.COMPLEX,      Type.STRING,           Type.COMPLEX         );
    register(Type.COMPLEX,      Type.CHARSTRING,       Type.COMPLEX         );

    register(Type.INTEGER,      Type.COMPLEX,          Type.COMPLEX         );
    register(Type.DOUBLE,       Type.COMPLEX,          Type.COMPLEX         );
    register(Type.STRING,       Type.COMPLEX,          Type.COMPLEX         );
    register(Type.CHARSTRING,   Type.COMPLEX,          Type.COMPLEX         );

    // Fraction rows mirror the complex rows: fraction with fraction, integer, double or the string
    // types, in either order.
    register(Type.FRACTION,     Type.FRACTION,         Type.FRACTION        );
    register(Type.FRACTION,     Type.INTEGER,          Type.FRACTION        );
    register(Type.FRACTION,     Type.DOUBLE,           Type.FRACTION        );
    register(Type.FRACTION,     Type.STRING,           Type.FRACTION        );
    register(Type.FRACTION,     Type.CHARSTRING,       Type.FRACTION        );

    register(Type.INTEGER,      Type.FRACTION,         Type.FRACTION        );
    register(Type.DOUBLE,       Type.FRACTION,         Type.FRACTION        );
    register(Type.STRING,       Type.FRACTION,         Type.FRACTION        );
    register(Type.CHARSTRING,   Type.FRACTION,         Type.FRACTION        );
  }

  public Arithmetic(EvalPath ep, TalsatraScriptContext asc, TokenText source, Tree left, Tree right)
  {
    super (ep, asc, source, left, right);
  }

  public Arithmetic(TokenText source)
  {
    super (null, null, source);
  }

  protected Arithmetic(Arithmetic other, Type castType)
  {
    super (other, castType);
  }

  protected Arithmetic(Arithmetic other, Tree[] newBody)
  {
    super (other, newBody);
  }

  @Override
  public Value eval(EvalPath ep, TalsatraScriptContext asc, Value[] values) throws ScriptException
  {
    // The path is not used; only the context's session goes on to parsing and `combine`.
    return eval(asc.getSession(), values);
  }

  public Value eval(Session sc, Value[] values) throws ScriptException
  {
    Value x = values[0];
    Value y = values[1];
    Object xValue = x.getValue();
    Object yValue = y.getValue();

    // a string operand next to a number is parsed; on failure the original value is kept
    if (xValue instanceof String && yValue instanceof Number) {
      try {
        x = ParseText.parse((String)xValue, true, sc);
      }
      catch (Exception ex) { }
    }
    else if (yValue instanceof String && xValue instanceof Number) {
      try {
        y = ParseText.parse((String)yValue, true, sc);
      }
      catch (Exception ex) { }
    }

    try {
      // `combine` must give both operands the same Java form, because each branch below casts `yi`
      // to the class found on `xi`.
      OperatorResult results = combine(x, y, sc);
      Type T = results.getReturnType();
      Object xi = results.getX();
      Object yi = results.getY();
      // A scalar next to a list is cast to a one-item list; it applies to every item of the list.
      if (!x.getType().isListType() && y.getType().isListType()) {
        xi = repeat(xi, yi);
      } else if (x.getType().isListType() && !y.getType().isListType()) {
        yi = repeat(yi, xi);
      }
      // If either converted operand is null, the result is a null value of the return type.
      if (null == xi || null == yi) {
        return T.valueOf(null);
      }
      else if (xi instanceof Integer) {
        return T.valueOf(op(((Number) xi).intValue(), ((Number) yi).intValue()));
      }
      else if (xi instanceof Double) {
        return T.valueOf(op(((Number) xi).doubleValue(), ((Number) yi).doubleValue()));
      }
      else  if (xi instanceof Integer[]) {
        // The result array is sized from the left list, so the right list must be at least as
        // long. A null element on either side leaves null in that result slot.
        Integer[] xs = (Integer[]) xi;
        Integer[] ys = (Integer[]) yi;
        Object[] zs = T.typeOf().newArray(xs.length);
        for (int i = 0; i < xs.length; i++) {
          Number nx = xs[i];
          Number ny = ys[i];
          if (nx != null && ny != null) {
            zs[i] = op(nx.intValue(), ny.intValue());
          }
        }
        return T.valueOf(zs);
      }
      else  if (xi instanceof Double[]) {
        Double[] xs = (Double[]) xi;
        Double[] ys = (Double[]) yi;
        Object[] zs = T.typeOf().newArray(xs.length);
        for (int i = 0; i < xs.length; i++) {
          Number nx = xs[i];
          Number ny = ys[i];
          if (nx != null && ny != null) {
              zs[i] = op(nx.doubleValue(), ny.doubleValue());
          }
        }
        return T.valueOf(zs);
      }
      else if (xi instanceof BigNumber) {
        return T.valueOf(op((BigNumber) xi, (BigNumber) yi));
      }
      else if (xi instanceof BigNumber[]) {
        BigNumber[] xs = (BigNumber[]) xi;
        BigNumber[] ys = (BigNumber[]) yi;
        Object[] zs = T.typeOf().newArray(xs.length);
        for (int i = 0; i < xs.length; i++) {
          if (xs[i] != null && ys[i] != null) {
            zs[i] = op(xs[i], ys[i]);
          }
        }
        return T.valueOf(zs);
      }
      else if (xi instanceof com.torneno.core.data.Complex) {
        return T.valueOf(op((Complex) xi, (Complex) yi));
      }
      else if (xi instanceof com.torneno.core.data.Complex[]) {
        Complex[] xs = (Complex[]) xi;
        Complex[] ys = (Complex[]) yi;
        Object[] zs = T.typeOf().newArray(xs.length);
        // Complex elements go to `op` with no null check, so an override sees any null element.
        for (int i = 0; i < xs.length; i++) {
          zs[i] = op(xs[i], ys[i]);
        }
        return T.valueOf(zs);
      }
      else if (xi instanceof Fraction) {
        return T.valueOf(op((Fraction)xi, (Fraction)yi));
      }
      else if (xi instanceof Fraction[]) {
        // Fraction elements, like complex ones, go to `op` without a null check.
        Fraction[] xs = (Fraction[])xi;
        Fraction[] ys = (Fraction[])yi;
        Object[] zs = T.typeOf().newArray(xs.length);
        for (int i = 0; i < xs.length; i++) {
          zs[i] = op(xs[i], ys[i]);
        }
        return T.valueOf(zs);
      }
    }
    catch (InvalidTypeException ex) { }

    // An `InvalidTypeException` thrown inside the `try`, or an operand class none of the branches
    // handle, ends in this "Invalid type" error.
    throw new ParseTreeException("Invalid type");
  }

  protected abstract OperatorResult combine(Value x, Value y, Session sc) throws ScriptException;

  /** Integer operands, one or a list, as decimals. */
  protected static Object decimals(Object integers) {
    if (integers instanceof Integer[]) {
      Integer[] in = (Integer[]) integers;
      Double[] out = new Double[in.length];
      for (int i = 0; i < in.length; i++) {
        out[i] = (Double) decimals(in[i]);
      }
      return out;
    }
    if (integers == null) {
      return null;
    }
    int value = (Integer) integers;
    return value == Constants.INTEGER_NULL ? Constants.DOUBLE_NULL_OBJECT : Double.valueOf(value);
  }

  /**
   * Example: `single` `[2]` and a list of length 4 give `[2, 2, 2, 2]` with the component type of
   * `single`. Anything other than a one-element array comes back unchanged.
   */
  private static Object repeat(Object single, Object list) {
    if (single == null || list == null || !single.getClass().isArray() || Array.getLength(single) != 1) {
      return single;
    }
    Object items = Array.newInstance(single.getClass().getComponentType(), Array.getLength(list));
    for (int i = 0; i < Array.getLength(items); i++) {
      Array.set(items, i, Array.get(single, 0));
    }
    return items;
  }

  /**
   * The result is returned as `Object` so that `eval` can pass it to the return type's `valueOf`;
   * subclasses override only the operand kinds they support.
   */
  protected Object op(int x, int y) throws ScriptException
  {
    throw new ParseTreeException("Cannot perform operation on integers");
  }

  protected Object op(double x, double y) throws ScriptException
  {
    throw new ParseTreeException("Cannot perform operation on doubles");
  }

  protected Object op(Complex x, Complex y) throws ScriptException
  {
    throw new ParseTreeException("Cannot perform operation on complex numbers");
  }

  protected Object op(BigNumber x, BigNumber y) throws ScriptException
  {
    throw new ParseTreeException("Cannot perform operation on BigDecimal numbers");
  }

  protected Object op(Fraction x, Fraction y) throws ScriptException
  {
    throw new ParseTreeException("Cannot perform operation on fractions");
  }

  /**
   * Returns `copy(ARITHMETIC)` rather than the shared table itself.
   */
  protected static Instruction[][] getArithmeticInstructions()
  {
    return copy(ARITHMETIC);
  }

  @Override
  protected Instruction[][] getInstructions()
  {
    return ARITHMETIC;
  }

  // adds an instruction for the given argument types to the arithmetic table
  protected static Instruction register(Type argType0, Type argType1, Type... funcTypes)
  {
    return register(ARITHMETIC, argType0, argType1, funcTypes);
  }
}
