/*
 * Converts RecordAction values between their object form, encoded strings and JSON for the
 * expression evaluator, and resolves property reads on them. Incoming strings are decoded by
 * LiteralObjectReferencePropertyEncoder into a property UUID and an object UUID, and the
 * environment's literal storage factory builds the RecordAction from those two. Outgoing values
 * use the action's own asParameter() result, both as a parameter and as a JSON string. doSelect
 * reads a named property of an action and applies any further indexes to that property's value.
 * Callers share one instance through getInstance.
 */
package com.torneno.core.expr.portable.storage;

import static com.torneno.core.expr.portable.environment.EvaluationEnvironment.getLiteralStorageTypeFactory;

import com.torneno.core.data.LiteralObjectReferencePropertyEncoder;
import com.torneno.core.data.LiteralObjectReferencePropertyEncoder.DecodedObjectProperty;
import com.torneno.core.data.RecordAction;
import com.torneno.core.expr.portable.JsonContext;
import com.torneno.core.expr.portable.JsonReader;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.tree.Select.SelectIndex;
import com.torneno.core.expr.tree.Select.SelectIndex.IndexType;
import com.torneno.core.util.ByteProcessingOutputStream;
import com.torneno.core.util.PortableArrayUtils;

import java.io.IOException;
import java.io.Writer;

public class StorageRecordAction extends StorageLiteralObjectReference<RecordAction> {
  /**
   * Fixed cost charged by getMemoryWeight for every non-null action, whatever its contents.
   */
  private static final int MEMORY_WEIGHT = 1;
  private static final StorageRecordAction INSTANCE = new StorageRecordAction();

  public static StorageRecordAction getInstance() {
    return INSTANCE;
  }

  @Override
  public Class<RecordAction> getStorageClass() {
    return RecordAction.class;
  }

  @Override
  public boolean isInstance(final Object object) {
    return object instanceof RecordAction;
  }

  @Override
  public RecordAction[] newArray(final int length) {
    return new RecordAction[length];
  }

  @Override
  public RecordAction toTypedValueStorage(final Type<RecordAction> valueType,
      final Object conversionTarget) {
    // Only null and existing RecordAction objects are accepted here; strings are not decoded on
    // this path and throw like any other type.
    if (conversionTarget == null) {
      return null;
    } else if (conversionTarget instanceof RecordAction) {
      return (RecordAction)conversionTarget;
    } else {
      throw new StorageConversionException("Unhandled storage type: " + conversionTarget.getClass());
    }
  }

  @Override
  public RecordAction fromTypedValueStorage(final Type<RecordAction> valueType,
      final Object conversionTarget) {
    if (conversionTarget == null) {
      return null;
    } else if (conversionTarget instanceof String) {
      // An empty string stands for "no action" and maps to null instead of being passed to the
      // decoder.
      if ("".equals(conversionTarget)){
        return null;
      }
      String uuid = (String)conversionTarget;
      DecodedObjectProperty actionProperty = LiteralObjectReferencePropertyEncoder.decodeUuid(uuid);
      // The factory takes the property UUID first and the object UUID second.
      return getLiteralStorageTypeFactory().createRecordAction(actionProperty.getObjectPropertyUuid(), actionProperty.getObjectUuid());
    } else if (conversionTarget instanceof RecordAction) {
      return (RecordAction)conversionTarget;
    } else {
      throw new StorageConversionException("Unhandled storage type: " + conversionTarget);
    }
  }

  @Override
  public Object asParameter(final Type valueType, final Object actualValue) {
    // Any non-null value must already be a RecordAction, or the cast throws ClassCastException.
    return actualValue == null ? null : ((RecordAction)actualValue).asParameter();
  }

  @Override
  public RecordAction storageValueOf(final Type valueType, final Object parameter) {
    if (parameter == null) {
      return null;
    } else if (parameter instanceof RecordAction) {
      return (RecordAction)parameter;
    } else if (parameter instanceof String) {
      // Unlike fromTypedValueStorage, an empty string is not special-cased here and goes straight
      // to the decoder.
      String uuid = (String)parameter;
      DecodedObjectProperty actionProperty = LiteralObjectReferencePropertyEncoder.decodeUuid(uuid);
      return getLiteralStorageTypeFactory().createRecordAction(actionProperty.getObjectPropertyUuid(), actionProperty.getObjectUuid());
    } else {
      throw storageValueOfError(valueType, parameter);
    }
  }

  @Override
  protected Value doSelect(Value<RecordAction> parentValue, final SelectIndex[] indexes, final Value defaultValue, final Session session, boolean isLinkableResult) {
    if (!isLinkableResult){
      super.doSelect(parentValue, indexes, defaultValue, session, isLinkableResult);
    }
    // A null action yields the caller's default, or a typed null when none is given, before any
    // index is read.
    if (parentValue.isNull()) {
      return defaultValue == null ? Type.NULL.valueOf(null) : defaultValue;
    }
    RecordAction action = parentValue.getValue();
    // indexes must hold at least one entry, since the first one is read unconditionally.
    String firstIndexValue = indexes[0].getIndexValue().toString();
    boolean isColonIndexing = firstIndexValue.startsWith("_");
    // Names starting with an underscore are accepted under any index type; every other name needs
    // DOT indexing.
    if (indexes[0].getIndexType() != IndexType.DOT && !isColonIndexing) {
      throw new UnsupportedOperationException("Record Actions can only be indexed into using dot indexing");
    }
    // The first index is consumed here; the rest are applied to the property value it selects.
    SelectIndex[] remainingIndexes = PortableArrayUtils.removeAtIndexInto(indexes, 0, new SelectIndex[indexes.length - 1]);
    if (isColonIndexing){
      return doSelect_fromSpecialProperties(parentValue, firstIndexValue, remainingIndexes, defaultValue, session, isLinkableResult);
    }
    else{
      try{
        Value<?> property = action.getProperty(firstIndexValue);
        return property.select(remainingIndexes, defaultValue, session, isLinkableResult);
      } catch (IllegalArgumentException e) {
        // When the property lookup rejects the name, a supplied default gets the chance to take
        // over through FallbackToDefault; with no default the original exception propagates.
        FallbackToDefault.signalIfNotNull(defaultValue);
        throw e;
      }
    }
  }

  @Override
  public void writeBytesOfValue(ByteProcessingOutputStream out, Type<RecordAction> recordActionType, RecordAction value) {
    // Only the hash code is written, so the byte form of an action depends on
    // RecordAction.hashCode; value must be non-null.
    out.writeInt(value.hashCode());
  }

  @Override
  public void toJson(final JsonContext context, final Writer writer,
      final RecordAction actualValue, final Type valueType) throws IOException {
    if(actualValue == null)
      writer.write("null");
    else
      StorageString.toJsonWriter(writer, actualValue.asParameter());
  }

  @Override
  public RecordAction fromJson(final Type valueType, final JsonReader reader)
      throws IOException {
    final String uuid = reader.nextString();
    // A null string from the reader gives a null action without calling the decoder.
    if(uuid == null)
      return null;
    final DecodedObjectProperty actionProperty = LiteralObjectReferencePropertyEncoder.decodeUuid(uuid);
    return getLiteralStorageTypeFactory().createRecordAction(actionProperty.getObjectPropertyUuid(), actionProperty.getObjectUuid());
  }

  @Override
  public StorageArray getArrayStorage() {
    return null;
  }

  @Override
  public long getMemoryWeight(RecordAction recordAction) {
    // A null action costs nothing; any other action costs MEMORY_WEIGHT.
    return recordAction == null ? 0 : MEMORY_WEIGHT;
  }
}
