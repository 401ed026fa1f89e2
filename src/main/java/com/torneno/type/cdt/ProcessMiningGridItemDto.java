/*
 * Holds the twenty properties of one process-mining entry: identity and text fields, trace
 * statistics, success and failure timestamps with the users involved, sync status, the current
 * user's role flags, the most recent sync error, and lists of field alerts and ad hoc events.
 * Every value lives under its own property name in the superclass store; setters write under that
 * name, and typed getters read it back, converting numbers and casting objects to the declared
 * type. JAXB binds the getter/setter pairs in propOrder order, treats name as required, writes the
 * two timestamps as dateTime through TimestampAdapter, and builds instances through the named
 * ObjectFactory method. equals and hashCode cover all twenty properties in the same order.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningGridItemDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningGridItemDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningGridItemDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "id",
        "uuid",
        "name",
        "description",
        "externalLogId",
        "averageTraceDuration",
        "medianTraceDuration",
        "numTraces",
        "lastSuccessfulUpdateTs",
        "lastSuccessfulUpdateByUserDisplayName",
        "lastSuccessfulUpdateByUserName",
        "failedUpdateTs",
        "failedUpdateByUserDisplayName",
        "syncStatus",
        "isUserAnalyst",
        "isUserViewer",
        "fieldAlerts",
        "mostRecentSyncError",
        "isUserDataStewardOfCaseRecord",
        "adHocEvents"
}, factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningGridItemDto")
public class ProcessMiningGridItemDto extends GeneratedCdt {
  public ProcessMiningGridItemDto(TypedValue o, ExtendedDataTypeProvider typeProvider) {
    super(o, typeProvider);
  }

  public ProcessMiningGridItemDto(IsTypedValue typedValue, ExtendedDataTypeProvider typeProvider) {
    super(typedValue, typeProvider);
  }

  public ProcessMiningGridItemDto(ExtendedDataTypeProvider typeProvider) {
    // Looks up the datatype registered under the qualified-name constant and types the new object
    // with it.
    super(typeProvider.getTypeByQualifiedName(ProcessMiningGridItemDtoConstants.QNAME), typeProvider);
  }

  protected ProcessMiningGridItemDto(Datatype type, ExtendedDataTypeProvider typeProvider) {
    super(type, typeProvider);
  }

  @SuppressWarnings("all")
  public void setId(int value) {
    this.setProperty("id", value);
  }

  public int getId() {
    // Unlike the nullable getters, this one returns a primitive and passes 0 as a second argument;
    // the result is narrowed with intValue, so a stored Long of 4294967297 (2^32 + 1) comes back
    // as 1.
    return ((Number) this.getProperty("id", 0)).intValue();
  }

  @SuppressWarnings("all")
  public void setUuid(String value) {
    this.setProperty("uuid", value);
  }

  public String getUuid() {
    return this.getStringProperty("uuid");
  }

  @SuppressWarnings("all")
  public void setName(String value) {
    this.setProperty("name", value);
  }

  // Marked required for JAXB, the only property marked that way here; the getter itself does not
  // enforce a non-null value.
  @XmlElement(required = true)
  public String getName() {
    return this.getStringProperty("name");
  }

  @SuppressWarnings("all")
  public void setDescription(String value) {
    this.setProperty("description", value);
  }

  public String getDescription() {
    return this.getStringProperty("description");
  }

  @SuppressWarnings("all")
  public void setExternalLogId(String value) {
    this.setProperty("externalLogId", value);
  }

  public String getExternalLogId() {
    return this.getStringProperty("externalLogId");
  }

  @SuppressWarnings("all")
  public void setAverageTraceDuration(Double value) {
    this.setProperty("averageTraceDuration", value);
  }

  public Double getAverageTraceDuration() {
    // Accepts any stored Number; anything else makes the cast throw ClassCastException.
    Number value = (Number) this.getProperty("averageTraceDuration");
    if (value == null) {
      return null;
    } else {
      // Reuses a stored Double as is; any other Number is converted with doubleValue, so a stored
      // Long 1500 returns 1500.0.
      return value instanceof Double ? (Double) value : value.doubleValue();
    }
  }

  @SuppressWarnings("all")
  public void setMedianTraceDuration(Double value) {
    this.setProperty("medianTraceDuration", value);
  }

  public Double getMedianTraceDuration() {
    // Follows the same conversion as the average: null stays null, and a non-Double number is
    // converted with doubleValue.
    Number value = (Number) this.getProperty("medianTraceDuration");
    if (value == null) {
      return null;
    } else {
      return value instanceof Double ? (Double) value : value.doubleValue();
    }
  }

  @SuppressWarnings("all")
  public void setNumTraces(Long value) {
    this.setProperty("numTraces", value);
  }

  public Long getNumTraces() {
    Number value = (Number) this.getProperty("numTraces");
    if (value == null) {
      return null;
    } else {
      // A stored Integer is widened to Long, while a stored Double such as 12.8 is truncated to 12
      // by longValue.
      return value instanceof Long ? (Long) value : value.longValue();
    }
  }

  @SuppressWarnings("all")
  public void setLastSuccessfulUpdateTs(Timestamp value) {
    this.setProperty("lastSuccessfulUpdateTs", value);
  }

  // TimestampAdapter converts between the Timestamp and xs:dateTime text when marshalling and
  // unmarshalling, while the property store keeps the Timestamp object itself.
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getLastSuccessfulUpdateTs() {
    // The cast requires a java.sql.Timestamp to have been stored; a plain java.util.Date would
    // throw ClassCastException.
    return (Timestamp) this.getProperty("lastSuccessfulUpdateTs");
  }

  @SuppressWarnings("all")
  public void setLastSuccessfulUpdateByUserDisplayName(String value) {
    this.setProperty("lastSuccessfulUpdateByUserDisplayName", value);
  }

  public String getLastSuccessfulUpdateByUserDisplayName() {
    return this.getStringProperty("lastSuccessfulUpdateByUserDisplayName");
  }

  @SuppressWarnings("all")
  public void setLastSuccessfulUpdateByUserName(String value) {
    this.setProperty("lastSuccessfulUpdateByUserName", value);
  }

  public String getLastSuccessfulUpdateByUserName() {
    return this.getStringProperty("lastSuccessfulUpdateByUserName");
  }

  @SuppressWarnings("all")
  public void setFailedUpdateTs(Timestamp value) {
    this.setProperty("failedUpdateTs", value);
  }

  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getFailedUpdateTs() {
    // The same Timestamp cast and dateTime adapter rules apply as for the successful-update
    // timestamp.
    return (Timestamp) this.getProperty("failedUpdateTs");
  }

  @SuppressWarnings("all")
  public void setFailedUpdateByUserDisplayName(String value) {
    this.setProperty("failedUpdateByUserDisplayName", value);
  }

  public String getFailedUpdateByUserDisplayName() {
    return this.getStringProperty("failedUpdateByUserDisplayName");
  }

  @SuppressWarnings("all")
  public void setSyncStatus(String value) {
    this.setProperty("syncStatus", value);
  }

  public String getSyncStatus() {
    return this.getStringProperty("syncStatus");
  }

  @SuppressWarnings("all")
  public void setIsUserAnalyst(Boolean value) {
    this.setProperty("isUserAnalyst", value);
  }

  // Returns the Boolean wrapper; if the stored value is null, unboxing the result into a boolean
  // would throw NullPointerException.
  public Boolean isIsUserAnalyst() {
    return (Boolean) this.getProperty("isUserAnalyst");
  }

  @SuppressWarnings("all")
  public void setIsUserViewer(Boolean value) {
    this.setProperty("isUserViewer", value);
  }

  public Boolean isIsUserViewer() {
    return (Boolean) this.getProperty("isUserViewer");
  }

  @SuppressWarnings("all")
  public void setFieldAlerts(List<MiningProcessFieldAlertDto> value) {
    this.setProperty("fieldAlerts", value);
  }

  @XmlElement(nillable = false)
  public List<MiningProcessFieldAlertDto> getFieldAlerts() {
    // With nillable=false, JAXB does not write xsi:nil for this list; the list comes from
    // getListProperty rather than a cast.
    return this.getListProperty("fieldAlerts");
  }

  @SuppressWarnings("all")
  public void setMostRecentSyncError(ProcessMiningSyncErrorDto value) {
    this.setProperty("mostRecentSyncError", value);
  }

  public ProcessMiningSyncErrorDto getMostRecentSyncError() {
    // Returns the nested error object by cast, and that object's own equals takes part in this
    // object's equality.
    return (ProcessMiningSyncErrorDto) this.getProperty("mostRecentSyncError");
  }

  @SuppressWarnings("all")
  public void setIsUserDataStewardOfCaseRecord(Boolean value) {
    this.setProperty("isUserDataStewardOfCaseRecord", value);
  }

  public Boolean isIsUserDataStewardOfCaseRecord() {
    return (Boolean) this.getProperty("isUserDataStewardOfCaseRecord");
  }

  @SuppressWarnings("all")
  public void setAdHocEvents(List<MiningProcessAdHocEventDto> value) {
    this.setProperty("adHocEvents", value);
  }

  @XmlElement(nillable = false)
  public List<MiningProcessAdHocEventDto> getAdHocEvents() {
    return this.getListProperty("adHocEvents");
  }

  @Override
  public int hashCode() {
    // Includes every property that equals compares, in the same order, so equal objects produce
    // the same hash inputs; the id arrives as the int from getId.
    return hash(
            this.getId(),
            this.getUuid(),
            this.getName(),
            this.getDescription(),
            this.getExternalLogId(),
            this.getAverageTraceDuration(),
            this.getMedianTraceDuration(),
            this.getNumTraces(),
            this.getLastSuccessfulUpdateTs(),
            this.getLastSuccessfulUpdateByUserDisplayName(),
            this.getLastSuccessfulUpdateByUserName(),
            this.getFailedUpdateTs(),
            this.getFailedUpdateByUserDisplayName(),
            this.getSyncStatus(),
            this.isIsUserAnalyst(),
            this.isIsUserViewer(),
            this.getFieldAlerts(),
            this.getMostRecentSyncError(),
            this.isIsUserDataStewardOfCaseRecord(),
            this.getAdHocEvents()
    );
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test rejects null and other types before any getter is called.
    if (!(o instanceof ProcessMiningGridItemDto)) {
      return false;
    } else if (this == o) {
      return true;
    } else {
      ProcessMiningGridItemDto dto = (ProcessMiningGridItemDto) o;
      // Compares converted getter results, so ids stored as Long 5 and as Integer 5 both read as
      // int 5 and match; the && chain stops at the first property that differs.
      return equal(this.getId(), dto.getId()) &&
             equal(this.getUuid(), dto.getUuid()) &&
             equal(this.getName(), dto.getName()) &&
             equal(this.getDescription(), dto.getDescription()) &&
             equal(this.getExternalLogId(), dto.getExternalLogId()) &&
             equal(this.getAverageTraceDuration(), dto.getAverageTraceDuration()) &&
             equal(this.getMedianTraceDuration(), dto.getMedianTraceDuration()) &&
             equal(this.getNumTraces(), dto.getNumTraces()) &&
             equal(this.getLastSuccessfulUpdateTs(), dto.getLastSuccessfulUpdateTs()) &&
             equal(this.getLastSuccessfulUpdateByUserDisplayName(), dto.getLastSuccessfulUpdateByUserDisplayName()) &&
             equal(this.getLastSuccessfulUpdateByUserName(), dto.getLastSuccessfulUpdateByUserName()) &&
             equal(this.getFailedUpdateTs(), dto.getFailedUpdateTs()) &&
             equal(this.getFailedUpdateByUserDisplayName(), dto.getFailedUpdateByUserDisplayName()) &&
             equal(this.getSyncStatus(), dto.getSyncStatus()) &&
             equal(this.isIsUserAnalyst(), dto.isIsUserAnalyst()) &&
             equal(this.isIsUserViewer(), dto.isIsUserViewer()) &&
             equal(this.getFieldAlerts(), dto.getFieldAlerts()) &&
             equal(this.getMostRecentSyncError(), dto.getMostRecentSyncError()) &&
             equal(this.isIsUserDataStewardOfCaseRecord(), dto.isIsUserDataStewardOfCaseRecord()) &&
             equal(this.getAdHocEvents(), dto.getAdHocEvents());
    }
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this object's provider, leaving the result type to the
    // factory and the caller's T.
    return CdtModelFactory.create(typedValue, this.getDatatypeProvider());
  }
}
