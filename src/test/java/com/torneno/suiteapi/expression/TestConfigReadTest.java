/*
 * Checks how TestConfig.read turns a test file into an ordered list of TestConfig entries. Comment
 * and blank lines give no entry, a directive such as @tz gives an entry of its own, and the arrow
 * between a case's two sides decides how its expected side is used. @where attaches to the
 * following case, and @admin-test … @end joins lines into one case. The tests also split save
 * tests on |, map client-feature names to Features flags, and check that a line with no expected
 * side is refused.
 */
package com.torneno.suiteapi.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.suite.cfg.Features;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.junit.Test;

/**
 * Expression test files in the directive format TestConfigType reads.
 */
public class TestConfigReadTest {

  private static final String FILE = String.join("\n",
      "// arithmetic",
      "# also a comment",
      "",
      "@tz America/New_York",
      "1 + 2 => 3",
      "if(true, \"a\", \"b\") ==> \"a\"",
      "@where {a: 1}",
      "fv!a --> 1",
      "@admin-test",
      "  sum(",
      "    1, 2) => 3",
      "@end",
      "@ignore-remaining",
      "2 => 2");

  @Test
  public void testsAndDirectivesAreReadInOrder() throws IOException {
    List<TestConfig> configs = TestConfig.read("math.test", new StringReader(FILE));
    assertEquals(5, configs.size());

    TestConfig tz = configs.get(0);
    assertTrue(TestConfigType.isConfigType(tz.getExpression()));
    assertEquals(TestConfigType.TIMEZONE, TestConfigType.getConfigType(tz.getExpression()));

    TestConfig text = configs.get(1);
    assertEquals("1 + 2", text.getExpression());
    assertEquals("3", text.getExpected());
    assertEquals(5, text.getLineNumber());
    // A plain => sets neither flag, ==> sets the expression flag and --> sets the typed-value
    // flag.
    assertFalse(text.useExpressionForExpectedValue() || text.useTvForExpectedValue());

    TestConfig expression = configs.get(2);
    assertTrue(expression.useExpressionForExpectedValue());
    assertEquals("\"a\"", expression.getExpectedExpression());

    TestConfig typed = configs.get(3);
    assertTrue(typed.useTvForExpectedValue());
    assertEquals("{a: 1}", typed.getWhereExpression());

    TestConfig multiline = configs.get(4);
    assertTrue(multiline.isAdmin());
    // The two body lines are joined with one space and the outer whitespace is trimmed. The second
    // line's four leading spaces stay, which gives the five spaces after sum(.
    assertEquals("sum(     1, 2)", multiline.getExpression());
    assertEquals("3", multiline.getExpected());
    // The @where read earlier went only to the fv!a case, not to this later one.
    assertNull(multiline.getWhereExpression());
    assertEquals("math.test", multiline.getFileName());
  }

  @Test
  public void saveTestsSplitIntoUiProjectionAndSavedValue() throws IOException {
    // A save test's expression side holds three |-separated parts: UI, projection and saved value.
    // A ! at the start of the expected side marks an expected error, given as a type name followed
    // by a bracketed message.
    List<TestConfig> configs = TestConfig.read("save.test", new StringReader(String.join("\n",
        "a!textField(value: local!x) | fv!saveInto | \"b\" ==> a!textField(value: \"b\")",
        "a!textField() | fv!saveInto | 1 ==> !ExpressionRuntimeException[no saveInto]")));
    SaveTestConfig save = new SaveTestConfig(configs.get(0));
    assertTrue(configs.get(0).isSaveTest());
    assertFalse(save.isSaveErrorTest());
    assertEquals("a!textField(value: local!x)", save.getSaveUIExpression());
    assertEquals("fv!saveInto", save.getSaveProjectionExpression());
    assertEquals("\"b\"", save.getSavedValueExpression());

    SaveTestConfig failing = new SaveTestConfig(configs.get(1));
    assertTrue(failing.isSaveErrorTest());
    assertEquals("ExpressionRuntimeException", failing.getExpectedError().getExceptionTypeName());
    assertEquals("no saveInto", failing.getExpectedError().getExceptionMessage());
  }

  @Test
  public void clientFeatureDirectivesNameTheFeatures() {
    String directive = "@client-features OFFLINE \"REACT_CLIENT\"";
    String[] names = TestConfigType.CLIENT_FEATURES.removePrefix(directive).split(" ");
    Features features = TestExecutorUtils.getFeaturesFromFeatureNames(names);
    assertTrue(features.supportsOffline());
    assertTrue(features.supportsReactClient());
    assertFalse(features.supportsSailForms());
    try {
      // Names are matched case-sensitively, and the refusal message names the accepted upper-case
      // spelling.
      TestExecutorUtils.getFeaturesFromFeatureNames(new String[] {"offline"});
      fail("a lower-case feature name was accepted");
    } catch (IllegalArgumentException expected) {
      assertTrue(expected.getMessage().contains("OFFLINE"));
    }
  }

  @Test(expected = IllegalArgumentException.class)
  public void aTestWithoutExpectedValueIsRefused() throws IOException {
    // A line with no arrow is not skipped; read throws for it.
    TestConfig.read("bad.test", new StringReader("1 + 2"));
  }
}
