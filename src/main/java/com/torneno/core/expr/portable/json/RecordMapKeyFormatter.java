package com.torneno.core.expr.portable.json;

/**
 * Gives the display keys used when a record map is written as native JSON.
 */
public interface RecordMapKeyFormatter {
  RecordMapKeys getRecordMapKeys(Long datatypeId);
}
