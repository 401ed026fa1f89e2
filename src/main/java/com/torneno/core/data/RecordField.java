/*
 * Represents a reference to a record field, identified by a field uuid, a record type uuid and an
 * optional relationship path. Its full RecordFieldData is fetched lazily from a supplier and then
 * cached. An optional script context is passed to that supplier and also selects the record type
 * facade used to build index values. Named properties come from one static table of functions:
 * those built from the identifying values run without loading data, and the rest load it through a
 * supplier that calls back into this instance. getKIndices turns the reference into the ordered
 * index values that reach the field, covering relationship hops and nested paths.
 */
package com.torneno.core.data;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.reference.PortableRecordFieldDataSupplier;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.InvalidIndexException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A Portable Object representing a reference to a record field. The full data representation
 * of a record field is not known the point of construction and is a highly volatile data
 * type that needs be carefully managed. The {@code RecordFieldDataSupplier} abstraction
 * allows the data representation to be deferred to the point of use. This class provides
 * only a stable type identifier (UUID) that is needed to uniquely identify each record field
 * reference.
 *
 */
public final class RecordField implements Comparable<RecordField>, IndexOfRecordMap, HasIndexableProperties
{
  /**
   * The cached data and its supplier are transient, so serialization leaves them out.
   */
  static final long serialVersionUID = 1L;

  private static final IndexableProperties<RecordFieldSuppliedParameters> indexableProperties
      = buildIndexableProperties();

  private final String recordFieldUuid;
  private final String recordTypeUuid;
  /**
   * May be null. In that case getKIndices adds no relationship indices and the relationshipPath
   * property yields a null list.
   */
  private final List<String> relationshipPath;
  /**
   * Filled by getRecordFieldData. It is volatile so that a value set inside the lock is visible to
   * readers outside it.
   */
  private transient volatile RecordFieldData recordFieldData;
  private final transient PortableRecordFieldDataSupplier recordFieldDataSupplier;
  // Not part of equals or hashCode.
  private final TalsatraScriptContext context;

  /**
   * Only the field uuid is null-checked. The other arguments are stored as given, and the context
   * may be null.
   */
  public RecordField(
      String recordFieldUuid,
      String recordTypeUuid,
      PortableRecordFieldDataSupplier recordFieldDataSupplier,
      List<String> relationshipPath,
      TalsatraScriptContext context
  )
  {
    this.recordFieldUuid = Objects.requireNonNull(recordFieldUuid, "Record field's uuid must not be null");
    this.recordTypeUuid = recordTypeUuid;
    this.recordFieldDataSupplier = recordFieldDataSupplier;
    this.relationshipPath = relationshipPath;
    this.context = context;
  }

  /**
   * This form has no script context, so getKIndices falls back to the record type facade from
   * EvaluationEnvironment.
   */
  public RecordField(
      String recordFieldUuid,
      String recordTypeUuid,
      PortableRecordFieldDataSupplier recordFieldDataSupplier,
      List<String> relationshipPath
  )
  {
    this(recordFieldUuid, recordTypeUuid, recordFieldDataSupplier, relationshipPath, null);
  }

  @Override
  public String getUuid()
  {
    return recordFieldUuid;
  }

  public Type getType()
  {
    // Unlike getFieldName, this dereferences the supplied data directly, so it requires the
    // supplier to return non-null data.
    return getRecordFieldData().getType();
  }

  @Override
  public Type getTopType()
  {
    return getRecordFieldData().getTopType();
  }

  @Override
  public String getName()
  {
    return getFieldName();
  }

  @Override
  public Value getAsValue()
  {
    // Wraps this reference itself as a value of the record-field type.
    return Type.RECORD_FIELD.valueOf(this);
  }

  public String getFieldName()
  {
    RecordFieldData recordFieldData = getRecordFieldData();
    if (recordFieldData == null)
    {
      // Returns an empty name, not null, when no data can be supplied.
      return "";
    }
    return recordFieldData.getFieldName();
  }

  public PortableRecordFieldDataSupplier getRecordFieldDataSupplier()
  {
    return recordFieldDataSupplier;
  }

  @Override
  public String getStorageKey()
  {
    return getRecordFieldData().getStorageKey();
  }

  public Map<String, String> getRelationshipUuidsToNames()
  {
    RecordFieldData recordFieldData = getRecordFieldData();
    if (recordFieldData == null)
    {
      // Returns a fresh empty map when there is no data, so callers can use the result without a
      // null check.
      return new HashMap<>();
    }
    return recordFieldData.getRelationshipUuidsToNames();
  }

  @Override
  public List<String> getRelationshipPath()
  {
    return relationshipPath;
  }

  /**
   * This is a double-checked lazy load, so concurrent first callers invoke the supplier only once.
   * The supplier receives the field uuid, record type uuid, relationship path and context. A null
   * result is not cached, so the supplier is asked again on the next call.
   */
  public RecordFieldData getRecordFieldData()
  {
    if (this.recordFieldData == null)
    {
      synchronized (this)
      {
        if (this.recordFieldData == null)
        {
          this.recordFieldData = this.recordFieldDataSupplier.getRecordFieldData(
              this.recordFieldUuid,
              this.recordTypeUuid,
              this.relationshipPath,
              context
          );
        }
      }
    }
    return this.recordFieldData;
  }

