/*
 * Carries per-visit settings for a tree visitor: whether a rule is being built, whether the visit
 * is inside a tracked parameter, and optionally the rule's parameter ids with their input trees.
 * The fields are final and set once in the constructors, it hands no context down to child trees,
 * and it never reports itself as top-most.
 */
package com.torneno.record.service.visitor;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.tree.visitor.TreeContext;

public class GridFieldReferenceVisitorContext implements TreeContext {

  private final boolean buildingForRule;

  private final Id[] ruleParameterIds;

  private final Tree[] ruleInputs;

  private final boolean inGridFieldTrackedParameter;

  /**
   * Leaves the parameter ids and inputs null, so both getters return null for contexts built this
   * way.
   */
  public GridFieldReferenceVisitorContext(boolean buildingForRule, boolean inGridFieldTrackedParameter) {
    this(buildingForRule, null, null, inGridFieldTrackedParameter);
  }

  /**
   * Both arrays are stored as given, and nothing checks that they have the same length.
   */
  public GridFieldReferenceVisitorContext(boolean buildingForRule, Id[] ruleParameterIds, Tree[] ruleInputs,
      boolean inGridFieldTrackedParameter) {
    this.buildingForRule = buildingForRule;
    this.ruleInputs = ruleInputs;
    this.ruleParameterIds = ruleParameterIds;
    this.inGridFieldTrackedParameter = inGridFieldTrackedParameter;
  }

  public boolean isBuildingForRule() {
    return buildingForRule;
  }

  public Id[] getRuleParameterIds() {
    return ruleParameterIds;
  }

  public Tree[] getRuleInputs() {
    return ruleInputs;
  }

  public boolean isInGridFieldTrackedParameter() {
    return inGridFieldTrackedParameter;
  }

  @Override
  public TreeContext childTreeContext(Tree tree, int index, String varId) {
    // no child context is provided
    return null;
  }

  @Override
  public boolean isTopMostTreeContext() {
    return false;
  }
}
