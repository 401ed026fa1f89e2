/*
 * Describes a diff configuration container that extends DiffConfigContainer with four properties:
 * an iterate string, a function-valued getUniqueIdentifierFn, an includeDeleted flag and an
 * untyped additionalFields value. Each getter and setter pair shares one property key and goes
 * through inherited accessors. JAXB writes the four properties in the propOrder listed and creates
 * instances through the named ObjectFactory method.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffConfigIterationConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffConfigIteration", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffConfigIteration", name = "DiffConfigIteration", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "iterate", "getUniqueIdentifierFn", "includeDeleted", "additionalFields" })
public class DiffConfigIteration extends DiffConfigContainer {
	public DiffConfigIteration(TypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}
	
	public DiffConfigIteration(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}		
	
	public DiffConfigIteration(ExtendedDataTypeProvider edtp) {
		super(edtp.getTypeByQualifiedName(DiffConfigIterationConstants.QNAME), edtp);
	}

	protected DiffConfigIteration(Datatype cdt, ExtendedDataTypeProvider edtp) {
		super(cdt, edtp);
	}	

	public void setIterate(String iterate) {
		setProperty("iterate", iterate);
	 }
	 public String getIterate() {
		return getStringProperty("iterate");
	 }
	// The property's own name starts with get, so its accessor becomes getGetUniqueIdentifierFn,
	// while propOrder and the key string both use getUniqueIdentifierFn.
	public void setGetUniqueIdentifierFn(TypedValue getUniqueIdentifierFn) {
		setProperty("getUniqueIdentifierFn", getUniqueIdentifierFn);
	 }
	 public TypedValue getGetUniqueIdentifierFn() {
		return getTypedValueProperty("getUniqueIdentifierFn");
	 }
	public void setIncludeDeleted(Boolean includeDeleted) {
		setProperty("includeDeleted", includeDeleted);
	 }
	 // Casts the raw property value to Boolean: a null value passes the cast as null, and a stored
	 // value of any other type throws ClassCastException.
	 public Boolean isIncludeDeleted() {
		return (Boolean)getProperty("includeDeleted");
	 }
	// Takes a plain Object, so the compiler checks nothing about what is stored under
	// additionalFields.
	public void setAdditionalFields(Object additionalFields) {
		setProperty("additionalFields", additionalFields);
	 }
	 public Object getAdditionalFields() {
		return getProperty("additionalFields");
	 }

	@Override
    public int hashCode() {
        // Hashes the same four properties that equals compares, keeping equal objects on equal
        // hashes.
        return hash(getIterate(), getGetUniqueIdentifierFn(), isIncludeDeleted(), getAdditionalFields());
    }

	@Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof DiffConfigIteration) {
            if (this == obj) {
                isEqual = true;
            } else {
                DiffConfigIteration other = (DiffConfigIteration)obj;
isEqual = equal(this.getIterate(), other.getIterate()) && equal(this.getGetUniqueIdentifierFn(), other.getGetUniqueIdentifierFn()) && equal(this.isIncludeDeleted(), other.isIncludeDeleted()) && equal(this.getAdditionalFields(), other.getAdditionalFields());
            }
        }
        return isEqual;
    }

	@Override
    public <T> T create(IsTypedValue tv){
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
