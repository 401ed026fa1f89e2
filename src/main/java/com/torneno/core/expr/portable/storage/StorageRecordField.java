/*
 * Converts RecordField values between their object form, encoded strings and JSON, and resolves
 * property reads on them, following the same pattern as the record action storage. A decoded
 * string yields a property UUID, an object UUID and a relationship path, and all three are passed
 * to the literal storage factory's createRecordField. Outgoing values use the field's
 * asParameter() result, both as a parameter and as a JSON string. doSelect reads a named property
 * of a field and applies any further indexes to it.
 */
package com.torneno.core.expr.portable.storage;

import static com.torneno.core.expr.portable.environment.EvaluationEnvironment.getLiteralStorageTypeFactory;

import com.torneno.core.data.LiteralObjectReferencePropertyEncoder;
import com.torneno.core.data.LiteralObjectReferencePropertyEncoder.DecodedObjectProperty;
import com.torneno.core.data.RecordField;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.Select.SelectIndex;
import com.torneno.core.expr.tree.Select.SelectIndex.IndexType;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.PortableArrayUtils;

import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorageRecordField extends StorageLiteralObjectReference<RecordField> {
  private static final int MEMORY_WEIGHT = 1;
  private static final Logger LOG = LoggerFactory.getLogger(StorageRecordField.class);
  private static final StorageRecordField INSTANCE = new StorageRecordField();

  public static StorageRecordField getInstance() {return INSTANCE;}

  @Override
  public Class<RecordField> getStorageClass() {return RecordField.class;}

  @Override
  public boolean isInstance(final Object object) {return object instanceof RecordField;}

  @Override
  public RecordField[] newArray(final int length) {return new RecordField[length];}

  @Override
  public RecordField toTypedValueStorage(final Type<RecordField> valueType,
      final Object conversionTarget) {
    // Only null and RecordField objects are accepted; strings are not decoded on this path.
    if (conversionTarget == null)
      return null;
    else if (conversionTarget instanceof RecordField)
      return (RecordField)conversionTarget;
    else
      throw new StorageConversionException(
          "Unhandled storage type: " + conversionTarget.getClass());
  }

  @Override
  public RecordField fromTypedValueStorage(final Type<RecordField> valueType,
      final Object conversionTarget) {
    if (conversionTarget == null)
      return null;
    else if (conversionTarget instanceof String) {
      // String.replace strips every occurrence of the prefix; a string that is empty or holds only
      // the prefix yields null.
      final String uuid = ((String)conversionTarget).replace(LiteralObjectReference.RECORD_FIELD_PREFIX, "");
      if (uuid.isEmpty())
        return null;
      final DecodedObjectProperty fieldProperty = LiteralObjectReferencePropertyEncoder
          .decodeUuid(uuid);
      // A relationship path is passed along with the two UUIDs.
      return getLiteralStorageTypeFactory().createRecordField(fieldProperty.getObjectPropertyUuid(),
          fieldProperty.getObjectUuid(), fieldProperty.getRelationshipPath());
    }
    else if (conversionTarget instanceof RecordField)
      return (RecordField)conversionTarget;
    else
      throw new StorageConversionException("Unhandled storage type: " + conversionTarget);
  }

  @Override
  public Object asParameter(final Type valueType, final Object actualValue) {
    return actualValue == null ? null : ((RecordField)actualValue).asParameter();
  }

  @Override
  public RecordField storageValueOf(final Type valueType, final Object parameter) {
    if (parameter == null)
      return null;
    else if (parameter instanceof RecordField)
      return (RecordField)parameter;
    else if (parameter instanceof String) {
      // Here the string goes to the decoder unchanged, with no prefix stripping and no empty
      // check.
      final DecodedObjectProperty fieldProperty = LiteralObjectReferencePropertyEncoder
          .decodeUuid((String)parameter);
      return getLiteralStorageTypeFactory().createRecordField(fieldProperty.getObjectPropertyUuid(),
          fieldProperty.getObjectUuid(), fieldProperty.getRelationshipPath());
    }
    else
      throw storageValueOfError(valueType, parameter);
  }

  @Override
  protected Value doSelect(Value<RecordField> parentValue, final SelectIndex[] indexes, final Value defaultValue, final Session session, boolean isLinkableResult) {
    if (!isLinkableResult){
      super.doSelect(parentValue, indexes, defaultValue, session, isLinkableResult);
    }
    // A null field yields the caller's default, or a typed null when none is given.
    if (parentValue.isNull()) {
      return defaultValue == null ? Type.NULL.valueOf(null) : defaultValue;
    }
    RecordField recField = parentValue.getValue();
    // indexes must hold at least one entry. Underscore-prefixed names go to special properties
    // under any index type; other names need DOT indexing.
    String firstIndexValue = indexes[0].getIndexValue().toString();
    boolean isColonIndexing = firstIndexValue.startsWith("_");
    if (indexes[0].getIndexType() != IndexType.DOT && !isColonIndexing) {
      throw new UnsupportedOperationException("Record Fields can only be indexed into using dot indexing");
    }
    SelectIndex[] remainingIndexes = PortableArrayUtils.removeAtIndexInto(indexes, 0, new SelectIndex[indexes.length - 1]);
    if (isColonIndexing){
      return doSelect_fromSpecialProperties(parentValue, firstIndexValue, remainingIndexes, defaultValue, session, isLinkableResult);
    }
    else{
      try{
        Value<?> property = recField.getProperty(firstIndexValue);
        return property.select(remainingIndexes, defaultValue, session, isLinkableResult);
      } catch (IllegalArgumentException e) {
        // When the lookup rejects the name, a supplied default gets the chance to take over;
        // otherwise the exception propagates.
        FallbackToDefault.signalIfNotNull(defaultValue);
        throw e;
      }
    }
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<RecordField> recordFieldType, RecordField value) {
    // Only the hash code is written, so the byte form depends on RecordField.hashCode; value must
    // be non-null.
    out.writeInt(value.hashCode());
  }

  @Override
  public void toJson(final JsonContext context, final Writer writer,
      final RecordField actualValue, final Type valueType) throws IOException {
    if (actualValue == null)
      writer.write("null");
    else
      StorageString.toJsonWriter(writer, actualValue.asParameter());
  }

  @Override
  public RecordField fromJson(final Type valueType, final JsonReader reader) throws IOException {
    // The JSON string is decoded as read, without removing RECORD_FIELD_PREFIX.
    final String uuid = reader.nextString();
    if (uuid == null)
      return null;
    final DecodedObjectProperty fieldProperty = LiteralObjectReferencePropertyEncoder
        .decodeUuid(uuid);
    return getLiteralStorageTypeFactory().createRecordField(fieldProperty.getObjectPropertyUuid(),
        fieldProperty.getObjectUuid(), fieldProperty.getRelationshipPath());
  }

  @Override
  public RecordField deepCopyOf(final RecordField actualValue) {
    // Copies share the same RecordField instance.
    return actualValue;
  }

  @Override
  public StorageArray getArrayStorage() {
    return null;
  }

  @Override
  public long getMemoryWeight(RecordField recordField) {
    // A null field costs nothing; any other field costs MEMORY_WEIGHT.
    return recordField == null ? 0 : MEMORY_WEIGHT;
  }

}
