/*
 * Collects the record references found by a discovery walk. Fields and relationships are kept in
 * insertion-ordered sets, grouped by base record type uuid, and a flag notes a read of rv!record.
 * Results from elsewhere are folded in by mergeRecordReferenceResults, which unions the sets per
 * uuid, so a reference seen twice is kept once.
 */
package com.torneno.record.service.visitor;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.data.RecordRelationshipData;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The record fields and relationships an expression references, by base record type uuid, and
 * whether it reads rv!record.
 */
public class RecordReferenceVisitorResults {

  /**
   * The getters hand out these live maps, so a caller that adds to them changes these results
   * directly.
   */
  private final Map<String, Set<RecordFieldData>> recordFields = new LinkedHashMap<>();
  private final Map<String, Set<RecordRelationshipData>> recordRelationships = new LinkedHashMap<>();
  private boolean rvRecordReferenced;

  public Map<String, Set<RecordFieldData>> getRecordFields() {
    return recordFields;
  }

  public Map<String, Set<RecordRelationshipData>> getRecordRelationships() {
    return recordRelationships;
  }

  public boolean isRvRecordReferenced() {
    return rvRecordReferenced;
  }

  public void setRvRecordReferenced(boolean rvRecordReferenced) {
    this.rvRecordReferenced = rvRecordReferenced;
  }

  /**
   * A uuid key mapped to an empty set still makes the map non-empty, so such results are not
   * empty.
   */
  public boolean isEmpty() {
    return recordFields.isEmpty() && recordRelationships.isEmpty() && !rvRecordReferenced;
  }

  /**
   * Adds the other results' references to these; a null argument adds nothing.
   */
  public void mergeRecordReferenceResults(RecordReferenceVisitorResults other) {
    if (other == null || other == this) {
      return;
    }
    // computeIfAbsent gives a uuid missing here its own new set, so these results never share a
    // set with other. For example, {u1: {f2}} merged with {u1: {f1}} gives {u1: {f2, f1}}.
    other.recordFields.forEach((uuid, fields) -> recordFields.computeIfAbsent(uuid, k -> new LinkedHashSet<>()).addAll(fields));
    other.recordRelationships.forEach((uuid, relationships) ->
        recordRelationships.computeIfAbsent(uuid, k -> new LinkedHashSet<>()).addAll(relationships));
    // The flag is an OR, so once any merge sets it, it stays set.
    rvRecordReferenced |= other.rvRecordReferenced;
  }
}
