/*
 * Holds a reference to one record relationship as three fixed keys: the relationship uuid, the
 * base record type uuid and the relationship path. Everything else about the relationship is
 * fetched from a supplier on demand and cached once the supplier returns data. Script code reads
 * the reference through one static table of named properties. The key-backed properties answer
 * from the fields alone, while the rest go through getRecordRelationshipData and so need a
 * supplier that returns data. Equality and hashing use all three keys, ordering uses only the
 * relationship uuid, and the same keys are encoded into the parameter and stored forms.
 */
package com.torneno.core.data;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.reference.PortableRecordRelationshipDataSupplier;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.exceptions.InsufficientPrivilegesException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * A Portable Object representing a reference to a record relationship, reached from a record
 * type through a relationship path. As with {@link RecordField}, only the uuids are fixed; the
 * relationship's data is asked of the {@code RecordRelationshipDataSupplier} when first used.
 */
public final class RecordRelationshipReference implements Comparable<RecordRelationshipReference>, IndexOfRecordMap
{
  static final long serialVersionUID = 1L;

  /**
   * Shared by every instance; getProperty and getAllProperties both pass this reference to it.
   */
  private static final IndexableProperties<RecordRelationshipReference> indexableProperties
      = buildIndexableProperties();

  private final String relationshipUuid;
  private final String recordTypeUuid;
  private final List<String> relationshipPath;
  /**
   * Transient, so the cache is not serialized. Volatile, so the unlocked null check in
   * getRecordRelationshipData sees data written inside the lock by another thread.
   */
  private transient volatile RecordRelationshipData recordRelationshipData;
  /**
   * Transient, so a deserialized reference has no supplier; getRecordRelationshipData then returns
   * null and getName falls back to an empty string.
   */
  private final transient PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier;
  // Not part of equals or hashCode.
  private final TalsatraScriptContext context;

  /**
   * Only the relationship uuid is required; the record type uuid, supplier, path and context may
   * each be null.
   */
  public RecordRelationshipReference(
      String relationshipUuid,
      String recordTypeUuid,
      PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier,
      List<String> relationshipPath,
      TalsatraScriptContext context)
  {
    this.relationshipUuid = Objects.requireNonNull(relationshipUuid, "Record relationship's uuid must not be null");
    this.recordTypeUuid = recordTypeUuid;
    this.recordRelationshipDataSupplier = recordRelationshipDataSupplier;
    // The list is stored as given, so later changes to it by the caller change equals, hashCode
    // and both encoded forms.
    this.relationshipPath = relationshipPath;
    this.context = context;
  }

  public RecordRelationshipReference(
      String relationshipUuid,
      String recordTypeUuid,
      PortableRecordRelationshipDataSupplier recordRelationshipDataSupplier,
      List<String> relationshipPath)
  {
    // Without a context, getKIndices falls back to EvaluationEnvironment's facade and the supplier
    // receives a null context.
    this(relationshipUuid, recordTypeUuid, recordRelationshipDataSupplier, relationshipPath, null);
  }

  @Override
  public String getUuid()
  {
    return relationshipUuid;
  }

  @Override
  public String getRecordTypeUuid()
  {
    return recordTypeUuid;
  }

  @Override
  public List<String> getRelationshipPath()
  {
    return relationshipPath;
  }

  public PortableRecordRelationshipDataSupplier getRecordRelationshipDataSupplier()
  {
    return recordRelationshipDataSupplier;
  }

  /**
   * Lazily loads the data once, as {@link RecordField#getRecordFieldData()} does. Null when there is
   * no supplier, or the supplier has no data; a null result is asked again on the next call.
   */
  public RecordRelationshipData getRecordRelationshipData()
  {
    // Double-checked locking: once data is cached, the lock is skipped; with no supplier, the null
    // field is returned at once.
    if (this.recordRelationshipData == null && this.recordRelationshipDataSupplier != null)
    {
      synchronized (this)
      {
        // Re-checked under the lock so that threads racing past the outer check make only one
        // supplier call when it returns data.
        if (this.recordRelationshipData == null)
        {
          this.recordRelationshipData = this.recordRelationshipDataSupplier.getRecordRelationshipData(
              this.relationshipUuid, this.recordTypeUuid, this.relationshipPath, context);
        }
      }
    }
    return this.recordRelationshipData;
  }

  /** The relationship's name, or an empty string when no data is available. */
  @Override
  public String getName()
  {
    RecordRelationshipData data = getRecordRelationshipData();
    return data == null ? "" : data.getRelationshipName();
  }

  @Override
  public String getStorageKey()
  {
    // Has no empty fallback as getName does, so it needs a supplier that returns data; getTopType
    // is the same.
    return getRecordRelationshipData().getStorageKey();
  }

  @Override
  public Type getTopType()
  {
    return getRecordRelationshipData().getType();
  }

