package com.torneno.core.expr.monitoring;

/**
 * Times taken to make literal object references of each kind.
 */
public enum LiteralObjectReferenceMetric {
  LITERAL_RECORD_TYPE_CREATION_TIME,
  LITERAL_RECORD_FIELD_CREATION_TIME,
  LITERAL_RECORD_RELATIONSHIP_CREATION_TIME,
  LITERAL_RECORD_ACTION_CREATION_TIME,
  LITERAL_USER_FILTER_CREATION_TIME
}
