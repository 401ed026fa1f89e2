package com.torneno.suiteapi.expression;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * One test case of an expression test file, or one of its directives (see TestConfigType).
 * A test line is {@code expression => expected text}, {@code expression ==> expected expression}
 * or {@code expression --> expected typed value}; {@code @test} (or {@code @admin-test}) to
 * {@code @end} spans a test over several lines, and {@code @where} gives the parameters of the
 * next test, which then runs once per parameter set. A save test is
 * {@code ui | projection | saved value ==> expected ui}: the projection of the evaluated ui picks
 * the saveInto that gets the saved value, and the ui is then expected to equal the expected ui
 * (or, for {@code ==> !ExceptionType[message]}, the save to fail so).
 */
public class TestConfig {

  private static final String EXPECTED_TEXT = "=>";
  private static final String EXPECTED_EXPRESSION = "==>";
  private static final String EXPECTED_TV = "-->";
  static final String SAVE_SEPARATOR = " | ";

  private final String fileName;
  private final int lineNumber;
  private final String expression;
  private final String expected;
  private final String expectedExpression;
  private final String expectedTv;
  private final String whereExpression;
  private final boolean admin;
  private String testTitle;

  public TestConfig(String fileName, int lineNumber, String expression, String expected, String expectedExpression,
      String expectedTv, String whereExpression, boolean admin) {
    this.fileName = fileName;
    this.lineNumber = lineNumber;
    this.expression = expression;
    this.expected = expected;
    this.expectedExpression = expectedExpression;
    this.expectedTv = expectedTv;
    this.whereExpression = whereExpression;
    this.admin = admin;
    this.testTitle = expression;
  }

  /**
   * Reads the tests and directives of a test file in order; comments and blank lines are skipped.
   */
  public static List<TestConfig> read(String fileName, Reader reader) throws IOException {
    List<TestConfig> configs = new ArrayList<>();
    BufferedReader lines = new BufferedReader(reader);
    StringBuilder multiline = null;
    boolean admin = false;
    String where = null;
    int lineNumber = 0;
    int startLine = 0;
    for (String line = lines.readLine(); line != null; line = lines.readLine()) {
      lineNumber++;
      if (multiline != null) {
        if (TestConfigType.END_MULTILINE.matches(line)) {
          configs.add(parseTest(fileName, startLine, multiline.toString().trim(), where, admin));
          multiline = null;
          where = null;
        } else {
          multiline.append(line).append(' ');
        }
        continue;
      }
      String trimmed = line.trim();
      if (trimmed.isEmpty() || TestConfigType.COMMENT.matches(trimmed) || TestConfigType.ALTERNATE_COMMENT.matches(trimmed)) {
        continue;
      }
      if (TestConfigType.IGNORE.matches(trimmed)) {
        break;
      }
      if (TestConfigType.START_MULTILINE.matches(trimmed) || TestConfigType.START_MULTILINE_ADMIN.matches(trimmed)) {
        admin = TestConfigType.START_MULTILINE_ADMIN.matches(trimmed);
        multiline = new StringBuilder();
        startLine = lineNumber;
      } else if (TestConfigType.WHERE.matches(trimmed)) {
        where = TestConfigType.WHERE.removePrefix(trimmed);
      } else if (TestConfigType.isConfigType(trimmed)) {
        configs.add(new TestConfig(fileName, lineNumber, trimmed, null, null, null, null, false));
      } else {
        configs.add(parseTest(fileName, lineNumber, trimmed, where, false));
        where = null;
      }
    }
    return configs;
  }

  private static TestConfig parseTest(String fileName, int lineNumber, String test, String where, boolean admin) {
    int at = test.lastIndexOf(EXPECTED_EXPRESSION);
    if (at >= 0) {
      return new TestConfig(fileName, lineNumber, test.substring(0, at).trim(), null,
          test.substring(at + EXPECTED_EXPRESSION.length()).trim(), null, where, admin);
    }
    at = test.lastIndexOf(EXPECTED_TV);
    if (at >= 0) {
      return new TestConfig(fileName, lineNumber, test.substring(0, at).trim(), null, null,
          test.substring(at + EXPECTED_TV.length()).trim(), where, admin);
    }
    at = test.lastIndexOf(EXPECTED_TEXT);
    if (at < 0) {
      throw new IllegalArgumentException("Line " + lineNumber + " of " + fileName + " has no expected value: " + test);
    }
    return new TestConfig(fileName, lineNumber, test.substring(0, at).trim(), test.substring(at + EXPECTED_TEXT.length()).trim(),
        null, null, where, admin);
  }

  public String getFileName() {
    return fileName;
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public String getExpression() {
    return expression;
  }

  public String getExpected() {
    return expected;
  }

  public String getExpectedExpression() {
    return expectedExpression;
  }

  public String getExpectedTv() {
    return expectedTv;
  }

  public String getWhereExpression() {
    return whereExpression;
  }

  public boolean isAdmin() {
    return admin;
  }

  /**
   * Whether this is a save test: three parts and an expected expression (see SaveTestConfig).
   */
  public boolean isSaveTest() {
    return expectedExpression != null && expression.split(Pattern.quote(SAVE_SEPARATOR)).length == 3;
  }

  public boolean useExpressionForExpectedValue() {
    return expectedExpression != null;
  }

  public boolean useTvForExpectedValue() {
    return expectedTv != null;
  }

  public String getTestTitle() {
    return testTitle;
  }

  public void setTestTitle(String testTitle) {
    this.testTitle = testTitle;
  }

  @Override
  public String toString() {
    return fileName + ":" + lineNumber + " " + testTitle;
  }
}
