package com.torneno.core.expr;

/**
 * One substitution of a substituting function (evalWithMocks, spy, evalWithSpies): the id of the
 * rule or function replaced and, for a mock, the deferred tree that stands in for it (null for a
 * spy, which wraps the original).
 */
public class SubstitutionConfig {
  private final Id id;
  private final Tree substituteDefinition;

  public SubstitutionConfig(Id id) {
    this(id, null);
  }

  public SubstitutionConfig(Id id, Tree substituteDefinition) {
    this.id = id;
    this.substituteDefinition = substituteDefinition;
  }

  public Id getId() {
    return id;
  }

  public Tree getSubstituteDefinition() {
    return substituteDefinition;
  }

  @Override
  public String toString() {
    return "SubstitutionConfig[" + id + "]";
  }
}
