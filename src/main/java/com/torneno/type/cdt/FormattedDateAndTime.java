package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.FormattedDateAndTimeConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Pairs a timestamp with a formatting string. Both elements are required in the XML.
 */
@XmlRootElement( name = "formattedDateAndTime", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlType( name = "FormattedDateAndTime", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"value",
		"formatting"
	}, factoryClass = ObjectFactory.class, factoryMethod = "createFormattedDateAndTime")
@Hidden
public class FormattedDateAndTime extends GeneratedCdt implements Formattable {
		
	/**
	 * Use this method when deserializing an incoming TypedValue.
	 *
	 * @param value A TypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedDateAndTime(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	
	/**
	 * Use this method when deserializing an IsTypedValue.
	 *
	 * @param value An IsTypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedDateAndTime(IsTypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	/**
	 * Use this method when creating a new object type that was not deserialized
	 * from an existing type
	 */ 
		public FormattedDateAndTime(ExtendedDataTypeProvider dataTypeProvider) {
	    // The provider must resolve FormattedDateAndTimeConstants.QNAME for a newly built
	    // instance.
	    super(dataTypeProvider.getTypeByQualifiedName(FormattedDateAndTimeConstants.QNAME)
	        , dataTypeProvider);
	}

	/**
	 * Creates an object of the given datatype.
	 */
	protected FormattedDateAndTime(Datatype definition, ExtendedDataTypeProvider dataTypeProvider) {
		super(definition, dataTypeProvider);
	}

	public void setValue(Timestamp value) {
		setProperty("value", value);
	}
	
	// TimestampAdapter converts between java.sql.Timestamp and the XML dateTime text.
	@XmlElement( required = true)
	@XmlSchemaType(name = "dateTime")
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getValue() {
		// The stored value must be a Timestamp, or this cast throws ClassCastException. An unset
		// value returns whatever the store yields for a missing key.
		return (Timestamp)getProperty("value");
	}

	public void setFormatting(String formatting) {
		setProperty("formatting", formatting);
	}
	
	/**
	* A string representation of the formatting to apply to the value.
	*/
	@XmlElement( required = true)
	public String getFormatting() {
		// The formatting is kept as an opaque string and is not parsed or checked here.
		return getStringProperty("formatting");
	}

	
	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares.
		return hash(getValue(), getFormatting());
	}
	
	@Override
	public boolean equals(Object obj) {
		// A null argument fails the instanceof test and returns false.
		if (!(obj instanceof FormattedDateAndTime)) {
			return false;
		}
	
		if (this == obj) {
			return true;
		}

		FormattedDateAndTime that = (FormattedDateAndTime)obj;

		return equal(getValue(), that.getValue())
			&& equal(getFormatting(), that.getFormatting())
			;
	}

	@Override
	public <T> T create(IsTypedValue tv) {
	    return CdtModelFactory.create(tv, getDatatypeProvider());
	}

}
