/*
 * FormLayout keeps a form layout's values as named properties in the generic store inherited
 * through Component, not in Java fields. Each setter writes one property and the matching getter
 * reads it back; the two enums are stored as their constant names and rebuilt with valueOf. The
 * nine schema properties drive equals and hashCode. The validations list is what isValid inspects,
 * and the addValidationMessage overloads append to it.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ContentLayoutPadding;
import com.torneno.core.expr.portable.cdt.FormLayoutConstants;
import com.torneno.core.expr.portable.cdt.PageLayoutWidth;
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

@XmlRootElement( name = "formLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlType( name = "FormLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
		"label",
		"instructions",
		"content",
		"buttons",
		"actions",
		"validations",
		"contents",
		"layout",
		"width"
	}, factoryClass = ObjectFactory.class, factoryMethod = "createFormLayout")
@Hidden
public class FormLayout extends Component implements FormLayoutLike<ColumnArrayLayout,ColumnLayout>, HasContents, HasValidations, IsLayout {
		
	/**
	 * Use this method when deserializing an incoming TypedValue.
	 *
	 * @param value A TypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormLayout(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	
	/**
	 * Use this method when deserializing an IsTypedValue.
	 *
	 * @param value An IsTypedValue of this object type
	 * @param dataTypeProvider The provider used to resolve datatypes
	 */ 
		public FormLayout(IsTypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
		super(value, dataTypeProvider);
	}
	
	
	/**
	 * Use this method when creating a new object type that was not deserialized
	 * from an existing type
	 */ 
		public FormLayout(ExtendedDataTypeProvider dataTypeProvider) {
	    // Resolves this type's datatype through the provider by its qualified name, so a fresh
	    // instance has the same definition as a deserialized one.
	    super(dataTypeProvider.getTypeByQualifiedName(FormLayoutConstants.QNAME)
	        , dataTypeProvider);
	}

	/**
	 * Creates an object of the given datatype.
	 */
	protected FormLayout(Datatype definition, ExtendedDataTypeProvider dataTypeProvider) {
		super(definition, dataTypeProvider);
	}

	public void setLabel(String label) {
		setProperty("label", label);
	}
	
	/**
	* An optional label for the form layout.
	*/
	@Override
	public String getLabel() {
		return getStringProperty("label");
	}

	public void setInstructions(String instructions) {
		setProperty("instructions", instructions);
	}
	
	/**
	* Instructions for how to use the layout.
	*/
	@Override
	public String getInstructions() {
		return getStringProperty("instructions");
	}

	public void setContent(ColumnArrayLayout content) {
		setProperty("content", content);
	}
	
	@Override
	public ColumnArrayLayout getContent() {
		return (ColumnArrayLayout)getProperty("content");
	}

	public void setButtons(ButtonLayout buttons) {
		setProperty("buttons", buttons);
	}
	
	/**
	* An optional button layout for containing task buttons.
	*/
	@Override
	public ButtonLayout getButtons() {
		return (ButtonLayout)getProperty("buttons");
	}

	public void setActions(List<Object> actions) {
		setProperty("actions", actions);
	}
	
	@Override
	@XmlElement( nillable = false)
	public List<Object> getActions() {
		return (List<Object>)getListProperty("actions");
	}

	public void setValidations(List<ValidationMessage> validations) {
		setProperty("validations", validations);
	}
	
	@Override
	@XmlElement( nillable = false)
	public List<ValidationMessage> getValidations() {
		return (List<ValidationMessage>)getListProperty("validations");
	}

	@Override
	public void setContents(List<Object> contents) {
		setProperty("contents", contents);
	}
	
	@Override
	@XmlElement( nillable = false)
	public List<Object> getContents() {
		return (List<Object>)getListProperty("contents");
	}

	public void setLayout(ContentLayoutPadding layout) {
		// Only the constant's name is stored, and null is passed through. getLayout depends on
		// this, because valueOf needs the exact name and throws IllegalArgumentException for any
		// other non-empty string.
		setProperty("layout", layout != null ? layout.name() : null);
	}
	
	@XmlElement(defaultValue = "STANDARD")
	public ContentLayoutPadding getLayout() {
		// STANDARD is the fallback string, so an unset layout reads as
		// ContentLayoutPadding.STANDARD. A stored empty string, by contrast, passes isNullOrEmpty
		// and gives null.
		String layout = getStringProperty("layout", ContentLayoutPadding.STANDARD.name());
		return isNullOrEmpty(layout) ? null : ContentLayoutPadding.valueOf(layout);
	}

	public void setWidth(PageLayoutWidth width) {
		// Stored as the constant name, the same way as layout, so getWidth can rebuild it with
		// valueOf.
		setProperty("width", width != null ? width.name() : null);
	}
	
	@XmlElement(defaultValue = "STANDARD")
	public PageLayoutWidth getWidth() {
		// Same fallback rule as getLayout: no stored value gives "STANDARD" and then
		// PageLayoutWidth.STANDARD, while "" gives null.
		String width = getStringProperty("width", PageLayoutWidth.STANDARD.name());
		return isNullOrEmpty(width) ? null : PageLayoutWidth.valueOf(width);
	}

	
	/** 
	 * foreign attribute helpers
	 */
	 
	public String getInterfaceDesignerPath() {
		// Foreign attributes are read apart from the schema properties, and none of them take part
		// in equals or hashCode.
		return getForeignAttribute("_iddesign_path");
	}
	
	public String getDocInfoUri() {
		return getForeignAttribute("docinfo");
	}
	
	public String getFocusFieldId() {
		return getForeignAttribute("focusFieldId");
	}

	@Override
	public int hashCode() {
		// Hashes the same nine values that equals compares, in the same order, so two equal
		// layouts produce the same hash.
		return hash(getLabel(), getInstructions(), getContent(), getButtons(), getActions(), getValidations(), getContents(), getLayout(), getWidth());
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so a null argument returns false before any getter runs.
		if (!(obj instanceof FormLayout)) {
			return false;
		}
	
		if (this == obj) {
			return true;
		}

		FormLayout that = (FormLayout)obj;

		return equal(getLabel(), that.getLabel())
			&& equal(getInstructions(), that.getInstructions())
			&& equal(getContent(), that.getContent())
			&& equal(getButtons(), that.getButtons())
			&& equal(getActions(), that.getActions())
			&& equal(getValidations(), that.getValidations())
			&& equal(getContents(), that.getContents())
			&& equal(getLayout(), that.getLayout())
			&& equal(getWidth(), that.getWidth())
			;
	}

	@Override
	public <T> T create(IsTypedValue tv) {
	    // Hands this object's own datatype provider to the factory; the result type T is inferred
	    // at the call site.
	    return CdtModelFactory.create(tv, getDatatypeProvider());
	}
	
	@Override
	public boolean isValid()
	{	
		List<ValidationMessage> validations = this.getValidations();
		
		// A null or empty validations list counts as valid and falls through to the true below.
		if(validations != null && !validations.isEmpty())
		{			
			for(ValidationMessage validation : validations)
			{
				// Stops at the first failing message. With three messages where the second is
				// invalid, this returns false and never checks the third.
				if(!validation.isValid())
				{
					return false;
				}
			}
		}	
		
		return true;
	}		
	
	public void addValidationMessage(ValidationMessage vm)
	{
		// Adds through the list returned by getValidations instead of calling setValidations.
		this.getValidations().add(vm);
	}
	
	public void addValidationMessage(String message)
	{
		// The new message shares this layout's datatype provider. message(text) sets its text, and
		// the other overload then appends it.
		ValidationMessage vm = new ValidationMessage(this.getDatatypeProvider());
		vm.message(message);
		this.addValidationMessage(vm);
	}

}
