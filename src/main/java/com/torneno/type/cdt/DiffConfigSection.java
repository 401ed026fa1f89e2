/*
 * Models a labelled section of a diff configuration with six properties: a label string and a
 * labelFn function, an initiallyCollapsed flag, sectionPostProcessorFn and tooDiffFn functions,
 * and a marginBelow string. It satisfies HasLabel through getLabel. Each getter and setter pair
 * shares one property key read and written through inherited accessors. JAXB writes the properties
 * in the propOrder listed and creates instances through the named ObjectFactory method.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffConfigSectionConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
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
@XmlRootElement(name = "diffConfigSection", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffConfigSection", name = "DiffConfigSection", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "label", "labelFn", "initiallyCollapsed", "sectionPostProcessorFn", "tooDiffFn", "marginBelow" })
public class DiffConfigSection extends DiffConfigContainer implements HasLabel {
	public DiffConfigSection(TypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}
	
	public DiffConfigSection(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}		
	
	public DiffConfigSection(ExtendedDataTypeProvider edtp) {
		super(edtp.getTypeByQualifiedName(DiffConfigSectionConstants.QNAME), edtp);
	}

	protected DiffConfigSection(Datatype cdt, ExtendedDataTypeProvider edtp) {
		super(cdt, edtp);
	}	

	// The label and labelFn properties are set independently; nothing here requires one of them or
	// makes one replace the other.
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
	public void setInitiallyCollapsed(Boolean initiallyCollapsed) {
		setProperty("initiallyCollapsed", initiallyCollapsed);
	 }
	 // A null stored value comes back as null, and a stored value that is not a Boolean throws
	 // ClassCastException at this cast.
	 public Boolean isInitiallyCollapsed() {
		return (Boolean)getProperty("initiallyCollapsed");
	 }
	public void setSectionPostProcessorFn(TypedValue sectionPostProcessorFn) {
		setProperty("sectionPostProcessorFn", sectionPostProcessorFn);
	 }
	 public TypedValue getSectionPostProcessorFn() {
		return getTypedValueProperty("sectionPostProcessorFn");
	 }
	public void setTooDiffFn(TypedValue tooDiffFn) {
		setProperty("tooDiffFn", tooDiffFn);
	 }
	 public TypedValue getTooDiffFn() {
		return getTypedValueProperty("tooDiffFn");
	 }
	 // marginBelow is typed as String, so no numeric or format check happens on the value stored
	 // here.
	 public void setMarginBelow(String marginBelow) {
		setProperty("marginBelow", marginBelow);
	}
	public String getMarginBelow() {
		return getStringProperty("marginBelow");
	}

	@Override
    public int hashCode() {
        // Covers the same six properties as equals, in the same order, so equal sections hash
        // alike.
        return hash(getLabel(), getLabelFn(), isInitiallyCollapsed(), getSectionPostProcessorFn(), getTooDiffFn(), getMarginBelow());
    }

	@Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // A null argument or an object of another type fails instanceof, and the method returns
        // false.
        if (obj instanceof DiffConfigSection) {
            if (this == obj) {
                isEqual = true;
            } else {
                DiffConfigSection other = (DiffConfigSection)obj;
isEqual = equal(this.getLabel(), other.getLabel()) && equal(this.getLabelFn(), other.getLabelFn()) && equal(this.isInitiallyCollapsed(), other.isInitiallyCollapsed()) && equal(this.getSectionPostProcessorFn(), other.getSectionPostProcessorFn()) && equal(this.getTooDiffFn(), other.getTooDiffFn()) && equal(this.getMarginBelow(), other.getMarginBelow());
            }
        }
        return isEqual;
    }

	@Override
    public <T> T create(IsTypedValue tv){
        // Builds the new object with this section's datatype provider, with the result type taken
        // from the call site.
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
