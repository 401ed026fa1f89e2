/*
 * Carries one untyped list of modified components, stored under the modifiedComponents key and
 * exposed as the only JAXB-bound property. An instance wraps an existing typed value or starts
 * from the datatype registered under UiComponentsDeltaConstants.QNAME. equals and hashCode depend
 * on that list alone, and create rebuilds a model object from a typed value using this instance's
 * provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UiComponentsDeltaConstants;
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
 * Encapsulates data for all the primitives and nested CDTs in this UiComponentsDelta
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createUiComponentsDelta", name = "UiComponentsDelta", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"modifiedComponents"
})
@XmlRootElement(name = "uiComponentsDelta", namespace = "http://www.talsatra.com/ae/types/2009")
public class UiComponentsDelta extends GeneratedCdt {


	public UiComponentsDelta(final com.torneno.suiteapi.type.TypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

	public UiComponentsDelta(final com.torneno.type.IsTypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public UiComponentsDelta(ExtendedDataTypeProvider datatypeProvider) {
        // Depends on the provider resolving UiComponentsDeltaConstants.QNAME to a datatype.
        super(datatypeProvider.getTypeByQualifiedName(UiComponentsDeltaConstants.QNAME), datatypeProvider);
    }

    protected UiComponentsDelta(final com.torneno.suiteapi.type.Datatype type,
    		final ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    // Elements are plain Objects, so nothing here checks that each entry is a component.
    public void setModifiedComponents(final List<Object> modifiedComponents) {
        setProperty("modifiedComponents", modifiedComponents);
    }

    // nillable = false makes JAXB omit a null list rather than emit xsi:nil.
    @XmlElement(nillable = false)
    public List<Object> getModifiedComponents() {
        return getListProperty("modifiedComponents");
    }

    @Override
    public int hashCode() {
        // Uses the same single getter as equals, so equal deltas hash alike.
        return hash(getModifiedComponents());
    }

	@Override
    public boolean equals(final Object obj) {
		// Null and unrelated types return false here; an instance of a subclass passes and is
		// compared by its list only.
		if (!(obj instanceof UiComponentsDelta)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		UiComponentsDelta that = (UiComponentsDelta)obj;
		return equal(getModifiedComponents(), that.getModifiedComponents());
    }

	@Override
	public <T> T create(final IsTypedValue value) {
		// The result is cast to T without a check, so the caller's expected type must match what
		// CdtModelFactory returns.
		return (T)CdtModelFactory.create(value, getDatatypeProvider());
	}

}
