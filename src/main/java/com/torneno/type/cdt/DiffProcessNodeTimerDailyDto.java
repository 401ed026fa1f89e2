/*
 * Holds a daily flag for a timer recurrence, as a subtype of
 * DiffProcessNodeTimerRecurrenceIntervalDto. The flag sits under the "daily" key of the inherited
 * property store, and JAXB binds it through the setDaily/isDaily pair.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeTimerDailyDtoConstants;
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
 * propOrder is given as a single string because this type adds only one property of its own.
 */
@Hidden
@XmlType(
factoryClass = com.torneno.type.cdt.ObjectFactory.class,
factoryMethod = "createDiffProcessNodeTimerDailyDto",
name = "DiffProcessNodeTimerDailyDto",
propOrder = "daily"
,namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlRootElement(name = "diffProcessNodeTimerDailyDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class DiffProcessNodeTimerDailyDto extends DiffProcessNodeTimerRecurrenceIntervalDto {
    public DiffProcessNodeTimerDailyDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }
    public DiffProcessNodeTimerDailyDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }
    public DiffProcessNodeTimerDailyDto(ExtendedDataTypeProvider edtp) {
        // Passes the Datatype found by this class's qualified name up to the parent's Datatype
        // constructor.
        super(edtp.getTypeByQualifiedName(DiffProcessNodeTimerDailyDtoConstants.QNAME), edtp);
    }
    protected DiffProcessNodeTimerDailyDto(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setDaily(Boolean daily) {
        setProperty("daily", daily);
    }

    /**
     * Returns a Boolean, not a boolean, so a caller that unboxes the result must handle null. The
     * cast fails if the stored value is some other type.
     */
    public Boolean isDaily() {
        return (Boolean) getProperty("daily");
    }

    @Override
    public int hashCode() {
            return hash(isDaily());
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessNodeTimerDailyDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final DiffProcessNodeTimerDailyDto other = (DiffProcessNodeTimerDailyDto) obj;
        // Only the daily value takes part in this comparison. Properties declared on the parent
        // type are not compared here.
        return  equal(isDaily(), other.isDaily());
    }

    /**
     * Delegates object creation for src to CdtModelFactory.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue src){ return (T) CdtModelFactory.create(src, getDatatypeProvider());}

}
