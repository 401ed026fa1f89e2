package com.torneno.record.service.visitor;

import com.torneno.core.expr.Id;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The save links of one variable: the ids its value is saved from (sources), the ids it is saved
 * into (targets), and whether fv!row is among its sources.
 */
public class GridFieldSaveTracker {

  private final Set<Id> saveSources = new LinkedHashSet<>();
  private final Set<Id> saveTargets = new LinkedHashSet<>();
  private boolean fvRowSaveSource;

  public Set<Id> getSaveSources() {
    return saveSources;
  }

  public Set<Id> getSaveTargets() {
    return saveTargets;
  }

  public void markFvRowIsSaveSource() {
    fvRowSaveSource = true;
  }

  public boolean isFvRowSaveSource() {
    return fvRowSaveSource;
  }

  /**
   * Adds the other tracker's links to this one and returns this one.
   */
  public GridFieldSaveTracker mergeSaveTracker(GridFieldSaveTracker other) {
    if (other != this) {
      saveSources.addAll(other.saveSources);
      saveTargets.addAll(other.saveTargets);
      fvRowSaveSource |= other.fvRowSaveSource;
    }
    return this;
  }

  /**
   * Points the links to oldId at newId instead.
   */
  public void swapIdSaveRelationShips(Id oldId, Id newId) {
    if (saveSources.remove(oldId)) {
      saveSources.add(newId);
    }
    if (saveTargets.remove(oldId)) {
      saveTargets.add(newId);
    }
  }

  public void removeIdSaveRelationships(Id id) {
    saveSources.remove(id);
    saveTargets.remove(id);
  }
}
