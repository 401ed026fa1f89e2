/*
 * Configures the offline environment once for the class and evaluates display-form text, mostly
 * through a helper that returns the result's string form. Lists print with "; " between items, and
 * dictionaries print in brackets as key:value pairs. Later tests go below the helper: they fill a
 * projection with typed arguments, attach a performance log holder to the context, and parse at
 * design time so source text is kept. They also check which exception each parse, lex or runtime
 * error raises and the span it reports.
 */
package com.torneno.core.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ParseException;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.performancelog.PagePerformanceLogRowHolder;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Expressions parsed from text and evaluated, through the three entry points, with the
 * operators, special forms, lists and built-in functions they rest on, and syntax errors.
 */
public class ExpressionEvaluationTest {

  /**
   * Must run before any test builds a context.
   */
  @BeforeClass
  public static void environment() throws Exception {
    LanguageTestEnvironment.configure();
  }

  /**
   * Each call gets a fresh top-level context and a fresh path.
   */
  private static String eval(String displayForm) {
    return Expressions.eval(LanguageTestEnvironment.context(), EvalPath.init(), displayForm).toString();
  }

  @Test
  public void theThreeEntryPointsEvaluateText() throws Exception {
    TalsatraScriptContext context = LanguageTestEnvironment.context();
    // The second argument is null; * binds tighter than +, so 1 + 6 = 7.
    Parse parse = ParseFactory.create("1 + 2 * 3", null);
    assertEquals(7, parse.eval(EvalPath.init(), context).getValue());

    Value<?> value = Expressions.eval(context, EvalPath.init(), "(1 + 2) * 3");
    assertEquals(9, value.getValue());

    // & binds looser than ^, so 2 ^ 10 = 1024 is computed first and then joined to the text.
    TalsatraScriptEngine.CompiledExpression compiled = TalsatraScriptEngine.get().compile("\"Total: \" & 2 ^ 10");
    assertEquals("Total: 1024", compiled.eval(EvalPath.init(), context).toString());
  }

  @Test
  public void operatorsFollowPrecedence() {
    // ^ goes before *: 3 ^ 2 = 9, times 2 = 18.
    assertEquals("18", eval("2 * 3 ^ 2"));
    // Subtraction groups to the left: (10 - 4) - 3 = 3.
    assertEquals("3", eval("10 - 4 - 3"));
    // Dividing two integers gives the decimal 2.5.
    assertEquals("2.5", eval("10 / 4"));
    assertEquals("-3", eval("-5 + 2"));
    assertEquals("true", eval("1 + 1 = 2"));
    assertEquals("true", eval("1 <> 2"));
    assertEquals("false", eval("3 >= 4"));
    // Text equality ignores case.
    assertEquals("true", eval("\"a\" = \"A\""));
    assertEquals("ab1", eval("\"a\" & \"b\" & 1"));
  }

  @Test
  public void conditionsAndLocalVariables() {
    assertEquals("y", eval("if(1 > 2, \"x\", \"y\")"));
    // A null condition takes the else branch.
    assertEquals("y", eval("if(null, \"x\", \"y\")"));
    // a!when with a null condition adds nothing to the join, leaving only y.
    assertEquals("y", eval("a!when(null, \"x\") & \"y\""));
    assertEquals("yes", eval("if(and(1 < 2, not(false)), \"yes\", \"no\")"));
    // Over a list or as separate arguments, false and null together give false.
    assertEquals("false", eval("or({false, null})"));
    assertEquals("false", eval("or(false, null)"));
    assertEquals("b", eval("choose(2, \"a\", \"b\", \"c\")"));
    // Later locals can read earlier ones: b = 5 * 2 = 10, and 5 + 10 = 15.
    assertEquals("15", eval("with(local!a: 5, local!b: local!a * 2, local!a + local!b)"));
    assertEquals("9", eval("load(local!x: 3, local!x * local!x)"));
  }

