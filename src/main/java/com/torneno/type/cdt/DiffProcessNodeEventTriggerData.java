package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeEventTriggerDataConstants;
import com.torneno.core.expr.portable.cdt.DiffProcessNodeTriggerType;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffProcessNodeEventTriggerData", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessNodeEventTriggerData", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "type",
    "name",
    "description",
    "eventTrigger"
}, factoryMethod = "createDiffProcessNodeEventTriggerData", factoryClass = com.torneno.type.cdt.ObjectFactory.class)
public class DiffProcessNodeEventTriggerData
    extends GeneratedCdt
{


    public DiffProcessNodeEventTriggerData(TypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    public DiffProcessNodeEventTriggerData(IsTypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    /**
     * Creates a blank instance for the default namespace
     * 
     */
    public DiffProcessNodeEventTriggerData(ExtendedDataTypeProvider dtProvider) {
        super(dtProvider.getTypeByQualifiedName(DiffProcessNodeEventTriggerDataConstants.QNAME), dtProvider);
    }

    /**
     * Creates a blank instance associated with the Datatype.
     * 
     * @param type Datatype - the type of this instance.
     */
    protected DiffProcessNodeEventTriggerData(Datatype type, ExtendedDataTypeProvider dtProvider) {
        super(type, dtProvider);
    }

    /**
     * Sets the type of the event trigger on this node.
     * 
     */
    public void setType(DiffProcessNodeTriggerType value) {
        // The enum is stored by its constant name, and null stays null, so the underlying property
        // always holds a plain string or nothing.
        setProperty("type", (value!= null?value.name():null));
    }

    /**
     * Gets the type of the event trigger on this node.
     * 
     */
    public DiffProcessNodeTriggerType getType() {
        String value = getStringProperty("type");
        // A null or empty string reads back as null. Any other string must be an exact constant
        // name, or valueOf throws IllegalArgumentException. A name written by setType always reads
        // back as the same constant.
        return isNullOrEmpty(value)? null:DiffProcessNodeTriggerType.valueOf(value);
    }

    /**
     * Sets the name of the event trigger.
     * 
     */
    public void setName(String value) {
        setProperty("name", value);
    }

    /**
     * Gets the name of the event trigger.
     * 
     */
    public String getName() {
        return getStringProperty("name");
    }

    /**
     * Sets the description of the event trigger.
     * 
     */
    public void setDescription(String value) {
        setProperty("description", value);
    }

    /**
     * Gets the description of the event trigger.
     * 
     */
    public String getDescription() {
        return getStringProperty("description");
    }

    /**
     * Sets the event trigger.
     * 
     */
    public void setEventTrigger(TypedValue value) {
        setProperty("eventTrigger", value);
    }

    /**
     * Gets the event trigger.
     * 
     */
    public TypedValue getEventTrigger() {
        return getTypedValueProperty("eventTrigger");
    }

    @Override
    public int hashCode() {
        // This goes through getType, so a stored string that is not a constant name makes both
        // hashCode and equals throw as well.
        return hash(getType(), getName(), getDescription(), getEventTrigger());
    }

    @Override
    public boolean equals(Object target) {
        if (!(target instanceof DiffProcessNodeEventTriggerData)) {
            return false;
        }
        if (this == target) {
            return true;
        }
        final DiffProcessNodeEventTriggerData other = ((DiffProcessNodeEventTriggerData) target);
        // The type is compared after parsing to the enum, not as the raw stored string.
        return (equal(getType(), other.getType()) &&
                equal(getName(), other.getName()) &&
                equal(getDescription(), other.getDescription()) &&
                equal(getEventTrigger(), other.getEventTrigger()));
    }

    /**
     * Create a value object from the value of the TypedValue.
     * 
     */
    @Override
    public <T> T create(IsTypedValue source) {
        // The cast is unchecked; a wrong T shows up as a ClassCastException at the caller.
        return ((T) CdtModelFactory.create(source, getDatatypeProvider()));
    }

}
