/*
 * Covers conversions between Type, Value and text: casts, ParseText reading dates and times,
 * ConvertToTalsatraExpression writing values as expression text, typed JSON via toJson and
 * fromJson, and Condense merging values into one list type. Dates are read with the month-first US
 * formats of the shared session, which CastAndJsonRulesTest reuses. The expression test evaluates
 * each written text back through the language and compares type and JSON, so writer and parser
 * must agree. Record values come from a type looked up by its qualified name in the configured
 * environment.
 */
package com.torneno.core.expr.portable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Expressions;
import com.torneno.core.expr.LanguageTestEnvironment;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.core.type.ParseText;

import java.util.Locale;
import java.util.TimeZone;

import javax.xml.namespace.QName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Casts between types, text to typed values, values to expression text, and typed JSON to and
 * from values and condensing, through Type, Value and their storages, in the offline
 * evaluation environment.
 */
public class ValueConversionsTest {
  /** Dates in the texts below are read with the US formats. */
  static final Session session = new Session() {
    @Override
    public Locale getLocale() {
      return Locale.US;
    }

    @Override
    public TimeZone getTimeZone() {
      // A fixed zone, so dates and times read the same whatever the machine's default zone is.
      return TimeZone.getTimeZone("GMT");
    }
  };

  @BeforeClass
  public static void environment() {
    LanguageTestEnvironment.configure();
  }

  /** A record of a system type the environment loaded from the offline bundle. */
  static Value expense(String json) {
    // Looks the record type up by namespace and local name; fromJson builds the raw record and
    // valueOf wraps it as a Value of that type.
    Type type = Type.getType(new QName("urn:com:talsatra:types:offline", "OfflineExpense"));
    return type.valueOf(type.fromJson(json));
  }

  @Test
  public void castsParsesTextAndWritesExpressions() {
    // castFunction takes the target's base chain first and the source's second; the returned Cast
    // then gets both types and the raw text "42".
    Cast cast = Cast.castFunction(Type.INTEGER.getBaseChain(), Type.STRING.getBaseChain());
    assertEquals(Integer.valueOf(42), cast.cast(Type.INTEGER, Type.STRING, "42", session));
    assertEquals("7", Type.STRING.cast(Type.INTEGER.valueOf(7), session).getValue());
    assertEquals(Double.valueOf(2.5), Type.DOUBLE.cast(Type.STRING.valueOf("2.5"), session).getValue());

    // Month first, so 5/1/2024 is May 1.
    Value date = ParseText.parse("5/1/2024", true, session);
    assertEquals(Type.DATE, date.getType());
    assertEquals("fn!date(2024, 5, 1)", ConvertToTalsatraExpression.of(date));
    Value time = ParseText.parse("10:15 PM", true, session);
    assertEquals(Type.TIME, time.getType());
    // Times are written as hours, minutes, seconds and milliseconds, so 10:15 PM is 22, 15, 0, 0.
    assertEquals("fn!time(22, 15, 0, 0)", ConvertToTalsatraExpression.of(time));
    // In this format mm after yyyy reads the month and after hh the minutes, giving month 5 and
    // minute 15.
    Value timestamp = ParseText.parse("2024-05-01 10:15", "yyyy-mm-dd hh:mm", session);
    assertEquals("fn!datetime(2024, 5, 1, 10, 15, 0, 0)", ConvertToTalsatraExpression.of(timestamp));
    // Hyphens may also be escaped with a backslash in the format.
    assertEquals("fn!date(2024, 5, 1)", ConvertToTalsatraExpression.of(ParseText.parse("2024-05-01", "yyyy\\-mm\\-dd", session)));
    // Casting the timestamp to a date drops its time and gives the same date as the text 5/1/2024.
    assertEquals(date.getValue(), Type.DATE.cast(timestamp, session).getValue());

    // Quotes inside text are doubled, and the whole is wrapped in quotes.
    assertEquals("\"say \"\"hi\"\"\"", ConvertToTalsatraExpression.of(Type.STRING.valueOf("say \"hi\"")));
    assertEquals("{1, 2}", ConvertToTalsatraExpression.of(Type.LIST_OF_INTEGER.valueOf(new Integer[] {1, 2})));

    // A dictionary is written as fn!internalize of its compact form.
    Value<Dictionary> dict = Type.DICTIONARY.valueOf(
        new Dictionary(new String[] {"a", "b"}, new Value[] {Type.INTEGER.valueOf(1), Type.STRING.valueOf("x")}));
    assertTrue(ConvertToTalsatraExpression.of(dict).startsWith("fn!internalize(\""));

    // The language reads every written text back as the same value.
    TalsatraScriptContext context = LanguageTestEnvironment.context();
    for (Value value : new Value[] {date, time, timestamp, Type.STRING.valueOf("say \"hi\""),
        Type.LIST_OF_INTEGER.valueOf(new Integer[] {1, 2}), dict, expense("{\"description\": \"Taxi\"}")}) {
      // Writes each value as text and evaluates that text; the result must have the same type and
      // JSON, including the record built with only its description.
      Value read = Expressions.eval(context, EvalPath.init(), ConvertToTalsatraExpression.of(value));
      assertEquals(value.getType(), read.getType());
      assertEquals(value.toJson(), read.toJson());
    }
  }

