/*
 * Stands for a component with no richer model; it keeps only an actions list, stored under the
 * actions key and bound by JAXB as its sole element. An instance wraps an existing typed value or
 * starts from the datatype found under UnsupportedConstants.QNAME. Equality and hashing rest on
 * that list alone, and create turns a typed value into a model object with this instance's
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UnsupportedConstants;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Encapsulates data for all the primitives and nested CDTs in this Unsupported
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createUnsupported", name = "Unsupported", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"actions"
})
@XmlRootElement(name = "unsupported", namespace = "http://www.talsatra.com/ae/types/2009")
public class Unsupported extends Component {


	public Unsupported(final com.torneno.suiteapi.type.TypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

	public Unsupported(final com.torneno.type.IsTypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public Unsupported(ExtendedDataTypeProvider datatypeProvider) {
        // Construction depends on the provider resolving UnsupportedConstants.QNAME.
        super(datatypeProvider.getTypeByQualifiedName(UnsupportedConstants.QNAME), datatypeProvider);
    }

    protected Unsupported(final com.torneno.suiteapi.type.Datatype type,
    		final ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    // The list is handed to setProperty as given, with untyped entries.
    public void setActions(final List<Object> actions) {
        setProperty("actions", actions);
    }

    // Overrides the inherited actions accessor, the only data this class exposes.
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hashing only the actions list matches equals, so two instances with equal lists share a
        // hash.
        return hash(getActions());
    }

	@Override
    public boolean equals(final Object obj) {
		// instanceof rejects null and unrelated types before the identity shortcut.
		if (!(obj instanceof Unsupported)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		Unsupported that = (Unsupported)obj;
		return equal(getActions(), that.getActions());
    }

	@Override
	public <T> T create(final IsTypedValue value) {
		// Unchecked cast: a mismatch between T and the factory's result fails in the caller.
		return (T)CdtModelFactory.create(value, getDatatypeProvider());
	}

}
