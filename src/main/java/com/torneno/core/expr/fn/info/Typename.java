/*
 * Turns a type, or a type id, into the type's name. A list is mapped element by element into a
 * list of text.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Backs typename(type or type id) (also typenames): the name of the type; a list gives a list of
 * names.
 */
public class Typename extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    // A null value or an untyped value is not a list, so it goes to the single-name path below.
    if (value.getType() != null && value.getType().isListType()) {
      String[] names = new String[value.getLength()];
      for (int i = 0; i < names.length; i++) {
        names[i] = name(ValueTest.elementAt(value, i));
      }
      return Type.LIST_OF_STRING.valueOf(names);
    }
    return Type.STRING.valueOf(name(value));
  }

  private static String name(Value value) {
    // A number is looked up as a type id; a value that is neither a type nor a number makes
    // typeFrom fail; a null value gives a null name.
    Type type = TypeOf.typeFrom(value);
    return type == null ? null : type.getTypeName();
  }
}
