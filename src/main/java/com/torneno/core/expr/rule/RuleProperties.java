package com.torneno.core.expr.rule;

import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;

import java.io.Serializable;

/**
 * What names a rule: its name as stored (lower case) and as written, its domain, its kind, and
 * whether it is a system rule or a lambda.
 */
public abstract class RuleProperties extends DefaultEvaluable implements Serializable {

  private static final long serialVersionUID = 1L;

  protected String name;
  protected String originalName;
  protected final boolean system;
  private final boolean lambda;
  protected final RuleType type;
  protected final Domain domain;

  protected RuleProperties(String name, String originalName, boolean system, boolean lambda, RuleType type,
      Domain domain) {
    this.name = name;
    this.originalName = originalName == null ? name : originalName;
    this.system = system;
    this.lambda = lambda;
    this.type = type;
    this.domain = domain;
  }

  @Override
  public String getName() {
    return name;
  }

  /** Renames the rule; the name as written becomes the given one. */
  @Override
  public void setName(String name) {
    this.name = name;
    this.originalName = name;
  }

  public String getOriginalName() {
    return originalName;
  }

  public boolean isSystem() {
    return system;
  }

  public boolean isLambda() {
    return lambda;
  }

  public RuleType getType() {
    return type;
  }

  /** The domain the rule is called in (a! for system rules); null for a lambda. */
  public Domain getDomain() {
    return domain;
  }

  /** The id the rule is called by, in its domain. */
  public Id getId() {
    return new Id(domain == null ? Domain.DEFAULT : domain, originalName == null ? "" : originalName);
  }

  /** A rule binds its arguments by parameter name as well as by position. */
  @Override
  public boolean supportsKeywords() {
    return true;
  }

  /** Rules of some types (interfaces) are called with parameter names only. */
  @Override
  public boolean requiresKeywords() {
    return type != null && type.requiresKeywords();
  }

  @Override
  public String toString() {
    return domain == null || domain.isDefault() ? String.valueOf(originalName) : domain + "!" + originalName;
  }
}
