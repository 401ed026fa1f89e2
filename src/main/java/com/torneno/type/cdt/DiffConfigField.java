/*
 * Wraps a typed value as one field entry of a diff configuration, exposing a fieldPath list, a
 * static label and four function-valued TypedValue properties through getter and setter pairs.
 * Each accessor reads or writes a named property through methods inherited from the class
 * hierarchy, and none of the shown code adds fields of its own. JAXB binds the getters and
 * setters, writes the elements in the propOrder sequence and creates instances through the
 * ObjectFactory method named in the annotation.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffConfigFieldConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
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
@XmlRootElement(name = "diffConfigField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffConfigField", name = "DiffConfigField", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "fieldPath", "label", "labelFn", "emptyMessageFn", "handler", "valueConversionFn" })
public class DiffConfigField extends DiffConfigItem implements HasLabel {
	public DiffConfigField(TypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}
	
	public DiffConfigField(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}		
	
	// Builds an empty field by asking the provider for the datatype registered under the field
	// type's qualified name, rather than taking a datatype from the caller.
	public DiffConfigField(ExtendedDataTypeProvider edtp) {
		super(edtp.getTypeByQualifiedName(DiffConfigFieldConstants.QNAME), edtp);
	}

	// Protected so that subclasses can pass their own datatype instead of the one looked up by
	// qualified name.
	protected DiffConfigField(Datatype cdt, ExtendedDataTypeProvider edtp) {
		super(cdt, edtp);
	}	

	public void setFieldPath(List<String> fieldPath) {
		// This key string must match the one in getFieldPath; if they differ, the getter reads a
		// different property than the setter wrote.
		setProperty("fieldPath", fieldPath);
	 }
	 // required = true makes the schema demand a fieldPath element, and nillable = false rules out
	 // writing it as an xsi:nil element.
	 @XmlElement(nillable = false, required = true)
	 public List<String> getFieldPath() {
		return getListProperty("fieldPath");
	 }
	public void setLabel(String label) {
		setProperty("label", label);
	 }
	 @Override
	 public String getLabel() {
		return getStringProperty("label");
	 }
	public void setLabelFn(TypedValue labelFn) {
		setProperty("labelFn", labelFn);
	 }
	 public TypedValue getLabelFn() {
		return getTypedValueProperty("labelFn");
	 }
	public void setEmptyMessageFn(TypedValue emptyMessageFn) {
		setProperty("emptyMessageFn", emptyMessageFn);
	 }
	 public TypedValue getEmptyMessageFn() {
		return getTypedValueProperty("emptyMessageFn");
	 }
	public void setHandler(TypedValue handler) {
		setProperty("handler", handler);
	 }
	 public TypedValue getHandler() {
		return getTypedValueProperty("handler");
	 }
	public void setValueConversionFn(TypedValue valueConversionFn) {
		setProperty("valueConversionFn", valueConversionFn);
	 }
	 public TypedValue getValueConversionFn() {
		return getTypedValueProperty("valueConversionFn");
	 }

	@Override
    public int hashCode() {
        // Hashes exactly the six properties that equals compares, so two objects that are equal
        // under equals also get the same hash.
        return hash(getFieldPath(), getLabel(), getLabelFn(), getEmptyMessageFn(), getHandler(), getValueConversionFn());
    }

	@Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // instanceof is false for null, so equals(null) returns false without reaching any getter.
        if (obj instanceof DiffConfigField) {
            if (this == obj) {
                isEqual = true;
            } else {
                DiffConfigField other = (DiffConfigField)obj;
isEqual = equal(this.getFieldPath(), other.getFieldPath()) && equal(this.getLabel(), other.getLabel()) && equal(this.getLabelFn(), other.getLabelFn()) && equal(this.getEmptyMessageFn(), other.getEmptyMessageFn()) && equal(this.getHandler(), other.getHandler()) && equal(this.getValueConversionFn(), other.getValueConversionFn());
            }
        }
        return isEqual;
    }

	@Override
    public <T> T create(IsTypedValue tv){
        // Delegates to CdtModelFactory with this instance's datatype provider, so the created
        // object resolves types against the same provider; T is inferred from the caller's
        // assignment.
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
