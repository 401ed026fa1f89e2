/*
 * Models an expression-editor form field as a typed value whose settings live in named properties,
 * with each getter and setter reading or writing one property key through the inherited property
 * store. JAXB binds it through those getter and setter pairs, emits elements in the propOrder
 * sequence and builds instances through ObjectFactory. Enum settings are stored as their name
 * strings and turned back into constants on read. A few display flags come from foreign attributes
 * rather than properties. equals, hashCode and isValid all read back through the getters rather
 * than touching stored state directly.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ExpressionEditorFieldConstants;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.ProducesValue;
import com.torneno.core.expr.portable.cdt.RefreshAfterMode;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds to the expressionEditorField element in the types namespace. propOrder fixes the child
 * element order when marshalled and lists JAXB property names, which is why it says
 * refreshAfterMode even though that element is written as refreshAfter.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="expressionEditorField", namespace="http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createExpressionEditorField", name="ExpressionEditorField", namespace="http://www.talsatra.com/ae/types/2009", propOrder={
	    "required",
	    "readOnly",
	    "value",
	    "saveInto", 
	    "validations",
	    "refreshAfterMode",
	    "tooltip", 
	    "helpTooltip", 
	    "suggestionText",
	    "suggestionList",
	    "actions", 
	    "label",
	    "labelPosition", 
	    "instructions"
	})
public class ExpressionEditorField extends com.torneno.type.cdt.Component implements HasInstructions, HasLabel, HasLabelPosition, HasReadOnly, HasRequired, ProducesValue<String>, HasHelpTooltip, HasRefreshAfterMode, HasValidations {
		
	public ExpressionEditorField(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	public ExpressionEditorField(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
		super(value, datatypeProvider);
	}
	
	// Starts an empty field typed as the datatype the provider returns for the
	// expression-editor-field qualified name.
	public ExpressionEditorField(ExtendedDataTypeProvider datatypeProvider) {
		super(datatypeProvider.getTypeByQualifiedName(ExpressionEditorFieldConstants.QNAME), datatypeProvider);
	}
	
	// Lets subclasses supply their own datatype instead of the one looked up by qualified name.
	protected ExpressionEditorField(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
		super(datatype, datatypeProvider);
	}
	
	public void setRequired(boolean required) { this.setProperty("required", required); }
	// An unset flag reads as false through the supplied default; isReadOnly below follows the same
	// rule.
	public boolean isRequired() { return this.getProperty("required", false); }
	
	public void setReadOnly(boolean readOnly) { this.setProperty("readOnly", readOnly); }
	public boolean isReadOnly() { return this.getProperty("readOnly", false); }
	
	public void setValue(String value) { this.setProperty("value", value); }
	public String getValue() { return this.getStringProperty("value"); }
	
	public void setSaveInto(List<String> saveInto) { this.setProperty("saveInto", saveInto); }
	// nillable=true makes JAXB write a null saveInto list as an explicit nil element, unlike the
	// other lists here, which are nillable=false and are simply omitted when null.
	@XmlElement(nillable=true)
	@XmlSchemaType(name="Save", namespace="http://www.talsatra.com/ae/types/2009")
	public List<String> getSaveInto() { return this.getListProperty("saveInto"); }

	public void setValidations(List<ValidationMessage> validations) { this.setProperty("validations", validations); }
	@XmlElement(nillable=false)
	public List<ValidationMessage> getValidations() { return this.getListProperty("validations"); }
	
	// Stores the enum's name string, or null when given null, under the key refreshAfter rather
	// than refreshAfterMode, so the getter must read that same key.
	public void setRefreshAfterMode(RefreshAfterMode value) { this.setProperty("refreshAfter", (value != null ? value.name() : null)); }
	@XmlElement(defaultValue="UNFOCUS", name="refreshAfter")
	public RefreshAfterMode getRefreshAfterMode() {
		// UNFOCUS is passed as the fallback for the read. A null or empty string then yields null.
		// Any other string must be an exact constant name or valueOf throws
		// IllegalArgumentException; for example, "UNFOCUS" maps back to RefreshAfterMode.UNFOCUS.
		String mode = this.getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
		return isNullOrEmpty(mode) ? null : RefreshAfterMode.valueOf(mode);
	}
	
	public void setTooltip(String tooltip) { this.setProperty("tooltip", tooltip); }
	public String getTooltip() { return this.getStringProperty("tooltip"); }
	
	public void setHelpTooltip(String helpTooltip) { this.setProperty("helpTooltip", helpTooltip); }
	public String getHelpTooltip() { return this.getStringProperty("helpTooltip"); }
	

	public void setSuggestionText(String suggestionText) { this.setProperty("suggestionText", suggestionText); }
	public String getSuggestionText() { return this.getStringProperty("suggestionText"); }

	public void setSuggestionList(List<ExpressionSuggestion> suggestionList) { this.setProperty("suggestionList", suggestionList); }
	@XmlElement(nillable=false)
	public List<ExpressionSuggestion> getSuggestionList() { return this.getListProperty("suggestionList"); }


	public void setActions(List<Object> actions) { this.setProperty("actions", actions); }
	@XmlElement(nillable=false)
	public List<Object> getActions() { return this.getListProperty("actions"); }
	
	public void setLabel(String label) { this.setProperty("label", label); }	
	public String getLabel() { return this.getStringProperty("label"); }
	
	// Stores the name string, or null, so the getter below can rebuild the constant with valueOf.
	public void setLabelPosition(LabelPosition value) { this.setProperty("labelPosition", (value != null ? value.name() : null)); }
	@XmlElement(defaultValue="ABOVE")
	public LabelPosition getLabelPosition() { 
		// Same pattern with ABOVE as the fallback: null or empty gives null, and "ABOVE" gives
		// LabelPosition.ABOVE.
		String labelPosition = this.getStringProperty("labelPosition",LabelPosition.ABOVE.name());
		return isNullOrEmpty(labelPosition) ? null : LabelPosition.valueOf(labelPosition);
	}	

	public void setInstructions(String instructions) { this.setProperty("instructions", instructions); }
	public String getInstructions() { return this.getStringProperty("instructions"); }

	// Values read from foreign attributes rather than typed properties.
		
	public String getSize() { return this.getForeignAttribute("size"); }
	// These flags come from foreign attributes by name as Boolean wrappers and have no setter in
	// this type.
	public Boolean getIncludeDocs() { return this.getBooleanForeignAttribute("includeDocs"); }
	public Boolean getForceShowTooltip() { return this.getBooleanForeignAttribute("forceShowTooltip"); }
	public Boolean getIndentOnTab() { return this.getBooleanForeignAttribute("indentOnTab"); }
	public Boolean getDisableFormatting() { return this.getBooleanForeignAttribute("disableFormatting"); }
		
	@Override
	public int hashCode() {
		// Hashes the same sixteen getter results that equals compares, so fields that are equal
		// give equal hashes. saveInto, includeDocs and disableFormatting take part in neither.
		return hash(
				isRequired(), 
				isReadOnly(), 
				getValue(), 
				getValidations(), 
				getRefreshAfterMode(), 
				getTooltip(), 
				getHelpTooltip(),
				getSuggestionText(),
				getSuggestionList(),
				getActions(), 
				getLabel(), 
				getLabelPosition(),
				getInstructions(),
				getSize(),
				getForceShowTooltip(),
				getIndentOnTab()
			);
	}
	
	@Override
	public boolean equals(Object obj) {
		// The instanceof test also rejects null, so the identity shortcut only runs for an object
		// of this type or a subclass.
		if (!(obj instanceof ExpressionEditorField)) { return false; }
		if (this == obj) { return true; }
			
		ExpressionEditorField rhs = (ExpressionEditorField)obj;
		// Compares getter results pairwise and stops at the first pair the equal helper reports as
		// different.
		return equal(isRequired(), rhs.isRequired()) &&
			   equal(isReadOnly(), rhs.isReadOnly()) &&
			   equal(getValue(), rhs.getValue()) &&
			   equal(getValidations(), rhs.getValidations()) &&
			   equal(getRefreshAfterMode(), rhs.getRefreshAfterMode()) &&
			   equal(getTooltip(), rhs.getTooltip()) &&
			   equal(getHelpTooltip(), rhs.getHelpTooltip()) &&
			   equal(getSuggestionText(), rhs.getSuggestionText())&&
			   equal(getSuggestionList(), rhs.getSuggestionList())&&
			   equal(getActions(), rhs.getActions()) &&
			   equal(getLabel(), rhs.getLabel()) &&
			   equal(getLabelPosition(), rhs.getLabelPosition()) &&
			   equal(getInstructions(), rhs.getInstructions()) &&
			   equal(getSize(), rhs.getSize()) &&
			   equal(getForceShowTooltip(), rhs.getForceShowTooltip()) &&
			   equal(getIndentOnTab(), rhs.getIndentOnTab());
	}

	@Override
	public <T> T create(IsTypedValue tv) {
		// Delegates building of a model object for the given typed value to CdtModelFactory,
		// passing along this object's datatype provider.
		return CdtModelFactory.create(tv, getDatatypeProvider());
	}
	
	@Override
	public boolean isValid() {
		// A missing or empty validations list counts as valid. Otherwise the first message whose
		// isValid is false makes the field invalid; for example, [valid, invalid] returns false at
		// the second entry.
		List<ValidationMessage> validationMessages = getValidations();
		if (validationMessages == null || validationMessages.isEmpty()) { return true; }
		for (ValidationMessage validationMessage : validationMessages) {
			if (!validationMessage.isValid()) { return false; }
		}
		return true;
	}

    public void addValidationMessage(ValidationMessage validation) {
    	// Appends to whatever list getValidations returns; if that is null, the call throws
    	// NullPointerException.
    	getValidations().add(validation);
    }

    public void addValidationMessage(String message) {
    	// Builds a message with the same datatype provider, sets its text, then adds it through
    	// the overload above.
    	ValidationMessage validation = new ValidationMessage(getDatatypeProvider());
		validation.message(message);
    	addValidationMessage(validation);
    }
}
