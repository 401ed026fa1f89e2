/*
 * Layers a local set of rules over another rule repository. Rules stored through setRule are kept
 * in two maps, by id and by uuid, and lookups by id or uuid check those maps first and fall back
 * to the delegate. Every other operation, including cache maintenance and lookup by content id, is
 * passed straight through. setRule never touches the delegate, and clear only empties the local
 * layer.
 */
package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.rule.PluginComponentRule;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Overlay rule repository of a substituting function: the rules set here (mocks and spies) shadow
 * the delegate's rules of the same id or uuid; every other operation goes to the delegate.
 */
public class SubstituteRuleRepository implements RuleRepository {
  private final Map<Id, Rule> byId = new HashMap<>();
  /**
   * Holds only the local rules that have a uuid; rules stored with a null uuid are found by id
   * alone.
   */
  private final Map<String, Rule> byUuid = new HashMap<>();
  /**
   * The repository consulted whenever the local maps have no entry.
   */
  private final RuleRepository delegate;

  public SubstituteRuleRepository(RuleRepository delegate) {
    this.delegate = delegate;
  }

  @Override
  public Rule getRuleById(Id id) {
    Rule r = byId.get(id);
    // A local rule shadows the delegate's rule of the same id; the delegate is asked only when no
    // local rule exists.
    return r == null ? delegate.getRuleById(id) : r;
  }

  @Override
  public Rule getRuleById(Id id, boolean ignoreCache) {
    Rule r = byId.get(id);
    // The ignoreCache flag reaches only the delegate; a local rule is returned as stored.
    return r == null ? delegate.getRuleById(id, ignoreCache) : r;
  }

  @Override
  public Rule getRuleByUuid(String uuid) {
    // A null uuid skips the local map and goes straight to the delegate.
    Rule r = uuid == null ? null : byUuid.get(uuid);
    return r == null ? delegate.getRuleByUuid(uuid) : r;
  }

  @Override
  public Id getRuleId(String uuid) {
    Rule r = uuid == null ? null : byUuid.get(uuid);
    // For a local rule the id comes from the rule itself rather than from the delegate.
    return r == null ? delegate.getRuleId(uuid) : r.getId();
  }

  @Override
  public Rule getRuleByContentId(Long contentId) {
    // Lookup by content id is not overlaid, so local rules are never returned here.
    return delegate.getRuleByContentId(contentId);
  }

  /** Holds the substitute here; the delegate keeps the original. */
  @Override
  public Rule setRule(Rule r) {
    // Returns the local rule previously held under this id, or null; a rule of the same id in the
    // delegate is not reported.
    Rule previous = byId.put(r.getId(), r);
    if (r.getUuid() != null) {
      byUuid.put(r.getUuid(), r);
    }
    return previous;
  }

  @Override
  public Rule setRule(Rule r, boolean waitForPendingUpdates) {
    // The wait flag has no effect, since nothing is forwarded to the delegate.
    return setRule(r);
  }

  @Override
  public Set<String> getAllRules() {
    // Lists only what the delegate returns; rules held locally are not added.
    return delegate.getAllRules();
  }

  @Override
  public List<String> getParentFoldersUuidForRule(Rule r) {
    return delegate.getParentFoldersUuidForRule(r);
  }

  @Override
  public boolean canEvaluateInK(String uuid) {
    return delegate.canEvaluateInK(uuid);
  }

  @Override
  public boolean isCachedNonConstant(String name, String uuid) {
    return delegate.isCachedNonConstant(name, uuid);
  }

  @Override
  public boolean isInBundledAppsOnly(String uuid) {
    return delegate.isInBundledAppsOnly(uuid);
  }

  @Override
  public Rule invalidateRule(String name, String uuid) {
    return delegate.invalidateRule(name, uuid);
  }

  @Override
  public void updateCache(String name, String uuid) {
    delegate.updateCache(name, uuid);
  }

  @Override
  public void updateCache(String[] names, String[] uuids) {
    delegate.updateCache(names, uuids);
  }

  @Override
  public void setFolder(String ruleUuid, String folderUuid) {
    delegate.setFolder(ruleUuid, folderUuid);
  }

  @Override
  public void clearForNonRuleUpdates(boolean isUpgrade) {
    delegate.clearForNonRuleUpdates(isUpgrade);
  }

  @Override
  public void ensurePrecedentRulesAreCached(Collection<Long> precedentRuleContentIds) {
    delegate.ensurePrecedentRulesAreCached(precedentRuleContentIds);
  }

  @Override
  public Set<Rule> getRulesInBundledAppsFolder(String folderUuid) {
    return delegate.getRulesInBundledAppsFolder(folderUuid);
  }

  @Override
  public void updateCacheForRuleChange(Rule changedRule) {
    delegate.updateCacheForRuleChange(changedRule);
  }

  @Override
  public void updateCacheForRuleChange(Rule changedRule, Object context) {
    delegate.updateCacheForRuleChange(changedRule, context);
  }

  @Override
  public void clearPluginComponentRules() {
    delegate.clearPluginComponentRules();
  }

  @Override
  public Set<PluginComponentRule> getPluginComponentRules() {
    return delegate.getPluginComponentRules();
  }

  @Override
  public DefiningRuleCloseable definingRule(String name, String uuid) {
    return delegate.definingRule(name, uuid);
  }

  @Override
  public void markAsNotARule(Id id) {
    delegate.markAsNotARule(id);
  }

  @Override
  public void removeRule(Id id) {
    // A local rule is removed from both maps and the delegate is left alone; only an id with no
    // local rule is removed from the delegate.
    Rule r = byId.remove(id);
    if (r == null) {
      delegate.removeRule(id);
    } else if (r.getUuid() != null) {
      byUuid.remove(r.getUuid());
    }
  }

  @Override
  public boolean isConsDomainConstantModeSafe() {
    return delegate.isConsDomainConstantModeSafe();
  }

  @Override
  public void clear() {
    // Drops every local substitute, so later lookups reach the delegate again; the delegate is not
    // cleared.
    byId.clear();
    byUuid.clear();
  }

  @Override
  public void printPerformance() {
    delegate.printPerformance();
  }

  @Override
  public void importForTesting(File targetPath) {
    delegate.importForTesting(targetPath);
  }

  @Override
  public void enableOverrideCaching(boolean shouldEnable) {
    delegate.enableOverrideCaching(shouldEnable);
  }

  @Override
  public boolean unsafeReloadSystemRule(String uuid, String errorContext, Consumer<Exception> errorHandler) {
    return delegate.unsafeReloadSystemRule(uuid, errorContext, errorHandler);
  }

  @Override
  public boolean isMockedRule(String uuid) {
    // A uuid counts as mocked when a local rule has it or the delegate reports it.
    return (uuid != null && byUuid.containsKey(uuid)) || delegate.isMockedRule(uuid);
  }

  @Override
  public void forceInvalidateRuleInCache() {
    delegate.forceInvalidateRuleInCache();
  }

  @Override
  public void disableForceInvalidateRuleInCache() {
    delegate.disableForceInvalidateRuleInCache();
  }
}
