/*
 * Models a file upload field: its label, instructions, flags, target, the uploaded document's name
 * and size, validation and client error messages, the chosen DocumentRef and save targets. All of
 * these are kept as named properties in the Component superclass. Getters read those properties
 * back, with false as the fallback for the two flags and ABOVE for the label position. JAXB uses
 * the same getter and setter pairs in propOrder order. isValid and the two addValidationMessage
 * methods work on the validations list, and hashCode and equals cover every getter plus the
 * isEncrypted foreign attribute.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FileUploadFieldConstants;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.DocumentOrFolder;
import com.torneno.type.refs.DocumentRef;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Every constructor takes a provider, so JAXB makes instances through
 * ObjectFactory.createFileUploadField. getIsEncrypted has no setter and is not listed in
 * propOrder.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "FileUploadField",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createFileUploadField",
    propOrder = { "label", "instructions", "required", "disabled", "target", "uploadedDocumentName", "uploadedDocumentSize", "validations", "clientErrors", "value", "saveInto", "labelPosition", "actions", "helpTooltip", "acceptedTypes" })
@XmlRootElement(name = "fileUploadField", namespace = "http://www.talsatra.com/ae/types/2009")
public class FileUploadField extends Component implements HasLabelPosition, FileUploadFieldLike, HasAtomicUpdates, HasHelpTooltip, HasValidations {

  public FileUploadField(final TypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FileUploadField(final IsTypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FileUploadField(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the FileUploadField datatype by qualified name from the provider before handing
    // both to super.
    super(extendedDataTypeProvider.getTypeByQualifiedName(FileUploadFieldConstants.QNAME), extendedDataTypeProvider);
  }

  protected FileUploadField(final Datatype datatype, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setLabel(final String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(final String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setRequired(final boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    // getProperty is given false as its fallback and returns a Boolean, so a flag that was never
    // set reads as false instead of failing on unboxing.
    return getProperty("required", false).booleanValue();
  }

  public void setDisabled(final boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    return getProperty("disabled", false).booleanValue();
  }

  public void setTarget(final DocumentOrFolder target) {
    setProperty("target", target);
  }

  @Override
  public DocumentOrFolder getTarget() {
    // The cast throws ClassCastException if anything other than a DocumentOrFolder or null was
    // stored under target.
    return (DocumentOrFolder) getProperty("target");
  }

  public void setUploadedDocumentName(final String uploadedDocumentName) {
    setProperty("uploadedDocumentName", uploadedDocumentName);
  }

  @Override
  public String getUploadedDocumentName() {
    return getStringProperty("uploadedDocumentName");
  }

  public void setUploadedDocumentSize(final String uploadedDocumentSize) {
    setProperty("uploadedDocumentSize", uploadedDocumentSize);
  }

  @Override
  public String getUploadedDocumentSize() {
    return getStringProperty("uploadedDocumentSize");
  }

  public void setValidations(final List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setClientErrors(final List<ValidationMessage> clientErrors) {
    setProperty("clientErrors", clientErrors);
  }

  @XmlElement(nillable = false)
  public List<ValidationMessage> getClientErrors() {
    return getListProperty("clientErrors");
  }

  public void setValue(final DocumentRef value) {
    setProperty("value", value);
  }

  @Override
  public DocumentRef getValue() {
    return (DocumentRef) getProperty("value");
  }

  public void setSaveInto(final List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // nillable = true lets a null saveInto list be written as an explicit nil element, and the
  // element is typed as Save in the same namespace.
  @Override
  @XmlElement(nillable = true)
  @XmlSchemaType(name="Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setLabelPosition(final LabelPosition labelPosition) {
    // The enum is stored as its name string. A null position is stored as null and is not replaced
    // by a default here.
    setProperty("labelPosition", (labelPosition != null) ? labelPosition.name() : null);
  }

  @Override
  @XmlElement(defaultValue="ABOVE")
  public LabelPosition getLabelPosition() {
    // The name of ABOVE is the fallback handed to getStringProperty. A null or empty string yields
    // null; otherwise valueOf parses it. valueOf throws IllegalArgumentException for a string that
    // is no LabelPosition name. For example, a stored "ABOVE" returns LabelPosition.ABOVE.
    String labelPositionStr = getStringProperty("labelPosition",
        LabelPosition.ABOVE.name());
    return (isNullOrEmpty(labelPositionStr)) ? null : LabelPosition.valueOf(labelPositionStr);
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setHelpTooltip(final String helpTooltip) {
    setProperty("helpTooltip", helpTooltip);
  }

  @Override
  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

  public void setAcceptedTypes(final List<String> acceptedTypes) {
    setProperty("acceptedTypes", acceptedTypes);
  }

  // Unlike validations and actions, a null acceptedTypes list may be written as a nil element.
  @XmlElement(nillable = true)
  public List<String> getAcceptedTypes() {
    return getListProperty("acceptedTypes");
  }


  @Override
  public Boolean getIsEncrypted() {
    // Read through getBooleanForeignAttribute instead of the property map, and this class offers
    // no way to set it.
    return getBooleanForeignAttribute("isEncrypted");
  }

  @Override
  public int hashCode() {
    // The two flags go in as boxed booleans, and the isEncrypted foreign attribute is included.
    // Two fields that differ only in that attribute can therefore hash differently and never
    // compare equal.
    return hash(getLabel(), getInstructions(), isRequired(), isDisabled(), getTarget(), getUploadedDocumentName(), getUploadedDocumentSize(), getValidations(), getClientErrors(), getValue(), getLabelPosition(), getActions(), getHelpTooltip(), getAcceptedTypes(), getIsEncrypted());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails instanceof and returns false before the identity check runs.
    if(!(obj instanceof FileUploadField)) {
      return false;
    }

    if(this == obj) {
      return true;
    }

    FileUploadField mInst = (FileUploadField)obj;
    return equal(getLabel(), mInst.getLabel()) && equal(getInstructions(), mInst.getInstructions()) && equal(isRequired(), mInst.isRequired()) && equal(isDisabled(), mInst.isDisabled()) && equal(getTarget(), mInst.getTarget()) && equal(getUploadedDocumentName(), mInst.getUploadedDocumentName()) && equal(getUploadedDocumentSize(), mInst.getUploadedDocumentSize()) && equal(getValidations(), mInst.getValidations()) && equal(getClientErrors(), mInst.getClientErrors()) && equal(getValue(), mInst.getValue()) && equal(getLabelPosition(), mInst.getLabelPosition()) && equal(getActions(), mInst.getActions()) && equal(getHelpTooltip(), mInst.getHelpTooltip()) && equal(getAcceptedTypes(), mInst.getAcceptedTypes()) && equal(getIsEncrypted(), mInst.getIsEncrypted());
  }

  /**
   * Creates the CDT model object for the given typed value.
   */
  @Override
  public <T> T create(IsTypedValue input) {
    return CdtModelFactory.create(input, getDatatypeProvider());
  }

  /**
   * Return true if all validations are valid
   */
  @Override
  public boolean isValid() {
    // A null or empty list counts as valid. Otherwise the loop returns false at the first message
    // whose isValid is false, so later messages are not checked. For example, the list [valid,
    // invalid, valid] stops at its second entry.
    List<ValidationMessage> validations = getValidations();
    if (validations == null || validations.isEmpty()) {
      return true;
    }

    for (ValidationMessage validation : validations) {
      if (!validation.isValid()) {
        return false;
      }
    }

    return true;
  }

  /**
   * Add this validation message to our list of validations
   */
  public void addValidationMessage(ValidationMessage validation) {
    // Appends to the list returned by getValidations directly instead of going through
    // setValidations.
    getValidations().add(validation);
  }

  /**
   * Convenience method to add a validation message by String
   */
  public void addValidationMessage(String message) {
    // Builds the message with this field's datatype provider so it shares the same type lookup. It
    // sets the text through message(), then appends it through the overload above.
    ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
    validationMessage.message(message);
    addValidationMessage(validationMessage);
  }
}
