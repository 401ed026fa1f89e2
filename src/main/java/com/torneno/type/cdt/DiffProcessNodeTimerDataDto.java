/*
 * Describes when a timer node fires: an optional recurrence, an optional delay and a list of
 * conditions. Each is held as a named property of the inherited typed value and bound to XML
 * through JAXB. Recurrence and delay are themselves CDT objects, so equals and hashCode here
 * depend on those classes' own equals and hashCode for those two fields.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeTimerDataDtoConstants;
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
 * Elements are written in the order recurrence, delay, conditions. JAXB instantiates through the
 * ObjectFactory method named here.
 */
@Hidden
@XmlType(
factoryClass = com.torneno.type.cdt.ObjectFactory.class,
factoryMethod = "createDiffProcessNodeTimerDataDto",
name = "DiffProcessNodeTimerDataDto",
propOrder = {"recurrence", "delay",  "conditions"}
,namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlRootElement(name = "diffProcessNodeTimerDataDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class DiffProcessNodeTimerDataDto extends GeneratedCdt {
    public DiffProcessNodeTimerDataDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }
    public DiffProcessNodeTimerDataDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }
    public DiffProcessNodeTimerDataDto(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeTimerDataDtoConstants.QNAME), edtp);
    }
    protected DiffProcessNodeTimerDataDto(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setRecurrence(DiffProcessNodeTimerRecurrenceDto recurrence) {
        setProperty("recurrence", recurrence);
    }

    // The cast requires the stored value to be a DiffProcessNodeTimerRecurrenceDto or a subtype of
    // it. Anything else throws ClassCastException.
    public DiffProcessNodeTimerRecurrenceDto getRecurrence() {
        return (DiffProcessNodeTimerRecurrenceDto) getProperty("recurrence");
    }

    public void setDelay(DiffProcessNodeTimerDelayDto delay) {
        setProperty("delay", delay);
    }

    // Same cast rule as getRecurrence, this time for DiffProcessNodeTimerDelayDto.
    public DiffProcessNodeTimerDelayDto getDelay() {
        return (DiffProcessNodeTimerDelayDto) getProperty("delay");
    }

    public void setConditions(List<DiffProcessNodeConditionDto> conditions) {
        setProperty("conditions", conditions);
    }

    // A null conditions list is dropped from the XML output rather than marked nil.
    @XmlElement(nillable = false)
    public List<DiffProcessNodeConditionDto> getConditions() {
        return getListProperty("conditions");
    }

    @Override
    public int hashCode() {
            // Mixes in the nested recurrence and delay objects, so their hashCode methods feed
            // into this one.
            return hash(getRecurrence(), getDelay(),  getConditions());
    }
    @Override
    public boolean equals(Object obj) {
        // An object of another CDT type with the same property values still returns false here.
        if (!(obj instanceof DiffProcessNodeTimerDataDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final DiffProcessNodeTimerDataDto other = (DiffProcessNodeTimerDataDto) obj;
        return  equal(getRecurrence(), other.getRecurrence()) &&
            equal(getDelay(), other.getDelay()) &&
            equal(getConditions(), other.getConditions());
    }

    // The new object's concrete type comes from src, not from this class.
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue src){ return (T) CdtModelFactory.create(src, getDatatypeProvider());}

}
