/*
 * Evaluates expression text in the test environment's context and compares each result's string
 * form, or for failures searches the messages of the whole exception cause chain. Each test takes
 * one family: lookup by name, text, number formats, currencies, dates, conversions, type names
 * through references, and looping. The expected strings fix the rounding, rollover, null and error
 * rules, so a change in a function's behaviour shows up as a changed expected text here.
 */
package com.torneno.core.expr.fn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Expressions;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdReferable;
import com.torneno.core.expr.LanguageTestEnvironment;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.info.TypenameForDisplay;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The built-in function families as the app's environment registers them: the rules at
 * their edges (nulls, bounds, lists, sections, holidays) and the errors of wrong arguments and of
 * functions that are not there.
 */
public class BuiltInFunctionsTest {

  /**
   * A quoted record type literal with description and amount fields, used as a constructor in the
   * conversion test.
   */
  private static final String EXPENSE = "'type!{urn:com:talsatra:types:offline}OfflineExpense'";

  @BeforeClass
  public static void environment() {
    LanguageTestEnvironment.configure();
  }

  private static String eval(String expression) {
    // Results are compared as text, so a list prints its items joined by "; " and null prints as
    // the empty string.
    return Expressions.eval(LanguageTestEnvironment.context(), EvalPath.init(), expression).toString();
  }

  /** Evaluates an expression that must fail; returns the messages of the whole cause chain. */
  private static String error(String expression) {
    try {
      // fail throws an AssertionError, which is no RuntimeException, so an expression that
      // succeeds escapes the catch and fails the test with its result in the message.
      fail(expression + " gave " + eval(expression));
    } catch (RuntimeException e) {
      StringBuilder messages = new StringBuilder();
      // Joins every message in the chain with " | ", since the expected text may sit in a wrapped
      // cause rather than in the top exception.
      for (Throwable t = e; t != null; t = t.getCause()) {
        messages.append(t.getMessage()).append(" | ");
      }
      return messages.toString();
    }
    // fail always throws, so this return is never reached; Java still requires it.
    return null;
  }

  private static void assertError(String expression, String expected) {
    String messages = error(expression);
    assertTrue(messages, messages.contains(expected));
  }

  @Test
  public void functionsAreFoundUnderEitherSpellingAndMissingOnesAreNamed() {
    // registered by their fn! id, called by the bare name as well
    assertEquals("SFr. 2.00", eval("swissfranc(2)"));
    assertEquals("EUR 12.50", eval("fn!currencywithiso(12.5, \"EUR\")"));
    // JPY is shown with no decimals, so 1234.5 appears as 1,234.
    assertEquals("JPY 1,234", eval("currencywithiso(1234.5, \"JPY\")"));
    assertError("currencywithiso(12.5, \"XYZ\")", "Invalid ISO currency code");
    assertError("nosuchfunction(1)", "Invalid function nosuchfunction");
    // The error repeats the name as written, with or without its fn! prefix.
    assertError("fn!nosuchfunction(1)", "Invalid function fn!nosuchfunction");
    assertError("mid(\"abcdef\", 3)", "expected 3, found 2");
  }

  @Test
  public void textFunctionsAtTheirEdges() {
    // A negative count repeats by its size, so -2 gives two copies; 0 gives the empty text.
    assertEquals("abab", eval("rept(\"ab\", -2)"));
    assertEquals("", eval("rept(\"ab\", 0)"));
    assertError("rept(\"a\", null)", "null parameter has been passed as parameter 2");
    // Start 10 lies past the end of "abc", and the replacement lands on the last character, giving
    // "abX"; a null length leaves the text unchanged.
    assertEquals("abX", eval("replace(\"abc\", 10, 1, \"X\")"));
    assertEquals("abc", eval("replace(\"abc\", 1, null, \"X\")"));
    // Length 5 from position 2 is cut at the end, leaving "bc"; a null text gives the empty text.
    assertEquals("bc", eval("mid(\"abc\", 2, 5)"));
    assertEquals("", eval("mid(null, 1, 2)"));
    assertEquals("true", eval("like(\"abc\", \"a?c\")"));
    // like is case-sensitive, and "|" in a pattern is matched literally.
    assertEquals("false", eval("like(\"Hello\", \"h*\")"));
    assertEquals("true; false", eval("like({\"ab\", \"cd\"}, \"a*\")"));
    assertEquals("true", eval("like(\"a|b\", \"a|b\")"));
  }

