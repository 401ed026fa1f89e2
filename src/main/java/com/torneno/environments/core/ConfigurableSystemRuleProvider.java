package com.torneno.environments.core;

import com.torneno.core.expr.ConcurrentHashMapSupportingNull;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvaluableProvenance;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.environment.CacheRuleProvider;
import com.torneno.core.expr.rule.Rule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the system rules that its parser finds. The parser's files are named after their rule's
 * uuid; a file is parsed the first time its rule is asked for, and the result, null for a file that
 * gives no rule, is kept.
 */
public class ConfigurableSystemRuleProvider implements CacheRuleProvider {

  /**
   * Lists the system rule files and parses one into its rule (null when it gives none).
   */
  public interface RuleParser {
    String[] getAvailableFiles();

    Rule parse(String filename, String relativePath);
  }

  private final RuleParser ruleParser;
  private final Map<String, String> fileByFoldedUuid = new ConcurrentHashMap<>();
  private final Map<String, Rule> ruleByFoldedUuid = new ConcurrentHashMapSupportingNull<>();
  private volatile boolean filesIndexed = false;

  public ConfigurableSystemRuleProvider(RuleParser ruleParser) {
    this.ruleParser = ruleParser;
  }

  /**
   * Rules are read from the parser's files only, never set into this provider.
   */
  @Override
  public boolean supportsRule(Rule rule) {
    return false;
  }

  @Override
  public void setRule(Rule rule, boolean forceUpdate) {
    // System rules come from the parser's files.
  }

  @Override
  public void removeRule(Id id) {
    // System rules come from the parser's files.
  }

  /**
   * Only ids that may name a system rule are looked up, by the uuid their key gives.
   */
  @Override
  public Rule getRuleById(Id id) {
    if (id == null || id.getKey() == null) {
      return null;
    }
    if (Domain.evaluableProvenanceOf(id.getDomain()) == EvaluableProvenance.DESIGN_ONLY) {
      return null;
    }
    return getRuleByUuid(Id.foldedUuidForSystemRule(id));
  }

  @Override
  public Rule getRuleByUuid(String uuid) {
    if (uuid == null) {
      return null;
    }
    ensureFilesIndexed();
    String folded = uuid.toLowerCase();
    if (ruleByFoldedUuid.containsKey(folded)) {
      return ruleByFoldedUuid.get(folded);
    }
    String filename = fileByFoldedUuid.get(folded);
    if (filename == null) {
      return null;
    }
    Rule rule = ruleParser.parse(filename, filename);
    ruleByFoldedUuid.put(folded, rule);
    return rule;
  }

  @Override
  public Rule getRuleByContentId(Long contentId) {
    // System rules have no content id.
    return null;
  }

  @Override
  public Id getRuleId(String uuid) {
    Rule rule = getRuleByUuid(uuid);
    return rule == null ? null : rule.getId();
  }

  @Override
  public boolean isSystemRuleNotStoredInContent(String ruleUuid) {
    return getRuleByUuid(ruleUuid) != null;
  }

  @Override
  public void printPerformance() {
    // No op
  }

  private void ensureFilesIndexed() {
    if (filesIndexed) {
      return;
    }
    synchronized (fileByFoldedUuid) {
      if (!filesIndexed) {
        String[] files = ruleParser.getAvailableFiles();
        if (files != null) {
          for (String filename : files) {
            fileByFoldedUuid.put(filename.split("\\.")[0].toLowerCase(), filename);
          }
        }
        filesIndexed = true;
      }
    }
  }
}
