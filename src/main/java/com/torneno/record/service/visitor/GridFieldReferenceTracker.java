package com.torneno.record.service.visitor;

import com.torneno.core.expr.Id;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The record references reached through one variable, the ids those references still depend on,
 * and the ids whose value reads this variable.
 */
public class GridFieldReferenceTracker {

  private final RecordReferenceVisitorResults references = new RecordReferenceVisitorResults();
  private final Set<Id> unresolvedIds = new LinkedHashSet<>();
  private final Set<Id> idsReferencedBy = new LinkedHashSet<>();

  public RecordReferenceVisitorResults getReferences() {
    return references;
  }

  public Set<Id> getUnresolvedIds() {
    return unresolvedIds;
  }

  public Set<Id> getIdsReferencedBy() {
    return idsReferencedBy;
  }

  /**
   * Adds the other tracker's references and ids to this one and returns this one.
   */
  public GridFieldReferenceTracker mergeReferenceTracker(GridFieldReferenceTracker other) {
    if (other != this) {
      references.mergeRecordReferenceResults(other.references);
      unresolvedIds.addAll(other.unresolvedIds);
      idsReferencedBy.addAll(other.idsReferencedBy);
    }
    return this;
  }
}
