package com.torneno.core.expr.portable;

import com.torneno.core.data.RecordField;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.expr.Id;

/**
 * What an assignment's indices say about the record it changes: the record field or relationship
 * it indexes last, and the row numbers (one or a list) it indexes before that. Indices held in
 * variants are read through them.
 */
final class ProcessAssignmentIndexInfo {
  private final Value.Assignment assignment;
  private RecordField recordField;
  private RecordRelationshipReference relationshipReference;
  private Integer[] numericalIndexArray;

  ProcessAssignmentIndexInfo(Value.Assignment assignment) {
    this.assignment = assignment;
    Value[] indices = assignment.hasIndices() ? assignment.getIndices() : new Value[0];
    for (Value index : indices) {
      Object held = index == null ? null : index.getValue();
      while (held instanceof Value) {
        held = ((Value) held).getValue();
      }
      if (held instanceof Integer) {
        numericalIndexArray = new Integer[] { (Integer) held };
      } else if (held instanceof Integer[]) {
        numericalIndexArray = (Integer[]) held;
      } else if (held instanceof RecordField) {
        recordField = (RecordField) held;
        relationshipReference = null;
      } else if (held instanceof RecordRelationshipReference) {
        relationshipReference = (RecordRelationshipReference) held;
        recordField = null;
      }
    }
  }

  Value.Assignment getAssignment() {
    return assignment;
  }

  Id getAssignmentId() {
    return assignment.getId();
  }

  /**
   * Whether the assignment reaches a record field or relationship.
   */
  boolean hasValidIndex() {
    return recordField != null || relationshipReference != null;
  }

  boolean hasNumericalIndex() {
    return numericalIndexArray != null;
  }

  Integer[] getNumericalIndexArray() {
    return numericalIndexArray;
  }

  RecordField getRecordField() {
    return recordField;
  }

  RecordRelationshipReference getRelationshipReference() {
    return relationshipReference;
  }
}
