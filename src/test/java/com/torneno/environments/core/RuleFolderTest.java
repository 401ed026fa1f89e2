/*
 * Tests rules loaded from a folder: FileSystemRuleProvider reads the files matching a glob into
 * rules keyed by name and uuid, and a DefaultRuleRepository wraps it inside an expression
 * environment that overrides only getRuleRepository. The rule files are written again into a fresh
 * temporary folder before each test, so the tests share no files. eval parses and runs an
 * expression in that environment and returns its text.
 */
package com.torneno.environments.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LanguageTestEnvironment;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.portable.environment.CacheRuleProvider;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.DefaultRuleRepository;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules read from a folder of rule files (named by uuid, holding name, parameters and the
 * definition), found by name and called from expressions with positional arguments.
 */
public class RuleFolderTest {
  /**
   * Creates a new temporary folder for each test and deletes it afterwards.
   */
  @org.junit.Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  private FileSystemRuleProvider provider;
  private ExpressionEnvironment environment;

  @BeforeClass
  public static void environment() throws Exception {
    LanguageTestEnvironment.configure();
  }

  @Before
  public void writeRules() throws Exception {
    // The file name without .xml becomes the rule's uuid, here 0001-add-ten; the rule's name comes
    // from the name element.
    write("0001-add-ten.xml", "<rule type=\"FREEFORM\"><name>addTen</name><parameter name=\"x\" type=\"2\"/>"
        + "<definition>ri!x + 10</definition></rule>");
    // Placed in a subfolder to check that the glob reaches nested files. In the definition, &amp;
    // is the XML escape for the & operator.
    write("sub/0002-greet.xml", "<rule><name>greet</name><parameter name=\"who\"/>"
        + "<definition>\"Hello, \" &amp; ri!who &amp; \"!\"</definition></rule>");
    // Does not match the glob, so it gives no rule.
    write("notes.txt", "not a rule");
    // Only files matching **.xml under the root folder are read.
    provider = FileSystemRuleProvider.from(Collections.singletonList(folder.getRoot().toPath()), "**.xml");
    RuleRepository repository = new DefaultRuleRepository(Arrays.<CacheRuleProvider>asList(provider),
        Collections.emptyList(), new IdentityRecordTypeUnwrapper(), new StandaloneInsideWebAppDetector(),
        EvaluationEnvironment.getEvaluatorFeatureTogglesProvider());
    // Only the rule repository is replaced; everything else is left to
    // DefaultExpressionEnvironment.
    environment = new DefaultExpressionEnvironment() {
      @Override
      public RuleRepository getRuleRepository() {
        return repository;
      }
    };
  }

  private void write(String name, String content) throws Exception {
    File file = new File(folder.getRoot(), name);
    // Creates the subfolder that sub/0002-greet.xml needs.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
  }

  private String eval(String storedForm) throws Exception {
    // The context must carry the same environment, or rule! calls would not reach the folder's
    // rules.
    TalsatraScriptContext context = TalsatraScriptContextBuilder.init().expressionEnvironment(environment).build();
    return ParseFactory.create(storedForm, environment).eval(EvalPath.init(), context).toString();
  }

  @Test
  public void rulesFromTheFolderAreFoundByNameAndUuid() {
    Rule addTen = provider.getRuleById(new Id(Domain.RULE, "addTen"));
    assertEquals("addTen", addTen.getName());
    assertEquals("0001-add-ten", addTen.getUuid());
    assertEquals(1, addTen.getParameterIds().length);
    // Uuid lookup ignores case: the upper-case uuid finds the same rule.
    assertEquals(addTen, provider.getRuleByUuid("0001-ADD-TEN"));
    assertEquals("greet", provider.getRuleByUuid("0002-greet").getName());
    // The notes.txt file was never read as a rule.
    assertNull(provider.getRuleById(new Id(Domain.RULE, "notes")));
  }

  @Test
  public void rulesAreCalledWithPositionalAndNamedArguments() throws Exception {
    assertEquals("15", eval("rule!addTen(5)"));
    assertEquals("11", eval("rule!addTen(x: 1)"));
    // A rule call can be the argument of another rule call: 1 + 10 = 11, then 11 + 10 = 21.
    assertEquals("21", eval("rule!addTen(rule!addTen(1))"));
    assertEquals("Hello, Ann!", eval("rule!greet(\"Ann\")"));
    // an argument that turns out deferred makes the call a partial application
    assertEquals("15", eval("rule!addTen(if(true, _, 1))(5)"));
  }

  @Test
  public void aMissingRuleIsTheLanguagesError() throws Exception {
    try {
      // No file defines missing, so the call fails while parsing.
      eval("rule!missing(1)");
      fail("a missing rule evaluated");
    } catch (ParseTreeException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("Invalid function rule!missing"));
    }
  }
}
