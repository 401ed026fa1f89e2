package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.rule.Rule;

import java.util.Collection;

/**
 * A source of rules that keeps no cache of its own (the rules are read from where they are stored
 * each time).
 */
public interface NonCacheRuleProvider {
  Rule getRuleById(Id id);

  Rule getRuleByUuid(String uuid);

  Rule getRuleByContentId(Long contentId);

  Id getRuleId(String name);

  /**
   * The rules among the given content ids that are not among the cached ones.
   */
  Iterable<Rule> getMissingPrecedentRules(Collection<Long> precedentRuleIds, Collection<Long> cachedRuleIds);

  /**
   * The names of all rules this provider knows.
   */
  Collection<String> getRules();

  void printPerformance();
}
