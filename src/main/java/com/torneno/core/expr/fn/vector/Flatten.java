package com.torneno.core.expr.fn.vector;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges nested lists into one list of their leaf items, in order: [[1, 2], [3]] gives [1, 2, 3].
 * Lists held in variants are merged too; a null list adds no items.
 */
public final class Flatten {
  private Flatten() {
  }

  public static Value flatten(Session session, Value value) {
    List<Value> leaves = new ArrayList<>();
    collect(value, leaves);
    return Condense.flattenList(leaves.toArray(new Value[0]), session);
  }

  private static void collect(Value value, List<Value> leaves) {
    if (value != null && value.getValue() instanceof Variant) {
      value = (Variant) value.getValue();
    }
    if (value == null || !value.getType().isListType()) {
      leaves.add(value);
      return;
    }
    Object[] items = (Object[]) value.getValue();
    if (items == null) {
      return;
    }
    Type elementType = value.getType().typeOf();
    for (Object item : items) {
      collect(item instanceof Value ? (Value) item : elementType.valueOf(item), leaves);
    }
  }
}