  @Override
  public String getRecordTypeUuid()
  {
    return recordTypeUuid;
  }

  public String getRecordTypeName()
  {
    RecordFieldData recordFieldData = getRecordFieldData();
    if (recordFieldData == null)
    {
      return null;
    }
    return recordFieldData.getBaseRecordTypeName();
  }

  @Override
  public Value getProperty(String name)
  {
    // The identifying values are copied into the parameters directly, so storedForm, uuid,
    // baseRecordTypeUuid and relationshipPath work without loading data. Every other property
    // reaches getRecordFieldData through the method reference. Unlike RecordAction, there is no
    // guard against missing data here.
    return indexableProperties.getProperty(
        name,
        new RecordFieldSuppliedParameters(
            this::getRecordFieldData,
            recordTypeUuid,
            recordFieldUuid,
            relationshipPath));
  }

  @Override
  public Map<String, Value> getAllProperties()
  {
    return indexableProperties.getAllProperties(
        new RecordFieldSuppliedParameters(
            this::getRecordFieldData,
            recordTypeUuid,
            recordFieldUuid,
            relationshipPath));
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof RecordField))
    {
      return false;
    }
    RecordField recordField = (RecordField) o;
    // The relationship path is compared with Objects.equals, so two null paths match. The same
    // field reached through a different path is a different reference.
    return recordFieldUuid.equals(recordField.recordFieldUuid)
        && recordTypeUuid.equals(recordField.recordTypeUuid)
        && Objects.equals(relationshipPath, recordField.relationshipPath);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(recordFieldUuid, recordTypeUuid, relationshipPath);
  }

  @Override
  public int compareTo(RecordField recordField)
  {
    // Orders by field uuid only. The record type and the relationship path do not affect the
    // order.
    return recordFieldUuid.compareTo(recordField.recordFieldUuid);
  }

  @Override
  public String toString()
  {
    return "Record field uuid: " + recordFieldUuid + "\n" +
        "Record type uuid: " + recordTypeUuid + "\n" +
        "Relationship path: " + relationshipPath;
  }

  public String asParameter()
  {
    // Encodes the record type uuid, the field uuid and the relationship path together.
    return LiteralObjectReferencePropertyEncoder.encodeUuid(recordTypeUuid, recordFieldUuid, relationshipPath);
  }

  public static String getStoredForm(
      String recordTypeUuid,
      String recordFieldUuid,
      List<String> relationshipUuids)
  {
    return LiteralObjectReference.RECORD_FIELD_PREFIX +
           LiteralObjectReferencePropertyEncoder.encodeUuid(recordTypeUuid, recordFieldUuid, relationshipUuids);
  }

  /**
   * Values are appended in access order: relationship hops first, and only when a path exists,
   * then the field itself. For a nested field whose path splits into [a, b, c], the list ends with
   * string a, the top type's datatype, then strings b and c. A field that is not nested adds only
   * its uuid as a string.
   */
  @Override
  /* Get all indexes required to access this type, in particular, set up for nested values */
  public List<Value> getKIndices() throws InsufficientPrivilegesException
  {
    ArrayList<Value> values = new ArrayList<>();
    if (this.relationshipPath != null)
    {
      // Uses the context's record type facade when a context was given, and otherwise the one from
      // EvaluationEnvironment.
      RecordProxyDatatypeUtils.addRelationshipProxyTypes(values,
          this.getRecordTypeUuid(),
          this.getRelationshipPath(),
          context == null ? EvaluationEnvironment.getRecordTypeFacade() : context.getExpressionEnvironment().getRecordTypeFacade());
    }
    if (this.getRecordFieldData().isNestedRecordField())
    {
      Type topType = this.getTopType();
      // A nested field cannot be indexed without its top type, so a missing top type raises
      // InvalidIndexException carrying this uuid.
      if (topType == null)
      {
        throw new InvalidIndexException(this.getUuid(), Type.RECORD_FIELD);
      }
      // The first segment is the root field, and the top type's datatype goes right after it,
      // ahead of the remaining segments.
      String[] recordFieldPath = RecordFieldData.getRecordFieldPath(this.getUuid());
      String rootUuid = recordFieldPath[0];
      values.add(Type.STRING.valueOf(rootUuid));
      values.add(Type.DATATYPE.valueOf(topType.getTypeId()));
      for (int i = 1; i < recordFieldPath.length; i++)
      {
        values.add(Type.STRING.valueOf(recordFieldPath[i]));
      }
    }
    else
    {
      values.add(Type.STRING.valueOf(this.getUuid()));
    }

    return values;
  }

  private static IndexableProperties<RecordFieldSuppliedParameters> buildIndexableProperties()
  {
    Map<String, Function<RecordFieldSuppliedParameters, Value>>
        properties = new HashMap<>();
    properties.put("storedForm", supplied -> {
      // The stored form is quoted and prefixed with #, so a stored form X becomes #"X".
      String storedForm = String.format(
          "#\"%s\"",
          getStoredForm(supplied.recordTypeUuid, supplied.recordFieldUuid, supplied.relationshipPath));
      return Type.STRING.valueOf(storedForm);
    });
    properties.put(
        "uuid",
        supplied -> Type.STRING.valueOf(
            supplied.recordFieldUuid
        )
    );
    properties.put(
        "baseRecordTypeUuid",
        supplied -> Type.STRING.valueOf(
            supplied.recordTypeUuid
        )
    );
    // A null path yields a null list value rather than an empty list.
    properties.put(
        "relationshipPath",
        supplied -> Type.LIST_OF_STRING.valueOf(
            supplied.relationshipPath == null ? null : supplied.relationshipPath.toArray(new String[0])
        )
    );
    properties.put(
        "queryInfo",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getQueryInfo()
        )
    );
    properties.put(
        "isRecordId",
        supplied -> Type.getBooleanValue(
            supplied.supplyRecordFieldData().isRecordId()
        )
    );
    properties.put(
        "type",
        supplied -> {
          RecordFieldData data = supplied.supplyRecordFieldData();
          // A missing type gives a null string value. Otherwise the result is the type's qualified
          // name as a string.
          return data.getType() == null ?
              Type.STRING.nullValue() : Type.STRING.valueOf(data.getType().getQNameAsString());
        }
    );
    properties.put(
        "fieldName",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getFieldName()
        )
    );
    properties.put(
        "errorDisplayText",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getErrorDisplayText()
        )
    );
    properties.put(
        "isValid",
        supplied -> Type.getBooleanValue(
            supplied.supplyRecordFieldData().isValid()
        )
    );
    properties.put(
        "relationshipUuidsToNames",
        supplied -> Type.MAP.valueOf(
            supplied.supplyRecordFieldData().convertRelationshipUuidsToNamesToImmutableDictionary()
        )
    );
    properties.put(
        "invalidReferenceMetadata",
        supplied -> {
          RecordFieldData data = supplied.supplyRecordFieldData();
          InvalidRecordReferenceMetadata invalidRecordFieldMetadata = data.getInvalidRecordFieldMetadata();
          // Metadata is reported only when the field is invalid and metadata exists. In every
          // other case the map value is built from null.
          return !data.isValid() && invalidRecordFieldMetadata != null ?
              Type.MAP.valueOf(invalidRecordFieldMetadata.toImmutableDictionary()):
              Type.MAP.valueOf(null);
        }
    );
    properties.put(
        "relationshipUuidToRelationshipType",
        supplied -> Type.MAP.valueOf(
            supplied.supplyRecordFieldData().getImmutableRelationshipUuidsToRelationshipTypes()
        )
    );
    properties.put(
        "isRecordTypeSourceSynced",
        supplied -> Type.getBooleanValue(
            supplied.supplyRecordFieldData().isRecordTypeSourceSynced()
        )
    );
    properties.put(
        "targetRecordTypeUuid",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getTargetRecordTypeUuid()
        )
    );
    properties.put(
        "fieldCalculationType",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getFieldCalculationType().value()
        )
    );
    properties.put(
        "recordTypeName",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getBaseRecordTypeName())
    );
    properties.put(
        "hasOneToManyRelationship",
        supplied -> Type.getBooleanValue(
            supplied.supplyRecordFieldData().hasOneToManyRelationship())
    );
    properties.put(
        "displayName",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getDisplayName())
    );
    properties.put(
        "designerDefinedDisplayName",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getDesignerDefinedDisplayName())
    );
    properties.put(
        "description",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordFieldData().getDescription())
    );
    properties.put(
        "fieldLength",
        supplied -> Type.INTEGER.valueOf(
            supplied.supplyRecordFieldData().getFieldLength())
    );
    return new IndexableProperties<>(properties);
  }

  /**
   * Carries the identifying values directly and the data only as a supplier, so properties that
   * need only identity never trigger the lazy load.
   */
  private static final class RecordFieldSuppliedParameters
  {
    private final Supplier<RecordFieldData> recordFieldDataSupplier;
    private final String recordTypeUuid;
    private final String recordFieldUuid;
    private final List<String> relationshipPath;

    private RecordFieldSuppliedParameters(
        Supplier<RecordFieldData> recordFieldDataSupplier,
        String recordTypeUuid,
        String recordFieldUuid,
        List<String> relationshipPath
    )
    {
      this.recordFieldDataSupplier = recordFieldDataSupplier;
      this.recordTypeUuid = recordTypeUuid;
      this.recordFieldUuid = recordFieldUuid;
      this.relationshipPath = relationshipPath;
    }

    private RecordFieldData supplyRecordFieldData()
    {
      return recordFieldDataSupplier.get();
    }
  }
}
