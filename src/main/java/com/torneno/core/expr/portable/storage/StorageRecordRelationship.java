/*
 * Keeps the single shared storage for record relationship references. It turns strings, JSON and
 * existing references into reference objects, writes them back out, and dot-indexes into their
 * properties. Encoded strings are decoded into a property UUID, an object UUID and a relationship
 * path, and the literal storage factory of the evaluation environment builds a new reference from
 * those parts. References are not copied, and each non-null one weighs a fixed amount in memory
 * accounting.
 */
package com.torneno.core.expr.portable.storage;

import com.torneno.core.data.LiteralObjectReferencePropertyEncoder;
import com.torneno.core.data.RecordRelationshipReference;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.PortableArrayUtils;

import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The storage object for record relationship references
 */
public class StorageRecordRelationship extends StorageLiteralObjectReference<RecordRelationshipReference> {
  /**
   * Fixed weight charged for every non-null reference.
   */
  private static final int MEMORY_WEIGHT = 1;
  private static final Logger LOG = LoggerFactory.getLogger(StorageRecordRelationship.class);
  /**
   * Created eagerly and returned by getInstance.
   */
  private static final StorageRecordRelationship INSTANCE = new StorageRecordRelationship();

  public static StorageRecordRelationship getInstance() {
    return INSTANCE;
  }

  @Override
  public Class<RecordRelationshipReference> getStorageClass() {
    return RecordRelationshipReference.class;
  }

  @Override
  public boolean isInstance(Object obj) {
    return obj instanceof RecordRelationshipReference;
  }

  @Override
  public RecordRelationshipReference[] newArray(int count) {
    return new RecordRelationshipReference[count];
  }

  @Override
  public RecordRelationshipReference toTypedValueStorage(Type<RecordRelationshipReference> type, Object storage) {
    // Null passes through; only an existing reference is accepted, and anything else throws
    // StorageConversionException naming its class.
    if (storage == null) {
      return null;
    }
    if (storage instanceof RecordRelationshipReference) {
      return (RecordRelationshipReference) storage;
    } else {
      throw new StorageConversionException("Unhandled storage type: " + storage.getClass());
    }
  }

  @Override
  public RecordRelationshipReference fromTypedValueStorage(Type<RecordRelationshipReference> type, Object storage) {
    if (storage == null) {
      return null;
    }
    if (storage instanceof String) {
      // The relationship prefix is removed wherever it occurs in the string, not only at the
      // start; a string that is empty after removal gives null.
      String decodedString = ((String) storage).replace(LiteralObjectReference.RECORD_RELATIONSHIP_PREFIX, "");
      if (decodedString.isEmpty()) {
        return null;
      }
      // The decoded parts are handed to the factory in the order property UUID, object UUID,
      // relationship path.
      LiteralObjectReferencePropertyEncoder.DecodedObjectProperty property = LiteralObjectReferencePropertyEncoder.decodeUuid(decodedString);
      return EvaluationEnvironment.getLiteralStorageTypeFactory().createRecordRelationship(property.getObjectPropertyUuid(), property.getObjectUuid(),
              property.getRelationshipPath());
    }
    if (storage instanceof RecordRelationshipReference) {
      return (RecordRelationshipReference) storage;
    }
    throw new StorageConversionException("Unhandled storage type: " + storage);
  }

  @Override
  public Object asParameter(Type type, Object obj) {
    if (obj == null) {
      return null;
    }
    // Any non-null object must be a RecordRelationshipReference, or the cast throws
    // ClassCastException.
    return ((RecordRelationshipReference) obj).asParameter();
  }

  @Override
  public RecordRelationshipReference storageValueOf(Type type, Object obj) {
    if (obj == null) {
      return null;
    }
    if (obj instanceof RecordRelationshipReference) {
      return (RecordRelationshipReference) obj;
    }
    if (obj instanceof String) {
      // Unlike fromTypedValueStorage, the string is decoded as given, with no prefix removed.
      LiteralObjectReferencePropertyEncoder.DecodedObjectProperty property = LiteralObjectReferencePropertyEncoder.decodeUuid((String) obj);
      return EvaluationEnvironment.getLiteralStorageTypeFactory().createRecordRelationship(property.getObjectPropertyUuid(), property.getObjectUuid(),
              property.getRelationshipPath());
    }
    // Objects that are neither references nor strings fail through the shared conversion error.
    throw storageValueOfError(type, obj);
  }

