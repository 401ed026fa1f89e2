package com.torneno.record.service.visitor;

import com.torneno.core.expr.Id;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The state of one visitor of a grid field's record reference discovery: the references and
 * variables its tree depends on, the ids tracked inside grid parameters, and the save and
 * reference trackers that link variables to each other.
 */
public class GridFieldRecordReferenceVisitorState {

  private final RecordReferenceVisitorResults currentDependencies = new RecordReferenceVisitorResults();
  private final Set<Id> expressionDependentIds = new LinkedHashSet<>();
  private final Set<Id> gridFieldTrackedParameterIds = new LinkedHashSet<>();
  private final Map<Id, GridFieldSaveTracker> saveTrackerMap = new HashMap<>();
  private final Map<Id, GridFieldReferenceTracker> variableReferenceTrackerMap = new HashMap<>();

  public RecordReferenceVisitorResults getCurrentDependencies() {
    return currentDependencies;
  }

  public Set<Id> getExpressionDependentIds() {
    return expressionDependentIds;
  }

  public Set<Id> getGridFieldTrackedParameterIds() {
    return gridFieldTrackedParameterIds;
  }

  public Map<Id, GridFieldSaveTracker> getSaveTrackerMap() {
    return saveTrackerMap;
  }

  public Map<Id, GridFieldReferenceTracker> getVariableReferenceTrackerMap() {
    return variableReferenceTrackerMap;
  }

  /**
   * Takes in a child's references and the variables it depends on.
   */
  public void mergeRecordReferenceResults(GridFieldRecordReferenceVisitorState childState) {
    if (childState == null || childState == this) {
      return;
    }
    currentDependencies.mergeRecordReferenceResults(childState.currentDependencies);
    expressionDependentIds.addAll(childState.expressionDependentIds);
  }
}
