package com.torneno.core.expr.fn;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.TypeRetriever;
import com.torneno.core.expr.portable.Value;

/**
 * Whether the type (by its type id) can hold a grid's data: a list whose items have fields
 * (dictionaries, maps, records, data types), or a variant list, whose items are checked when shown.
 */
public class GridDataTypeIsValidFunction extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "gridDataTypeIsValid_talsatra_internal");

  private final transient TypeRetriever typeRetriever;

  public GridDataTypeIsValidFunction(TypeRetriever typeRetriever) {
    this.typeRetriever = typeRetriever;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Value.FALSE;
    }
    Type type = typeRetriever.getType(Long.valueOf(args[0].longValue()));
    if (type == null || !type.isListType()) {
      return Value.FALSE;
    }
    Type item = type.typeOf();
    return item.isVariant() || item.isFieldAddressable() || item.isRecordType() ? Value.TRUE : Value.FALSE;
  }
}