  @Test
  public void textFormatsSectionsColoursAndNulls() {
    // The first section carries the condition [>3]: 2 fails it and takes the second section,
    // "small", while 5 takes "big".
    assertEquals("small", eval("text(2, \"[>3]\"\"big\"\";\"\"small\"\"\")"));
    assertEquals("big", eval("text(5, \"[>3]\"\"big\"\";\"\"small\"\"\")"));
    // The sections are positive;negative;zero: -5 is written as "(5)" with no minus sign, and 0
    // takes the quoted "zero".
    assertEquals("(5)", eval("text(-5, \"0;(0);\"\"zero\"\"\")"));
    assertEquals("zero", eval("text(0, \"0;(0);\"\"zero\"\"\")"));
    // A colour code wraps a number in a font tag with its hex colour; for the date below only the
    // year is expected, with no tag.
    assertEquals("<font color=\"#FF0000\">1</font>", eval("text(1, \"[Red]0\")"));
    assertEquals("2020", eval("text(date(2020, 1, 5), \"[Red]yyyy\")"));
    // The percent sign scales by 100, so 0.125 becomes 12.5%.
    assertEquals("12.5%", eval("text(0.125, \"0.0%\")"));
    assertEquals("9:05 PM", eval("text(time(21, 5, 0), \"h:mm AM/PM\")"));
    assertEquals("", eval("text(null, \"0\")"));
    assertError("text(\"abc\", \"0\")", "Cannot read a date or time from abc");
  }

  @Test
  public void numbersAndCurrencies() {
    // Without options fixed rounds to 2 decimals with thousands commas; with 1 and true, 1234.567
    // gives 1234.6 with no commas.
    assertEquals("1,234.57", eval("fixed(1234.567)"));
    assertEquals("1234.6", eval("fixed(1234.567, 1, true)"));
    assertEquals("", eval("fixed(null)"));
    assertEquals("\u20ac1,234.57", eval("euro(1234.567)"));
    // Yen has no decimals, so 1234.567 rounds to 1,235; the pound puts the minus before its
    // symbol.
    assertEquals("\u00a51,235", eval("yen(1234.567)"));
    assertEquals("-\u00a35.00", eval("pound(-5)"));
    // The fraction is dropped first, so 2.9 counts as 2, which is even.
    assertEquals("true", eval("iseven(2.9)"));
    assertEquals("false; true; false", eval("iseven({1, 2, 3})"));
    assertError("iseven(\"x\")", "non-numeric value has been passed: x");
  }

