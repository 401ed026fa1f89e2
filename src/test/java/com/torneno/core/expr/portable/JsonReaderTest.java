/*
 * Drives JsonReader directly over a StringReader. next returns one token at a time: punctuation
 * and keywords as the reader's constants, strings decoded, whole numbers as BigInteger and others
 * as BigDecimal, and null once input ends. The typed-object test reads the "#t" and "#v" keys in
 * whichever order they appear, scanning from a cursor saved after the opening brace. Errors come
 * as JsonRuntimeException, with a message naming what was wrong or expected.
 */
package com.torneno.core.expr.portable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

/**
 * The token reader under typed JSON: token kinds, the look-ahead used to find the type
 * and value keys of a typed object in any order, and the errors for bad JSON.
 */
public class JsonReaderTest {

  private static JsonReader reader(String json) throws IOException {
    return new JsonReader(new StringReader(json));
  }

  @Test
  public void readsEveryTokenKind() throws IOException {
    JsonReader r = reader("[ \"a\\\"b\\u0041\", -12, 3.5e1, true, false, null ]");
    assertEquals(JsonReader.OPEN_BRACKET, r.next());
    assertEquals("a\"bA", r.next());
    assertEquals(JsonReader.COMMA, r.next());
    assertEquals(new BigInteger("-12"), r.next());
    // Each bare next call steps over the comma between items.
    r.next();
    assertEquals(new BigDecimal("3.5e1"), r.next());
    r.next();
    assertEquals(JsonReader.TRUE, r.next());
    r.next();
    assertEquals(JsonReader.FALSE, r.next());
    r.next();
    // peekToken shows the null token without consuming it; nextString then consumes it and returns
    // Java null.
    assertEquals(JsonReader.NULL, r.peekToken());
    assertNull(r.nextString());
    assertEquals(JsonReader.CLOSE_BRACKET, r.next());
    assertNull("end of input", r.next());
  }

  @Test
  public void findsTypedObjectKeysInAnyOrderAndRestoresTheCursor() throws IOException {
    // The value key comes before the type key, as typed JSON allows.
    JsonReader r = reader("{\"#v\":[1,{\"x\":2}],\"#t\":4}");
    r.expectKeyword(JsonReader.OPEN_BRACE);
    // The cursor just after the opening brace is where every key scan starts.
    int start = r.getCursor();

    // The scan from start passes "#v" and its nested array, finds "#t" followed by a colon and
    // stops before that colon, hence the separate expectKeyword.
    assertEquals("#t", r.expectOrScanThen(start, "#t", JsonReader.COLON));
    r.expectKeyword(JsonReader.COLON);
    assertEquals(Integer.valueOf(4), r.nextInteger());

    // Scanning again from start finds "#v", which lies before "#t"; this is how keys are found in
    // any order.
    assertEquals("#v", r.expectOrScanThen(start, "#v", JsonReader.COLON));
    r.expectKeyword(JsonReader.COLON);
    assertEquals(JsonReader.OPEN_BRACKET, r.next());

    int at = r.getCursor();
    // An absent key returns null and leaves the cursor unmoved, so reading can go on from the same
    // place.
    assertNull(r.expectOrScanThen(start, "missing", JsonReader.COLON));
    assertEquals("a failed scan leaves the cursor where it was", at, r.getCursor());
  }

  @Test
  public void numbersAndNulls() throws IOException {
    // NaN is read from the quoted string "NaN", as JSON numbers have no NaN.
    assertEquals(Double.valueOf(Double.NaN), reader("\"NaN\"").nextDouble());
    assertEquals(Double.valueOf(2.0), reader("2").nextDouble());
    assertNull(reader("null").nextInteger());
    // Integer.MIN_VALUE maps to null; any other value passes through unchanged.
    assertNull(JsonReader.applyMinValueNull(Integer.MIN_VALUE));
    assertEquals(Integer.valueOf(7), JsonReader.applyMinValueNull(7));
  }

  @Test
  public void badJsonIsReported() throws IOException {
    assertJsonError("\"unterminated", "Unterminated");
    assertJsonError("'a'", "Unexpected character");
    // 4000000000 is above Integer.MAX_VALUE, 2147483647, so nextInteger refuses it.
    assertJsonError("4000000000", "Not an integer");

    JsonReader r = reader("{\"a\" 1}");
    // The two next calls consume the brace and the key "a", leaving 1 where the colon should be.
    r.next();
    r.next();
    try {
      r.expectKeyword(JsonReader.COLON);
      fail("a missing colon must be reported");
    } catch (JsonRuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("expected :"));
    }
  }

  @Test
  public void errorsNameTheArrayElement() {
    JsonRuntimeException e = JsonRuntimeException.receivedButExpected(JsonReader.COMMA, JsonReader.CLOSE_BRACKET)
        .atArrayElement(2);
    // atArrayElement appends the index to the message as " at [2]".
    assertEquals("Received , but expected ] at [2]", e.getMessage());
  }

  private static void assertJsonError(String json, String expected) throws IOException {
    JsonReader r = reader(json);
    try {
      r.nextInteger();
      fail("no error for " + json);
    } catch (JsonRuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(expected));
    }
  }
}
