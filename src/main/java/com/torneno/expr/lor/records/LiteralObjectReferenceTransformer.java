package com.torneno.expr.lor.records;

import com.torneno.core.expr.Id;

/**
 * Transforms a LiteralObjectReference into its {@link Id} and its stored String forms,
 * with or without validation.
 */
public interface LiteralObjectReferenceTransformer {
  Id asId();
  String asStoredForm();
  /**
   * Gives the stored form without the validation that asStoredForm applies; evaluation and
   * discovery use it.
   */
  String asStoredFormWithoutValidation();
}
