/*
 * Models a text component whose content is an untyped list of values plus a list of actions, both
 * held as named properties of a typed value. JAXB writes the two lists in propOrder sequence. The
 * class declares Formattable, and its equality and hashing depend only on those two lists, read
 * through their getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExtraLargeTextConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="extraLargeText", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createExtraLargeText", name="ExtraLargeText", namespace="http://www.talsatra.com/ae/types/2009", propOrder={
	    "values",
	    "actions"
	})
public class ExtraLargeText extends com.torneno.type.cdt.Component implements Formattable {
	
	public ExtraLargeText(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	public ExtraLargeText(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	// Starts empty, typed by the datatype the provider returns for this component's qualified
	// name.
	public ExtraLargeText(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ExtraLargeTextConstants.QNAME), datatypeProvider);
	}
	
	// For subclasses that bring their own datatype.
	protected ExtraLargeText(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}
	
	public void setValues(List<Object> values) { this.setProperty("values", values); }
	// The list holds plain Objects, so values of any type can be stored. nillable=false makes JAXB
	// omit a null list rather than write it as nil.
	@XmlElement(nillable=false)
	public List<Object> getValues() { return this.getListProperty("values"); }
	
	public void setActions(List<Object> actions) { this.setProperty("actions", actions); }
	@XmlElement(nillable=false)
	public List<Object> getActions() { return this.getListProperty("actions"); }
	
	@Override
	public int hashCode() {
		// Hashes exactly the two lists equals compares, so equal objects hash alike.
		return hash(
				getValues(), 
				getActions()
			);
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null before the identity shortcut.
		if (!(obj instanceof ExtraLargeText)) { return false; }
		if (this == obj) { return true; }
			
		ExtraLargeText rhs = (ExtraLargeText)obj;
		return equal(getValues(), rhs.getValues()) &&
			   equal(getActions(), rhs.getActions());
	}

	@Override
	public <T> T create(IsTypedValue tv) {
		// Builds a model object for the given typed value through CdtModelFactory with this
		// object's datatype provider.
		return CdtModelFactory.create(tv, getDatatypeProvider());
	}
}
