package com.torneno.core.expr.bind;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;

/**
 * The record variables (domain rv) bound while a record's own expressions are evaluated.
 */
public final class RecordVariableBindings {

  public static final Domain RV_DOMAIN = Domain.getDomain("rv");

  /** rv!record: the record the expression is evaluated for. */
  public static final Id RV_RECORD = new Id(RV_DOMAIN, "record");

  private RecordVariableBindings() {
  }
}
