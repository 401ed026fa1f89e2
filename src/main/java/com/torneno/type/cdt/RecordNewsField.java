/*
 * Wraps a typed value as a form field for a record news post. It holds a label, a label position,
 * instructions, a record link, validation messages and actions, each stored under a string key.
 * The label position is kept as the name of its enum constant and turned back into a LabelPosition
 * when read. isValid and the two addValidationMessage overloads work on the list returned by
 * getValidations: messages are appended there, and the field counts as valid only when none of
 * them reports itself invalid. hashCode and equals cover the six properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.RecordNewsFieldConstants;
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
 * Allows users to type in a news post that will appear on the record's profile
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "recordNewsField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RecordNewsField", factoryClass = ObjectFactory.class, factoryMethod = "createRecordNewsField", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "label", 
        "labelPosition", "instructions", "recordNews", "validations", "actions" })
public class RecordNewsField extends Component
        implements HasInstructions, HasLabel, HasLabelPosition, HasValidations {
    
    public RecordNewsField(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordNewsField(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordNewsField(ExtendedDataTypeProvider datatypeProvider) {
    // With no value to wrap, the datatype is looked up under RecordNewsFieldConstants.QNAME in the
    // given provider, which is then also passed to the superclass.
    super(datatypeProvider.getTypeByQualifiedName(RecordNewsFieldConstants.QNAME), datatypeProvider);
    }
    
    protected RecordNewsField(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    // Protected so a subclass can pass its own datatype.
    super(type, datatypeProvider);
    }

    public void setLabel(String label) {
    setProperty("label", label);
    }

    
    /* 
    The name of this field displayed to users.
     */ 
    @Override
    public String getLabel() {
    return getStringProperty("label");
    }
    public void setLabelPosition(LabelPosition labelPosition) {
    // Stores the constant's name rather than the enum, with null kept as null; for example ABOVE
    // is stored as the text "ABOVE", which getLabelPosition can turn back with valueOf.
    setProperty("labelPosition", labelPosition==null?null:labelPosition.name());
    }

    /* 
    Where the label should be rendered for this field. Defaults to ABOVE.
     */ 
    @Override
    @XmlElement( defaultValue = "ABOVE")
    public LabelPosition getLabelPosition() {
    // ABOVE's name is passed as the fallback for getStringProperty, which is where the documented
    // default of ABOVE comes from.
    String labelPosition = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    // If the read yields null or an empty string the result is null, not ABOVE. Any other text
    // must match a LabelPosition constant exactly, or valueOf throws IllegalArgumentException.
    return (isNullOrEmpty(labelPosition)) ? null : LabelPosition.valueOf(labelPosition);
    }
    public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
    }

    /* 
    Rich text instructions displayed to users near the field.
     */ 
    @Override
    public String getInstructions() {
    return getStringProperty("instructions");
    }
    public void setRecordNews(RecordLink recordNews) {
    setProperty("recordNews", recordNews);
    }

    /* 
    Link that surfaces the news entry form for the record.
     */ 
    @XmlElement(required = true)
    public RecordLink getRecordNews() {
    // The cast expects a RecordLink under "recordNews"; a value of any other type throws
    // ClassCastException here.
    return (RecordLink) getProperty("recordNews");
    }
    public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
    }

    @Override
    @XmlElement(nillable = false)
    public List<ValidationMessage> getValidations() {
    // nillable = false keeps JAXB from writing a nil element when the list is absent.
    return getListProperty("validations");
    }
    public void setActions(List<Object> actions) {
    setProperty("actions", actions);
    }

    /* 
    Actions to execute.
     */ 
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
    return getListProperty("actions");
    }

    
    @Override
    public int hashCode() {
    // Hashes the same six getters that equals compares; labelPosition takes part as the enum
    // returned by its getter, so a stored "ABOVE" and the fallback ABOVE hash alike.
    return hash(
                    getLabel(),
                    getLabelPosition(),
                    getInstructions(),
                    getRecordNews(),
                    getValidations(),
                    getActions());
    }

    @Override
    public boolean equals(Object obj) {
    // A null argument fails the instanceof test and returns false before the identity check.
    if (!(obj instanceof RecordNewsField)) return false;
    if (this == obj) return true;
    RecordNewsField that = (RecordNewsField) obj;
    return 
                equal(getLabel(), that.getLabel()) &&
                equal(getLabelPosition(), that.getLabelPosition()) &&
                equal(getInstructions(), that.getInstructions()) &&
                equal(getRecordNews(), that.getRecordNews()) &&
                equal(getValidations(), that.getValidations()) &&
                equal(getActions(), that.getActions());
    }
    
    @Override 
    public <T> T create(IsTypedValue typedValue) {
        return CdtModelFactory.create(typedValue, getDatatypeProvider());
    }
    
    @Override
    public boolean isValid() {
      // A null or empty validation list has nothing that can fail, so the field counts as valid.
      List<ValidationMessage> validationMessages = getValidations();
      if (validationMessages == null || validationMessages.isEmpty()) { 
        return true;
      }
      // Returns false at the first message whose own isValid is false. For example, messages
      // reporting valid, invalid, valid give false after the second one, and the third is never
      // checked.
      for (ValidationMessage validationMessage : validationMessages) {
        if (!validationMessage.isValid()) {
          return false;
        }
      }
      return true;
    }
    
    public void addValidationMessage(ValidationMessage validationMessage) {
      // Adds directly to whatever list getValidations returns; a null list makes this throw
      // NullPointerException, and an unmodifiable one throws UnsupportedOperationException.
      getValidations().add(validationMessage);
    }   

    public void addValidationMessage(String message) {
      // Builds the message against this field's datatype provider, sets its text through message,
      // and then reuses the overload that appends it to the list.
      ValidationMessage validationMessage = new ValidationMessage(this.getDatatypeProvider());
      validationMessage.message(message);
      addValidationMessage(validationMessage);
    }
}
