/*
 * Holds a timer delay as three plain strings: delayType, expression and intervalUnit. Each is
 * stored under its own key in the inherited property store and bound to XML through JAXB. Nothing
 * here checks or parses the strings, so any value, including null or empty, is stored and returned
 * unchanged.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeTimerDelayDtoConstants;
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
 * propOrder lists delayType, expression and intervalUnit in that XML order. Each must stay matched
 * to a getter/setter pair.
 */
@Hidden
@XmlType(
factoryClass = com.torneno.type.cdt.ObjectFactory.class,
factoryMethod = "createDiffProcessNodeTimerDelayDto",
name = "DiffProcessNodeTimerDelayDto",
propOrder = { "delayType", "expression", "intervalUnit"}
,namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlRootElement(name = "diffProcessNodeTimerDelayDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class DiffProcessNodeTimerDelayDto extends GeneratedCdt {
    public DiffProcessNodeTimerDelayDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }
    public DiffProcessNodeTimerDelayDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }
    public DiffProcessNodeTimerDelayDto(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeTimerDelayDtoConstants.QNAME), edtp);
    }
    protected DiffProcessNodeTimerDelayDto(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    // Any string is accepted, and no check ties it to the other two fields.
    public void setDelayType(String delayType) {
        setProperty("delayType", delayType);
    }

    public String getDelayType() {
        return getStringProperty("delayType");
    }

    public void setExpression(String expression) {
        setProperty("expression", expression);
    }

    public String getExpression() {
        return getStringProperty("expression");
    }

    public void setIntervalUnit(String intervalUnit) {
        setProperty("intervalUnit", intervalUnit);
    }

    public String getIntervalUnit() {
        return getStringProperty("intervalUnit");
    }

    @Override
    public int hashCode() {
            // Hashes the three strings in the same order equals compares them.
            return hash(getDelayType(), getExpression(), getIntervalUnit());
    }
    @Override
    public boolean equals(Object obj) {
        // A null or foreign-typed argument fails here before any property is read.
        if (!(obj instanceof DiffProcessNodeTimerDelayDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final DiffProcessNodeTimerDelayDto other = (DiffProcessNodeTimerDelayDto) obj;
        return  equal(getDelayType(), other.getDelayType()) &&
            equal(getExpression(), other.getExpression()) &&
            equal(getIntervalUnit(), other.getIntervalUnit());
    }

    // Returns whatever CdtModelFactory builds for src, cast without a check to the caller's T.
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue src){ return (T) CdtModelFactory.create(src, getDatatypeProvider());}

}
