/*
 * Each test builds one support object directly and checks its contract through its public calls;
 * no evaluation environment is configured, so the tests stand alone.
 */
package com.torneno.core.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torneno.core.expr.fn.serialization.HexUtils;
import com.torneno.core.util.ImmutableStack;
import com.torneno.core.util.SizeLimitingOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The support classes the evaluator rests on: the per-evaluation object cache (with cached
 * misses), the null-tolerant concurrent map, the immutable stack of evaluation state, the
 * size-limited stream of serialized bindings, and hex encoding of component ids.
 */
public class EvaluatorSupportTest {

  @Test
  public void objectCacheComputesOnceAndCachesMisses() {
    TalsatraScriptContextObjectCache cache = new TalsatraScriptContextObjectCache();
    ObjectCacheKey<String> key = ObjectCacheKey.of("calendar");
    // Counts how many times a compute function actually runs.
    AtomicInteger computed = new AtomicInteger();
    assertEquals("gregorian", cache.computeIfAbsent(key, k -> {
      computed.incrementAndGet();
      return "gregorian";
    }));
    // This function would return other, but the cached value wins and the function is never
    // called, so the count stays at 1.
    assertEquals("gregorian", cache.computeIfAbsent(key, k -> {
      computed.incrementAndGet();
      return "other";
    }));
    assertEquals(1, computed.get());

    ObjectCacheKey<String> missKey = ObjectCacheKey.of("missing");
    // A null result is stored as an entry, so containsKey reports it and a later lookup need not
    // recompute.
    assertNull(cache.computeIfAbsent(missKey, k -> null));
    assertTrue("a computed null is cached", cache.containsKey(missKey));
    // Keys built from the same name are equal, which is what lets separate lookups reach the same
    // entry.
    assertEquals(ObjectCacheKey.of("calendar"), key);

    // Clearing drops cached hits and cached misses alike.
    cache.clearObjectCache();
    assertEquals(0, cache.size());
    assertNull(cache.get(key));
  }

  @Test
  public void mapSupportingNullKeepsNullValuesAndKeys() {
    // Both a null value and a null key are accepted; the null value still counts as present,
    // unlike a key never added.
    Map<String, String> m = new ConcurrentHashMapSupportingNull<>();
    m.put("miss", null);
    m.put(null, "nullKey");
    assertTrue(m.containsKey("miss"));
    assertNull(m.get("miss"));
    assertEquals("nullKey", m.get(null));
    assertFalse(m.containsKey("other"));
    // The size counts the miss entry and the null-key entry.
    assertEquals(2, m.size());
    m.remove(null);
    assertFalse(m.containsKey(null));
  }

  @Test
  public void immutableStackPushesWithoutChangingTheOriginal() {
    // Appending to null starts a one-element stack; each append returns a new stack and leaves its
    // argument as it was.
    ImmutableStack<String> one = ImmutableStack.append((ImmutableStack<String>) null, "rule1");
    ImmutableStack<String> two = ImmutableStack.append(one, "rule2");
    assertEquals("rule2", two.peek());
    assertEquals("rule1", one.peek());
    assertEquals(2, two.size());
    assertEquals(1, one.size());
  }

  @Test
  public void sizeLimitingStreamFailsPastTheLimit() throws IOException {
    ByteArrayOutputStream target = new ByteArrayOutputStream();
    // With a limit of 4 bytes, three from the array plus one single byte fill it exactly.
    SizeLimitingOutputStream out = new SizeLimitingOutputStream(target, 4);
    out.write(new byte[] {1, 2, 3});
    out.write(4);
    try {
      // The fifth byte throws, and the exception reports the limit.
      out.write(5);
      fail("the fifth byte exceeds the limit");
    } catch (SizeLimitingOutputStream.SizeLimitExceededException e) {
      assertEquals(4, e.getLimit());
    }
    // The rejected byte is neither counted nor passed on to the target.
    assertEquals(4, out.getWritten());
    assertEquals(4, target.size());
  }

  @Test
  public void hexRoundTrip() {
    byte[] bytes = {0, 15, 16, (byte) 0xab, (byte) 0xff};
    // Each byte gives two zero-padded digits: 0 to 00, 15 to 0f, 16 to 10.
    assertEquals("000f10abff", HexUtils.bytesToHexLower(bytes));
    assertEquals("000F10ABFF", HexUtils.bytesToHexUpper(bytes));
    // Parsing accepts mixed-case digits.
    assertEquals("000f10abff", HexUtils.bytesToHexLower(HexUtils.hexToBytes("000F10abFF")));
    try {
      // Three digits cannot form whole bytes, and the message mentions even length.
      HexUtils.hexToBytes("abc");
      fail("odd length");
    } catch (IllegalArgumentException expected) {
      assertTrue(expected.getMessage().contains("even"));
    }
  }

  @Test
  public void signalErrorCarriesNoStackTrace() {
    SignalError s = new SignalError("found");
    // The error carries an empty stack trace and no cause.
    assertEquals(0, s.getStackTrace().length);
    assertSame(null, s.getCause());
  }
}
