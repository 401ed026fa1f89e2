package com.torneno.core.expr.evolution;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the version chain of a system rule, oldest version first; each step gives the rule's
 * uuid, name and (except the current one) version label.
 */
public final class RuleVersionChainBuilder {
  private final List<VersionSpec> versions = new ArrayList<>();

  private RuleVersionChainBuilder(VersionSpec first) {
    versions.add(first);
  }

  public static RuleVersionChainBuilder startingWithRule(String uuid, String name, String version) {
    return new RuleVersionChainBuilder(VersionSpec.forRuleVersion(uuid, name, version));
  }

  public RuleVersionChainBuilder then(String uuid, String name, String version) {
    versions.add(VersionSpec.forRuleVersion(uuid, name, version));
    return this;
  }

  public VersionChain andCurrentVersion(String uuid, String name) {
    versions.add(VersionSpec.forCurrentVersionOfRule(uuid, name));
    return new VersionChain(versions);
  }
}
