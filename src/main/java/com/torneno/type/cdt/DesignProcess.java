/*
 * Wraps a typed value carrying one string property, id, exposed through a getter/setter pair that
 * JAXB maps to a nillable element. Two instances are equal exactly when their id values are equal,
 * and hashCode uses that same value.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DesignProcessConstants;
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
@XmlRootElement(name = "designProcess", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "DesignProcess", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createDesignProcess", propOrder = {
    "id"
})
public class DesignProcess extends GeneratedCdt {
    public DesignProcess(TypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    public DesignProcess(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
        super(tv, edtp);
    }

    // Resolves the datatype by this type's qualified name before calling the superclass
    // constructor.
    public DesignProcess(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(DesignProcessConstants.QNAME), edtp);
    }

    protected DesignProcess(Datatype dtype, ExtendedDataTypeProvider edtp) {
        super(dtype, edtp);
    }

    public void setId(String newId) {
        setProperty("id", newId);
    }

    // nillable = true lets a null id be written as an explicit nil element instead of being left
    // out.
    @XmlElement(nillable = true)
    public String getId() {
        return getStringProperty("id");
    }

    @Override
    public int hashCode() {
        return hash(getId());
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-DesignProcess argument returns false here, so the cast below cannot fail.
        if (!(obj instanceof DesignProcess)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        DesignProcess rhs = (DesignProcess) obj;
        return equal(getId(), rhs.getId());
    }

    @Override
    public <T> T create(IsTypedValue src) {
        return CdtModelFactory.create(src, getDatatypeProvider());
    }
}