  @Test
  public void typedJsonReadsAndWritesEveryKindOfValue() {
    JsonContext context = new JsonContext();
    assertEquals("5", Type.INTEGER.valueOf(5).toJson(context));
    assertEquals(Integer.valueOf(5), Type.INTEGER.fromJson("5"));
    assertEquals("2.5", Type.DOUBLE.valueOf(2.5).toJson(context));
    assertEquals("true", Type.BOOLEAN.valueOf(1).toJson(context));
    assertEquals(Integer.valueOf(1), Type.BOOLEAN.fromJson("true"));
    // 0.5 is read as true, that is 1.
    assertEquals(Integer.valueOf(1), Type.BOOLEAN.fromJson("0.5"));
    String text = "a \"quoted\"\nline";
    // The quotes and the newline survive writing and reading back.
    assertEquals(text, Type.STRING.fromJson(Type.STRING.valueOf(text).toJson(context)));

    Value date = Type.DATE.cast(Type.STRING.valueOf("5/1/2024"), session);
    assertEquals(date.getValue(), Type.DATE.fromJson(date.toJson(context)));
    Value time = Type.TIME.cast(Type.STRING.valueOf("10:15 AM"), session);
    // 10:15 AM is (10 × 3600 + 15 × 60) × 1000 = 36,900,000 ms after midnight.
    assertEquals(Integer.valueOf(36_900_000), Type.TIME.fromJson(time.toJson(context)));
    Value timestamp = Type.TIMESTAMP.cast(Type.STRING.valueOf("5/1/2024 10:15 AM"), session);
    assertEquals(timestamp.getValue(), Type.TIMESTAMP.fromJson(timestamp.toJson(context)));
    Value zoned = Type.TIMESTAMP_WITH_TZ.cast(timestamp, session);
    assertEquals(zoned.getValue(), Type.TIMESTAMP_WITH_TZ.fromJson(zoned.toJson(context)));

    Integer[] numbers = Type.LIST_OF_INTEGER.fromJson("[1,2,3]");
    assertArrayEquals(new Integer[] {1, 2, 3}, numbers);
    assertEquals("[1,2,3]", Type.LIST_OF_INTEGER.valueOf(numbers).toJson(context));

    // Untyped JSON fields read as values of their own kind; written back, each carries its type.
    Dictionary read = Type.DICTIONARY.fromJson("{\"n\": 1, \"s\": \"x\", \"l\": [true, 2.5]}");
    assertEquals(Type.INTEGER, read.getValue("n").getType());
    assertEquals("x", read.getValue("s").getValue());
    String json = Type.DICTIONARY.valueOf(read).toJson(context);
    // Fields keep the order n, s, l, each wrapped in "#t" and "#v"; reading the wrapped form back
    // gives the same JSON again.
    assertTrue(json, json.startsWith("{\"n\":{\"#t\":\"int\",\"#v\":1},\"s\":{\"#t\":\"string\",\"#v\":\"x\"}"));
    assertEquals(json, Type.DICTIONARY.valueOf(Type.DICTIONARY.fromJson(json)).toJson(context));

    Value record = expense("{\"amount\": 12.5, \"description\": \"Taxi\"}");
    assertTrue(record.getType().isRecordType());
    // A record writes plain fields without wrappers, description first though the input gave
    // amount first.
    assertEquals("{\"description\":\"Taxi\",\"amount\":12.5}", record.toJson(context));
    assertEquals(record.toJson(context), expense(record.toJson(context)).toJson(context));

    Value map = Type.MAP.valueOf(Type.MAP.fromJson("{\"a\": 1}"));
    // A map writes each value with its type, like a dictionary.
    assertEquals("{\"a\":{\"#t\":\"int\",\"#v\":1}}", map.toJson(context));
    assertEquals(map.toJson(context), Type.MAP.valueOf(Type.MAP.fromJson(map.toJson(context))).toJson(context));
    // A null in a variant list stays a bare null.
    assertEquals("[{\"#t\":\"int\",\"#v\":1},{\"#t\":\"string\",\"#v\":\"x\"},null]",
        Type.LIST_OF_VARIANT.valueOf(Type.LIST_OF_VARIANT.fromJson("[1, \"x\", null]")).toJson(context));
    // with common variants shortcircuited, a nested variant in a list is written as its value
    Variant[] items = {new Variant(Type.INTEGER.valueOf(1)), new Variant(Type.VARIANT.valueOf(new Variant(Type.INTEGER.valueOf(5))))};
    assertEquals("[1,5]", Type.VARIANT.valueOf(new Variant(Type.LIST_OF_VARIANT.valueOf(items)))
        .toJson(context.with(JsonContext.Option.SHORTCIRCUIT_COMMON_VARIANTS, true)));

    Value one = Type.INTEGER.valueOf(1);
    Value half = Type.DOUBLE.valueOf(2.5);
    assertEquals(Type.DOUBLE, Condense.condenseType(one, half));
    Value condensed = Condense.condenseList(new Value[] {one, half}, session);
    assertEquals(Type.LIST_OF_DOUBLE, condensed.getType());
    // The integer 1 becomes 1.0 in the LIST_OF_DOUBLE.
    assertArrayEquals(new Double[] {1.0, 2.5}, (Double[]) condensed.getValue());
  }

  @Test
  public void textInsertedAtSeveralPositionsKeepsTheTextBetween() {
    Value indices = Type.LIST_OF_INTEGER.valueOf(new Integer[] {2, 5});
    // Both positions count in the original "abc": X goes before index 2, and since 5 lies past the
    // end, after the last character, so "bc" stays between.
    assertEquals("aXbcX", Type.STRING.valueOf("abc").insert(new Value[] {indices}, Type.STRING.valueOf("X"), session).getValue());
  }
}
