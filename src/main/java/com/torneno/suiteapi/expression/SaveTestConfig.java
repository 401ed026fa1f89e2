/*
 * Splits a save test's expression into its ui, projection and saved-value parts and checks whether
 * the expected side names an exception. The constructor accepts only configs for which isSaveTest
 * holds. A parsed expected error makes isSaveErrorTest true.
 */
package com.torneno.suiteapi.expression;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A save test read from a TestConfig: {@code ui | projection | saved value ==> expected ui}, or
 * {@code ... ==> !ExceptionType[message]} when the save is expected to fail.
 */
public class SaveTestConfig {

  /**
   * For example, "!ScriptException[bad value] " gives the type "ScriptException" and the message
   * "bad value". The greedy match runs to the last "]" before trailing spaces, so "!E[a]b]" gives
   * the message "a]b".
   */
  private static final Pattern EXPECTED_ERROR = Pattern.compile("^!(\\w+)\\[(.*)]\\s*$");

  /**
   * The exception a failing save test expects: its simple class name and part of its message.
   */
  public static final class SaveErrorConfig {
    private final String exceptionTypeName;
    private final String exceptionMessage;

    SaveErrorConfig(String exceptionTypeName, String exceptionMessage) {
      this.exceptionTypeName = exceptionTypeName;
      this.exceptionMessage = exceptionMessage;
    }

    public String getExceptionTypeName() {
      return exceptionTypeName;
    }

    public String getExceptionMessage() {
      return exceptionMessage;
    }
  }

  private final String saveUIExpression;
  private final String saveProjectionExpression;
  private final String savedValueExpression;
  private final String expectedExpression;
  private final SaveErrorConfig expectedError;

  public SaveTestConfig(TestConfig config) {
    if (!config.isSaveTest()) {
      throw new IllegalArgumentException("Line " + config.getLineNumber() + " is not a save test: " + config.getExpression());
    }
    // This is the same literal " | " split that isSaveTest checks for exactly three parts, so all
    // three indexes exist. For example, "ui() | fv!ui.saveInto | 5" gives "ui()", "fv!ui.saveInto"
    // and "5".
    String[] parts = config.getExpression().split(Pattern.quote(TestConfig.SAVE_SEPARATOR));
    this.saveUIExpression = parts[0].trim();
    this.saveProjectionExpression = parts[1].trim();
    this.savedValueExpression = parts[2].trim();
    // The whole expected side is kept, even when it names an error.
    this.expectedExpression = config.getExpectedExpression();
    Matcher error = EXPECTED_ERROR.matcher(expectedExpression);
    // Null means the save is expected to succeed and the ui to equal this expression.
    this.expectedError = error.matches() ? new SaveErrorConfig(error.group(1), error.group(2)) : null;
  }

  public boolean isSaveErrorTest() {
    return expectedError != null;
  }

  public SaveErrorConfig getExpectedError() {
    return expectedError;
  }

  public String getSaveUIExpression() {
    return saveUIExpression;
  }

  public String getSaveProjectionExpression() {
    return saveProjectionExpression;
  }

  public String getSavedValueExpression() {
    return savedValueExpression;
  }

  public String getExpectedExpression() {
    return expectedExpression;
  }
}
