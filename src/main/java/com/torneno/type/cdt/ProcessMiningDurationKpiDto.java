package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiMeasureOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningCustomKpiUnitOption;
import com.torneno.core.expr.portable.cdt.ProcessMiningDurationKpiDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * KPI settings for a duration measure. propOrder fixes the XML element order, and each name must
 * match the property key used below.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningDurationKpiDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningDurationKpiDto", name = "ProcessMiningDurationKpiDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "id",
    "kpiId",
    "measureOption",
    "unitOption",
    "durationConfig"
})
public class ProcessMiningDurationKpiDto extends GeneratedCdt
 {    
    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDurationKpiDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(typedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDurationKpiDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider datatypeProvider) {
        super(isTypedValue, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    public ProcessMiningDurationKpiDto(ExtendedDataTypeProvider datatypeProvider) {
        // Resolves the datatype by ProcessMiningDurationKpiDtoConstants.QNAME, so the provider
        // must already know that type.
        super(datatypeProvider.getTypeByQualifiedName(ProcessMiningDurationKpiDtoConstants.QNAME), datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this constructor in expressions or user plug-ins.
     */
    protected ProcessMiningDurationKpiDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
        super(datatype, datatypeProvider);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setId(Long property) {
        setProperty("id", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public Long getId() {
        // The stored value may be any Number subtype. A non-Number value throws ClassCastException
        // here.
        Number n = (Number) getProperty("id");
        if (n == null) {
            return null;
        } else if (n instanceof Long) {
            return (Long) n;
        } else {
            // Converts other Number types with longValue. An Integer 7 reads back as 7L, and a
            // Double 7.9 truncates to 7L.
            return n.longValue();
        }
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setKpiId(Long property) {
        setProperty("kpiId", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public Long getKpiId() {
        // Same conversion as getId: any Number becomes a Long, and fractions are truncated.
        Number n = (Number) getProperty("kpiId");
        if (n == null) {
            return null;
        } else if (n instanceof Long) {
            return (Long) n;
        } else {
            return n.longValue();
        }
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setMeasureOption(ProcessMiningCustomKpiMeasureOption property) {
        // Stores the constant's name rather than the enum. Renaming a constant leaves stored names
        // that valueOf no longer accepts.
        setProperty("measureOption", property != null ? property.name() : null);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public ProcessMiningCustomKpiMeasureOption getMeasureOption() {
        String s = getStringProperty("measureOption");
        // Strings that isNullOrEmpty accepts read back as null. Any other string must match a
        // constant name exactly and case-sensitively, or valueOf throws IllegalArgumentException.
        return isNullOrEmpty(s) ? null : ProcessMiningCustomKpiMeasureOption.valueOf(s);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setUnitOption(ProcessMiningCustomKpiUnitOption property) {
        setProperty("unitOption", property != null ? property.name() : null);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public ProcessMiningCustomKpiUnitOption getUnitOption() {
        String s = getStringProperty("unitOption");
        // Same rule as measureOption: an unknown stored name throws IllegalArgumentException from
        // valueOf.
        return isNullOrEmpty(s) ? null : ProcessMiningCustomKpiUnitOption.valueOf(s);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public void setDurationConfig(Object property) {
        setProperty("durationConfig", property);
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    public Object getDurationConfig() {
        // Untyped Object with no cast, so its shape is up to the caller.
        return getProperty("durationConfig");
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public int hashCode() {
        // Hashes the converted values that equals compares. A stored Integer 7 and Long 7 both
        // give id 7L, so both methods treat them alike.
        return hash(getId(),
            getKpiId(),
            getMeasureOption(),
            getUnitOption(),
            getDurationConfig());
    }

    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public boolean equals(Object obj) 
    {
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof ProcessMiningDurationKpiDto)) {
            return false;
        }

        if (this == obj) { 
            return true;
        }

        final ProcessMiningDurationKpiDto other = (ProcessMiningDurationKpiDto) obj;
        // Goes through the getters, so the Number-to-Long and name-to-enum conversions apply to
        // both sides.
        return 
            equal(this.getId(), other.getId()) &&
            equal(this.getKpiId(), other.getKpiId()) &&
            equal(this.getMeasureOption(), other.getMeasureOption()) &&
            equal(this.getUnitOption(), other.getUnitOption()) &&
            equal(this.getDurationConfig(), other.getDurationConfig());
    }
 
    /**
     * For internal/PDT use only. Please do not use this method in expressions or user plug-ins.
     */
    @Override
    public <T> T create(IsTypedValue iTv) 
    {
        return CdtModelFactory.create(iTv, getDatatypeProvider());
    }

}
