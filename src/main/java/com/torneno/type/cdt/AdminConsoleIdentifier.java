/*
 * Wraps a typed value that carries a single string property, page, and exposes it as a bean
 * property that JAXB reads and writes through the getter and setter. Both accessors use the same
 * fixed key, which must match the name listed in propOrder. Equality and hashing depend on page
 * alone. create passes any value to CdtModelFactory to build the matching model object.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.AdminConsoleIdentifierConstants;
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
@XmlRootElement(name = "adminConsoleIdentifier", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "AdminConsoleIdentifier", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createAdminConsoleIdentifier", propOrder = {
        "page"
})
public class AdminConsoleIdentifier extends GeneratedCdt {
    public AdminConsoleIdentifier(TypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    public AdminConsoleIdentifier(IsTypedValue value, ExtendedDataTypeProvider edtp) {
        super(value, edtp);
    }

    // Resolves the datatype registered under AdminConsoleIdentifierConstants.QNAME through the
    // provider, so the new instance starts with no page set.
    public AdminConsoleIdentifier(ExtendedDataTypeProvider edtp) {
        super(edtp.getTypeByQualifiedName(AdminConsoleIdentifierConstants.QNAME), edtp);
    }

    protected AdminConsoleIdentifier(Datatype type, ExtendedDataTypeProvider edtp) {
        super(type, edtp);
    }

    public void setPage(String page) {
        setProperty("page", page);
    }

    // With nillable set, a null page is written as an explicit nil element instead of being left
    // out.
    @XmlElement(nillable = true)
    public String getPage() {
        return getStringProperty("page");
    }

    /* Generated hashCode() and equals() */
    @Override
    public int hashCode() {
        return hash(getPage());
    }

    @Override
    public boolean equals(final Object other) {
        // instanceof is false for null, so a null argument returns false before the cast below can
        // run.
        if (!(other instanceof AdminConsoleIdentifier)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AdminConsoleIdentifier that = (AdminConsoleIdentifier) other;
        return equal(getPage(), that.getPage());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue value) {
        // The cast is unchecked, so if the caller assigns the result to a type the factory did not
        // produce, a ClassCastException is thrown at that assignment.
        return (T) CdtModelFactory.create(value, getDatatypeProvider());
    }
}
