package com.torneno.core.expr.portable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torneno.core.data.DefaultSession;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;

import org.junit.Test;

/**
 * Jobs L5 (casts between types, text to typed values) and L6 (typed JSON to and from values)
 * through Type, Value and their storages.
 */
public class ValueJobsTest {
  private final Session session = DefaultSession.getDefaultSession();

  @Test
  public void castsBetweenTextAndNumbers() {
    assertEquals(Integer.valueOf(42), Type.INTEGER.cast(Type.STRING.valueOf("42"), session).getValue());
    assertEquals("7", Type.STRING.cast(Type.INTEGER.valueOf(7), session).getValue());
    assertEquals(Double.valueOf(2.5), Type.DOUBLE.cast(Type.STRING.valueOf("2.5"), session).getValue());
    assertEquals(Integer.valueOf(12), Cast.parseInteger("12"));
  }

  @Test
  public void listsReadFromAndWriteToJson() {
    Integer[] read = Type.LIST_OF_INTEGER.fromJson("[1,2,3]");
    assertArrayEquals(new Integer[] {1, 2, 3}, read);
    String json = Type.LIST_OF_INTEGER.valueOf(read).toJson();
    assertArrayEquals(read, Type.LIST_OF_INTEGER.fromJson(json));
  }

  @Test
  public void textRoundTripsThroughJson() {
    String text = "a \"quoted\"\nline";
    String json = Type.STRING.valueOf(text).toJson();
    assertEquals(text, Type.STRING.fromJson(json));
    assertTrue(Type.STRING.valueOf(null).isNull());
  }
}
