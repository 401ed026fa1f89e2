package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FormattedBooleanConstants;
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
 * Holds a boolean together with a label list for each state. Only one of the two label lists
 * applies, depending on the value.
 */
@XmlRootElement( name = "formattedBoolean", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlType( name = "FormattedBoolean", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"value",
		"trueValueLabel",
		"falseValueLabel"
	}, factoryClass = ObjectFactory.class, factoryMethod = "createFormattedBoolean")
@Hidden
public class FormattedBoolean extends GeneratedCdt implements Formattable {
		
	/**
	 * Use this method when deserializing an incoming TypedValue.
	 *
	 * @param value A TypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedBoolean(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	
	/**
	 * Use this method when deserializing an IsTypedValue.
	 *
	 * @param value An IsTypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedBoolean(IsTypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	/**
	 * Use this method when creating a new object type that was not deserialized
	 * from an existing type
	 */ 
		public FormattedBoolean(ExtendedDataTypeProvider dataTypeProvider) {
	    // The provider must resolve FormattedBooleanConstants.QNAME for a newly built instance.
	    super(dataTypeProvider.getTypeByQualifiedName(FormattedBooleanConstants.QNAME)
	        , dataTypeProvider);
	}

	/**
	 * Creates an object of the given datatype.
	 */
	protected FormattedBoolean(Datatype definition, ExtendedDataTypeProvider dataTypeProvider) {
		super(definition, dataTypeProvider);
	}

	public void setValue(boolean value) {
		setProperty("value", value);
	}
	
	public boolean getValue() {
		// An unset value reads as false, so the false label applies by default.
		return getProperty("value", false);
	}

	public void setTrueValueLabel(List<Object> trueValueLabel) {
		setProperty("trueValueLabel", trueValueLabel);
	}
	
	/**
	* A widget to use if the value is "true".
	*/
	@XmlElement( nillable = false)
	public List<Object> getTrueValueLabel() {
		// Label entries are untyped objects. JAXB writes them as non-nillable elements.
		return (List<Object>)getListProperty("trueValueLabel");
	}

	public void setFalseValueLabel(List<Object> falseValueLabel) {
		setProperty("falseValueLabel", falseValueLabel);
	}
	
	/**
	* A widget to use if the value is "false".
	*/
	@XmlElement( nillable = false)
	public List<Object> getFalseValueLabel() {
		return (List<Object>)getListProperty("falseValueLabel");
	}

	
	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal instances hash alike.
		return hash(getValue(), getTrueValueLabel(), getFalseValueLabel());
	}
	
	@Override
	public boolean equals(Object obj) {
		// A null argument fails the instanceof test and yields false.
		if (!(obj instanceof FormattedBoolean)) {
			return false;
		}
	
		if (this == obj) {
			return true;
		}

		FormattedBoolean that = (FormattedBoolean)obj;

		return equal(getValue(), that.getValue())
			&& equal(getTrueValueLabel(), that.getTrueValueLabel())
			&& equal(getFalseValueLabel(), that.getFalseValueLabel())
			;
	}

	@Override
	public <T> T create(IsTypedValue tv) {
	    // Passes this object's provider along so the created value resolves its types against the
	    // same provider.
	    return CdtModelFactory.create(tv, getDatatypeProvider());
	}

}
