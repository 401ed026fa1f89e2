package com.torneno.core.expr.fn.keys;

import com.torneno.core.data.AbstractTalsatraMap;
import com.torneno.core.data.FieldAddressable;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/** a!keys(value): the keys of a dictionary, map or record, as a list of text. */
public class Keys extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "keys";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    return getKeys(args[0]);
  }

  /** The keys of the value; fails for a value without keys, such as a number or a list. */
  public static Value getKeys(Value value) {
    Value v = Devariant.devariant(value.dereference());
    if (v.isNull()) {
      return Type.LIST_OF_STRING.getNull();
    }
    Object o = v.getValue();
    if (o instanceof FieldAddressable) {
      return ((FieldAddressable<?>) o).getKeysAsValue();
    }
    if (o instanceof AbstractTalsatraMap) {
      return Type.LIST_OF_STRING.valueOf(((AbstractTalsatraMap<?>) o).getKeys());
    }
    throw new ExpressionRuntimeException("Invalid argument for " + FN_ID + ": a value of type " + v.getType() + " has no keys");
  }
}
