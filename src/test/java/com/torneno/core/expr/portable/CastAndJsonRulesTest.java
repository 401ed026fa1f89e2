/*
 * Pins the rules behind Type.cast, ParseText, typed JSON reading and Condense, using the US-locale
 * GMT session of ValueConversionsTest. Casts that would lose information round, wrap or keep one
 * element. Casts with no conversion throw InvalidTypeException, while text that is no number cast
 * to integer gives null. JSON errors come as JsonRuntimeException with a message naming the
 * problem, except an unknown type name, which is an InvalidTypeException. Condense picks a type
 * all given values fit, VARIANT when there is none, and builds a list of it.
 */
package com.torneno.core.expr.portable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.torneno.core.expr.LanguageTestEnvironment;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.common.SessionImpl;
import com.torneno.core.type.ParseText;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that casts and typed JSON rest on: how casts convert, round, wrap and refuse; how text that is no
 * date is treated; how bad JSON is reported; and which common type a mix of values condenses to.
 */
public class CastAndJsonRulesTest {
  /**
   * Reuses the session of ValueConversionsTest, so dates here are read month first as well.
   */
  private static final Session session = ValueConversionsTest.session;

  @BeforeClass
  public static void environment() {
    LanguageTestEnvironment.configure();
  }

  @Test
  public void castsConvertRoundWrapAndRefuse() {
    // 2.5 rounds to 3; booleans are held as integers, so "true" becomes 1 and 1 prints as "true".
    assertEquals(Integer.valueOf(3), Type.INTEGER.cast(Type.DOUBLE.valueOf(2.5), session).getValue());
    assertEquals(Integer.valueOf(1), Type.BOOLEAN.cast(Type.STRING.valueOf("true"), session).getValue());
    assertEquals("true", Type.STRING.cast(Type.BOOLEAN.valueOf(1), session).getValue());
    // A single value cast to a list becomes a one-item list; a list cast to a single integer keeps
    // its first item, 4.
    assertArrayEquals(new Integer[] {3}, Type.LIST_OF_INTEGER.cast(Type.INTEGER.valueOf(3), session).getValue());
    assertEquals(Integer.valueOf(4),
        Type.INTEGER.cast(Type.LIST_OF_INTEGER.valueOf(new Integer[] {4, 5}), session).getValue());
    // A list cast to text joins its items with "; ".
    assertEquals("1; 2", Type.STRING.cast(Type.LIST_OF_INTEGER.valueOf(new Integer[] {1, 2}), session).getValue());
    // A negative time counts back from midnight: one second before it is 23:59:59.
    assertEquals("23:59:59", Type.STRING.cast(Type.TIME.valueOf(-1000), session).getValue());
    // Text that is no number gives the null integer rather than an error.
    assertTrue(Type.INTEGER.cast(Type.STRING.valueOf("abc"), session).isNull());

    // These casts have no conversion at all and throw, unlike the integer cast of "abc" above,
    // which yields null.
    assertThrows(InvalidTypeException.class, () -> Type.DATE.cast(Type.BOOLEAN.valueOf(1), session));
    assertThrows(InvalidTypeException.class, () -> Type.DICTIONARY.cast(Type.INTEGER.valueOf(0), session));
    assertThrows(InvalidTypeException.class, () -> Type.DATE.cast(Type.STRING.valueOf("not a date"), session));
  }

  @Test
  public void textThatIsNoDateIsRefusedOnlyWhenStrict() {
    assertThrows(RuntimeException.class, () -> ParseText.parse("nonsense", true, session));
    // With strict off, text that is a number rather than a date becomes a TIMESTAMP whose value is
    // that number, 1.5.
    Value serial = ParseText.parse("1.5", false, session);
    assertEquals(Type.TIMESTAMP, serial.getType());
    assertEquals(Double.valueOf(1.5), serial.getValue());
  }

  @Test
  public void dayFirstLocalesReadTheirDates() {
    Session uk = new SessionImpl(Locale.UK, TimeZone.getTimeZone("GMT"));
    // In the UK locale the day comes first, so 5/1/2024 is January 5, where the US session reads
    // May 1.
    assertEquals("fn!date(2023, 12, 31)", ConvertToTalsatraExpression.of(ParseText.parse("31/12/2023", true, uk)));
    assertEquals("fn!date(2024, 1, 5)", ConvertToTalsatraExpression.of(ParseText.parse("5/1/2024", true, uk)));
  }

  @Test
  public void badJsonIsReported() {
    JsonRuntimeException notANumber = assertThrows(JsonRuntimeException.class, () -> Type.INTEGER.fromJson("\"x\""));
    assertTrue(notANumber.getMessage(), notANumber.getMessage().contains("Not an integer"));
    JsonRuntimeException cut = assertThrows(JsonRuntimeException.class, () -> Type.LIST_OF_INTEGER.fromJson("[1,"));
    // "[1," stops before its next item, so the error names the end of input.
    assertTrue(cut.getMessage(), cut.getMessage().contains("end of input"));
    assertThrows(JsonRuntimeException.class, () -> Type.DICTIONARY.fromJson("[1]"));
    // An unknown name under "#t" is a type error, not a JSON error.
    assertThrows(InvalidTypeException.class, () -> Type.VARIANT.fromJson("{\"#t\": \"NoSuchType\", \"#v\": 1}"));
  }

  @Test
  public void mixedValuesCondenseToTheirCommonType() {
    Value one = Type.INTEGER.valueOf(1);
    Value text = Type.STRING.valueOf("a");
    assertEquals(Type.VARIANT, Condense.condenseType(one, text));
    // A null argument is passed over, leaving INTEGER; no values at all give VARIANT.
    assertEquals(Type.INTEGER, Condense.condenseType(one, null));
    assertEquals(Type.VARIANT, Condense.condenseType(new Value[0]));

    Value mixed = Condense.condenseList(new Value[] {one, text}, session);
    assertEquals(Type.LIST_OF_VARIANT, mixed.getType());
    // In a VARIANT list each item is written with its type under "#t" and its value under "#v".
    assertEquals("[{\"#t\":\"int\",\"#v\":1},{\"#t\":\"string\",\"#v\":\"a\"}]", mixed.toJson());
    // Sublists merge into the list; dates beside timestamps become timestamps.
    Value merged = Condense.condenseList(new Value[] {Type.LIST_OF_INTEGER.valueOf(new Integer[] {1, 2}), one}, session);
    assertEquals("[1,2,1]", merged.toJson());
    // Dates and timestamps both count days, so the date -3897 joins the list as -3897.0 beside
    // -3896.5.
    Value days = Condense.condenseList(new Value[] {Type.DATE.valueOf(-3897), Type.TIMESTAMP.valueOf(-3896.5)}, session);
    assertEquals(Type.LIST_OF_TIMESTAMP, days.getType());
    assertEquals("[-3897.0,-3896.5]", days.toJson());
  }
}
