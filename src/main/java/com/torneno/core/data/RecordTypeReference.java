package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.reference.PortableRecordTypeReferenceDataSupplier;
import com.torneno.core.expr.tree.LiteralObjectReference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * A Portable Object representing a reference to a record type. Only the uuid is fixed; the name
 * is asked of the {@code RecordTypeReferenceDataSupplier} when first used.
 */
public final class RecordTypeReference implements Comparable<RecordTypeReference>, HasIndexableProperties, Serializable
{
  static final long serialVersionUID = 1L;

  private static final IndexableProperties<RecordTypeReference> indexableProperties = buildIndexableProperties();

  private final String uuid;
  private final transient PortableRecordTypeReferenceDataSupplier recordTypeDataSupplier;

  public RecordTypeReference(String uuid, PortableRecordTypeReferenceDataSupplier recordTypeDataSupplier)
  {
    this.uuid = Objects.requireNonNull(uuid, "Record type's uuid must not be null");
    this.recordTypeDataSupplier = recordTypeDataSupplier;
  }

  public String getUuid()
  {
    return uuid;
  }

  /**
   * The record type's name, or null when there is no supplier or the user may not see it.
   */
  public String getName()
  {
    return recordTypeDataSupplier == null ? null : recordTypeDataSupplier.getRecordTypeName(uuid);
  }

  public PortableRecordTypeReferenceDataSupplier getRecordTypeDataSupplier()
  {
    return recordTypeDataSupplier;
  }

  @Override
  public Value getProperty(String name)
  {
    return indexableProperties.getProperty(name, this);
  }

  @Override
  public Map<String, Value> getAllProperties()
  {
    return indexableProperties.getAllProperties(this);
  }

  public String asParameter()
  {
    return uuid;
  }

  public static String getStoredForm(String recordTypeUuid)
  {
    return LiteralObjectReference.RECORD_REFERENCE_PREFIX + recordTypeUuid;
  }

  private static IndexableProperties<RecordTypeReference> buildIndexableProperties()
  {
    Map<String, Function<RecordTypeReference, Value>> properties = new HashMap<>();
    properties.put("uuid", ref -> Type.STRING.valueOf(ref.uuid));
    properties.put("name", ref -> Type.STRING.valueOf(ref.getName()));
    properties.put("storedForm", ref -> Type.STRING.valueOf(String.format("#\"%s\"", getStoredForm(ref.uuid))));
    // The data supplier tells no source type, so it reads as a null type: the record type is
    // taken as a record-data type, not one backed by a process model.
    properties.put("sourceType", ref -> Type.TYPE.nullValue());
    return new IndexableProperties<>(properties);
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof RecordTypeReference && uuid.equals(((RecordTypeReference) o).uuid);
  }

  @Override
  public int hashCode()
  {
    return uuid.hashCode();
  }

  @Override
  public int compareTo(RecordTypeReference other)
  {
    return uuid.compareTo(other.uuid);
  }

  @Override
  public String toString()
  {
    return "Record type uuid: " + uuid;
  }
}
