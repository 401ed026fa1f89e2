/*
 * Tests whether a value, or anything nested in it, has one of a given set of types. eval builds
 * that set from the second argument, which may be a single type or a list of types, using
 * TypeOf.typeFrom. contains then walks the dereferenced first argument recursively through wrapped
 * values and list elements.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import java.util.HashSet;
import java.util.Set;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs containstypes_talsatra_internal(value, types): whether the value, or an element of it (in
 * lists and variants, at any depth), is of one of the types.
 */
public class ContainsTypes extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 2);
    Value typesValue = args[1] == null ? Type.NULL.getNull() : args[1].dereference();
    Set<Type> types = new HashSet<>();
    // A list gives one type per element and drops the entries typeFrom cannot resolve. A null
    // gives an empty set, which makes the answer false.
    if (typesValue.getType() != null && typesValue.getType().isListType()) {
      for (int i = 0; i < typesValue.getLength(); i++) {
        Type t = TypeOf.typeFrom(ValueTest.elementAt(typesValue, i));
        if (t != null) {
          types.add(t);
        }
      }
    } else if (!Value.isNull(typesValue)) {
      types.add(TypeOf.typeFrom(typesValue));
    }
    return contains(args[0] == null ? Type.NULL.getNull() : args[0].dereference(), types) ? Value.TRUE : Value.FALSE;
  }

  private static boolean contains(Value value, Set<Type> types) {
    if (value == null || value.getType() == null) {
      return false;
    }
    // A value wrapping another Value is tested on its own type first, and only then on the wrapped
    // value.
    if (types.contains(value.getType())) {
      return true;
    }
    if (value.getValue() instanceof Value) {
      return contains((Value) value.getValue(), types);
    }
    // A list matches if any element matches at any depth; for [1, ["a"]] with text asked for, the
    // nested "a" matches.
    if (value.getType().isListType() && !value.isNull()) {
      for (int i = 0; i < value.getLength(); i++) {
        if (contains(ValueTest.elementAt(value, i), types)) {
          return true;
        }
      }
    }
    return false;
  }
}
