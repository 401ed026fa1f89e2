package com.torneno.core.expr.rule;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Parse;
import com.torneno.core.expr.TokenText;

import java.util.HashSet;
import java.util.Set;

/**
 * A rule's parsed body, kept once parsed.
 */
final class MemoizedRuleParse {

  private final Parse parse;

  MemoizedRuleParse(Parse parse) {
    this.parse = parse;
  }

  Parse getParse() {
    return parse;
  }

  /** The source token of the body, or null for a rule without one (a constant). */
  TokenText getTokenText() {
    return parse == null || parse.getParseTree() == null ? null : parse.getParseTree().getSource();
  }

  boolean parseIsQueryRuleOptionalParameterParse() {
    return parse instanceof Rule.QueryRuleOptionalParamParse;
  }

  /**
   * The process data (pv!, pp!, pm!, tp!, ac!) the body reads, with what the rules it calls read;
   * each rule is visited once, by uuid.
   */
  Set<Id> getProcessDataDependencies(RuleRepository repo, Set<String> visited, Rule rule) {
    Set<Id> result = new HashSet<>();
    if (parse == null || (rule.getUuid() != null && !visited.add(rule.getUuid()))) {
      return result;
    }
    for (Id id : parse.getDataDependencies()) {
      if (Domain.isOneOf(id.getDomain(), Domain.PV, Domain.PP, Domain.PM, Domain.TP, Domain.AC)) {
        result.add(id);
      }
    }
    Set<Rule> called = new HashSet<>(parse.getRuleDependencies());
    if (repo != null) {
      for (Id ruleId : parse.getRuleIdDependencies()) {
        Rule r = repo.getRuleById(ruleId);
        if (r != null) {
          called.add(r);
        }
      }
    }
    for (Rule r : called) {
      result.addAll(r.getProcessDataDependencies(repo, visited));
    }
    return result;
  }
}
