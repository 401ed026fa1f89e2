package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FormattedListConstants;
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
 * A component holding list items, an ordered flag and actions. JAXB writes them in the propOrder
 * sequence.
 */
@XmlRootElement( name = "formattedList", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlType( name = "FormattedList", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"items",
		"ordered",
		"actions"
	}, factoryClass = ObjectFactory.class, factoryMethod = "createFormattedList")
@Hidden
public class FormattedList extends Component implements Formattable {
		
	/**
	 * Use this method when deserializing an incoming TypedValue.
	 *
	 * @param value A TypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedList(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	
	/**
	 * Use this method when deserializing an IsTypedValue.
	 *
	 * @param value An IsTypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormattedList(IsTypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	/**
	 * Use this method when creating a new object type that was not deserialized
	 * from an existing type
	 */ 
		public FormattedList(ExtendedDataTypeProvider dataTypeProvider) {
	    // The provider must resolve FormattedListConstants.QNAME for a newly built instance.
	    super(dataTypeProvider.getTypeByQualifiedName(FormattedListConstants.QNAME)
	        , dataTypeProvider);
	}

	/**
	 * Creates an object of the given datatype.
	 */
	protected FormattedList(Datatype definition, ExtendedDataTypeProvider dataTypeProvider) {
		super(definition, dataTypeProvider);
	}

	public void setItems(List<Object> items) {
		setProperty("items", items);
	}
	
	@XmlElement( nillable = false)
	public List<Object> getItems() {
		// Items are untyped objects, and the element is written as non-nillable.
		return (List<Object>)getListProperty("items");
	}

	public void setOrdered(boolean ordered) {
		setProperty("ordered", ordered);
	}
	
	public boolean isOrdered() {
		// An unset flag reads as false, meaning the list is unordered by default.
		return getProperty("ordered", false);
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
		// Covers the same three fields as equals, so equal lists hash alike.
		return hash(getItems(), isOrdered(), getActions());
	}
	
	@Override
	public boolean equals(Object obj) {
		// A null argument fails the instanceof test and returns false.
		if (!(obj instanceof FormattedList)) {
			return false;
		}
	
		if (this == obj) {
			return true;
		}

		FormattedList that = (FormattedList)obj;

		return equal(getItems(), that.getItems())
			&& equal(isOrdered(), that.isOrdered())
			&& equal(getActions(), that.getActions())
			;
	}

	@Override
	public <T> T create(IsTypedValue tv) {
	    return CdtModelFactory.create(tv, getDatatypeProvider());
	}

}
