/*
 * Runs expression test cases written in the directive format through
 * MinimalExpressionTestExecutor. TestConfig.read turns text into one config per test line.
 * Executing a config returns normally when the result matches and throws an AssertionError
 * describing the difference when it does not. The first test runs nine passing cases; the second
 * checks the failure messages for a number, a text and a list.
 */
package com.torneno.suiteapi.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.LanguageTestEnvironment;

import java.io.StringReader;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Expression test cases in the directive format run through the minimal executor; a case
 * whose result differs from the expected one fails.
 */
public class MinimalExpressionTestExecutorTest {

  @BeforeClass
  public static void environment() throws Exception {
    LanguageTestEnvironment.configure();
  }

  /**
   * "language.test" is the source name under which the text is read.
   */
  private static List<TestConfig> read(String text) throws Exception {
    return TestConfig.read("language.test", new StringReader(text));
  }

  @Test
  public void passingCasesRun() throws Exception {
    // Both => and ==> separate an expression from its expected result. Comment lines are skipped.
    // The @where line supplies a data row that the next case reads as test!price, and the expected
    // error is written without its position.
    List<TestConfig> configs = read(String.join("\n",
        "// arithmetic and text",
        "1 + 2 * 3 => 7",
        "mid(\"Talsatra\", 1, 3) ==> \"Tal\"",
        "with(local!a: {1, 2, 3}, local!a[2] * 10) ==> 20",
        "if(1 > 2, \"x\", \"y\") ==> \"y\"",
        "// list results, and an error expected without its position",
        "{1, 2, 3} ==> {1, 2, 3}",
        "{true, false} ==> {true, false}",
        "{date(2024, 1, 5)} ==> {date(2024, 1, 5)}",
        "1 / 0 ==> !ExpressionRuntimeException[APNX-1-4198-000: Division by zero]",
        "// a data-driven row whose value holds a dollar sign",
        "@where {a!map(price: \"US$1\")}",
        "test!price ==> \"US$1\""));
    // Nine expression lines give nine configs; neither the comment lines nor the @where line count
    // as a case.
    assertEquals(9, configs.size());
    MinimalExpressionTestExecutor executor = MinimalExpressionTestExecutor.defaultExecutor();
    for (TestConfig config : configs) {
      executor.execute(config);
    }
  }

  @Test
  public void aFailingAssertionFails() throws Exception {
    MinimalExpressionTestExecutor executor = MinimalExpressionTestExecutor.defaultExecutor();
    // Each failure message must contain the shown detail, for example "Actual: 3" for 1 + 2.
    assertFails(executor, "1 + 2 => 4", "Actual: 3");
    assertFails(executor, "mid(\"abc\", 1, 1) ==> \"b\"", "was:<\"[a]\">");
    assertFails(executor, "{1, 2} ==> {1, 3}", "(expected 3, received 2)");
  }

  /**
   * fail is called after the try rather than inside it: it throws an AssertionError that the catch
   * would otherwise swallow, and a passing case would then look like a failure.
   */
  private static void assertFails(MinimalExpressionTestExecutor executor, String text, String detail) throws Exception {
    try {
      executor.execute(read(text).get(0));
    } catch (AssertionError expected) {
      assertTrue(expected.getMessage(), expected.getMessage().contains(detail));
      return;
    }
    fail(text + " passed");
  }
}
