/*
 * Reports which requested field names no row of a data list has. It collects every row's keys,
 * lowercased, into a set, then keeps the given fields whose lowercase form is absent, in their
 * given order. Matching is therefore case-insensitive.
 */
package com.torneno.core.expr.fn;

import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * validateGridFieldColumnData(data, fields): the field names that grid columns show but no row of
 * the data (a list of dictionaries, maps or records) has, in the order given; empty when every
 * column finds its field.
 */
public class ValidateGridFieldColumnData extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "validateGridFieldColumnData_talsatra_internal");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    // With null fields there is nothing to check, so the result is an empty list whatever the data
    // is.
    if (Value.isNull(args[1])) {
      return Type.LIST_OF_STRING.valueOf(new String[0]);
    }
    String[] fields = Type.LIST_OF_STRING.castStorage(Devariant.devariant(args[1].dereference()), asc);
    Set<String> present = new LinkedHashSet<>();
    // Null data is kept as it is; the loop condition then skips all rows, so every non-null field
    // is reported.
    Value data = Value.isNull(args[0]) ? args[0] : Devariant.devariant(args[0].dereference());
    for (int i = 0; !Value.isNull(data) && i < data.getLength(); i++) {
      Object row = data.getElementAt(i);
      // A row may be wrapped in one or more Values; unwrapping down to the stored object lets a
      // FieldAddressable inside be found.
      while (row instanceof Value) {
        row = ((Value) row).getValue();
      }
      // Rows that are not FieldAddressable add no keys.
      if (row instanceof FieldAddressable) {
        String[] keys = Type.LIST_OF_STRING.castStorage(((FieldAddressable<?>) row).getKeysAsValue(), asc);
        for (String k : keys) {
          present.add(k.toLowerCase(java.util.Locale.ROOT));
        }
      }
    }
    // Null field names are dropped, not reported. Example: fields [Name, AGE, city] with rows
    // keyed name and age give [city].
    return Type.LIST_OF_STRING.valueOf(java.util.Arrays.stream(fields)
        .filter(f -> f != null && !present.contains(f.toLowerCase(java.util.Locale.ROOT)))
        .toArray(String[]::new));
  }
}
