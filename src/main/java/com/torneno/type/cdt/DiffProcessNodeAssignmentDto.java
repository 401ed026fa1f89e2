/*
 * Describes how a node is assigned: a list of DiffProcessNodeAssigneeDto entries, two Boolean
 * flags and a method string. Each property is written through setProperty and read back under the
 * same key: the list through getListProperty and the flags by a cast to Boolean. JAXB creates
 * instances through ObjectFactory.createDiffProcessNodeAssignmentDto and binds the four properties
 * in propOrder order. Equality and hashing cover all four.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeAssignmentDtoConstants;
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
* This class represents the Talsatra data type: DiffProcessNodeAssignmentDto
*/
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType( 
name="DiffProcessNodeAssignmentDto", 
namespace="http://www.talsatra.com/ae/types/2009", 
factoryClass = ObjectFactory.class, 
factoryMethod = "createDiffProcessNodeAssignmentDto", 
propOrder = { 
    "assignees", 
    "isAssigned", 
    "method", 
    "isOneToOneAssignment" 
} 
)
@XmlRootElement( 
name="diffProcessNodeAssignmentDto", 
namespace="http://www.talsatra.com/ae/types/2009" 
)
@Hidden()
public class DiffProcessNodeAssignmentDto extends GeneratedCdt {
    public DiffProcessNodeAssignmentDto(final TypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    public DiffProcessNodeAssignmentDto(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    // Creates an empty instance typed by the provider's datatype for
    // DiffProcessNodeAssignmentDtoConstants.QNAME.
    public DiffProcessNodeAssignmentDto(final ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeAssignmentDtoConstants.QNAME), edtp);

    }

    protected DiffProcessNodeAssignmentDto(final com.torneno.suiteapi.type.Datatype dt,
            final ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }

    public void setAssignees(final List<DiffProcessNodeAssigneeDto> val) {
        setProperty("assignees", val);
    }

    // nillable=false makes JAXB omit a null assignee list rather than mark it nil.
    @XmlElement(nillable=false)
    public List<DiffProcessNodeAssigneeDto> getAssignees() {
        return getListProperty("assignees");
    }

    public void setIsAssigned(final java.lang.Boolean val) {
        setProperty("isAssigned", val);
    }

    // Returns the Boolean wrapper; unboxing a null result into a boolean throws
    // NullPointerException, whereas comparing with Boolean.TRUE treats null as false.
    public java.lang.Boolean isIsAssigned() {
        return (java.lang.Boolean)getProperty("isAssigned");
    }

    public void setMethod(final java.lang.String val) {
        setProperty("method", val);
    }

    public java.lang.String getMethod() {
        return getStringProperty("method");
    }

    public void setIsOneToOneAssignment(final java.lang.Boolean val) {
        setProperty("isOneToOneAssignment", val);
    }

    // Same nullable Boolean pattern as isIsAssigned; the isIs prefix keeps the JAXB property name
    // isOneToOneAssignment.
    public java.lang.Boolean isIsOneToOneAssignment() {
        return (java.lang.Boolean)getProperty("isOneToOneAssignment");
    }

    // Hashes the four fields that equals compares, in the same order, so equal assignments hash
    // alike.
    public int hashCode() {
        return hash( 
            getAssignees(), 
            isIsAssigned(), 
            getMethod(), 
            isIsOneToOneAssignment() 
        );
    }

    // null and objects of other classes are rejected by the instanceof test before the identity
    // check. The fields are then compared from assignees through isOneToOneAssignment, stopping at
    // the first difference.
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessNodeAssignmentDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DiffProcessNodeAssignmentDto castObj = (DiffProcessNodeAssignmentDto)obj;
        return equal(getAssignees(), castObj.getAssignees())
        && equal(isIsAssigned(), castObj.isIsAssigned())
        && equal(getMethod(), castObj.getMethod())
        && equal(isIsOneToOneAssignment(), castObj.isIsOneToOneAssignment());
    }

    // Delegates to CdtModelFactory.create with this object's provider; the unchecked result takes
    // the type the caller expects.
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
