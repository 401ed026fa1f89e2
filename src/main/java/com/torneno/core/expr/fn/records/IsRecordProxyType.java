package com.torneno.core.expr.fn.records;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/** Whether the value is a record of a record type (or a list of them), as opposed to plain data. */
public class IsRecordProxyType extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "isRecordProxyType_talsatra_internal");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value v = Devariant.devariant(args[0].dereference());
    Type type = v.getType().isListType() ? v.getType().typeOf() : v.getType();
    return type.isRecordType() ? Value.TRUE : Value.FALSE;
  }
}
