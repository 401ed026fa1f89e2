/*
 * Wraps a rule node's data, which is a single list of conditions kept as a named property of the
 * inherited typed value and bound to XML through JAXB. The conditions list is the only state, so
 * setConditions, getConditions, equals and hashCode all go through the "conditions" key.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeRuleDataDtoConstants;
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
 * ObjectFactory.createDiffProcessNodeRuleDataDto stands in for the missing no-argument constructor
 * when JAXB unmarshals.
 */
@Hidden
@XmlType(
factoryClass = com.torneno.type.cdt.ObjectFactory.class,
factoryMethod = "createDiffProcessNodeRuleDataDto",
name = "DiffProcessNodeRuleDataDto",
propOrder = {  "conditions"}
,namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlRootElement(name = "diffProcessNodeRuleDataDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)

public class DiffProcessNodeRuleDataDto extends GeneratedCdt {
    public DiffProcessNodeRuleDataDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }
    public DiffProcessNodeRuleDataDto(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
        super(itv, edtp);
    }
    // Resolves this type's Datatype from its qualified-name constant. Use this constructor to
    // build a fresh value instead of wrapping an existing TypedValue.
    public DiffProcessNodeRuleDataDto(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeRuleDataDtoConstants.QNAME), edtp);
    }
    protected DiffProcessNodeRuleDataDto(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setConditions(List<DiffProcessNodeConditionDto> conditions) {
        setProperty("conditions", conditions);
    }

    // nillable = false means a null list is omitted from the XML rather than written as a nil
    // element.
    @XmlElement(nillable = false)
    public List<DiffProcessNodeConditionDto> getConditions() {
        return getListProperty("conditions");
    }


    @Override
    public int hashCode() {
            // Hashes the same single value that equals compares, so equal instances get equal hash
            // codes.
            return hash(getConditions());
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessNodeRuleDataDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final DiffProcessNodeRuleDataDto other = (DiffProcessNodeRuleDataDto) obj;
        return  equal(getConditions(), other.getConditions());
    }

    // The factory picks the concrete class from src. The caller's T only drives the unchecked
    // cast.
    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue src){ return (T) CdtModelFactory.create(src, getDatatypeProvider());}

}
