/*
 * Holds a record action's identity, made of the action uuid and the record type uuid, and fetches
 * the full RecordActionData from a supplier the first time a data-backed accessor runs, then
 * caches it. equals, hashCode, compareTo, toString and asParameter use only the two uuids and
 * never trigger that fetch. Property lookups go through one static table of named functions built
 * when the class loads. Each call gives the table a parameters object whose suppliers call back
 * into this instance, so every property reads the same cached data.
 */
package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.reference.PortableRecordActionDataSupplier;
import com.torneno.core.expr.tree.LiteralObjectReference;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A Portable Object representing a reference to a record action. The full data representation
 * of a record action is not known the point of construction and is a highly volatile data
 * type that needs be carefully managed. The {@code RecordActionDataSupplier} abstraction
 * allows the data representation to be deferred to the point of use. This class only provides
 * a stable type identifier (UUID) that is needed to uniquely identify each record action
 * reference.
 */
public final class RecordAction implements Comparable<RecordAction>, HasIndexableProperties
{
  /**
   * The cached data and its supplier are transient, so serialization leaves them out and keeps
   * only the two uuid fields.
   */
  static final long serialVersionUID = 1L;

  /**
   * Built once and shared by all instances. It maps each property name to a function of the
   * per-call parameters, so it holds no instance state.
   */
  private static final IndexableProperties<RecordActionSuppliedParameters> indexableProperties
      = buildIndexableProperties();

  private final String uuid;
  private final String recordTypeUuid;
  /**
   * Filled by getRecordActionData. It is volatile so that a value written inside the lock is
   * visible to threads that read it outside the lock.
   */
  private transient volatile RecordActionData recordActionData;
  private final transient PortableRecordActionDataSupplier recordActionDataSupplier;

  /**
   * Both uuids are required. The supplier is stored as given and is not called until the first
   * data-backed access.
   */
  public RecordAction(String uuid, String recordTypeUuid, PortableRecordActionDataSupplier recordActionDataSupplier)
  {
    this.uuid = Objects.requireNonNull(uuid, "RecordActionReference's uuid must not be null.");
    this.recordTypeUuid = Objects.requireNonNull(recordTypeUuid, "RecordActionReference's name must not be null.");
    this.recordActionDataSupplier = recordActionDataSupplier;
  }

  public String getUuid()
  {
    return uuid;
  }

  /**
   * This is a double-checked lazy load. The unsynchronized check avoids locking once the data is
   * cached, and the second check inside the lock stops two threads from both calling the supplier.
   * If the supplier returns null, nothing is cached, so every later call asks the supplier again.
   */
  private RecordActionData getRecordActionData()
  {
    if (this.recordActionData == null)
    {
      synchronized (this)
      {
        if (this.recordActionData == null)
        {
          this.recordActionData = this.recordActionDataSupplier.getRecordActionData(uuid, recordTypeUuid);
        }
      }
    }
    return this.recordActionData;
  }

  /**
   * When no data can be supplied, this returns null instead of failing.
   */
  public String getReferenceKey()
  {
    RecordActionData recordActionData = getRecordActionData();
    if (recordActionData == null)
    {
      return null;
    }
    return recordActionData.getReferenceKey();
  }

  public String getRecordTypeUuid()
  {
    return recordTypeUuid;
  }

  public String getRecordTypeName()
  {
    RecordActionData recordActionData = getRecordActionData();
    if (recordActionData == null)
    {
      return null;
    }
    return recordActionData.getRecordTypeName();
  }

