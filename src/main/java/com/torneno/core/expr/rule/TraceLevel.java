package com.torneno.core.expr.rule;

/**
 * When a rule's evaluation is traced: never, when the tracer records debug spans, or always.
 */
public enum TraceLevel {
  OFF,
  DEBUG,
  ALWAYS
}
