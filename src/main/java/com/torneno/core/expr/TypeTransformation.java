package com.torneno.core.expr;

/**
 * How type names in an expression are rewritten between the display and the stored form.
 */
public enum TypeTransformation {
  /** Only the evolution of types (a renamed or replaced type) is applied. */
  EVO_ONLY,
  /** Type ids are turned into the type's namespace-qualified name in its current version. */
  TYPE_ID_TO_TYPE_NAMESPACE_CURRENT
}
