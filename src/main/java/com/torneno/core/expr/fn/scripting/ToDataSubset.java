/*
 * Flattens the first argument into a list of values, sorts that list in place by the
 * configuration's sort infos, then slices it by startIndex and batchSize and wraps the page in a
 * map. Every configuration and item field is read through field, which dereferences and gives null
 * for a missing key or a non-FieldAddressable value, so a missing paging argument or field falls
 * back to the defaults.
 */
package com.torneno.core.expr.fn.scripting;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.SortInfoConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Backs todatasubset(arrayToPage, [pagingConfiguration]): one page of a list, as a data subset
 * with startIndex, batchSize, sort, totalCount, data and identifiers. The paging configuration
 * gives startIndex (from 1), batchSize (-1 for all items) and sort (sort infos by field, applied
 * in order); without it the whole list is one page. The identifiers are the positions (from 1) of
 * the page's items in the sorted list.
 */
public class ToDataSubset extends PublicFunction {
  private static final long serialVersionUID = 1L;

  private static final String START_INDEX = "startIndex";
  private static final String BATCH_SIZE = "batchSize";
  private static final String SORT = "sort";

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    Value list = deref(args[0]);
    // Without a second argument paging is null, so every field read from it is null.
    Value paging = args.length > 1 ? deref(args[1]) : Type.NULL.getNull();
    List<Value> items = new ArrayList<>();
    if (!Value.isNull(list)) {
      if (list.getType().isListType()) {
        for (int i = 0; i < list.getLength(); i++) {
          Object item = list.getElementAt(i);
          items.add(item instanceof Value ? (Value) item : list.getType().typeOf().valueOf(item));
        }
      } else {
        // A single non-list value becomes a one-item list; a null first argument leaves the list
        // empty.
        items.add(list);
      }
    }
    Value sort = field(paging, SORT);
    if (!Value.isNull(sort)) {
      Value[] sorts = sort.getType().isListType() ? sortInfos(sort) : new Value[] {sort};
      // Sort infos are applied last to first with List.sort, which is stable, so the first sort
      // info decides the order and later ones only break its ties.
      for (int s = sorts.length - 1; s >= 0; s--) {
        String by = String.valueOf(field(sorts[s], SortInfoConstants.FIELD).getValue());
        Value ascending = field(sorts[s], SortInfoConstants.ASCENDING);
        Comparator<Value> order = Comparator.comparing(item -> field(item, by), ToDataSubset::compare);
        // A missing ascending flag sorts ascending; reversed() also moves items with a null field
        // from first to last.
        items.sort(Value.isNull(ascending) || ascending.booleanValue() ? order : order.reversed());
      }
    }
    int total = items.size();
    int start = Math.max(1, intField(paging, START_INDEX, 1));
    int batch = intField(paging, BATCH_SIZE, -1);
    // Example: 10 items, startIndex 4 and batchSize 3 give end min(10, 6) = 6 and items 4 to 6; a
    // negative batchSize runs to the end of the list.
    int end = batch < 0 ? total : Math.min(total, start - 1 + batch);
    // A start past the total gives an empty page, and the max keeps the sublist range valid when
    // batchSize is 0, which makes end equal start - 1.
    List<Value> page = start > total ? new ArrayList<>() : items.subList(start - 1, Math.max(start - 1, end));
    Integer[] identifiers = new Integer[page.size()];
    for (int i = 0; i < identifiers.length; i++) {
      // Identifiers count from start, so they are positions in the sorted list, not in the input.
      identifiers[i] = start + i;
    }
    return Type.MAP.valueOf(ImmutableDictionary.of(
        START_INDEX, Type.INTEGER.valueOf(start),
        BATCH_SIZE, Type.INTEGER.valueOf(batch),
        SORT, Value.isNull(sort) ? Type.NULL.getNull() : sort,
        "totalCount", Type.INTEGER.valueOf(total),
        "data", page.isEmpty() ? Type.LIST_OF_VARIANT.valueOf(new com.torneno.core.data.Variant[0])
            : Condense.condenseList(page.toArray(new Value[0]), asc == null ? null : asc.getSession()),
        "identifiers", Type.LIST_OF_INTEGER.valueOf(identifiers)));
  }

  private static Value[] sortInfos(Value sort) {
    Value[] sorts = new Value[sort.getLength()];
    for (int i = 0; i < sorts.length; i++) {
      Object item = sort.getElementAt(i);
      sorts[i] = item instanceof Value ? (Value) item : sort.getType().typeOf().valueOf(item);
    }
    return sorts;
  }

  private static int compare(Value a, Value b) {
    if (Value.isNull(a) || Value.isNull(b)) {
      // Nulls order before non-null values, and two nulls compare equal.
      return Boolean.compare(!Value.isNull(a), !Value.isNull(b));
    }
    return a.compareTo(b);
  }

  private static Value field(Value record, String key) {
    record = deref(record);
    if (Value.isNull(record) || !(record.getValue() instanceof FieldAddressable)) {
      return Type.NULL.getNull();
    }
    FieldAddressable<?> fields = (FieldAddressable<?>) record.getValue();
    return fields.getIndex(key) < 0 ? Type.NULL.getNull() : deref(fields.getValue(key));
  }

  private static int intField(Value record, String key, int defaultValue) {
    Value value = field(record, key);
    // A present field must hold a Number; it is truncated with intValue.
    return Value.isNull(value) ? defaultValue : ((Number) value.getValue()).intValue();
  }

  private static Value deref(Value value) {
    return value == null ? Type.NULL.getNull() : value.dereference();
  }
}