  @Override
  public Value getAsValue()
  {
    return Type.RECORD_RELATIONSHIP.valueOf(this);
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

  /**
   * The relationship proxy indices of the path, then the relationship's own uuid.
   */
  @Override
  public List<Value> getKIndices() throws InsufficientPrivilegesException
  {
    // With a null path the list holds one element, the uuid; with path r1, r2 it holds what
    // addRelationshipProxyTypes adds for that path, then the uuid.
    ArrayList<Value> values = new ArrayList<>();
    if (this.relationshipPath != null)
    {
      // The facade comes from the context's expression environment when a context was given, else
      // from EvaluationEnvironment.
      RecordProxyDatatypeUtils.addRelationshipProxyTypes(values,
          this.recordTypeUuid,
          this.relationshipPath,
          context == null ? EvaluationEnvironment.getRecordTypeFacade() : context.getExpressionEnvironment().getRecordTypeFacade());
    }
    values.add(Type.STRING.valueOf(this.relationshipUuid));
    return values;
  }

  public String asParameter()
  {
    // The same encoding getStoredForm uses, but without the RECORD_RELATIONSHIP_PREFIX in front.
    return LiteralObjectReferencePropertyEncoder.encodeUuid(recordTypeUuid, relationshipUuid, relationshipPath);
  }

  public static String getStoredForm(String recordTypeUuid, String relationshipUuid, List<String> relationshipPath)
  {
    return LiteralObjectReference.RECORD_RELATIONSHIP_PREFIX +
        LiteralObjectReferencePropertyEncoder.encodeUuid(recordTypeUuid, relationshipUuid, relationshipPath);
  }

  private static IndexableProperties<RecordRelationshipReference> buildIndexableProperties()
  {
    Map<String, Function<RecordRelationshipReference, Value>> properties = new HashMap<>();
    // storedForm, uuid, baseRecordTypeUuid and relationshipPath come from fields and load no data.
    properties.put("storedForm", ref -> Type.STRING.valueOf(
        String.format("#\"%s\"", getStoredForm(ref.recordTypeUuid, ref.relationshipUuid, ref.relationshipPath))));
    properties.put("uuid", ref -> Type.STRING.valueOf(ref.relationshipUuid));
    properties.put("baseRecordTypeUuid", ref -> Type.STRING.valueOf(ref.recordTypeUuid));
    // A null path becomes a null string-list value, not an empty list.
    properties.put("relationshipPath", ref -> Type.LIST_OF_STRING.valueOf(
        ref.relationshipPath == null ? null : ref.relationshipPath.toArray(new String[0])));
    // From here on each property loads the data and dereferences it directly.
    properties.put("relationshipName", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getRelationshipName()));
    properties.put("targetRecordTypeUuid", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getTargetRecordTypeUuid()));
    properties.put("recordTypeName", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getBaseRecordTypeName()));
    properties.put("queryInfo", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getQueryInfo()));
    properties.put("relationshipType", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getRelationshipType()));
    properties.put("errorDisplayText", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getErrorDisplayText()));
    properties.put("sourceJoinFieldUuid", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getSourceJoinFieldUuid()));
    properties.put("targetJoinFieldUuid", ref -> Type.STRING.valueOf(ref.getRecordRelationshipData().getTargetJoinFieldUuid()));
    properties.put("isValid", ref -> Type.getBooleanValue(ref.getRecordRelationshipData().isValid()));
    properties.put("isNToMany", ref -> Type.getBooleanValue(ref.getRecordRelationshipData().isNToMany()));
    properties.put("hasOneToManyRelationship", ref -> Type.getBooleanValue(ref.getRecordRelationshipData().hasOneToManyRelationship()));
    properties.put("isNonCascading", ref -> Type.getBooleanValue(ref.getRecordRelationshipData().getIsNonCascading()));
    properties.put("type", ref -> {
      // A missing type reads as a null string value.
      Type type = ref.getRecordRelationshipData().getType();
      return type == null ? Type.STRING.nullValue() : Type.STRING.valueOf(type.getQNameAsString());
    });
    properties.put("relationshipUuidsToNames", ref -> {
      // A null name map from the data yields an empty dictionary, not a null one.
      Map<String, Value> names = new HashMap<>();
      Map<String, String> uuidsToNames = ref.getRecordRelationshipData().getRelationshipUuidsToNames();
      if (uuidsToNames != null)
      {
        uuidsToNames.forEach((uuid, name) -> names.put(uuid, Type.STRING.valueOf(name)));
      }
      return Type.MAP.valueOf(ImmutableDictionary.of(names));
    });
    properties.put("invalidReferenceMetadata", ref -> {
      RecordRelationshipData data = ref.getRecordRelationshipData();
      InvalidRecordReferenceMetadata metadata = data.getInvalidRecordReferenceMetadata();
      // Exposed only for an invalid relationship that carries it; otherwise a null map.
      return !data.isValid() && metadata != null ?
          Type.MAP.valueOf(metadata.toImmutableDictionary()) : Type.MAP.valueOf(null);
    });
    return new IndexableProperties<>(properties);
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof RecordRelationshipReference))
    {
      return false;
    }
    RecordRelationshipReference other = (RecordRelationshipReference) o;
    // The same three keys hashCode uses. The supplier, cached data and context are ignored, so
    // references built with different suppliers or contexts are equal.
    return relationshipUuid.equals(other.relationshipUuid)
        && Objects.equals(recordTypeUuid, other.recordTypeUuid)
        && Objects.equals(relationshipPath, other.relationshipPath);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(relationshipUuid, recordTypeUuid, relationshipPath);
  }

  @Override
  public int compareTo(RecordRelationshipReference other)
  {
    // Only the relationship uuid is compared, so the same relationship reached through two paths
    // compares as 0 while equals reports the two as different.
    return relationshipUuid.compareTo(other.relationshipUuid);
  }

  @Override
  public String toString()
  {
    return "Record relationship uuid: " + relationshipUuid + "\n" +
        "Record type uuid: " + recordTypeUuid + "\n" +
        "Relationship path: " + relationshipPath;
  }
}
