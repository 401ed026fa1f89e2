/*
 * Holds an hourly flag for a timer recurrence, as a subtype of
 * DiffProcessNodeTimerRecurrenceIntervalDto. The flag is kept under the "hourly" key of the
 * inherited property store and bound to XML through the setHourly/isHourly pair.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeTimerIntervalDtoConstants;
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
 * The single hourly entry in propOrder must match the isHourly/setHourly accessors for JAXB to
 * accept the mapping.
 */
@Hidden
@XmlType(
factoryClass = com.torneno.type.cdt.ObjectFactory.class,
factoryMethod = "createDiffProcessNodeTimerIntervalDto",
name = "DiffProcessNodeTimerIntervalDto",
propOrder = "hourly"
,namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlRootElement(name = "diffProcessNodeTimerIntervalDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class DiffProcessNodeTimerIntervalDto extends DiffProcessNodeTimerRecurrenceIntervalDto {
    public DiffProcessNodeTimerIntervalDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }
    public DiffProcessNodeTimerIntervalDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }
    public DiffProcessNodeTimerIntervalDto(ExtendedDataTypeProvider edtp) {
        // Looks up this subtype's Datatype by qualified name and hands it to the parent's Datatype
        // constructor.
        super(edtp.getTypeByQualifiedName(DiffProcessNodeTimerIntervalDtoConstants.QNAME), edtp);
    }
    protected DiffProcessNodeTimerIntervalDto(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setHourly(Boolean hourly) {
        setProperty("hourly", hourly);
    }

    /**
     * A null result must be checked before unboxing. A non-Boolean stored under this key makes the
     * cast throw.
     */
    public Boolean isHourly() {
        return (Boolean) getProperty("hourly");
    }

    @Override
    public int hashCode() {
            return hash(isHourly());
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessNodeTimerIntervalDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final DiffProcessNodeTimerIntervalDto other = (DiffProcessNodeTimerIntervalDto) obj;
        // Compares the hourly flag alone, ignoring any properties held by the parent type.
        return  equal(isHourly(), other.isHourly());
    }

    /**
     * Creates the model object for src through CdtModelFactory using this instance's provider.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue src){ return (T) CdtModelFactory.create(src, getDatatypeProvider());}

}
