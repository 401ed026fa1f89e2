/*
 * Implements a special function that evaluates its own two arguments: a list, and a comparator
 * that is either a function value or an id looked up in the function repository. Items are wrapped
 * as values of the list's element type and sorted by List.sort, which calls the comparator on
 * pairs. The sorted items are then condensed and cast back to the input list's type. Script errors
 * inside the comparator travel out as an unchecked ComparatorFailure and are rethrown. The
 * factory, the copy constructors and defer0 let the tree code rebuild the node with new children,
 * a new cast type or a bound context.
 */
package com.torneno.core.expr.fn.vector;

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
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.portable.Condense;
import java.util.ArrayList;
import java.util.List;

import java.util.Set;

/**
 * Backs a!sortbycomparator(list, comparator): the list sorted (stably) by a comparator function of two items that returns a negative number, zero or a positive number (or a boolean: true when the first item comes first).
 */
public final class SortByComparator extends PublicSpecialFunction {

  public static final String FN_NAME = "sortbycomparator";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new SortByComparator();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new SortByComparator(source, id, args);
      }
    };
  }

  public SortByComparator() {
    // The no-argument instance carries the function's own name as source and an empty argument
    // set.
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public SortByComparator(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private SortByComparator(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private SortByComparator(SortByComparator other, Type castType) {
    super(other, castType);
  }

  private SortByComparator(SortByComparator other, Tree[] body) {
    super(other, body);
  }

  @Override
  public SortByComparator withChildren(Tree[] newBody) {
    return new SortByComparator(this, newBody);
  }

  @Override
  public SortByComparator withCastType(Type castType) {
    // Keeping the same node when the cast type is unchanged avoids a needless copy.
    return sameCastType(castType) ? this : new SortByComparator(this, castType);
  }

  @Override
  protected SortByComparator defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Binds a copy to the given path and context while keeping source, id and arguments.
    return new SortByComparator(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 2, 2);
    // Positions 0 and 1 on the path mark where each argument was evaluated.
    Value list = body[0].eval(evalPath.addPosition(0), context).dereference();
    Value comparatorValue = body[1].eval(evalPath.addPosition(1), context).dereference();
    // A null or non-list first argument comes back unchanged, and the comparator is never
    // converted, so a bad comparator goes unreported in this case.
    if (Value.isNull(list) || !list.getType().isListType()) {
      return list;
    }
    Evaluable comparator = toEvaluable(comparatorValue, context);
    Type elementType = list.getType().typeOf();
    int n = list.getLength();
    List<Value> items = new ArrayList<>(n);
    for (int i = 0; i < n; i++) {
      items.add(elementType.valueOf(list.getElementAt(i)));
    }
    // Every comparator call reuses the path position of the comparator argument.
    EvalPath cmpPath = evalPath.addPosition(1);
    try {
      // List.sort on objects is stable, so items the comparator ranks equal keep their input
      // order.
      items.sort((a, b) -> {
        try {
          Value r = comparator.eval(cmpPath, null, new Value[] {a, b}, context).dereference();
          Object o = r.getValue();
          if (Type.BOOLEAN.equals(r.getType())) {
            // A boolean result of true gives -1, putting a before b; false gives 1, putting a
            // after b.
            return ((Number) o).intValue() != 0 ? -1 : 1;
          }
          // The sign of the number becomes the comparison, so -3.5 gives -1, 0 gives 0 and 7 gives
          // 1, with no overflow from large results.
          return (int) Math.signum(((Number) o).doubleValue());
        } catch (ScriptException e) {
          // A Comparator cannot throw the checked ScriptException, so the error is wrapped here
          // and unwrapped below.
          throw new ComparatorFailure(e);
        }
      });
    } catch (ComparatorFailure f) {
      throw (ScriptException) f.getCause();
    } catch (IllegalArgumentException e) {
      // The sort throws IllegalArgumentException when it detects answers that contradict each
      // other. That exception is reported as a script error on this call.
      throw new ParseTreeException("The comparator of " + FN_ID + " is not consistent: " + e.getMessage())
          .inSpan(this).inFunction(FN_ID);
    }
    // An empty list is returned as it came, with its type, rather than condensing zero items.
    if (n == 0) {
      return list;
    }
    Value sorted = Condense.condenseList(items.toArray(new Value[0]), context.getSession());
    // Condensing may settle on a different list type, so the result is cast back to the input
    // list's type when they differ.
    return list.getType().equals(sorted.getType()) ? sorted : list.getType().cast(sorted, context.getSession());
  }

  /**
   * Function and lambda values are used directly and ids are resolved through the repository.
   * Anything else, including null or an unknown id, fails.
   */
  private Evaluable toEvaluable(Value v, TalsatraScriptContext context) {
    Object o = v == null ? null : v.getValue();
    if (o instanceof Evaluable) {
      return (Evaluable) o;
    }
    if (o instanceof Id) {
      Evaluable e = context.getExpressionEnvironment().getFunctionRepository().getFunction((Id) o);
      if (e != null) {
        return e;
      }
    }
    throw new ParseTreeException("The comparator of " + FN_ID + " must be a function or a lambda")
        .inSpan(this).inFunction(FN_ID);
  }

  /**
   * Unchecked carrier for a ScriptException raised inside the sort's comparator.
   */
  private static final class ComparatorFailure extends RuntimeException {
    private static final long serialVersionUID = 1L;

    ComparatorFailure(ScriptException cause) {
      super(cause);
    }
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    // For this function, min and max are both 2, so a call with three arguments reports "expected
    // 2, found 3".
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
