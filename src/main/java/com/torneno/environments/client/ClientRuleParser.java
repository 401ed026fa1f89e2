/*
 * Turns the device's rule files into rules, reading the file list and streams from the given
 * provider. Each file is read with a SAX handler, and any read or parse failure is logged and
 * gives null rather than an exception.
 */
package com.torneno.environments.client;

import com.torneno.core.expr.portable.ruleprovider.RuleSAXHandler;
import com.torneno.core.expr.rule.Rule;
import com.torneno.environments.core.ConfigurableSystemRuleProvider;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * Parses the system rule files of the device into rules. A file is named after its rule's uuid; a
 * file that cannot be read or parsed, or holds no uuid, gives no rule.
 */
public class ClientRuleParser implements ConfigurableSystemRuleProvider.RuleParser {

  private static final Logger LOG = LoggerFactory.getLogger(ClientRuleParser.class);
  private static final String SYSTEM_RULE_PREFIX = "SYSTEM_SYSRULES_";

  private final RuleFileProvider ruleFileProvider;

  public ClientRuleParser(RuleFileProvider ruleFileProvider) {
    this.ruleFileProvider = ruleFileProvider;
  }

  @Override
  public String[] getAvailableFiles() {
    return ruleFileProvider.getAvailableFiles();
  }

  @Override
  public Rule parse(String filename, String relativePath) {
    // The uuid is the filename up to its first dot, so "abc.xml" gives "abc".
    String uuid = filename.split("\\.")[0];
    try (InputStream in = ruleFileProvider.getInputStream(filename)) {
      // The handler is told whether the uuid carries the system-rule prefix.
      RuleSAXHandler handler = new RuleSAXHandler(uuid, uuid.startsWith(SYSTEM_RULE_PREFIX));
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // Any file with a DOCTYPE declaration then fails to parse, and the catch below returns null
      // for it.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.newSAXParser().parse(in, handler);
      Rule rule = handler.getResult();
      // The handler may finish with no rule, or with one that has no uuid; both count as no rule.
      return rule == null || rule.getUuid() == null ? null : rule;
    } catch (ParserConfigurationException | SAXException | IOException | IllegalStateException e) {
      LOG.error("Error parsing rule file {}", filename, e);
      return null;
    }
  }
}