  @Test
  public void listsDictionariesAndIndexing() {
    assertEquals("1; 2; 3", eval("{1, 2, 3}"));
    // Indexing starts at 1; a list of indexes picks several items.
    assertEquals("20", eval("{10, 20, 30}[2]"));
    assertEquals("10; 30", eval("{10, 20, 30}[{1, 3}]"));
    // A scalar combined with a list applies to each item (a&1, a&2), and two lists of equal length
    // pair item by item.
    assertEquals("a1; 2", eval("\"a\" & {1, 2}"));
    assertEquals("11; 22", eval("{1, 2} + {10, 20}"));
    assertEquals("2; 3", eval("1 + {1, 2}"));
    assertEquals("2.5; 5", eval("{10, 20} / 4"));
    assertEquals("false; true", eval("{1, 2} > 1"));
    // Lists of different lengths compare item by item over the shorter one, giving two trues; the
    // extra 3 is not compared.
    assertEquals("true; true", eval("{1, \"a\"} = {1, \"a\", 3}"));
    assertEquals("2", eval("{a: 1, b: 2}.b"));
    // A nested list prints inside its value slot as 1; 2.
    assertEquals("[a:1, b:1; 2]", eval("{a: 1, b: {1, 2}}"));
    // Integer keys place values by position, and the empty slot 2 compares equal to null.
    assertEquals("true; true; true", eval("{1: 10, 3: 30} = {10, null, 30}"));
    // a dictionary takes a value under a new key
    assertEquals("[a:1, b:x]", Expressions.eval(LanguageTestEnvironment.context(), EvalPath.init(), "{a: 1}")
        .update(DefaultSession.getDefaultSession(), Type.STRING.valueOf("x"), new Value[] {Type.STRING.valueOf("b")}).toString());
  }

  @Test
  public void builtInFunctions() {
    // mid counts from 1, taking 3 characters from position 1.
    assertEquals("Tal!", eval("mid(\"Talsatra\", 1, 3) & \"!\""));
    assertEquals("---", eval("rept(\"-\", 3)"));
    // Replaces 1 character at position 1 with J.
    assertEquals("Jello", eval("replace(\"hello\", 1, 1, \"J\")"));
    assertEquals("true", eval("like(\"hello\", \"h*\")"));
    // 2/3 rounded to 3 places.
    assertEquals("0.667", eval("fixed(2 / 3, 3)"));
    assertEquals("true", eval("iseven(4)"));
    // Adding a month to Jan 31 clamps to the last day of February, the 29th in the leap year 2020.
    assertEquals("2020-02-29", eval("edate(date(2020, 1, 31), 1)"));
    assertEquals("2021", eval("year(edate(date(2020, 1, 31), 12))"));
    assertEquals("Jan 31, 2020", eval("text(date(2020, 1, 31), \"mmm d, yyyy\")"));
    // fn! passes a function as a value, and any and all apply it to each list item.
    assertEquals("true", eval("any(fn!isnull, {1, null})"));
    assertEquals("false", eval("with(local!items: {3, 5, 7}, any(fn!iseven, local!items))"));
    assertEquals("true", eval("all(fn!isodd, {3, 5, 7})"));
  }

  @Test
  public void conversionFunctions() {
    assertEquals("43", eval("tointeger(\"42\") + 1"));
    // 1.5 * 2 prints as 3, with no trailing decimal.
    assertEquals("3", eval("todecimal(\"1.5\") * 2"));
    assertEquals("12!", eval("tostring(12) & \"!\""));
    assertEquals("true", eval("toboolean(\"true\")"));
    assertEquals("2020-01-31", eval("todate(\"1/31/2020\")"));
    assertEquals("1,234.50", eval("text(1234.5, \"#,##0.00\")"));
    // lookup returns the 1-based position of the match.
    assertEquals("2", eval("lookup({\"a\", \"b\", \"c\"}, \"b\")"));
    // 2 sits at position 2 of the second list, so the second label is returned; none is the
    // fallback when nothing matches.
    assertEquals("two", eval("displayvalue(2, {1, 2}, {\"one\", \"two\"}, \"none\")"));
    // 1 calorie is 4.1868 joules.
    assertEquals("4.1868", eval("convert(1, \"cal\", \"J\")"));
  }

