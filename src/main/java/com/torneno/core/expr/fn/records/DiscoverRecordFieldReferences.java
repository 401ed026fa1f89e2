package com.torneno.core.expr.fn.records;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.fn.Function;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The record fields an expression refers to: a dictionary from each record type's uuid to the
 * query info of its fields used in the expression text.
 */
public class DiscoverRecordFieldReferences extends Function {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.SYS, "discoverRecordFieldReferences_talsatra_internal");

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    String expression = Value.isNull(args[0]) ? "" : String.valueOf(args[0].getValue());
    return Type.MAP.valueOf(Discovery.getRecordFieldsDictionary(Discovery.discover(asc, Domain.DEFAULT, null, expression)));
  }
}
