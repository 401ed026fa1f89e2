package com.torneno.environments.client.sail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptEngine;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.suiteapi.expression.LocaleDisplayFormat;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The offline environment's start: initializeEvaluationEnvironment from the offline bundle, then expressions evaluated
 * through the environment it configures.
 */
public class OfflineEnvironmentTest {

  private static EvaluationEnvironment environment;

  @BeforeClass
  public static void start() throws Exception {
    environment = OfflineEnvironment.start();
  }

  @AfterClass
  public static void reset() {
    OfflineFormEvaluator.resetEvaluationEnvironment();
  }

  private static Value<?> eval(String expression) {
    return TalsatraScriptEngine.get().compile(expression).eval(EvalPath.init(), TalsatraScriptContextBuilder.init().buildTop());
  }

  @Test
  public void theEnvironmentIsConfiguredOnceFromTheBundle() throws Exception {
    assertNotNull(environment);
    assertTrue(EvaluationEnvironment.isConfigured());
    assertTrue(OfflineEnvironment.ANALYTICS.contains("evaluation_environment_initialization"));
    // a second call leaves the configured environment in place
    assertNull(OfflineFormEvaluator.initializeEvaluationEnvironment(null, null, null, null, null, null, null, null, null, null, null, null));
    assertNotNull(OfflineFormEvaluator.getSuiteApiDatatype(Long.valueOf(4101)));
  }

  @Test
  public void expressionsEvaluateThroughTheEnvironment() {
    assertEquals(7, eval("1 + 2 * 3").intValue());
    assertEquals(43, eval("tointeger(\"42\") + 1").intValue());
    // a system rule from the bundle's rule files
    assertEquals(22.0, eval("a!offlineExpenseTotal(20, 0.1)").doubleValue(), 1e-9);
    // the client's own modules: phone numbers
    assertEquals("+12025550123", eval("a!formatPhoneNumber(\"(202) 555-0123\", \"us\", \"E164\")").getValue());
    assertEquals(0, eval("a!isPhoneNumberValid(\"555\", \"US\")").intValue());
  }

  /** Calendar functions count the working days of the calendars the server sent. */
  @Test
  public void workDaysFollowTheServersCalendar() throws Exception {
    String week = "calworkdays(date(2026, 12, 14), date(2026, 12, 20))";
    assertEquals(5, eval(week).intValue());
    JSONObject fourDays = new JSONObject(OfflineEnvironment.read("calendars.json"));
    fourDays.getJSONArray("calendars").getJSONObject(0).getJSONArray("defaultDayOfWeek").put(5, new JSONArray());
    try {
      OfflineEnvironment.start(fourDays.toString());
      assertEquals(4, eval(week).intValue());
    } finally {
      environment = OfflineEnvironment.start();
    }
  }

  /** Display formats given while no environment is installed take effect once one is. */
  @Test
  public void displayFormatsGivenBeforeTheStartApplyOnceItStarts() throws Exception {
    try {
      OfflineFormEvaluator.resetEvaluationEnvironment();
      EvaluationEnvironment.setDisplayFormatsForLocales(new LocaleDisplayFormat[] {new LocaleDisplayFormat("en-GB", "yyyy/MM/dd", "HH.mm")});
      environment = OfflineEnvironment.start();
      assertEquals("yyyy/MM/dd", EvaluationEnvironment.getLocalization().getDate(Locale.UK));
      assertEquals("HH.mm", EvaluationEnvironment.getLocalization().getTime(Locale.UK));
    } finally {
      environment = OfflineEnvironment.start();
    }
  }

  /** text() formats dates and timestamps through the client's date and time formatter. */
  @Test
  public void datesAndTimestampsAreFormattedByTheClientFormatter() {
    assertEquals("Monday, March 11, 2024", eval("text(date(2024, 3, 11), \"dddd, mmmm d, yyyy\")").getValue());
    assertEquals("Mon 2024-03-11 14:30", eval("text(datetime(2024, 3, 11, 14, 30, 0), \"ddd yyyy-mm-dd hh:mm\")").getValue());
  }

  @Test
  public void theClientFunctionsKeepTheirRules() {
    assertEquals("[startIndex:2, batchSize:2, sort:, totalCount:3, data:10; 20, identifiers:2; 3]",
        eval("todatasubset({30, 10, 20}, {startIndex: 2, batchSize: 2})").toString());
    // a map's fields are selected with a dot
    assertEquals("10; 20", eval("todatasubset({30, 10, 20}, {startIndex: 2, batchSize: 2}).data").toString());
    String sorted = eval("todatasubset({{n: \"b\", v: 2}, {n: \"a\", v: 1}},"
        + " {startIndex: 1, batchSize: -1, sort: {field: \"n\", ascending: true}})").toString();
    assertTrue(sorted, sorted.contains("data:[n:a, v:1]; [n:b, v:2]"));
    // blank messages are no messages; a layout collects its own and its components' in order
    assertEquals("Too long", eval("uicollectvalidation_talsatra_internal({label: \"x\", validations: {\"Too long\", \"\"}})").toString());
    assertEquals("L; A; B; C", eval("collectLayoutValidations_talsatra_internal("
        + "{contents: {{validations: \"A\"}, {validations: {\"B\", \"C\"}}}, validations: \"L\"})").toString());
    // a validation group makes the flag count only while the group is active
    assertEquals(0, eval("uitransformrequired_talsatra_internal(true, \"g1\")").intValue());
    assertEquals(1, eval("uitransformrequired_talsatra_internal(true, null)").intValue());
    assertEquals("+49 30 1234567", eval("a!formatPhoneNumber(\"0301234567\", \"DE\", \"international\")").getValue());
    for (String bad : new String[] {"a!formatPhoneNumber(\"1\", \"XX\")", "a!formatPhoneNumber(\"2025550123\", \"US\", \"weird\")"}) {
      try {
        eval(bad);
        fail(bad);
      } catch (ExpressionRuntimeException expected) {
        assertTrue(expected.getMessage(), expected.getMessage().contains("APNX-1-4572-00"));
      }
    }
  }
}