  @Test
  public void aProjectionCalledWithTypedValuesFillsItsStoredArguments() throws Exception {
    TalsatraScriptContext context = LanguageTestEnvironment.context();
    // The _ leaves the second argument open, so evaluating the text yields a projection rather
    // than a call to mid.
    Projection projection = (Projection) Expressions.eval(context, EvalPath.init(), "fn!mid(\"Talsatra\", _, 3)")
        .getValue();
    // The function is resolved from the projection with its projection removed, then wrapped so
    // that supplied arguments fill the open slot.
    Evaluable evaluable = ProjectionEvaluable.project(projection,
        DefaultEvaluable.resolve(projection.removeProjection(), context));
    // The single typed argument 4 fills the open slot: mid("Talsatra", 4, 3) = sat.
    PortableTypedValue result = evaluable.eval(EvalPath.init(), null,
        new PortableTypedValue[] {Type.INTEGER.valueOf(4).toTypedValue()}, null, null, null, context);
    assertEquals("sat", Value.fromTypedValue(result).toString());
  }

  @Test
  public void performanceLogPageRecordsARowInThePageLog() {
    PagePerformanceLogRowHolder rows = new PagePerformanceLogRowHolder();
    // The holder is attached through the builder, unlike the plain context the other tests use.
    TalsatraScriptContext context = TalsatraScriptContextBuilder.init().setPagePerformanceLogRowHolder(rows).build();
    // The call returns its second argument's value, 3, and records one row labelled with the
    // first.
    assertEquals("3", Expressions.eval(context, EvalPath.init(), "a!performancelogpage(\"page\", 1 + 2)").toString());
    assertEquals(1, rows.size());
    assertEquals("page", rows.getRows().get(0).getLabel());
  }

  @Test
  public void syntaxErrorsAreTheLanguagesOwnWithTheirPosition() {
    for (String text : new String[] {"1 +", "1 2"}) {
      try {
        eval(text);
        fail(text + " parsed");
      } catch (ParseException e) {
        assertEquals(1, e.getSpan().getLine());
        assertEquals(2, e.getSpan().getBeginIndex());
        assertTrue(e.getMessage(), e.getMessage().endsWith(" [line 1]"));
      }
    }
    try {
      // An unclosed parenthesis fails as a LexException, not a ParseException.
      eval("mid(\"abc\"");
      fail("unclosed call parsed");
    } catch (LexException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("Unmatched open parenthesis"));
    }
  }

  @Test
  public void runtimeErrorsSpanTheFailingExpression() throws Exception {
    try {
      ParseFactory.create("1 +\n  10 / 0", null).eval(EvalPath.init(), LanguageTestEnvironment.context());
      fail("division by zero evaluated");
    } catch (ExpressionRuntimeException e) {
      assertEquals(2, e.getSpan().getLine());
      assertEquals(6, e.getSpan().getBeginIndex());
      assertEquals(12, e.getSpan().getEndIndex());
    }
  }

  @Test
  public void aFoldedNegativeNumberKeepsItsTextAndTheTextAroundItAtDesignTime() throws Exception {
    // The true argument keeps source text, so spaces and comments around a negated literal print
    // back unchanged.
    assertEquals("- 5", new Parse("- 5", true).toString());
    assertEquals("-/* five */5", new Parse("-/* five */5", true).toString());
    assertEquals("1 * -5 ", new Parse("1 * -5 ", true).toString());
    assertEquals("1 + - 5", new Parse("1 + - 5", true).toString());
    assertEquals(" -5", new Parse(" -5", true).toString());
  }

  @Test
  public void matchRejectsAnUnknownKeyword() {
    // The match takes the branch whose equals value is 2.
    assertEquals("b", eval("a!match(value: 2, equals: 1, then: \"a\", equals: 2, then: \"b\", default: \"z\")"));
    // Each text misspells one keyword, and evaluating it must fail at run time.
    for (String text : new String[] {
        "a!match(value: 1, equals: 1, then: \"a\", whenTru: true, default: \"b\")",
        "a!match(value: 3, equals: 1, thn: \"x\", equals: 2, then: \"y\", default: \"z\")"}) {
      try {
        eval(text);
        fail(text + " evaluated");
      } catch (ExpressionRuntimeException e) {
        Throwable cause = e;
        // Stops at the first throwable whose message holds the key, or at the end of the chain;
        // the assertion then reads that throwable.
        while (cause.getCause() != null && !cause.getMessage().contains("error.match.invalidKeyword")) {
          cause = cause.getCause();
        }
        assertTrue(e.toString(), cause.getMessage().contains("error.match.invalidKeyword"));
      }
    }
  }
}
