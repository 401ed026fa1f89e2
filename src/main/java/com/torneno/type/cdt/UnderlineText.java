/*
 * Represents underlined text as two untyped lists, values and actions, stored by key and bound by
 * JAXB through getters in that order. The class also implements Formattable. An instance wraps an
 * existing typed value or starts from the datatype registered under UnderlineTextConstants.QNAME.
 * equals and hashCode compare both lists, and create hands a typed value to CdtModelFactory with
 * this instance's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UnderlineTextConstants;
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
 * Encapsulates data for all the primitives and nested CDTs in this UnderlineText
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createUnderlineText", name = "UnderlineText", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"values", 
		"actions"
})
@XmlRootElement(name = "underlineText", namespace = "http://www.talsatra.com/ae/types/2009")
public class UnderlineText extends Component implements Formattable {

	public UnderlineText(final com.torneno.suiteapi.type.TypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

	public UnderlineText(final com.torneno.type.IsTypedValue value,
			final com.torneno.type.ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public UnderlineText(ExtendedDataTypeProvider datatypeProvider) {
        // The provider must resolve UnderlineTextConstants.QNAME for this constructor to obtain a
        // datatype.
        super(datatypeProvider.getTypeByQualifiedName(UnderlineTextConstants.QNAME), datatypeProvider);
    }

    protected UnderlineText(final com.torneno.suiteapi.type.Datatype type,
    		final ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    // Entries are plain Objects, so the list may mix text pieces and other values without checks
    // here.
    public void setValues(List<Object> values) {
        setProperty("values", values);
    }

    // nillable = false makes JAXB leave out a null values list rather than write xsi:nil.
    @XmlElement(nillable = false)
    public List<Object> getValues() {
        return getListProperty("values");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    // Overrides the supertype's actions accessor with this instance's keyed list.
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hashes the same two lists equals compares, in the same order.
        return hash(getValues(), getActions());
    }

	@Override
    public boolean equals(final Object obj) {
		// A null argument fails instanceof and yields false; subclass instances are compared by
		// their two lists.
		if (!(obj instanceof UnderlineText)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		UnderlineText that = (UnderlineText)obj;
		return equal(getValues(), that.getValues()) &&
			equal(getActions(), that.getActions());
    }

	@Override
	public <T> T create(final IsTypedValue value) {
		// The cast to T is unchecked, so the type the caller expects must match the created
		// object.
		return (T)CdtModelFactory.create(value, getDatatypeProvider());
	}

}