  @Override
  protected Value doSelect(Value<RecordRelationshipReference> value, Select.SelectIndex[] selectIndices, Value defaultValue, Session evalSession,
                           boolean allowFallback) {
    if(!allowFallback) {
      super.doSelect(value, selectIndices, defaultValue, evalSession, allowFallback);
    }
    // A null reference yields the default value, or a null-typed value when there is none, before
    // any index is read.
    if (value.isNull()) {
      return defaultValue == null ? Type.NULL.valueOf(null) : defaultValue;
    }
    RecordRelationshipReference relationshipReference = value.getValue();
    // The text of the first index decides between a special property (leading underscore) and a
    // named property.
    String pathReference = selectIndices[0].getIndexValue().toString();
    boolean isSpecialPropertyRequest = pathReference.startsWith("_");
    // Non-dot indices are rejected unless they name a special property.
    if (selectIndices[0].getIndexType() != Select.SelectIndex.IndexType.DOT && !isSpecialPropertyRequest) {
      throw new UnsupportedOperationException("Record relationships can only be indexed into using dot indexing");
    }
    Select.SelectIndex[] remainingIndices = PortableArrayUtils.removeAtIndexInto(selectIndices, 0, new Select.SelectIndex[selectIndices.length - 1]);
    if(isSpecialPropertyRequest) {
      return doSelect_fromSpecialProperties(value, pathReference, remainingIndices, defaultValue, evalSession, allowFallback);
    }
    try {
      // Reads the named property and applies the remaining indices to it.
      return relationshipReference.getProperty(pathReference).select(remainingIndices, defaultValue, evalSession, allowFallback);
    } catch (IllegalArgumentException e) {
      // An unknown property raises IllegalArgumentException; Storage.FallbackToDefault is first
      // signalled with the default value, and the exception is rethrown if that call returns.
      Storage.FallbackToDefault.signalIfNotNull(defaultValue);
      throw e;
    }
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream dataOutputStream, Type<RecordRelationshipReference> type, RecordRelationshipReference storage) {
    // Only the hash code is written, so these bytes depend on how RecordRelationshipReference
    // computes hashCode.
    dataOutputStream.writeInt(storage.hashCode());
  }

  @Override
  public void toJson(JsonContext ctx, Writer writer, RecordRelationshipReference storage, com.torneno.core.expr.portable.Type element_type) throws IOException {
    if (storage == null) {
      writer.write("null");
    } else {
     // Written as a JSON string of the parameter form, which fromJson decodes back.
     StorageString.toJsonWriter(writer, storage.asParameter());
    }
  }

  @Override
  public RecordRelationshipReference fromJson(Type type, JsonReader reader) throws IOException {
    // A JSON null arrives as a null string and gives a null reference; the string is decoded
    // without any prefix removal.
    String uuid = reader.nextString();
    if (uuid == null) {
      return null;
    }
    LiteralObjectReferencePropertyEncoder.DecodedObjectProperty property = LiteralObjectReferencePropertyEncoder.decodeUuid(uuid);
    return EvaluationEnvironment.getLiteralStorageTypeFactory().createRecordRelationship(property.getObjectPropertyUuid(), property.getObjectUuid(), property.getRelationshipPath());
  }

  @Override
  public RecordRelationshipReference deepCopyOf(RecordRelationshipReference storage) {
    return storage; // This object is immutable
  }

  @Override
  public StorageArray getArrayStorage() {
    // This type has no array storage, so callers always get null.
    return null;
  }

  @Override
  public long getMemoryWeight(RecordRelationshipReference storage) {
    // A null reference adds nothing to memory accounting.
    return (storage == null) ? 0 : MEMORY_WEIGHT;
  }
}
