package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeEventProducerDtoConstants;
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
 * Elements are written in propOrder, and JAXB reaches the values only through these accessors.
 * Each listed name must therefore match the key used with setProperty and getProperty below.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffProcessNodeEventProducerDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessNodeEventProducerDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "type",
    "destinationIds",
    "name",
    "description",
    "sendMessageData"
}, factoryMethod = "createDiffProcessNodeEventProducerDto", factoryClass = com.torneno.type.cdt.ObjectFactory.class)
public class DiffProcessNodeEventProducerDto
    extends GeneratedCdt
{


    public DiffProcessNodeEventProducerDto(TypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    public DiffProcessNodeEventProducerDto(IsTypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    /**
     * Creates a blank instance for the default namespace
     * 
     */
    public DiffProcessNodeEventProducerDto(ExtendedDataTypeProvider dtProvider) {
        // The type is looked up by its qualified-name constant, so that name must already be known
        // to the provider.
        super(dtProvider.getTypeByQualifiedName(DiffProcessNodeEventProducerDtoConstants.QNAME), dtProvider);
    }

    /**
     * Creates a blank instance associated with the Datatype.
     * 
     * @param type Datatype - the type of this instance.
     */
    protected DiffProcessNodeEventProducerDto(Datatype type, ExtendedDataTypeProvider dtProvider) {
        super(type, dtProvider);
    }

    /**
     * Sets the type of this event producer.
     * 
     */
    public void setType(String value) {
        setProperty("type", value);
    }

    /**
     * Gets the type of this event producer.
     * 
     */
    public String getType() {
        return getStringProperty("type");
    }

    /**
     * Sets a list of the destination IDs of this event producer.
     * 
     */
    public void setDestinationIds(List<String> value) {
        setProperty("destinationIds", value);
    }

    /**
     * Gets a list of the destination IDs of this event producer.
     * 
     */
    @XmlElement(nillable = false)
    public List<String> getDestinationIds() {
        // With nillable set to false, a null list of destination ids is omitted from the XML
        // instead of being written as nil.
        return getListProperty("destinationIds");
    }

    /**
     * Sets the name of the event producer.
     * 
     */
    public void setName(String value) {
        setProperty("name", value);
    }

    /**
     * Gets the name of the event producer.
     * 
     */
    public String getName() {
        return getStringProperty("name");
    }

    /**
     * Sets the description of the event producer.
     * 
     */
    public void setDescription(String value) {
        setProperty("description", value);
    }

    /**
     * Gets the description of the event producer.
     * 
     */
    public String getDescription() {
        return getStringProperty("description");
    }

    /**
     * Sets the send message configuration of the event producer.
     * 
     */
    public void setSendMessageData(DiffProcessNodeSendMessageDataDto value) {
        setProperty("sendMessageData", value);
    }

    /**
     * Gets the send message configuration of the event producer.
     * 
     */
    public DiffProcessNodeSendMessageDataDto getSendMessageData() {
        // The cast relies on the setter having stored a DiffProcessNodeSendMessageDataDto under
        // this key. Any other value stored under the key fails here with ClassCastException.
        return ((DiffProcessNodeSendMessageDataDto) getProperty("sendMessageData"));
    }

    @Override
    public int hashCode() {
        // Covers exactly the properties that equals compares, in the same order. Keep the two
        // methods in step when adding or removing a property.
        return hash(getType(), getDestinationIds(), getName(), getDescription(), getSendMessageData());
    }

    @Override
    public boolean equals(Object target) {
        // An instanceof check on null is false, so equals(null) returns false without reading any
        // property.
        if (!(target instanceof DiffProcessNodeEventProducerDto)) {
            return false;
        }
        if (this == target) {
            return true;
        }
        final DiffProcessNodeEventProducerDto other = ((DiffProcessNodeEventProducerDto) target);
        return (equal(getType(), other.getType()) &&
                equal(getDestinationIds(), other.getDestinationIds()) &&
                equal(getName(), other.getName()) &&
                equal(getDescription(), other.getDescription()) &&
                equal(getSendMessageData(), other.getSendMessageData()));
    }

    /**
     * Create a value object from the value of the TypedValue.
     * 
     */
    @Override
    public <T> T create(IsTypedValue source) {
        // The result is cast to the caller's T without a check, so any type mismatch surfaces at
        // the caller's assignment.
        return ((T) CdtModelFactory.create(source, getDatatypeProvider()));
    }

}
