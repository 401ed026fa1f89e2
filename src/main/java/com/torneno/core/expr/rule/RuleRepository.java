/*
 * Defines the store through which rules are looked up by id, uuid or content id, saved, grouped
 * into folders and kept in a cache that callers can update, invalidate or clear. Several methods
 * have default bodies that give a minimal fallback, for example a lookup that does not wait, an
 * empty rule list or a false answer for mocked rules, so implementations need only override what
 * they support. The nested closeable has a close with no checked exception, so definingRule can be
 * used in try-with-resources without a catch.
 */
package com.torneno.core.expr.rule;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.environment.EvaluatorFeatureTogglesProvider;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

public interface RuleRepository {

  /**
   * Redeclares close without a throws clause, which lets callers close it in try-with-resources
   * without handling Exception.
   */
  interface DefiningRuleCloseable extends AutoCloseable {
    @Override
    void close();
  }

  Rule getRuleById(Id id);

  Rule getRuleById(Id id, boolean ignoreCache);

  Rule getRuleByUuid(String uuid);

  Id getRuleId(String uuid);

  Rule getRuleByContentId(Long contentId);

  /**
   * The default ignores all three wait arguments, never throws TimeoutException and simply returns
   * getRuleByUuid's result.
   */
  default Rule getRuleByUuidWaitForPending(String uuid, int maxWaitIterations, long waitInterval, TimeUnit waitUnit)
      throws TimeoutException {
    return getRuleByUuid(uuid);
  }

  Rule setRule(Rule r);

  Rule setRule(Rule r, boolean waitForPendingUpdates);

  /**
   * Returns a new empty mutable set on each call.
   */
  default Set<String> getAllRules() {
    return new HashSet<>();
  }

  default List<String> getParentFoldersUuidForRule(Rule r) {
    return Collections.emptyList();
  }

  boolean canEvaluateInK(String uuid);

  boolean isCachedNonConstant(String name, String uuid);

  boolean isInBundledAppsOnly(String uuid);

  Rule invalidateRule(String name, String uuid);

  void updateCache(String name, String uuid);

  void updateCache(String[] names, String[] uuids);

  void setFolder(String ruleUuid, String folderUuid);

  void clearForNonRuleUpdates(boolean isUpgrade);

  void ensurePrecedentRulesAreCached(Collection<Long> precedentRuleContentIds);

  /**
   * Get all rules with parentFolderId matching the given folderUuid
   */
  Set<Rule> getRulesInBundledAppsFolder(String folderUuid);

  void updateCacheForRuleChange(Rule changedRule);
  
  void updateCacheForRuleChange(Rule changedRule, Object context);

  void clearPluginComponentRules();

  Set<PluginComponentRule> getPluginComponentRules();

  DefiningRuleCloseable definingRule(String name, String uuid);

  void markAsNotARule(Id id);

  void removeRule(Id id);

  default boolean isConsDomainConstantModeSafe() {
    return false;
  }

  void clear();

  void printPerformance();

  /**
   * Import rule XML for testing.
   * 
   * @param targetPath the file location of the XML.
   */
  void importForTesting(File targetPath);

  void enableOverrideCaching(boolean shouldEnable);

  /**
   * A null id is never in a supported domain. Otherwise the feature toggle that accepts invalid
   * domains returns true before the domain is checked, and only then must the id's domain be one
   * of the five listed. The provider must be non-null whenever ruleId is non-null.
   */
  default boolean isInSupportedDomain(Id ruleId, EvaluatorFeatureTogglesProvider featureTogglesProvider) {
    if (ruleId == null)
      return false;
    return featureTogglesProvider.getFeatureToggles().acceptInvalidDomainForRuleProjection() || Domain.isOneOf(
            ruleId.getDomain(),
            Domain.DEFAULT,
            Domain.FN,
            Domain.CONS,
            Domain.RULE,
            Domain.SYS
    );
  }

  /**
   * @param uuid the rule uuid for the system rule to reload
   * @param errorContext a message describing the source of the update
   * @param errorHandler a function that handles any errors which occur
   */
  boolean unsafeReloadSystemRule(String uuid, String errorContext, Consumer<Exception> errorHandler);

  default boolean isMockedRule(String uuid) {
    return false;
  }

  void forceInvalidateRuleInCache();

  void disableForceInvalidateRuleInCache();

}
