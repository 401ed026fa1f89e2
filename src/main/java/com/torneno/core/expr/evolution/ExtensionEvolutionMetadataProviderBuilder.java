/*
 * Keeps version chains in the order they were added, until an ExtensionEvolutionMetadataProvider
 * reads them through getVersionChains.
 */
package com.torneno.core.expr.evolution;

import com.torneno.core.expr.rule.RuleRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the version chains of functions that extensions (plugins) evolve.
 */
public class ExtensionEvolutionMetadataProviderBuilder {
  private final RuleRepository ruleRepository;
  private final List<VersionChain> chains = new ArrayList<>();

  public ExtensionEvolutionMetadataProviderBuilder(RuleRepository ruleRepository) {
    this.ruleRepository = ruleRepository;
  }

  public ExtensionEvolutionMetadataProviderBuilder addVersionChain(VersionChain chain) {
    // Null or duplicate chains are kept as given; no check is made.
    chains.add(chain);
    return this;
  }

  public RuleRepository getRuleRepository() {
    return ruleRepository;
  }

  public List<VersionChain> getVersionChains() {
    // Returns a copy, so chains added later never reach a list already handed out.
    return new ArrayList<>(chains);
  }
}
