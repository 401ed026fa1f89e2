/*
 * Wraps one typed value as a count KPI record with four properties: id, kpiId, countOption and
 * countConfigs. Each property is read and written through the inherited property accessors under a
 * fixed string key. The getters convert stored values back to Java types: any stored Number
 * becomes a Long, and the count option is rebuilt from its stored name into an enum constant.
 * hashCode and equals read the same four getters, and JAXB binds the same getters in the propOrder
 * sequence.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningCountKpiDtoConstants;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiCountOption;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the ProcessMiningCountKpiDto complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningCountKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningCountKpiDto", name = "ProcessMiningCountKpiDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "id", "kpiId", "countOption", "countConfigs" })
public class ProcessMiningCountKpiDto
    extends GeneratedCdt
{

    public ProcessMiningCountKpiDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public ProcessMiningCountKpiDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }

    public ProcessMiningCountKpiDto(ExtendedDataTypeProvider edtp) {
        // Resolves this type's datatype from the provider by its qualified-name constant, so a
        // caller needs only the provider to build an instance of this type.
        super(edtp.getTypeByQualifiedName(ProcessMiningCountKpiDtoConstants.QNAME), edtp);
    }

    // Protected, so only subclasses and code in this package can pass a datatype directly instead
    // of having it looked up by name.
    protected ProcessMiningCountKpiDto(Datatype dt, ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }

    public void setId(Long Id) {
        setProperty("id", Id);
    }

    public Long getId() {
        // The stored value may be any Number, not only a Long. A stored non-number makes this cast
        // throw ClassCastException.
        Number value = (Number) getProperty("id");
        if (value == null) {
            return null;
        } else if (value instanceof Long) {
            return (Long) value;
        } else {
            // Other Number types are narrowed with longValue: an Integer 42 becomes 42L, and a
            // Double 3.9 becomes 3L because longValue truncates.
            return value.longValue();
        }
    }

    public void setKpiId(Long KpiId) {
        setProperty("kpiId", KpiId);
    }

    public Long getKpiId() {
        // Uses the same Number-to-Long conversion as getId, so an Integer kpiId reads back as a
        // Long.
        Number value = (Number) getProperty("kpiId");
        if (value == null) {
            return null;
        } else if (value instanceof Long) {
            return (Long) value;
        } else {
            return value.longValue();
        }
    }

    /**
     * Stored as the enum constant's name.
     */
    public void setCountOption(ProcessMiningCustomKpiCountOption CountOption) {
        // A null option stores null rather than a string, so getCountOption returns null for it.
        setProperty("countOption", CountOption != null ? CountOption.name() : null);
    }

    public ProcessMiningCustomKpiCountOption getCountOption() {
        String value = getStringProperty("countOption");
        // Both null and an empty string read back as null. Any other string must match a constant
        // name exactly, including case, or valueOf throws IllegalArgumentException.
        return isNullOrEmpty(value) ? null : ProcessMiningCustomKpiCountOption.valueOf(value);
    }

    public void setCountConfigs(List<Object> CountConfigs) {
        setProperty("countConfigs", CountConfigs);
    }

    @XmlElement(nillable = false)
    public List<Object> getCountConfigs() {
        // The cast is unchecked, so element types are not verified when the list is read.
        return (List<Object>) getListProperty("countConfigs");
    }

    @Override
    public int hashCode() {
        // Hashes the converted getter results, not the raw stored values, so an id stored as
        // Integer 5 hashes the same as one stored as Long 5.
        return hash(
            getId(),
            getKpiId(),
            getCountOption(),
            getCountConfigs()
        );
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false here. Subclass instances
        // pass this test.
        if (!(obj instanceof ProcessMiningCountKpiDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final ProcessMiningCountKpiDto other = ((ProcessMiningCountKpiDto) obj);
        // Compares the properties in propOrder sequence and stops at the first mismatch.
        return (equal(getId(), other.getId())
            && equal(getKpiId(), other.getKpiId())
            && equal(getCountOption(), other.getCountOption())
            && equal(getCountConfigs(), other.getCountConfigs()));
    }

    @Override
    public <T> T create(IsTypedValue itv) {
        // Passes this instance's own datatype provider to the factory. T is chosen by the caller
        // and is not checked here.
        return CdtModelFactory.<T>create(itv, getDatatypeProvider());
    }

}
