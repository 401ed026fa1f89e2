/*
 * Models one expression-editor suggestion as a typed value with a name, type, domain, optional
 * namespace, nested child suggestions and init parameters. Each of these is kept in a named
 * property through the inherited store. JAXB binds the getter and setter pairs in propOrder
 * sequence and creates instances through ObjectFactory. equals and hashCode compare the same six
 * getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExpressionSuggestionConstants;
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

/**
 * name, type and domain carry required=true on their getters, so the schema demands them;
 * namespace has no such mark and may be absent.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="expressionSuggestion", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createExpressionSuggestion", name="ExpressionSuggestion", namespace="http://www.talsatra.com/ae/types/2009", propOrder={
	    "name",
	    "type",
	    "domain",
	    "namespace",
	    "value",
	    "initParams"
	})
public class ExpressionSuggestion extends GeneratedCdt {
		
	public ExpressionSuggestion(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	public ExpressionSuggestion(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	// Starts an empty suggestion typed by the datatype the provider returns for the suggestion
	// qualified name.
	public ExpressionSuggestion(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ExpressionSuggestionConstants.QNAME), datatypeProvider);
	}
	
	// Lets subclasses pass an explicit datatype instead of the looked-up one.
	protected ExpressionSuggestion(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}
	
	public void setName(String name) { this.setProperty("name", name); }
	@XmlElement(required=true)
	public String getName() { return this.getStringProperty("name"); }
	
	public void setType(String type) { this.setProperty("type", type); }
	@XmlElement(required=true)
	public String getType() { return this.getStringProperty("type"); }

	public void setDomain(String domain) { this.setProperty("domain", domain); }
	@XmlElement(required=true)
	public String getDomain() { return this.getStringProperty("domain"); }
	
	public void setNamespace(String namespace) { this.setProperty("namespace", namespace); }
	public String getNamespace() { return this.getStringProperty("namespace"); }
	
	// Holds child suggestions of this same type, so suggestions can nest. List equality calls each
	// element's equals, so equals and hashCode descend into the children.
	public void setValue(List<ExpressionSuggestion> value) { this.setProperty("value", value); }
	@XmlElement(nillable=false)
	public List<ExpressionSuggestion> getValue() { return this.getListProperty("value"); }
	
	public void setInitParams(List<String> initParams) { this.setProperty("initParams", initParams); }
	// nillable=false means a null list is left out of the XML rather than written as nil.
	@XmlElement(nillable=false)
	public List<String> getInitParams() { return this.getListProperty("initParams"); }

	
	@Override
	public int hashCode() {
		// Uses the same six getters as equals, keeping the hash consistent with it.
		return hash(
				getName(), 
				getType(), 
				getDomain(), 
				getNamespace(),
				getValue(),
				getInitParams()
			);
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null before the identity shortcut is reached.
		if (!(obj instanceof ExpressionSuggestion)) { return false; }
		if (this == obj) { return true; }
			
		ExpressionSuggestion rhs = (ExpressionSuggestion)obj;
		return equal(getName(), rhs.getName()) &&
			   equal(getType(), rhs.getType()) &&
			   equal(getDomain(), rhs.getDomain()) &&
			   equal(getNamespace(), rhs.getNamespace()) &&
			   equal(getValue(), rhs.getValue()) &&
			   equal(getInitParams(), rhs.getInitParams())
			   ;
	}

	@Override
	public <T> T create(IsTypedValue tv) {
		// Builds a model object for the given typed value through CdtModelFactory, passing this
		// object's datatype provider along.
		return CdtModelFactory.create(tv, getDatatypeProvider());
	}

}