  @Override
  public String toString()
  {
    return "Record action uuid: " + uuid + "\nRecord type uuid: " + recordTypeUuid;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof RecordAction))
    {
      return false;
    }
    RecordAction other = (RecordAction) o;
    // Two references are equal only when both the action uuid and the record type uuid match. The
    // supplier and the cached data are ignored, so equal references may come from different
    // suppliers.
    return uuid.equals(other.uuid) && recordTypeUuid.equals(other.recordTypeUuid);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(uuid, recordTypeUuid);
  }

  @Override
  public int compareTo(RecordAction recordAction)
  {
    // Orders by action uuid alone. Two references with the same action uuid but different record
    // type uuids compare as 0, while equals reports them as different.
    return uuid.compareTo(recordAction.uuid);
  }

  public String asParameter()
  {
    // Encodes the record type uuid and the action uuid together, in that order. getStoredForm uses
    // the same encoding with the record action prefix in front.
    return LiteralObjectReferencePropertyEncoder.encodeUuid(recordTypeUuid, uuid);
  }

  @Override
  public Value getProperty(String name)
  {
    // Both the data and the reference key must be present before any property is read. If either
    // is missing, every name yields the null value, and no property function runs against missing
    // data.
    if (getRecordActionData() == null || getReferenceKey() == null)
    {
      return Type.NULL.nullValue();
    }
    // The parameters hold method references, not values. Each property function that needs the
    // data calls getRecordActionData, which returns the cached copy.
    return indexableProperties.getProperty(name, new RecordActionSuppliedParameters(
        this::getRecordActionData,
        this::getReferenceKey
    ));
  }

  @Override
  public Map<String, Value> getAllProperties()
  {
    // Uses the same guard as getProperty, but the result still lists every property name, each
    // mapped to a null value.
    if (getRecordActionData() == null || getReferenceKey() == null)
    {
      return indexableProperties.getAllPropertiesWithNullValues();
    }
    return indexableProperties.getAllProperties(new RecordActionSuppliedParameters(
        this::getRecordActionData,
        this::getReferenceKey
    ));
  }

  /**
   * Each entry turns the supplied data into a typed Value, and most of them wrap a single getter
   * as a string. The functions run only when their property is requested.
   */
  private static IndexableProperties<RecordActionSuppliedParameters> buildIndexableProperties()
  {
    Map<String, Function<RecordActionSuppliedParameters, Value>> properties = new HashMap<>();
    properties.put(
        "referenceKey",
        supplied -> Type.STRING.valueOf(
            supplied.supplyReferenceKey()));
    properties.put(
        "visibilityExpr",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getVisibilityExpr()));
    properties.put(
        "processModelId",
        supplied -> {
          RecordActionData data = supplied.supplyRecordActionData();
          // A process model id of -1 is reported as the null value. Any other id is cast and
          // wrapped as an integer value, so 42 becomes integer 42.
          return data.getProcessModelId() == -1 ? Type.NULL.nullValue() : Type.INTEGER.valueOf((int) data.getProcessModelId());
        });
    properties.put(
        "processModelUuid",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getProcessModelUuid()));
    properties.put(
        "processModelName",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getProcessModelName()));
    properties.put(
        "processModelDescription",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getProcessModelDescription()));
    properties.put(
        "titleSource",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getTitleSource()));
    properties.put(
        "title",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getTitle()));
    properties.put(
        "iconId",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getIconId()));
    properties.put(
        "description",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getDescription()));
    properties.put(
        "descriptionSource",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getDescriptionSource()));
    properties.put(
        "recordTypeUrlStub",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getRecordTypeUrlStub()));
    properties.put(
        "opaqueRelatedActionId",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getOpaqueRelatedActionId()));
    properties.put(
        "id",
        supplied -> Type.INTEGER.valueOf(
            (int) supplied.supplyRecordActionData().getId()));
    properties.put(
        "isRelatedAction",
        supplied -> Type.getBooleanValue(
            supplied.supplyRecordActionData().isRelatedAction()));
    properties.put(
        "isProcessModelVisible",
        supplied -> Type.getBooleanValue(
            supplied.supplyRecordActionData().isProcessModelVisible()));
    properties.put(
        "recordTypeId",
        supplied -> {
          RecordActionData data = supplied.supplyRecordActionData();
          // Applies the same -1 rule as processModelId, here to the record type id.
          return data.getRecordTypeId() == -1 ? Type.NULL.nullValue() : Type.INTEGER.valueOf((int) data.getRecordTypeId());
        });
    properties.put(
        "recordTypeUuid",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getRecordTypeUuid()));
    properties.put(
        "dialogSize",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getDialogSize()));
    properties.put(
        "securityType",
        supplied -> Type.STRING.valueOf(
            supplied.supplyRecordActionData().getSecurityType()));

    return new IndexableProperties<>(properties);
  }

  /**
   * Static, so callers can build the stored form from two uuids without creating a reference or a
   * supplier.
   */
  public static String getStoredForm(String recordTypeUuid, String recordActionUuid)
  {
    return LiteralObjectReference.RECORD_ACTION_PREFIX + LiteralObjectReferencePropertyEncoder.encodeUuid(
        recordTypeUuid, recordActionUuid);
  }

  /**
   * A per-call bundle passed to the property functions. It defers both lookups to suppliers that
   * point back at the owning reference.
   */
  private static final class RecordActionSuppliedParameters
  {

    private final Supplier<RecordActionData> recordActionDataSupplier;
    private final Supplier<String> referenceKeySupplier;

    private RecordActionSuppliedParameters(
        Supplier<RecordActionData> recordActionDataSupplier,
        Supplier<String> referenceKeySupplier
    )
    {
      this.recordActionDataSupplier = recordActionDataSupplier;
      this.referenceKeySupplier = referenceKeySupplier;
    }

    private RecordActionData supplyRecordActionData()
    {
      return recordActionDataSupplier.get();
    }

    private String supplyReferenceKey()
    {
      return referenceKeySupplier.get();
    }
  }
}
