package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeConnectionDtoConstants;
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
 * JAXB reads and writes this type only through its getter and setter pairs, and it emits elements
 * in propOrder. Each name listed there must equal the key that the matching accessors pass to
 * setProperty, so renaming a property means changing both places.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffProcessNodeConnectionDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DiffProcessNodeConnectionDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "nodeUuid",
    "startNodeName",
    "startNodeLocalId",
    "endNodes",
    "lane"
}, factoryMethod = "createDiffProcessNodeConnectionDto", factoryClass = com.torneno.type.cdt.ObjectFactory.class)
public class DiffProcessNodeConnectionDto
    extends GeneratedCdt
{


    public DiffProcessNodeConnectionDto(TypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    public DiffProcessNodeConnectionDto(IsTypedValue source, ExtendedDataTypeProvider dtProvider) {
        super(source, dtProvider);
    }

    /**
     * Creates a blank instance for the default namespace
     * 
     */
    public DiffProcessNodeConnectionDto(ExtendedDataTypeProvider dtProvider) {
        // The blank instance takes its type from the qualified-name constant, so the provider must
        // already resolve that name when this runs.
        super(dtProvider.getTypeByQualifiedName(DiffProcessNodeConnectionDtoConstants.QNAME), dtProvider);
    }

    /**
     * Creates a blank instance associated with the Datatype.
     * 
     * @param type Datatype - the type of this instance.
     */
    protected DiffProcessNodeConnectionDto(Datatype type, ExtendedDataTypeProvider dtProvider) {
        super(type, dtProvider);
    }

    /**
     * Sets the UUID.
     * 
     */
    public void setNodeUuid(String value) {
        setProperty("nodeUuid", value);
    }

    /**
     * Gets the UUID.
     * 
     */
    public String getNodeUuid() {
        return getStringProperty("nodeUuid");
    }

    /**
     * Sets the name of the start node.
     * 
     */
    public void setStartNodeName(String value) {
        setProperty("startNodeName", value);
    }

    /**
     * Gets the name of the start node.
     * 
     */
    public String getStartNodeName() {
        return getStringProperty("startNodeName");
    }

    /**
     * Sets the local id of the start node.
     * 
     */
    public void setStartNodeLocalId(String value) {
        setProperty("startNodeLocalId", value);
    }

    /**
     * Gets the local id of the start node.
     * 
     */
    public String getStartNodeLocalId() {
        return getStringProperty("startNodeLocalId");
    }

    /**
     * Sets a list of the end nodes of the connection.
     * 
     */
    public void setEndNodes(List<DiffProcessNodeConnectionEndNodeDto> value) {
        setProperty("endNodes", value);
    }

    /**
     * Gets a list of the end nodes of the connection.
     * 
     */
    @XmlElement(nillable = false)
    public List<DiffProcessNodeConnectionEndNodeDto> getEndNodes() {
        // Because nillable is false, a null list is left out of the XML rather than written as a
        // nil element.
        return getListProperty("endNodes");
    }

    /**
     * Sets the lane that the node is in.
     * 
     */
    public void setLane(String value) {
        setProperty("lane", value);
    }

    /**
     * Gets the lane that the node is in.
     * 
     */
    public String getLane() {
        return getStringProperty("lane");
    }

    @Override
    public int hashCode() {
        // This hashes the same five properties that equals compares. A new property must be added
        // to both methods, or two equal instances could hash differently.
        return hash(getNodeUuid(), getStartNodeName(), getStartNodeLocalId(), getEndNodes(), getLane());
    }

    @Override
    public boolean equals(Object target) {
        // A null target fails this instanceof test, so equals(null) returns false before any
        // property is read.
        if (!(target instanceof DiffProcessNodeConnectionDto)) {
            return false;
        }
        if (this == target) {
            return true;
        }
        final DiffProcessNodeConnectionDto other = ((DiffProcessNodeConnectionDto) target);
        return (equal(getNodeUuid(), other.getNodeUuid()) &&
                equal(getStartNodeName(), other.getStartNodeName()) &&
                equal(getStartNodeLocalId(), other.getStartNodeLocalId()) &&
                equal(getEndNodes(), other.getEndNodes()) &&
                equal(getLane(), other.getLane()));
    }

    /**
     * Create a value object from the value of the TypedValue.
     * 
     */
    @Override
    public <T> T create(IsTypedValue source) {
        // The cast to T is unchecked. If the caller expects the wrong type, the ClassCastException
        // appears where the result is assigned, not inside this method.
        return ((T) CdtModelFactory.create(source, getDatatypeProvider()));
    }

}
