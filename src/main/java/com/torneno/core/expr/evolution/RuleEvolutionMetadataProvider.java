package com.torneno.core.expr.evolution;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The names and uuids of the versions of the system rules: each step of a rule version chain is a
 * rule of its own, called by its name and stored by its uuid.
 */
public class RuleEvolutionMetadataProvider {
  private final RuleRepository ruleRepository;
  private final Map<String, VersionSpec> specsByFoldedName = new HashMap<>();
  private final Map<String, VersionSpec> specsByFoldedUuid = new HashMap<>();

  public RuleEvolutionMetadataProvider(RuleRepository ruleRepository, List<VersionChain> versionChains) {
    this.ruleRepository = ruleRepository;
    for (VersionChain chain : versionChains) {
      for (VersionSpec spec : chain.getVersionSpecs()) {
        specsByFoldedName.put(spec.getName().toLowerCase(), spec);
        specsByFoldedUuid.put(spec.getUuid().toLowerCase(), spec);
      }
    }
  }

  /**
   * The uuid of the rule version the id names, or null when it names no versioned rule.
   */
  public String getUuid(Id id) {
    return id == null ? null : getUuid(id.getKey());
  }

  public String getUuid(String key) {
    if (key == null) {
      return null;
    }
    VersionSpec spec = specsByFoldedName.get(key.toLowerCase());
    return spec == null ? null : spec.getUuid();
  }

  /**
   * The name of the rule version stored under the uuid, or null when the uuid is not one of a
   * versioned rule.
   */
  public String getDisplayName(String uuid) {
    if (uuid == null) {
      return null;
    }
    VersionSpec spec = specsByFoldedUuid.get(uuid.toLowerCase());
    return spec == null ? null : spec.getName();
  }

  public String getDisplayName(String uuid, String defaultName) {
    String displayName = getDisplayName(uuid);
    return displayName == null ? defaultName : displayName;
  }

  /**
   * The name, as declared, of the system rule with this folded name; null when there is none.
   */
  public String getDisplayNameByFoldedName(String foldedName) {
    if (foldedName == null) {
      return null;
    }
    VersionSpec spec = specsByFoldedName.get(foldedName.toLowerCase());
    if (spec != null) {
      return spec.getName();
    }
    Rule rule = ruleRepository.getRuleById(new Id(Domain.SYS, foldedName));
    return rule == null ? null : rule.getName();
  }
}
