/*
 * Pairs an assignee value of open datatype, kept as a TypedValue, with a privilege string. Setters
 * and getters share the keys "value" and "privilege", which are also the JAXB property names in
 * propOrder. equals and hashCode both use these two fields.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffProcessNodeAssigneeDtoConstants;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* This class represents the Talsatra data type: DiffProcessNodeAssigneeDto
*/
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType( 
name="DiffProcessNodeAssigneeDto", 
namespace="http://www.talsatra.com/ae/types/2009", 
factoryClass = ObjectFactory.class, 
factoryMethod = "createDiffProcessNodeAssigneeDto", 
propOrder = { 
    "value", 
    "privilege" 
} 
)
@XmlRootElement( 
name="diffProcessNodeAssigneeDto", 
namespace="http://www.talsatra.com/ae/types/2009" 
)
@Hidden()
public class DiffProcessNodeAssigneeDto extends GeneratedCdt {
    public DiffProcessNodeAssigneeDto(final TypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    public DiffProcessNodeAssigneeDto(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
        super(val, edtp);
    }

    // Creates an empty instance typed by the provider's datatype for
    // DiffProcessNodeAssigneeDtoConstants.QNAME.
    public DiffProcessNodeAssigneeDto(final ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DiffProcessNodeAssigneeDtoConstants.QNAME), edtp);

    }

    protected DiffProcessNodeAssigneeDto(final com.torneno.suiteapi.type.Datatype dt,
            final ExtendedDataTypeProvider edtp) {
        super(dt, edtp);
    }

    public void setValue(final TypedValue val) {
        setProperty("value", val);
    }

    // Read through getTypedValueProperty, so the assignee is not limited to one datatype, and
    // callers must inspect its type before using it.
    public TypedValue getValue() {
        return getTypedValueProperty("value");
    }

    public void setPrivilege(final java.lang.String val) {
        setProperty("privilege", val);
    }

    public java.lang.String getPrivilege() {
        return getStringProperty("privilege");
    }

    // Hashes the same two fields that equals compares, in the same order.
    public int hashCode() {
        return hash( 
            getValue(), 
            getPrivilege() 
        );
    }

    // The type test comes first, so null and objects of other classes give false. After that,
    // value and privilege are compared in turn.
    public boolean equals(Object obj) {
        if (!(obj instanceof DiffProcessNodeAssigneeDto)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        DiffProcessNodeAssigneeDto castObj = (DiffProcessNodeAssigneeDto)obj;
        return equal(getValue(), castObj.getValue())
        && equal(getPrivilege(), castObj.getPrivilege());
    }

    // Delegates to CdtModelFactory.create with this object's provider; T is chosen by the caller.
    public <T> T create(IsTypedValue tv) {
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
