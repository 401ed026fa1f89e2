/*
 * Holds a process node's receive-message setup in named properties of the inherited typed-value
 * wrapper: a message type, an activeForLifeOfProcess flag and a list of conditions. JAXB binds
 * those properties to XML. Each setter writes under a string key and the matching getter reads
 * that same key, so a key, its propOrder entry and its accessor pair must be renamed together.
 * equals and hashCode both read the same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeReceiveMessageMessageType;
import com.torneno.core.expr.portable.cdt.DiffProcessNodeReceiveMessageSetupConstants;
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
 * JAXB creates instances through ObjectFactory.createDiffProcessNodeReceiveMessageSetup because
 * the class has no no-argument constructor. With PROPERTY access, each propOrder name must match a
 * getter/setter pair or JAXB rejects the mapping.
 */
@Hidden
@XmlType(
factoryClass = com.torneno.type.cdt.ObjectFactory.class,
factoryMethod = "createDiffProcessNodeReceiveMessageSetup",
name = "DiffProcessNodeReceiveMessageSetup",
propOrder = { "messageType", "activeForLifeOfProcess", "conditions"}
,namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlRootElement(name = "diffProcessNodeReceiveMessageSetup", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class DiffProcessNodeReceiveMessageSetup extends GeneratedCdt {
    public DiffProcessNodeReceiveMessageSetup(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }
    public DiffProcessNodeReceiveMessageSetup(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }
    public DiffProcessNodeReceiveMessageSetup(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeReceiveMessageSetupConstants.QNAME), edtp);
    }
    protected DiffProcessNodeReceiveMessageSetup(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    // Stores the enum's name() string rather than the constant, so getMessageType can rebuild it
    // with valueOf.
    public void setMessageType(DiffProcessNodeReceiveMessageMessageType messageType) {
        setProperty("messageType", messageType != null ? messageType.name() : null);
    }

    public DiffProcessNodeReceiveMessageMessageType getMessageType() {
        String name = getStringProperty("messageType");
        // A null or empty stored string gives null. Any other string goes through valueOf, which
        // throws IllegalArgumentException when it names no constant of the enum.
        return isNullOrEmpty(name)? null : DiffProcessNodeReceiveMessageMessageType.valueOf(name);
    }

    public void setActiveForLifeOfProcess(Boolean activeForLifeOfProcess) {
        setProperty("activeForLifeOfProcess", activeForLifeOfProcess);
    }

    // The cast throws ClassCastException if a non-Boolean was stored under this key.
    public Boolean isActiveForLifeOfProcess() {
        return (Boolean) getProperty("activeForLifeOfProcess");
    }

    public void setConditions(List<DiffProcessNodeConditionDto> conditions) {
        setProperty("conditions", conditions);
    }

    @XmlElement(nillable = false)
    public List<DiffProcessNodeConditionDto> getConditions() {
        return getListProperty("conditions");
    }

    @Override
    public int hashCode() {
            return hash(getMessageType(), isActiveForLifeOfProcess(), getConditions());
    }
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false before any getter runs.
        // Subclass instances pass this check.
        if (!(obj instanceof DiffProcessNodeReceiveMessageSetup)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final DiffProcessNodeReceiveMessageSetup other = (DiffProcessNodeReceiveMessageSetup) obj;
        return  equal(getMessageType(), other.getMessageType()) &&
            equal(isActiveForLifeOfProcess(), other.isActiveForLifeOfProcess()) &&
            equal(getConditions(), other.getConditions());
    }

    // Delegates to CdtModelFactory with this object's datatype provider. Because the cast is
    // unchecked, a mismatched T fails with ClassCastException where the caller assigns the result.
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue src){ return (T) CdtModelFactory.create(src, getDatatypeProvider());}

}
