package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Change tracking of record maps through their hidden attributes. The hidden attribute
 * {@value #CHANGED_KEY} is a map from each changed key (a field's or relationship's storage key) to
 * what the key held before its first change: the original identifier for the record id field, the
 * identifiers of the related records for a relationship, and {@link #CHANGE_SENTINEL_VALUE} for any
 * other field. A later change of the same key keeps the first entry.
 */
public final class HiddenAttributes {

  /** The hidden attribute holding the changed keys; the indices into it are built the same way. */
  public static final String CHANGED_KEY = "C";

  /** Marks a changed key whose earlier value is not kept. */
  public static final Value CHANGE_SENTINEL_VALUE = Type.SENTINEL.valueOf("changed");

  private static final String CHANGE_TRACKING_TOGGLE = "isRecordMapChangeTrackingEnabled";
  private static final String RELATED_RECORDS_TRACKING_TOGGLE = "isRecordMapRelatedRecordsTrackingEnabled";

  private HiddenAttributes() {}

  public static boolean isRecordMapChangeTrackingEnabled() {
    return EvaluationEnvironment.getEvaluatorFeatureTogglesProvider().getFeatureToggles()
        .getBoolean(CHANGE_TRACKING_TOGGLE, false);
  }

  /** Relationships are tracked only on top of field tracking. */
  public static boolean isRecordMapRelatedRecordsTrackingEnabled() {
    return isRecordMapChangeTrackingEnabled() && EvaluationEnvironment.getEvaluatorFeatureTogglesProvider()
        .getFeatureToggles().getBoolean(RELATED_RECORDS_TRACKING_TOGGLE, false);
  }

  /**
   * The data of the field the index names, when tracking is on and the field belongs to a source
   * synced record type; otherwise null.
   */
  public static RecordFieldData getRecordFieldDataIfShouldTrackThisChange(Object index) {
    Object unwrapped = unwrap(index);
    if (!(unwrapped instanceof RecordField) || !isRecordMapChangeTrackingEnabled()) {
      return null;
    }
    RecordFieldData data = ((RecordField) unwrapped).getRecordFieldData();
    return data != null && data.isRecordTypeSourceSynced() ? data : null;
  }

  /**
   * The data of the relationship the index names, when related records are tracked; otherwise null.
   */
  public static RecordRelationshipData getRecordRelationshipDataIfShouldTrackThisChange(Object index) {
    Object unwrapped = unwrap(index);
    if (!(unwrapped instanceof RecordRelationshipReference) || !isRecordMapRelatedRecordsTrackingEnabled()) {
      return null;
    }
    return ((RecordRelationshipReference) unwrapped).getRecordRelationshipData();
  }

  /**
   * The key of this record map that the index names: a text key, or the storage key of a field or
   * relationship on the record type itself. Empty for an index reaching through relationships.
   */
  public static Optional<String> getRecordMapKeyFromIndex(Object index) {
    Object unwrapped = unwrap(index);
    if (unwrapped instanceof String) {
      return Optional.of((String) unwrapped);
    }
    if (unwrapped instanceof IndexOfRecordMap) {
      IndexOfRecordMap indexOfRecordMap = (IndexOfRecordMap) unwrapped;
      if (indexOfRecordMap.getRelationshipPath() == null || indexOfRecordMap.getRelationshipPath().isEmpty()) {
        return Optional.of(indexOfRecordMap.getStorageKey());
      }
    }
    return Optional.empty();
  }

  private static Object unwrap(Object index) {
    return index instanceof Variant ? ((Variant) index).getValue() : index;
  }

  /** The changed keys and their earlier values, in the order they changed; empty when none. */
  public static Map<String, Value> getChangedKeyToValue(ImmutableDictionary hiddenAttributes) {
    ImmutableDictionary changed = getChanged(hiddenAttributes);
    if (changed == null) {
      return Collections.emptyMap();
    }
    Map<String, Value> result = new LinkedHashMap<>();
    for (String key : changed.keys().getKeys()) {
      result.put(key, changed.getValue(key));
    }
    return result;
  }

  private static ImmutableDictionary getChanged(ImmutableDictionary hiddenAttributes) {
    if (hiddenAttributes == null) {
      return null;
    }
    Value changed = hiddenAttributes.getValue(CHANGED_KEY);
    return changed == null || changed.isNull() ? null : (ImmutableDictionary) changed.getValue();
  }

  public static boolean isKeyChanged(RecordMap recordMap, String key) {
    return getChangedKeyToValue(recordMap.getHiddenAttributes()).containsKey(key);
  }

  /**
   * The map with the keys recorded as changed; a key already recorded keeps its first value.
   */
  public static RecordMap addChangedFields(RecordMap recordMap, String[] keys, Value[] values) {
    Map<String, Value> changed = new LinkedHashMap<>(getChangedKeyToValue(recordMap.getHiddenAttributes()));
    boolean added = false;
    for (int i = 0; i < keys.length; i++) {
      added |= changed.putIfAbsent(keys[i], values[i]) == null;
    }
    return added ? withChanged(recordMap, changed) : recordMap;
  }

  /** The map with the keys no longer recorded as changed. */
  public static RecordMap removeChangedFields(RecordMap recordMap, String[] keys) {
    Map<String, Value> changed = new LinkedHashMap<>(getChangedKeyToValue(recordMap.getHiddenAttributes()));
    boolean removed = false;
    for (String key : keys) {
      removed |= changed.remove(key) != null;
    }
    return removed ? withChanged(recordMap, changed) : recordMap;
  }

  private static RecordMap withChanged(RecordMap recordMap, Map<String, Value> changed) {
    ImmutableDictionary hidden = recordMap.getHiddenAttributes();
    ImmutableDictionary updated = hidden.setAll(new String[] {CHANGED_KEY},
        new Value[] {Type.MAP.valueOf(ImmutableDictionary.of(changed))});
    return recordMap.withHiddenAttributes(updated);
  }

  /**
   * The identifiers of the records the relationship holds in the map: one identifier for a related
   * record, a list of them for a list of records, the sentinel when there is none.
   */
  public static Value getRelatedRecordIdentifierValues(String relationshipUuid, RecordMap recordMap) {
    Value related = recordMap.getValue(relationshipUuid);
    Object records = related == null ? null : related.getValue();
    if (records instanceof RecordMap) {
      return ((RecordMap) records).getIdentifierValue();
    }
    if (records instanceof RecordMap[]) {
      RecordMap[] recordMaps = (RecordMap[]) records;
      Variant[] identifiers = new Variant[recordMaps.length];
      for (int i = 0; i < recordMaps.length; i++) {
        identifiers[i] = new Variant(recordMaps[i] == null ? CHANGE_SENTINEL_VALUE : recordMaps[i].getIdentifierValue());
      }
      return Type.LIST_OF_VARIANT.valueOf(identifiers);
    }
    return CHANGE_SENTINEL_VALUE;
  }
}
