package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.rule.PluginComponentRule;
import com.torneno.core.expr.rule.Rule;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/**
 * A source of rules that holds them in memory: rules are set into it and read back by id, uuid or
 * content id. The default methods describe a provider that keeps no folders, plugin rules, pending
 * definitions or negative entries.
 */
public interface CacheRuleProvider {
  /**
   * Cached under an id known not to name a rule, so the id is not looked up again.
   */
  Rule NOT_A_RULE = new Rule.RuleBuilder().setName("NOT_A_RULE").build();

  /**
   * Cached under an id known to name a function rather than a rule.
   */
  Rule FUNCTION = new Rule.RuleBuilder().setName("FUNCTION").build();

  /**
   * Whether this provider is the one to store the rule.
   */
  boolean supportsRule(Rule rule);

  void setRule(Rule rule, boolean forceUpdate);

  void removeRule(Id id);

  Rule getRuleById(Id id);

  Rule getRuleByUuid(String uuid);

  Rule getRuleByContentId(Long contentId);

  Id getRuleId(String uuid);

  void printPerformance();

  default void setRuleId(String ruleUuid, Id ruleId) {
    // A provider without an id index learns ids when rules are set.
  }

  default void setFolder(String folderUuid, String parentFolderUuid) {
    // A provider that keeps no folder structure has nothing to record.
  }

  /**
   * The rules of a bundled applications folder, or null when this provider keeps none.
   */
  default Set<Rule> getBundledAppsFolderContents(String parentFolderUuid) {
    return null;
  }

  /**
   * The folders containing the rule, or null when this provider keeps no folders.
   */
  default List<String> getParentFoldersUuidForRule(Rule rule) {
    return null;
  }

  default boolean isSystemRuleNotStoredInContent(String ruleUuid) {
    return false;
  }

  default boolean canEvaluateInK(String name) {
    return false;
  }

  /**
   * Reloads a system rule from its source; false when this provider cannot.
   */
  default boolean unsafeReloadSystemRule(String name, String uuid, Consumer<Exception> onError) {
    return false;
  }

  /**
   * The plugin component rules held, or null when this provider holds none.
   */
  default Set<PluginComponentRule> getPluginComponentRules() {
    return null;
  }

  /**
   * The content ids of the rules held.
   */
  default Collection<Long> getCachedRuleIds() {
    return Collections.emptyList();
  }

  default void clear() {
    // Rules read from a fixed source are not dropped.
  }

  default void markAsNotARule(Id ruleId) {
    // A provider without negative entries looks the id up again next time.
  }

  default void clearForNonRuleUpdates(boolean clearRules) {
    // Nothing cached depends on objects other than rules.
  }

  default void invalidateRule(String ruleName, String ruleUuid) {
    // Rules read from a fixed source stay valid.
  }

  /**
   * Records that the rule is being defined, so readers can wait for it.
   */
  default void definingRule(PendingRule pendingRule) {
    // Readers of a provider that tracks no pending definitions do not wait.
  }

  default boolean isCachedNonConstant(String ruleName, String ruleUuid) {
    return false;
  }

  /**
   * Loads the rule files of the directory, for tests.
   */
  default void importForTesting(File dir) {
    // A provider without a file source has nothing to load.
  }

  default void clearLocalNonSystemCache() {
    // Only system rules are held.
  }

  /**
   * Stands in the cache for a rule while it is being defined. Readers wait on it until the
   * definition is released.
   */
  final class PendingRule extends Rule {
    private static final long serialVersionUID = 1L;

    private final transient CountDownLatch released = new CountDownLatch(1);

    public PendingRule(String name, String uuid) {
      super(new RuleBuilder().setName(name).setUuid(uuid));
    }

    /**
     * Waits up to retries times the timeout for the definition to be released.
     */
    public void await(int retries, long timeout, TimeUnit timeUnit) throws TimeoutException {
      try {
        for (int i = 0; i <= retries; i++) {
          if (released.await(timeout, timeUnit)) {
            return;
          }
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      throw new TimeoutException("Rule " + getUuid() + " is still being defined");
    }

    public void release() {
      released.countDown();
    }
  }
}
