package com.torneno.core.data.recordmap;

import com.torneno.core.data.HiddenAttributes;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.RecordMap;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the fields and relationships of a new record map, in the order added (a key added
 * again keeps its place and takes the new value), and builds it as a value of the record type's
 * proxy type.
 */
public final class RecordMapBuilderForValue {
  private final String recordTypeUuid;
  private final ImmutableDictionary recordMetadata;
  private final Map<String, Value> entries = new LinkedHashMap<>();
  private final List<String> changedKeys = new ArrayList<>();

  RecordMapBuilderForValue(String recordTypeUuid, ImmutableDictionary recordMetadata) {
    this.recordTypeUuid = recordTypeUuid;
    this.recordMetadata = recordMetadata;
  }

  public RecordMapBuilderForValue addFieldOrRelation(String key, Value value) {
    entries.put(key, value);
    return this;
  }

  /** Adds the entry and, while change tracking is on, records it as changed. */
  public RecordMapBuilderForValue addChangedFieldOrRelation(String key, Value value) {
    addFieldOrRelation(key, value);
    if (!changedKeys.contains(key)) {
      changedKeys.add(key);
    }
    return this;
  }

  public Value build() {
    RecordMap recordMap = new RecordMap(entries.keySet().toArray(new String[0]),
        entries.values().toArray(new Value[0]), recordMetadata);
    if (!changedKeys.isEmpty() && HiddenAttributes.isRecordMapChangeTrackingEnabled()) {
      Value[] sentinels = new Value[changedKeys.size()];
      Arrays.fill(sentinels, HiddenAttributes.CHANGE_SENTINEL_VALUE);
      recordMap = HiddenAttributes.addChangedFields(recordMap, changedKeys.toArray(new String[0]), sentinels);
    }
    return RecordProxyDatatypeUtils.getProxyType(recordTypeUuid).valueOf(recordMap);
  }
}
