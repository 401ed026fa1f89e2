package com.torneno.core.data;

import java.util.List;

/**
 * The encoded form of a literal reference to a property of an object (a field, relationship or
 * action of a record type): the object's uuid, the relationship path and the property's uuid, in
 * the encoding of {@link RecordPropertyEncoder}.
 */
public final class LiteralObjectReferencePropertyEncoder {

  private LiteralObjectReferencePropertyEncoder() {}

  public static String encodeUuid(String objectUuid, String objectPropertyUuid) {
    return RecordPropertyEncoder.encodeUuid(objectUuid, objectPropertyUuid);
  }

  public static String encodeUuid(String objectUuid, String objectPropertyUuid, List<String> relationshipPath) {
    return RecordPropertyEncoder.encodeUuid(objectUuid, objectPropertyUuid, relationshipPath);
  }

  public static DecodedObjectProperty decodeUuid(String encoded) {
    return new DecodedObjectProperty(RecordPropertyEncoder.decodeUuid(encoded));
  }

  public static final class DecodedObjectProperty {
    private final RecordPropertyEncoder.DecodedRecordProperty decoded;

    private DecodedObjectProperty(RecordPropertyEncoder.DecodedRecordProperty decoded) {
      this.decoded = decoded;
    }

    public String getObjectUuid() {
      return decoded.getRecordTypeUuid();
    }

    /** Null when only an object uuid was encoded. */
    public String getObjectPropertyUuid() {
      return decoded.getRecordPropertyUuid();
    }

    /** Null when the property is on the object itself. */
    public List<String> getRelationshipPath() {
      return decoded.getRelationshipPath();
    }
  }
}