  @Test
  public void datesRollOverAndCountWorkingDays() {
    // 2020 is a leap year, so February has 29 days and day 30 rolls to March 1; month 13 rolls
    // into January of the next year.
    assertEquals("2020-03-01", eval("date(2020, 2, 30)"));
    assertEquals("2021-01-01", eval("date(2020, 13, 1)"));
    assertEquals("2019-12-31", eval("eomonth(date(2020, 1, 15), -1)"));
    // From 2020-01-01 to 2021-03-01 is 12 + 2 = 14 whole months.
    assertEquals("14", eval("datedif(date(2020, 1, 1), date(2021, 3, 1), \"m\")"));
    // 2020-01-01 was a Wednesday; with return type 2 counting Monday as 1, that gives 3.
    assertEquals("3", eval("weekday(date(2020, 1, 1), 2)"));
    // January 2020 has 23 weekdays, and the January 1 holiday leaves 22; reversed and without
    // holidays the count is -23.
    assertEquals("22", eval("networkdays(date(2020, 1, 1), date(2020, 1, 31), {date(2020, 1, 1)})"));
    assertEquals("-23", eval("networkdays(date(2020, 1, 31), date(2020, 1, 1))"));
    // From Friday January 3, one working day skips the weekend and the holiday on Monday January
    // 6, giving Tuesday January 7.
    assertEquals("2020-01-07", eval("workday(date(2020, 1, 3), 1, {date(2020, 1, 6)})"));
    assertEquals("09:05:00", eval("tostring(time(9, 5, 0))"));
    // Hours past 24 wrap, so 25 becomes 01:00.
    assertEquals("01:00:00", eval("time(25, 0, 0)"));
    assertEquals("", eval("edate(null, 1)"));
    assertError("datedif(date(2020, 3, 1), date(2020, 1, 1), \"d\")", "must not be after the end date");
    assertError("datedif(date(2020, 1, 1), date(2021, 3, 1), \"q\")", "Invalid unit for datedif");
    assertError("yearfrac(date(2020, 1, 1), date(2021, 1, 1), 9)", "Invalid basis for yearfrac");
  }

  @Test
  public void conversionsOfTextListsAndRecords() {
    // Unreadable text gives a null integer instead of an error, as isnull shows.
    assertEquals("true", eval("isnull(tointeger(\"abc\"))"));
    assertEquals("-5", eval("tointeger(-4.5)"));
    assertEquals("true; false", eval("toboolean({\"true\", \"false\"})"));
    // Each value of the first list is found in the second and replaced by the item at the same
    // place in the third; 3 has no match and takes "none".
    assertEquals("one; none", eval("displayvalue({1, 3}, {1, 2}, {\"one\", \"two\"}, \"none\")"));
    assertEquals("[description:Taxi, amount:12.5]", eval("tostring(" + EXPENSE + "(description: \"Taxi\", amount: 12.5))"));
    // A text field left unset prints as empty after "description:".
    assertEquals("[a:[description:, amount:2]]", eval("tostring({a: " + EXPENSE + "(amount: 2)})"));
    assertError("toboolean(\"yes\")", "Cannot cast yes to Boolean");
    assertError("todate(\"2020-13-45\")", "Cannot read a date or time from 2020-13-45");
  }

  @Test
  public void theDisplayNameOfATypeIsTakenThroughAReference() {
    TalsatraScriptContext context = LanguageTestEnvironment.context();
    Id id = new Id(Domain.LOCAL, "type");
    // Binds local!type to the Integer type value so the reference below has something to resolve.
    context.setAttribute(id, Expressions.eval(context, EvalPath.init(), "'type!Integer'"));
    // The function gets a context reference to local!type rather than the type itself, and must
    // follow it to reach the name.
    Value<?> reference = Type.CONTEXT_REFERENCE.valueOf(new ContextReference(new IdReferable(id, context), context));
    assertEquals("Integer", new TypenameForDisplay(null).eval(EvalPath.init(), new Value[] {reference}, context).toString());
  }

  @Test
  public void loopingPassesExtraArgumentsAndRejectsWhatIsNoListOrFunction() {
    // Extra arguments follow each item: like("cd", "c*") is true, so any is true.
    assertEquals("true", eval("any(fn!like, {\"ab\", \"cd\"}, \"c*\")"));
    // Over an empty list any is false and all is true.
    assertEquals("false", eval("any(fn!iseven, {})"));
    assertEquals("true", eval("all(fn!iseven, {})"));
    assertError("any(fn!nosuch, {1})", "Could not find a rule or function named fn!nosuch");
    // A non-list in place of the list and a non-function in place of the function each fail with
    // their own error code.
    assertError("any(fn!iseven, 2)", "APNX-1-4198-002");
    assertError("any(1, {1})", "APNX-1-4198-003");
  }
}
