/*
 * Wraps a typed value whose single property, opaqueId, is read and written by name through the
 * inherited property accessors, and binds it to XML through JAXB using the getter/setter pair.
 * Equality and hashing depend on opaqueId alone, so two instances with the same opaqueId compare
 * equal whatever else the underlying typed value holds.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignObjectConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "designObject", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DesignObject", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignObject", propOrder = {
    "opaqueId"
})
public class DesignObject extends GeneratedCdt {
    public DesignObject(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignObject(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    // Looks up the datatype registered under this type's qualified name and passes it to the
    // superclass, giving an instance backed by that datatype.
    public DesignObject(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DesignObjectConstants.QNAME), edtp);
    }

    protected DesignObject(Datatype dtype, ExtendedDataTypeProvider edtp) {
        super(dtype, edtp);
    }

    public void setOpaqueId(String newOpaqueId) {
        setProperty("opaqueId", newOpaqueId);
    }

    @XmlElement(nillable = true)
    public String getOpaqueId() {
        return getStringProperty("opaqueId");
    }

    @Override
    public int hashCode() {
        return hash(getOpaqueId());
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false here before the cast
        // below; subclass instances pass this check.
        if (!(obj instanceof DesignObject)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        DesignObject rhs = (DesignObject) obj;
        return equal(getOpaqueId(), rhs.getOpaqueId());
    }

    @Override
    public <T> T create(IsTypedValue src) {
        return CdtModelFactory.create(src, getDatatypeProvider());
    }
}
