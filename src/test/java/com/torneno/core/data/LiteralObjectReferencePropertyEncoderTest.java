/*
 * Checks the string that packs an object, a property and an optional relationship path into one
 * value, and its decoding back into those parts.
 */
package com.torneno.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class LiteralObjectReferencePropertyEncoderTest {

  @Test
  public void encodedReferenceDecodesToItsParts() {
    String encoded = LiteralObjectReferencePropertyEncoder.encodeUuid("type/1", "field 2", Arrays.asList("rel-a", "rel-b"));
    // Parts are form-encoded, slash to %2F and space to +, then joined by slashes in the order
    // object, path entries, property.
    assertEquals("type%2F1/rel-a/rel-b/field+2", encoded);
    LiteralObjectReferencePropertyEncoder.DecodedObjectProperty decoded = LiteralObjectReferencePropertyEncoder.decodeUuid(encoded);
    assertEquals("type/1", decoded.getObjectUuid());
    assertEquals("field 2", decoded.getObjectPropertyUuid());
    assertEquals(Arrays.asList("rel-a", "rel-b"), decoded.getRelationshipPath());
  }

  @Test
  public void propertyOnTheObjectItselfHasNoPath() {
    LiteralObjectReferencePropertyEncoder.DecodedObjectProperty decoded =
        LiteralObjectReferencePropertyEncoder.decodeUuid(LiteralObjectReferencePropertyEncoder.encodeUuid("t", "f"));
    assertEquals("f", decoded.getObjectPropertyUuid());
    assertNull(decoded.getRelationshipPath());
    // A one-part string decodes to no property at all.
    assertNull(LiteralObjectReferencePropertyEncoder.decodeUuid("t").getObjectPropertyUuid());
  }
}
