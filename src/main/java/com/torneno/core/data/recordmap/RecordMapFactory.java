package com.torneno.core.data.recordmap;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordMap;
import com.torneno.core.expr.portable.PortableLiteralStorageTypeFactory;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Makes the record maps of record types: their hidden attributes name the record type through a
 * reference made by the environment's literal storage factory.
 */
public final class RecordMapFactory {
  public static final String RECORD_TYPE_KEY = "recordType";

  private final PortableLiteralStorageTypeFactory literalStorageTypeFactory;

  /**
   * @param thunk the environment's thunk; the record maps made here need nothing from it
   */
  public RecordMapFactory(PortableLiteralStorageTypeFactory literalStorageTypeFactory, Thunk thunk) {
    this.literalStorageTypeFactory = literalStorageTypeFactory;
  }

  /** The hidden attributes a new record map of the record type starts with. */
  public ImmutableDictionary getRecordMetadata(String recordTypeUuid) {
    return ImmutableDictionary.of(RECORD_TYPE_KEY,
        Type.RECORD_TYPE_REFERENCE.valueOf(literalStorageTypeFactory.createRecordTypeReference(recordTypeUuid)));
  }

  public RecordMap empty(String recordTypeUuid) {
    return new RecordMap(new String[0], new Value[0], getRecordMetadata(recordTypeUuid));
  }

  public RecordMapBuilderForValue createValueBuilder(String recordTypeUuid) {
    return new RecordMapBuilderForValue(recordTypeUuid, getRecordMetadata(recordTypeUuid));
  }
}
