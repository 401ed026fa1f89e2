/*
 * Holds one record field read from a dictionary and converts it to RecordFieldData on demand. In
 * of, the three required entries are read as strings. The type name is resolved to a QName once in
 * the constructor, so each getRecordFieldData call only maps it back to a Type.
 */
package com.torneno.environments.client.record;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordFieldData;
import com.torneno.core.expr.portable.Type;

import javax.xml.namespace.QName;

/**
 * OfflineRecordField stores record field data which could be used to supply records field data in the client
 * when the expression is evaluated offline.
 */
final class OfflineRecordField {

  private final String uuid;
  private final String name;
  private final QName typename;

  private OfflineRecordField(String uuid, String name, String typeName) {
    this.uuid = uuid;
    this.name = name;
    this.typename = Type.getQualifiedName(typeName);
  }

  public static OfflineRecordField of(ImmutableDictionary offlineRecordFieldDict) {
    // Each entry is read with toString, and a missing key gets no default here.
    String recordFieldUuid = offlineRecordFieldDict.get("recordFieldUuid").toString();
    String recordFieldName = offlineRecordFieldDict.get("recordFieldName").toString();
    String recordFieldType = offlineRecordFieldDict.get("recordFieldType").toString();
    return new OfflineRecordField(recordFieldUuid, recordFieldName, recordFieldType);
  }

  public String getUuid() {
    return uuid;
  }

  public RecordFieldData getRecordFieldData() {
    // A new object is built on each call; the field uuid doubles as queryInfo, and type and
    // topType are both set from the same type name.
    return RecordFieldData.RecordFieldDataBuilder.init()
        .fieldName(name)
        .recordFieldUuid(uuid)
        .queryInfo(uuid)
        .type(Type.getType(typename))
        .topType(Type.getType(typename))
        .build();
  }
}
