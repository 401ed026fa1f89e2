/*
 * Checks that bindings survive the binary form: serialize writes each bound value, and deserialize
 * rebuilds the bindings from the bytes. A value bound under several names is stored once and
 * counted as a reference, and comes back as one object. The byName helper turns the rebuilt
 * bindings into plain name lookups so the asserts can read values by name. A stream cut short must
 * make deserialize throw.
 */
package com.torneno.core.expr.bind.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.torneno.core.data.Dictionary;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LanguageTestEnvironment;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;

public class ValueSerializerTest {

  /**
   * Configures the language's test environment once for the class, before any Type or Value is
   * built.
   */
  @BeforeClass
  public static void environment() {
    LanguageTestEnvironment.configure();
  }

  private static Map<String, Value> byName(TalsatraBindings bindings) {
    Map<String, Value> values = new HashMap<>();
    // Keys the map by Id.getName alone, so ids with the same name in different domains would
    // overwrite one another; every id here has a distinct name.
    bindings.getMap().forEach((id, value) -> values.put(id.getName(), value));
    return values;
  }

  @Test
  public void bindingsRoundTripThroughTheBinaryForm() {
    TalsatraBindings bindings = new TalsatraBindings();
    Value shared = Type.STRING.valueOf("shared");
    bindings.set(new Id("count"), Type.INTEGER.valueOf(42));
    bindings.set(new Id("first"), shared);
    bindings.set(new Id("second"), shared);
    bindings.set(new Id("numbers"), Type.LIST_OF_INTEGER.valueOf(new Integer[] {1, 2, 3}));
    bindings.set(new Id("dict"), Type.DICTIONARY.valueOf(
        new Dictionary(new String[] {"a", "b"}, new Value[] {Type.DOUBLE.valueOf(1.5), Type.STRING.valueOf("x")})));

    // Serializes and deserializes in one pass, so nothing but the bytes links the restored
    // bindings to the originals.
    Map<String, Value> restored = byName(TalsatraBindings.deserialize(TalsatraBindings.serialize(bindings)));

    assertEquals(Integer.valueOf(42), restored.get("count").getValue());
    assertEquals("shared", restored.get("first").getValue());
    // A value bound twice is written once and read back as one value.
    assertSame(restored.get("first"), restored.get("second"));
    // getValue is untyped here, so the list's Integer[] needs a cast before the array compare.
    assertArrayEquals(new Integer[] {1, 2, 3}, (Integer[]) restored.get("numbers").getValue());
    Dictionary dict = (Dictionary) restored.get("dict").getValue();
    // The dictionary keeps its DICTIONARY type and its mixed entries, a double and a string.
    assertEquals(Type.DICTIONARY, restored.get("dict").getType());
    assertEquals(Double.valueOf(1.5), dict.getValue("a").getValue());
    assertEquals("x", dict.getValue("b").getValue());
  }

  @Test
  public void statisticsCountReferencesAndACutStreamIsRefused() {
    TalsatraBindings bindings = new TalsatraBindings();
    Value shared = Type.STRING.valueOf("twice");
    bindings.set(new Id("a"), shared);
    bindings.set(new Id("b"), shared);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Two bindings share one value, so the statistics count 2 bindings and 1 reference for the
    // second occurrence.
    ValueSerializer.SerializationStatistics statistics = TalsatraBindings.serializeToStream(bindings, out);
    assertEquals(2, statistics.getBindings());
    assertEquals(1, statistics.getReferences());

    byte[] written = out.toByteArray();
    // Dropping the last three bytes leaves an incomplete stream, and deserialize must throw rather
    // than return what it read so far.
    byte[] cut = Arrays.copyOf(written, written.length - 3);
    assertThrows(RuntimeException.class, () -> TalsatraBindings.deserialize(cut));
  }
}
