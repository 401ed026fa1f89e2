/*
 * Models an error card component with primary text, secondary text, a height and a list of
 * actions, each stored as a named property of a typed value. JAXB binds the getter and setter
 * pairs in propOrder order and creates instances through ObjectFactory. equals and hashCode use
 * the same four getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FallbackErrorCardConstants;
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
@XmlRootElement(name="fallbackErrorCard", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createFallbackErrorCard", name="FallbackErrorCard", namespace="http://www.talsatra.com/ae/types/2009", propOrder={
	    "primaryText",
	    "secondaryText",
	    "height",
	    "actions"
	})
public class FallbackErrorCard extends com.torneno.type.cdt.Component {
		
	public FallbackErrorCard(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	public FallbackErrorCard(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	// Starts an empty card typed by the datatype the provider returns for the fallback-error-card
	// qualified name.
	public FallbackErrorCard(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(FallbackErrorCardConstants.QNAME), datatypeProvider);
	}
	
	// For subclasses that supply their own datatype instead of the looked-up one.
	protected FallbackErrorCard(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}
	
	public void setPrimaryText(String primaryText) { this.setProperty("primaryText", primaryText); }	
	public String getPrimaryText() { return this.getStringProperty("primaryText"); }
	
	public void setSecondaryText(String secondaryText) { this.setProperty("secondaryText", secondaryText); }	
	public String getSecondaryText() { return this.getStringProperty("secondaryText"); }
	
	// Height is stored and compared as a string; no parsing or range check happens here.
	public void setHeight(String height) { this.setProperty("height", height); }	
	public String getHeight() { return this.getStringProperty("height"); }
	
	public void setActions(List<Object> actions) { this.setProperty("actions", actions); }
	// nillable=false makes JAXB leave a null actions list out of the XML instead of writing a nil
	// element.
	@XmlElement(nillable=false)
	public List<Object> getActions() { return this.getListProperty("actions"); }
	
	@Override
	public int hashCode() {
		// Covers the same four getters as equals, so equal cards always hash alike.
		return hash(
				getPrimaryText(), 
				getSecondaryText(), 
				getHeight(),
				getActions()
			);
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null, so the cast below only sees a card or a subclass.
		if (!(obj instanceof FallbackErrorCard)) { return false; }
		if (this == obj) { return true; }
			
		FallbackErrorCard rhs = (FallbackErrorCard)obj;
		return equal(getPrimaryText(), rhs.getPrimaryText()) &&
			   equal(getSecondaryText(), rhs.getSecondaryText()) &&
			   equal(getHeight(), rhs.getHeight()) &&
			   equal(getActions(), rhs.getActions());
	}

	@Override
	public <T> T create(IsTypedValue tv) {
		// Builds a model object for the given typed value through CdtModelFactory, passing this
		// card's datatype provider.
		return CdtModelFactory.create(tv, getDatatypeProvider());
	}
}
