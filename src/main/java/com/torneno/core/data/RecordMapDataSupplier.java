package com.torneno.core.data;

import com.torneno.core.expr.ObjectCacheKey;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.PortableRecordTypeFacade;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.exceptions.ObjectNotFoundException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The keys of record types' record maps, asked of the record type facade once per record type and
 * evaluation.
 */
public final class RecordMapDataSupplier {
  private static final ObjectCacheKey<RecordMapDataSupplier> OBJECT_CACHE_KEY = ObjectCacheKey.of("recordMapDataSupplier");

  private final PortableRecordTypeFacade recordTypeFacade;
  private final Map<String, Map<String, RecordMapKeyData>> keysByRecordType = new ConcurrentHashMap<>();

  RecordMapDataSupplier(PortableRecordTypeFacade recordTypeFacade) {
    this.recordTypeFacade = recordTypeFacade;
  }

  /**
   * The supplier of the evaluation the session belongs to, made on first use; a session outside an
   * evaluation gets one of its own over the environment's facade.
   */
  public static RecordMapDataSupplier getSupplierFromSession(Session session) {
    if (session instanceof TalsatraScriptContext) {
      TalsatraScriptContext context = (TalsatraScriptContext) session;
      return context.cacheObjectComputeIfAbsent(OBJECT_CACHE_KEY,
          key -> new RecordMapDataSupplier(context.getExpressionEnvironment().getRecordTypeFacade()));
    }
    return new RecordMapDataSupplier(EvaluationEnvironment.getRecordTypeFacade());
  }

  /**
   * The record type's keys by storage key, fields first, then relationships.
   */
  public Map<String, RecordMapKeyData> getKeysToRecordMapKeyData(String recordTypeUuid) throws ObjectNotFoundException {
    Map<String, RecordMapKeyData> keys = keysByRecordType.get(recordTypeUuid);
    if (keys == null) {
      Map<String, RecordMapKeyData> loaded = new LinkedHashMap<>();
      RecordMapKeyData[] keyData = recordTypeFacade.getRecordMapKeyDataAsAdmin(recordTypeUuid);
      if (keyData != null) {
        for (RecordMapKeyData data : keyData) {
          loaded.put(data.getStorageKey(), data);
        }
      }
      keys = Collections.unmodifiableMap(loaded);
      keysByRecordType.put(recordTypeUuid, keys);
    }
    return keys;
  }
}
