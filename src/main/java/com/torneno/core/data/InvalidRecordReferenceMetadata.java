package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What is known of a record reference that does not resolve: whether the user lacks the
 * privileges to see its target, and what else is known of it (e.g. the names it had), shown to
 * designers in place of the reference's data.
 */
public final class InvalidRecordReferenceMetadata {
  private final boolean insufficientPrivileges;
  private final Map<String, String> metadata;

  public InvalidRecordReferenceMetadata(boolean insufficientPrivileges, Map<String, String> metadata) {
    this.insufficientPrivileges = insufficientPrivileges;
    this.metadata = Collections.unmodifiableMap(new LinkedHashMap<>(metadata));
  }

  public boolean hasInsufficientPrivileges() {
    return insufficientPrivileges;
  }

  public Map<String, String> getMetadata() {
    return metadata;
  }

  /** The metadata as a dictionary of text values, with hasInsufficientPrivileges as a boolean. */
  public ImmutableDictionary toImmutableDictionary() {
    Map<String, Value> values = new LinkedHashMap<>();
    metadata.forEach((key, value) -> values.put(key, Type.STRING.valueOf(value)));
    values.put("hasInsufficientPrivileges", Type.getBooleanValue(insufficientPrivileges));
    return ImmutableDictionary.of(values);
  }
}
