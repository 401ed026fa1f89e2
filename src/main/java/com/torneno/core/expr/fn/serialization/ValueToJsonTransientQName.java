package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.storage.TypeJsonEnum;

/**
 * Backs a!valueToJsonTransientQName(value): as {@link ValueToJson}, but types are written with
 * their QName besides their id, transient types included, so the JSON can be read where the ids
 * of transient types differ.
 */
public class ValueToJsonTransientQName extends ValueToJson {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "valueToJsonTransientQName";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  private static final JsonContext JSON_CONTEXT =
      new JsonContext().withTypeJsonEnumOverride(TypeJsonEnum.ID_QNAME_TRANSIENT);

  @Override
  protected JsonContext getJsonContext() {
    return JSON_CONTEXT;
  }
}
