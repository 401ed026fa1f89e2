package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FormattedTextConstants;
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
 * A component made of a list of text values plus actions. JAXB writes them in the propOrder
 * sequence.
 */
@XmlRootElement( name = "formattedText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlType( name = "FormattedText", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"values",
		"actions"
	}, factoryClass = ObjectFactory.class, factoryMethod = "createFormattedText")
@Hidden
public class FormattedText extends Component implements Formattable {
		
	/**
	 * Use this method when deserializing an incoming TypedValue.
	 *
	 * @param value A TypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedText(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	
	/**
	 * Use this method when deserializing an IsTypedValue.
	 *
	 * @param value An IsTypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedText(IsTypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	/**
	 * Use this method when creating a new object type that was not deserialized
	 * from an existing type
	 */ 
		public FormattedText(ExtendedDataTypeProvider dataTypeProvider) {
	    // The provider must resolve FormattedTextConstants.QNAME for a newly built instance.
	    super(dataTypeProvider.getTypeByQualifiedName(FormattedTextConstants.QNAME)
	        , dataTypeProvider);
	}

	/**
	 * Creates an object of the given datatype.
	 */
	protected FormattedText(Datatype definition, ExtendedDataTypeProvider dataTypeProvider) {
		super(definition, dataTypeProvider);
	}

	public void setValues(List<Object> values) {
		setProperty("values", values);
	}
	
	// The values element is both required and non-nillable in the XML binding.
	@XmlElement( nillable = false, required = true)
	public List<Object> getValues() {
		return (List<Object>)getListProperty("values");
	}

	public void setActions(List<Object> actions) {
		setProperty("actions", actions);
	}
	
	@Override
	@XmlElement( nillable = false)
	public List<Object> getActions() {
		return (List<Object>)getListProperty("actions");
	}

	
	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares.
		return hash(getValues(), getActions());
	}
	
	@Override
	public boolean equals(Object obj) {
		// A null argument fails the instanceof test and returns false.
		if (!(obj instanceof FormattedText)) {
			return false;
		}
	
		if (this == obj) {
			return true;
		}

		FormattedText that = (FormattedText)obj;

		return equal(getValues(), that.getValues())
			&& equal(getActions(), that.getActions())
			;
	}

	@Override
	public <T> T create(IsTypedValue tv) {
	    return CdtModelFactory.create(tv, getDatatypeProvider());
	}

}
