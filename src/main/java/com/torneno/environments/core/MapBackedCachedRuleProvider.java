/*
 * Holds rules in memory by lowercased name (non-system rules only), lowercased uuid and content
 * id, plus a uuid-to-Id index filled by setRuleId. Lookups by Id pick the key from the domain's
 * provenance: SYSTEM_ONLY by uuid, DESIGN_ONLY by name, others by uuid then name. The NOT_A_RULE
 * marker can be stored in place of a rule to record that a key names no rule; isCachedNonConstant
 * and getRuleId test for it by identity.
 */
package com.torneno.environments.core;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvaluableProvenance;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.environment.CacheRuleProvider;
import com.torneno.core.expr.rule.PluginComponentRule;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleType;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapBackedCachedRuleProvider implements CacheRuleProvider {

  private final Map<String, Rule> nonSystemRulesByFoldedName = new ConcurrentHashMap<>();
  private final Map<String, Rule> rulesByFoldedUuid = new ConcurrentHashMap<>();
  private final Map<Long, Rule> rulesById = new ConcurrentHashMap<>();
  private final Map<String, Id> ruleIdsByFoldedUuid = new ConcurrentHashMap<>();

  @Override
  public void setRule(Rule rule, boolean onlyIfAbsent) {
    // A null name is rejected before any map changes.
    if (rule.getName() == null) {
      throw new IllegalArgumentException("Rule name cannot be null: " + rule);
    }
    String foldedName = rule.getName().toLowerCase();

    // System rules are reachable only by uuid or content id. With onlyIfAbsent each key keeps its
    // existing entry independently, so one call may store the rule under some keys but not others.
    if (!rule.isSystem()) {
      if (onlyIfAbsent) {
        nonSystemRulesByFoldedName.putIfAbsent(foldedName, rule);
      } else {
        nonSystemRulesByFoldedName.put(foldedName, rule);
      }
    }

    String uuid = rule.getUuid();
    if (uuid != null) {
      String foldedUuid = uuid.toLowerCase();
      if (onlyIfAbsent) {
        rulesByFoldedUuid.putIfAbsent(foldedUuid, rule);
      } else {
        rulesByFoldedUuid.put(foldedUuid, rule);
      }
    }

    Long contentId = rule.getContentId();
    if (contentId != null) {
      if (onlyIfAbsent) {
        rulesById.putIfAbsent(contentId, rule);
      } else {
        rulesById.put(contentId, rule);
      }
    }
  }

  /**
   * MIXED_TYPES ids drop the uuid entry derived from the id, then the name entry; DESIGN_ONLY ids
   * drop only by name. A rule removed by name also leaves the other maps under its own uuid and
   * content id. SYSTEM_ONLY ids match neither branch and change nothing. The name key is used as
   * given, not lowercased.
   */
  @Override
  public void removeRule(Id ruleId) {
    if (ruleId == null || ruleId.getKey() == null) {
      return;
    }

    final EvaluableProvenance evaluableProvenance = Domain.evaluableProvenanceOf(ruleId.getDomain());

    if (evaluableProvenance == EvaluableProvenance.MIXED_TYPES) {
      String foldedUuid = Id.foldedUuidForSystemRule(ruleId);
      if (foldedUuid != null) {
        Rule deletedRule = rulesByFoldedUuid.remove(foldedUuid);
        if (deletedRule != null) {
          Long contentId = deletedRule.getContentId();
          if (contentId != null) {
            rulesById.remove(contentId);
          }
        }
      }
    }

    if (evaluableProvenance == EvaluableProvenance.DESIGN_ONLY || evaluableProvenance == EvaluableProvenance.MIXED_TYPES) {
      Rule deletedRule = nonSystemRulesByFoldedName.remove(ruleId.getKey());
      if (deletedRule != null) {
        String deletedUuid = deletedRule.getUuid();
        if (deletedUuid != null) {
          deletedUuid = deletedUuid.toLowerCase();
          rulesByFoldedUuid.remove(deletedUuid);
        }
        Long contentId = deletedRule.getContentId();
        if (contentId != null) {
          rulesById.remove(contentId);
        }
      }
    }
  }

  /**
   * E.g. a MIXED_TYPES id whose derived uuid is not cached falls back to the name lookup; a cached
   * NOT_A_RULE marker is returned as is.
   */
  @Override
  public Rule getRuleById(Id ruleId) {
    if (ruleId == null || ruleId.getKey() == null) {
      return null;
    }

    final EvaluableProvenance evaluableProvenance = Domain.evaluableProvenanceOf(ruleId.getDomain());

    if (evaluableProvenance == EvaluableProvenance.SYSTEM_ONLY) {
      return getRuleByUuid(Id.foldedUuidForSystemRule(ruleId));
    } else if (evaluableProvenance == EvaluableProvenance.DESIGN_ONLY) {
      return getRuleByName(ruleId.getKey());
    } else {
      Rule rule = getRuleByUuid(Id.foldedUuidForSystemRule(ruleId));
      return rule == null ? getRuleByName(ruleId.getKey()) : rule;
    }
  }

  private Rule getRuleByName(String name) {
    if (name == null) {
      return null;
    }
    String foldedName = name.toLowerCase();
    return nonSystemRulesByFoldedName.get(foldedName);
  }

  @Override
  public Rule getRuleByUuid(String uuid) {
    if (uuid == null) {
      return null;
    }
    return rulesByFoldedUuid.get(uuid.toLowerCase());
  }

  @Override
  public Rule getRuleByContentId(Long contentId) {
    return rulesById.get(contentId);
  }

  @Override
  public void clear() {
    nonSystemRulesByFoldedName.clear();
    rulesByFoldedUuid.clear();
    rulesById.clear();
    ruleIdsByFoldedUuid.clear();
  }

  /**
   * Read-only but live: content ids added or removed later show up in this view.
   */
  @Override
  public Collection<Long> getCachedRuleIds() {
    return Collections.unmodifiableCollection(rulesById.keySet());
  }

  @Override
  public void printPerformance() {
    // No op
  }

  /**
   * SYSTEM_ONLY ids get the marker under their derived uuid, all others under the id key as given.
   */
  @Override
  public void markAsNotARule(Id ruleId) {
    if (ruleId == null || ruleId.getKey() == null) {
      return;
    }

    if (Domain.evaluableProvenanceOf(ruleId.getDomain()) == EvaluableProvenance.SYSTEM_ONLY) {
      String foldedUuid = Id.foldedUuidForSystemRule(ruleId);
      if (foldedUuid != null) {
        rulesByFoldedUuid.put(foldedUuid, NOT_A_RULE);
      }
    } else {
      nonSystemRulesByFoldedName.put(ruleId.getKey(), NOT_A_RULE);
    }
  }

  /**
   * Every name entry and recorded Id goes; uuid and content-id entries survive only when their
   * rule is system. Removing while iterating is allowed by ConcurrentHashMap's weakly consistent
   * iterators.
   */
  @Override
  public void clearForNonRuleUpdates(boolean nullOutNonDraftNonSystem) {
    ruleIdsByFoldedUuid.clear();
    nonSystemRulesByFoldedName.clear();
    for (Map.Entry<String, Rule> se : rulesByFoldedUuid.entrySet()) {
      if (!se.getValue().isSystem()) {
        rulesByFoldedUuid.remove(se.getKey());
      }
    }
    for (Map.Entry<Long, Rule> se : rulesById.entrySet()) {
      if (!se.getValue().isSystem()) {
        rulesById.remove(se.getKey());
      }
    }
  }

  /**
   * Drops the name and uuid entries and the recorded Id; any content-id entry is kept.
   */
  @Override
  public void invalidateRule(String ruleName, String ruleUuid) {
    if (ruleName != null) {
      ruleName = ruleName.toLowerCase();
      nonSystemRulesByFoldedName.remove(ruleName);
    }
    if (ruleUuid != null) {
      ruleUuid = ruleUuid.toLowerCase();
      rulesByFoldedUuid.remove(ruleUuid);
      ruleIdsByFoldedUuid.remove(ruleUuid);
    }
  }

  /**
   * putIfAbsent means a placeholder never displaces a cached rule, while a later setRule without
   * onlyIfAbsent replaces the placeholder.
   */
  @Override
  public void definingRule(CacheRuleProvider.PendingRule pendingRule) {
    String ruleName = pendingRule.getName();
    if (ruleName != null) {
      ruleName = ruleName.toLowerCase();
      nonSystemRulesByFoldedName.putIfAbsent(ruleName, pendingRule);
    }
    String uuid = pendingRule.getUuid();
    if (uuid != null) {
      uuid = uuid.toLowerCase();
      rulesByFoldedUuid.putIfAbsent(uuid, pendingRule);
    }
  }

  /**
   * Uuid is tried before name; true only for a real, non-constant rule.
   */
  @Override
  public boolean isCachedNonConstant(String ruleName, String ruleUuid) {
    Rule rule = getRuleByUuid(ruleUuid);
    if (rule == null) {
      rule = getRuleByName(ruleName);
    }
    return rule != null && rule != NOT_A_RULE && rule.getType() != RuleType.CONSTANT;
  }

  @Override
  public void clearLocalNonSystemCache() {
    clearForNonRuleUpdates(true);
  }

  @Override
  public void setRuleId(String ruleUuid, Id ruleId) {
    ruleIdsByFoldedUuid.put(ruleUuid.toLowerCase(), ruleId);
  }

  /**
   * A cached rule answers first, with the marker giving null; only when nothing is cached by uuid
   * does the Id recorded by setRuleId count.
   */
  @Override
  public Id getRuleId(String uuid) {
    Rule rule = getRuleByUuid(uuid);
    if (rule != null) {
      return NOT_A_RULE == rule ? null : rule.getId();
    }
    return ruleIdsByFoldedUuid.get(uuid.toLowerCase());
  }

  /**
   * Every rule except plugin component rules.
   */
  @Override
  public boolean supportsRule(Rule rule) {
    return !PluginComponentRule.isPluginComponentRule(rule);
  }
}
