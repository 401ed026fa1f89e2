package com.torneno.core.expr;

/** Where the rules named in a domain come from. */
public enum EvaluableProvenance {
  SYSTEM_ONLY,
  DESIGN_ONLY,
  MIXED_TYPES
}
