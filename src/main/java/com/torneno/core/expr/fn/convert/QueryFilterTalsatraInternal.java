package com.torneno.core.expr.fn.convert;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.QueryFilterConstants;

/**
 * Backs queryfilter_talsatra_internal(field, operator, value): a QueryFilter (the condition a
 * query applies to one field) with the field, the operator ("=", "&lt;", "in", "is null", ...) and
 * the value. A missing field or operator fails.
 */
public class QueryFilterTalsatraInternal extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 2, 3);
    if (Value.isNull(args[0]) || Value.isNull(args[1])) {
      throw new FunctionException("Expression evaluation error at function queryfilter: a query filter needs a field and an operator");
    }
    Value value = args.length > 2 && args[2] != null ? args[2].dereference() : Type.NULL.getNull();
    Dictionary fields = new Dictionary(
        new String[] {QueryFilterConstants.FIELD, QueryFilterConstants.OPERATOR, QueryFilterConstants.VALUE},
        new Value[] {args[0].dereference(), args[1].dereference(), value});
    Type queryFilter = Type.getType(QueryFilterConstants.QNAME);
    return queryFilter.cast(Type.DICTIONARY.valueOf(fields), asc == null ? null : asc.getSession());
  }
}
