/*
 * Base type for the items of a diff configuration, holding one function-valued property,
 * showWhenFn, which is read and written through inherited named-property accessors. @XmlSeeAlso
 * lists DiffConfigContainer and DiffConfigField, so binding this class with JAXB also binds those
 * subclasses.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffConfigItemConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "diffConfigItem", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlSeeAlso( { DiffConfigContainer.class, DiffConfigField.class} )
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createDiffConfigItem", name = "DiffConfigItem", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = "showWhenFn")
public class DiffConfigItem extends GeneratedCdt {
	public DiffConfigItem(TypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}
	
	public DiffConfigItem(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
		super(tv, edtp);
	}		
	
	// Creates an empty item whose datatype comes from the provider's lookup of the item type's
	// qualified name.
	public DiffConfigItem(ExtendedDataTypeProvider edtp) {
		super(edtp.getTypeByQualifiedName(DiffConfigItemConstants.QNAME), edtp);
	}

	protected DiffConfigItem(Datatype cdt, ExtendedDataTypeProvider edtp) {
		super(cdt, edtp);
	}	

	public void setShowWhenFn(TypedValue showWhenFn) {
		setProperty("showWhenFn", showWhenFn);
	 }
	 public TypedValue getShowWhenFn() {
		return getTypedValueProperty("showWhenFn");
	 }

	@Override
    public int hashCode() {
        // Only showWhenFn feeds the hash, matching the single property that equals compares.
        return hash(getShowWhenFn());
    }

	@Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // Any DiffConfigItem passes this check, including an instance of a subclass; a null
        // argument fails it and yields false.
        if (obj instanceof DiffConfigItem) {
            if (this == obj) {
                isEqual = true;
            } else {
                DiffConfigItem other = (DiffConfigItem)obj;
isEqual = equal(this.getShowWhenFn(), other.getShowWhenFn());
            }
        }
        return isEqual;
    }

	@Override
    public <T> T create(IsTypedValue tv){
        return CdtModelFactory.create(tv, getDatatypeProvider());
    }

}
