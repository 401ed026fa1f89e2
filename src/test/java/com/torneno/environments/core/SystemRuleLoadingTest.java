/*
 * Covers system rules on the offline path: ConfigurableSystemRuleProvider asks a ClientRuleParser
 * for rule files, and the parser reads them through the in-memory RuleFileProvider built here. The
 * files map stands in for the device's files, and reads counts every getInputStream call, which
 * shows that the provider reads a file lazily, only for the name it is asked about, and that it
 * reads each file at most once.
 */
package com.torneno.environments.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.rule.Rule;
import com.torneno.environments.client.ClientRuleParser;
import com.torneno.environments.client.RuleFileProvider;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The offline path's system rules: the device's rule files, read by ClientRuleParser and served
 * by a!name through ConfigurableSystemRuleProvider.
 */
public class SystemRuleLoadingTest {

  private static final String ADD_TEN =
      "<rule type=\"FREEFORM\"><name>addTen</name><definition>10 + 10</definition></rule>";

  /**
   * A LinkedHashMap keeps the files in the order they were put, which is the order
   * getAvailableFiles lists them.
   */
  private final Map<String, String> files = new LinkedHashMap<>();
  /**
   * Counts every file opened, to show how often files are read.
   */
  private final AtomicInteger reads = new AtomicInteger();

  private ConfigurableSystemRuleProvider provider() {
    return new ConfigurableSystemRuleProvider(new ClientRuleParser(new RuleFileProvider() {
      @Override
      public String[] getAvailableFiles() {
        return files.keySet().toArray(new String[0]);
      }

      @Override
      public InputStream getInputStream(String fileName) throws FileNotFoundException {
        reads.incrementAndGet();
        String content = files.get(fileName);
        // A name that is not in the map fails the way a missing file would.
        if (content == null) {
          throw new FileNotFoundException(fileName);
        }
        return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
      }
    }));
  }

  @Test
  public void systemRuleIsFoundByNameAndUuidAndParsedOnce() {
    // The file name is the SYSTEM_SYSRULES_ prefix followed by the rule name and .xml.
    files.put("SYSTEM_SYSRULES_addTen.xml", ADD_TEN);
    ConfigurableSystemRuleProvider provider = provider();

    Rule rule = provider.getRuleById(new Id(Domain.SYS, "addTen"));
    assertEquals("addTen", rule.getName());
    assertTrue(rule.isSystem());
    // The uuid lookup ignores case: the prefix in lower case with the name in upper case finds the
    // same rule.
    assertEquals(rule, provider.getRuleByUuid("system_sysrules_ADDTEN"));
    assertTrue(provider.isSystemRuleNotStoredInContent("SYSTEM_SYSRULES_addTen"));
    // Two lookups but one read, so the parsed rule is cached.
    assertEquals(1, reads.get());
  }

  @Test
  public void unknownBrokenAndDesignRulesGiveNoRule() {
    files.put("SYSTEM_SYSRULES_broken.xml", "<rule><name>broken</name><definition>");
    files.put("SYSTEM_SYSRULES_addTen.xml", ADD_TEN);
    ConfigurableSystemRuleProvider provider = provider();

    // No file is named for missing, so nothing is read for it.
    assertNull(provider.getRuleById(new Id(Domain.SYS, "missing")));
    assertNull(provider.getRuleById(new Id(Domain.SYS, "broken")));
    // Looking up the broken rule a second time does not read its file again, and addTen's file is
    // never read at all.
    assertNull(provider.getRuleById(new Id(Domain.SYS, "broken")));
    assertEquals("a file that gives no rule is read once", 1, reads.get());
    // In the RULE domain this provider finds nothing, even for a name it serves in SYS.
    assertNull(provider.getRuleById(new Id(Domain.RULE, "addTen")));
  }
}
