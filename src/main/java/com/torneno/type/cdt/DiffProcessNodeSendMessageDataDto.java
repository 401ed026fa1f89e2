/*
 * Holds the data for a send-message node: a list of mapping entries and an optional text string.
 * Both are named properties of the inherited typed value, exposed to JAXB as bean properties. Each
 * getter reads the key its setter writes, and equals and hashCode use the same two getters, so
 * adding a property means updating the accessors, propOrder, hash and equal together.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeSendMessageDataDtoConstants;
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
 * propOrder puts mappings before optionalText in the XML. Any name listed there must match an
 * accessor pair under PROPERTY access.
 */
@Hidden
@XmlType(
factoryClass = com.torneno.type.cdt.ObjectFactory.class,
factoryMethod = "createDiffProcessNodeSendMessageDataDto",
name = "DiffProcessNodeSendMessageDataDto",
propOrder = { "mappings", "optionalText"}
,namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlRootElement(name = "diffProcessNodeSendMessageDataDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class DiffProcessNodeSendMessageDataDto extends GeneratedCdt {
    public DiffProcessNodeSendMessageDataDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }
    public DiffProcessNodeSendMessageDataDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }
    public DiffProcessNodeSendMessageDataDto(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeSendMessageDataDtoConstants.QNAME), edtp);
    }
    protected DiffProcessNodeSendMessageDataDto(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setMappings(List<DiffProcessNodeSendMessageMappingDto> mappings) {
        setProperty("mappings", mappings);
    }

    // A null mappings list is left out of the marshalled XML instead of being emitted as nil.
    @XmlElement(nillable = false)
    public List<DiffProcessNodeSendMessageMappingDto> getMappings() {
        return getListProperty("mappings");
    }

    public void setOptionalText(String optionalText) {
        setProperty("optionalText", optionalText);
    }

    // Reads through getStringProperty, unlike the Boolean and object getters in this package,
    // which cast the result of getProperty.
    public String getOptionalText() {
        return getStringProperty("optionalText");
    }

    @Override
    public int hashCode() {
            // Combines mappings and optionalText in the same order equals checks them.
            return hash(getMappings(), getOptionalText());
    }
    @Override
    public boolean equals(Object obj) {
        // Runs before the identity check, so null and unrelated types return false at once.
        if (!(obj instanceof DiffProcessNodeSendMessageDataDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final DiffProcessNodeSendMessageDataDto other = (DiffProcessNodeSendMessageDataDto) obj;
        return  equal(getMappings(), other.getMappings()) &&
            equal(getOptionalText(), other.getOptionalText());
    }

    // Builds a new model object from src using this instance's datatype provider. The result's
    // type is only checked when the caller uses it as T.
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue src){ return (T) CdtModelFactory.create(src, getDatatypeProvider());}

}
