/*
 * Collects, in preorder, every node for which a predicate holds. find tests the node and adds it
 * to a shared list, then descends into its parts whether or not it matched. eval turns the list
 * into a condensed list, or into the default list-of-variant when it is empty.
 */
package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import java.util.ArrayList;
import java.util.List;

/**
 * Backs traversefind(value, predicate): every part of the value, at any depth, for which the
 * predicate gives true, the value itself first and parts in order (depth first), as a list.
 */
public class TraverseFind extends Traverse {
  private static final long serialVersionUID = 1L;

  public TraverseFind(boolean ui) {
    super(ui);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    check(args, 2, 2);
    Evaluable predicate = function(args[1], "traversefind", asc);
    List<Value> found = new ArrayList<>();
    find(deref(args[0]), predicate, evalPath.addPosition(1), asc, found);
    if (found.isEmpty()) {
      return Type.LIST_OF_VARIANT.getDefault();
    }
    return Condense.condenseList(found.toArray(new Value[0]), asc == null ? null : asc.getSession());
  }

  private void find(Value node, Evaluable predicate, EvalPath evalPath, TalsatraScriptContext asc, List<Value> found)
      throws ScriptException {
    Value test = call(predicate, evalPath, asc, node);
    // A null result counts as no match; anything else is cast to boolean, and any nonzero value
    // counts as a match.
    if (!Value.isNull(test) && Type.BOOLEAN.cast(test, asc == null ? null : asc.getSession()).intValue() != 0) {
      found.add(node);
    }
    // Example: with a predicate true only for lists, {1, {2}} yields the whole list first and then
    // {2}.
    if (hasParts(node)) {
      for (Value part : parts(node)) {
        find(part, predicate, evalPath, asc, found);
      }
    }
  }
}
