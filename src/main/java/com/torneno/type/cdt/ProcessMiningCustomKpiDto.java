/*
 * Wraps a typed value as a custom KPI record with twelve properties: ids, descriptive strings,
 * display types, a KPI type, two audit timestamp and user pairs, and two flags. Each property is
 * kept under a string key in the inherited property store and read back through a getter that
 * converts or casts it. The id is converted from any Number to a Long. The timestamps are cast to
 * Timestamp and bound by JAXB as xs:dateTime through TimestampAdapter. The flags are exposed as
 * boxed Booleans through is-prefixed getters. hashCode and equals read all twelve getters in
 * propOrder sequence.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiDisplayType;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiDtoConstants;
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

/**
 * Java class for the ProcessMiningCustomKpiDto complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningCustomKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningCustomKpiDto", name = "ProcessMiningCustomKpiDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "id", "logId", "name", "description", "displayType", "kpiType", "createdTs", "createdBy", "updatedTs", "updatedBy", "defaultKpi", "deleted" })
public class ProcessMiningCustomKpiDto
    extends GeneratedCdt
{

    public ProcessMiningCustomKpiDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public ProcessMiningCustomKpiDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    public ProcessMiningCustomKpiDto(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype by this type's qualified-name constant, so an instance can be
        // built from the provider alone.
        super(edtp.getTypeByQualifiedName(ProcessMiningCustomKpiDtoConstants.QNAME), edtp);
    }

    protected ProcessMiningCustomKpiDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        // Protected, so only subclasses and code in this package can supply the datatype directly.
        super(dt, edtp);
    }

    public void setId(Long Id) {
        setProperty("id", Id);
    }

    public Long getId() {
        // A stored non-number makes this cast throw ClassCastException.
        Number value = (Number) getProperty("id");
        if (value == null) {
            return null;
        } else if (value instanceof Long) {
            return (Long) value;
        } else {
            // Non-Long numbers are narrowed with longValue: an Integer 7 becomes 7L, and a Double
            // 7.9 becomes 7L because of truncation.
            return value.longValue();
        }
    }

    public void setLogId(String LogId) {
        setProperty("logId", LogId);
    }

    public String getLogId() {
        return getStringProperty("logId");
    }

    public void setName(String Name) {
        setProperty("name", Name);
    }

    public String getName() {
        return getStringProperty("name");
    }

    public void setDescription(String Description) {
        setProperty("description", Description);
    }

    public String getDescription() {
        return getStringProperty("description");
    }

    public void setDisplayType(List<ProcessMiningCustomKpiDisplayType> DisplayType) {
        // Stores the list as given. Unlike the count option in ProcessMiningCountKpiDto, no
        // enum-to-name conversion happens on write.
        setProperty("displayType", DisplayType);
    }

    @XmlElement(nillable = false)
    public List<ProcessMiningCustomKpiDisplayType> getDisplayType() {
        // The cast is unchecked, so elements are not verified as ProcessMiningCustomKpiDisplayType
        // constants when the list is read.
        return (List<ProcessMiningCustomKpiDisplayType>) getListProperty("displayType");
    }

    public void setKpiType(Object KpiType) {
        // Takes any Object, and getKpiType returns it without a cast, so callers must know its
        // runtime type.
        setProperty("kpiType", KpiType);
    }

    public Object getKpiType() {
        return getProperty("kpiType");
    }

    public void setCreatedTs(Timestamp CreatedTs) {
        setProperty("createdTs", CreatedTs);
    }

    // JAXB uses TimestampAdapter to convert this Timestamp to and from the dateTime form written
    // to XML.
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getCreatedTs() {
        // The cast passes null through but throws ClassCastException if the stored value is not a
        // java.sql.Timestamp.
        return ((Timestamp) getProperty("createdTs"));
    }

    public void setCreatedBy(String CreatedBy) {
        setProperty("createdBy", CreatedBy);
    }

    public String getCreatedBy() {
        return getStringProperty("createdBy");
    }

    public void setUpdatedTs(Timestamp UpdatedTs) {
        setProperty("updatedTs", UpdatedTs);
    }

    // Bound the same way as createdTs: as dateTime through TimestampAdapter.
    @XmlElement
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    public Timestamp getUpdatedTs() {
        return ((Timestamp) getProperty("updatedTs"));
    }

    public void setUpdatedBy(String UpdatedBy) {
        setProperty("updatedBy", UpdatedBy);
    }

    public String getUpdatedBy() {
        return getStringProperty("updatedBy");
    }

    public void setDefaultKpi(Boolean DefaultKpi) {
        setProperty("defaultKpi", DefaultKpi);
    }

    // Returns a boxed Boolean, and the cast passes null through. Unboxing a null result into a
    // primitive boolean throws NullPointerException.
    public Boolean isDefaultKpi() {
        return ((Boolean) getProperty("defaultKpi"));
    }

    public void setDeleted(Boolean Deleted) {
        setProperty("deleted", Deleted);
    }

    public Boolean isDeleted() {
        // Also a boxed Boolean, so callers testing it directly in a condition fail on null with
        // NullPointerException.
        return ((Boolean) getProperty("deleted"));
    }

    @Override
    public int hashCode() {
        // Hashes all twelve getter results in propOrder sequence, including the converted Long id
        // and the two timestamps.
        return hash(
            getId(),
            getLogId(),
            getName(),
            getDescription(),
            getDisplayType(),
            getKpiType(),
            getCreatedTs(),
            getCreatedBy(),
            getUpdatedTs(),
            getUpdatedBy(),
            isDefaultKpi(),
            isDeleted()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false. Subclass instances pass it.
        if (!(obj instanceof ProcessMiningCustomKpiDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final ProcessMiningCustomKpiDto other = ((ProcessMiningCustomKpiDto) obj);
        // Compares all twelve properties in propOrder sequence and stops at the first mismatch, so
        // records differing only in updatedTs or updatedBy are unequal.
        return (equal(getId(), other.getId())
            && equal(getLogId(), other.getLogId())
            && equal(getName(), other.getName())
            && equal(getDescription(), other.getDescription())
            && equal(getDisplayType(), other.getDisplayType())
            && equal(getKpiType(), other.getKpiType())
            && equal(getCreatedTs(), other.getCreatedTs())
            && equal(getCreatedBy(), other.getCreatedBy())
            && equal(getUpdatedTs(), other.getUpdatedTs())
            && equal(getUpdatedBy(), other.getUpdatedBy())
            && equal(isDefaultKpi(), other.isDefaultKpi())
            && equal(isDeleted(), other.isDeleted()));
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Delegates to the factory with this instance's datatype provider. The generic result type
        // is chosen by the caller and not checked here.
        return CdtModelFactory.<T>create(itv, getDatatypeProvider());
    }

}
