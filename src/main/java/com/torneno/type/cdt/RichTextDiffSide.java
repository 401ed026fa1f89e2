/*
 * Describes one side of a rich-text comparison: a message string, a value string and an optional
 * checkbox flag, each kept as a named property of a generated data type and bound to XML through
 * JAXB. Equality and hashing cover all three properties, so two sides with the same values compare
 * equal.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RichTextDiffSideConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes emptyMessage, then value, then checkbox. It must name every mapped property,
 * and JAXB creates instances through ObjectFactory.createRichTextDiffSide.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "RichTextDiffSide",
namespace = "http://www.talsatra.com/ae/types/2009",
factoryClass = ObjectFactory.class,
factoryMethod = "createRichTextDiffSide",
propOrder = { "emptyMessage", "value", "checkbox" }
)
@XmlRootElement(name = "richTextDiffSide", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class RichTextDiffSide extends GeneratedCdt {

	public RichTextDiffSide(TypedValue typedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(typedValue, extendedDataTypeProvider);
	}

	public RichTextDiffSide(IsTypedValue isTypedValue,
			ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(isTypedValue, extendedDataTypeProvider);
	}

	// Creates a new instance whose datatype the provider resolves from the qualified-name
	// constant.
	public RichTextDiffSide(ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(extendedDataTypeProvider.getTypeByQualifiedName(RichTextDiffSideConstants.QNAME), extendedDataTypeProvider);
	}

	// Protected so that a subclass can pass its own Datatype.
	protected RichTextDiffSide(Datatype type, ExtendedDataTypeProvider extendedDataTypeProvider) {
		super(type, extendedDataTypeProvider);
	}

	public void setEmptyMessage(String emptyMessage) {
		setProperty("emptyMessage", emptyMessage);
	}

	// required = true marks this element, like value, as mandatory in the schema only. The getter
	// performs no check.
	@XmlElement(required = true)
	public String getEmptyMessage() {
		return getStringProperty("emptyMessage");
	}

	public void setValue(String value) {
		setProperty("value", value);
	}

	@XmlElement(required = true)
	public String getValue() {
		return getStringProperty("value");
	}

	// Takes a boxed Boolean, so null can be stored to leave the flag unset.
	public void setCheckbox(Boolean checkbox) {
		setProperty("checkbox", checkbox);
	}

	public Boolean isCheckbox() {
		// Casts the raw property. The result may be null, and a value of another type raises a
		// ClassCastException.
		return (Boolean)getProperty("checkbox");
	}

	@Override
	public int hashCode() {
		// Hashes the same three values that equals compares, in the same order.
		return hash(getEmptyMessage(), getValue(), isCheckbox());
	}

	@Override
	public boolean equals(Object o) {
		// Null fails instanceof and returns false. Subclass instances are compared on these three
		// fields.
		if (!(o instanceof RichTextDiffSide)) {
			return false;
		}
		if (this == o) {
			return true;
		}
		RichTextDiffSide s = (RichTextDiffSide)o;
		return equal(this.getEmptyMessage(), s.getEmptyMessage()) &&
			equal(this.getValue(), s.getValue()) &&
			equal(this.isCheckbox(), s.isCheckbox());
	}

	@Override
	public <T> T create(IsTypedValue typedValue) {
		// Delegates to CdtModelFactory with this object's provider. The caller's T is unchecked.
		return CdtModelFactory.create(typedValue, getDatatypeProvider());
	}
}
