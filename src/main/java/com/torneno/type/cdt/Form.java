package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FormConstants;
import com.torneno.core.expr.portable.cdt.FormType;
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
 * JAXB binds this type through its getters, and propOrder fixes the order of child elements in the
 * XML. Every value lives in the property store under the same name string that its getter and
 * setter use.
 */
@XmlRootElement( name = "form", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlType( name = "Form", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"formConfiguration",
		"empty",
		"links",
		"title",
		"type",
		"mobileEnabled",
		"taskId"
	}, factoryClass = ObjectFactory.class, factoryMethod = "createForm")
@Hidden
public class Form extends GeneratedCdt {
		
	/**
	 * Use this method when deserializing an incoming TypedValue.
	 *
	 * @param value A TypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public Form(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	
	/**
	 * Use this method when deserializing an IsTypedValue.
	 *
	 * @param value An IsTypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public Form(IsTypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	/**
	 * Use this method when creating a new object type that was not deserialized
	 * from an existing type
	 */ 
		public Form(ExtendedDataTypeProvider dataTypeProvider) {
	    // Looks up the datatype by FormConstants.QNAME, so the provider must already know the form
	    // type when a new instance is built.
	    super(dataTypeProvider.getTypeByQualifiedName(FormConstants.QNAME)
	        , dataTypeProvider);
	}

	/**
	 * Creates an object of the given datatype.
	 */
	protected Form(Datatype definition, ExtendedDataTypeProvider dataTypeProvider) {
		super(definition, dataTypeProvider);
	}

	public void setFormConfiguration(Object formConfiguration) {
		setProperty("formConfiguration", formConfiguration);
	}
	
	@XmlElement( required = true)
	public Object getFormConfiguration() {
		return getProperty("formConfiguration");
	}

	public void setEmpty(boolean empty) {
		setProperty("empty", empty);
	}
	
	public boolean isEmpty() {
		// Reads false when the property has never been set.
		return getProperty("empty", false);
	}

	public void setLinks(List<Link> links) {
		setProperty("links", links);
	}
	
	@XmlElement( nillable = true)
	public List<Link> getLinks() {
		return (List<Link>)getListProperty("links");
	}

	public void setTitle(String title) {
		setProperty("title", title);
	}
	
	/**
	* Returns the task title for the task form
	*/
	@XmlElement( required = true)
	public String getTitle() {
		return getStringProperty("title");
	}

	public void setType(FormType type) {
		// The enum is stored as its constant name, and null clears the property, so the stored
		// value stays a plain string.
		setProperty("type", type != null ? type.name() : null);
	}
	
	@XmlElement( required = true)
	public FormType getType() {
		String type = getStringProperty("type");
		// A null or empty stored string reads as no type. Any other string must match a FormType
		// constant name exactly, or valueOf throws IllegalArgumentException.
		return isNullOrEmpty(type) ? null : FormType.valueOf(type);
	}

	public void setMobileEnabled(boolean mobileEnabled) {
		setProperty("mobileEnabled", mobileEnabled);
	}
	
	public boolean isMobileEnabled() {
		return getProperty("mobileEnabled", false);
	}

	public void setTaskId(int taskId) {
		setProperty("taskId", taskId);
	}
	
	/**
	* The ID of the task to which this task form belongs. If this value
	*			is 0, then this form is not part of a task.
	*/
	public int getTaskId() {
		// Any stored Number is accepted and narrowed with intValue. An unset value reads as 0,
		// which by the note above means the form belongs to no task.
		return ((Number)getProperty("taskId", Integer.valueOf(0))).intValue();
	}

	
	@Override
	public int hashCode() {
		// Hashes exactly the fields that equals compares, in the same order, so equal forms always
		// hash alike.
		return hash(getFormConfiguration(), isEmpty(), getLinks(), getTitle(), getType(), isMobileEnabled(), getTaskId());
	}
	
	@Override
	public boolean equals(Object obj) {
		// A null argument fails this instanceof test, so equals(null) returns false. Subclass
		// instances can still compare equal.
		if (!(obj instanceof Form)) {
			return false;
		}
	
		if (this == obj) {
			return true;
		}

		Form that = (Form)obj;

		return equal(getFormConfiguration(), that.getFormConfiguration())
			&& equal(isEmpty(), that.isEmpty())
			&& equal(getLinks(), that.getLinks())
			&& equal(getTitle(), that.getTitle())
			&& equal(getType(), that.getType())
			&& equal(isMobileEnabled(), that.isMobileEnabled())
			&& equal(getTaskId(), that.getTaskId())
			;
	}

	@Override
	public <T> T create(IsTypedValue tv) {
	    return CdtModelFactory.create(tv, getDatatypeProvider());
	}

}
