package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CertifiedSAILExtensionConstants;
import com.torneno.core.expr.portable.cdt.HasRequired;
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

@XmlRootElement(name="certifiedSAILExtension", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CertifiedSAILExtension",namespace="http://www.talsatra.com/ae/types/2009",factoryClass=ObjectFactory.class,factoryMethod="createCertifiedSAILExtension",
    propOrder={"required", "validations", "source", "height", "showBorder", "altText", "value", "disabled", "saveInto", "actions"  })
@Hidden
public class CertifiedSAILExtension extends Component implements HasRequired, HasAltText, HasValidations, HasValue  {

  
  public CertifiedSAILExtension(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  
  public CertifiedSAILExtension(IsTypedValue cdt, ExtendedDataTypeProvider datatypeProvider) {
    super(cdt, datatypeProvider);
  }
  
  public CertifiedSAILExtension(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the datatype registered under CertifiedSAILExtensionConstants.QNAME, so this
    // provider must know that type.
    super(datatypeProvider.getTypeByQualifiedName(CertifiedSAILExtensionConstants.QNAME), datatypeProvider);
  }

  protected CertifiedSAILExtension(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
  
  /**
   * Indicates whether the component is required
   */
  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  /**
   * Indicates whether the component is required
   */
  @Override
  public boolean isRequired() {
    // An unset flag reads as false. The cast unboxes to boolean, so the stored value must be a
    // Boolean.
    return getProperty("required", Boolean.FALSE);
  }

  //*set validation messages for the component
  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  /*
   * Validation messages for the component
   */
  @Override
  @XmlElement(nillable=false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  //*set source property for the extension
  public void setSource(String source) {
    setProperty("source", source);
  }

  /*
   * Source property for the extension
   */
  public String getSource() {
    return getStringProperty("source");
  }
  
  //* setText explanation for the height of the extension
  public void setHeight(String height) {
    setProperty("height", height);
  }

  /*
   * Text explanation for the height of the extension 
   */
  @XmlElement(defaultValue="AUTO")
  public String getHeight() {
    // An unset height reads as "AUTO", matching the XML default. Because of this, equals and
    // hashCode treat an unset height and "AUTO" alike.
    return getStringProperty("height", "AUTO");
  }
  
  /**
  * Specifies if a border should be shown around the extension
  */
  public void setShowBorder(Boolean showBorder) {
    setProperty("showBorder", showBorder);
  }

  /**
  * Specifies if a border should be shown around the extension
  */
  public Boolean isShowBorder() {
    // There is no default, so this returns null when unset. That is why it returns Boolean rather
    // than boolean.
    return (Boolean)getProperty("showBorder");
  }
  
  public void setAltText(String altText) {
    setProperty("altText", altText);
  }

  @Override
  public String getAltText() {
    return getStringProperty("altText");
  }
  
  public void setValue(String value) {
    setProperty("value", value);
  }

  @Override
  public String getValue() {
    return getStringProperty("value");
  }
  
  public void setDisabled(Boolean disabled) {
    setProperty("disabled", disabled);
  }

  public Boolean isDisabled() {
    // Like isShowBorder, this has no default and returns null when unset.
    return (Boolean)getProperty("disabled");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  /*
  * Track which rules or exprs to save the results of the component into
  */
  @XmlElement(nillable=true)
  @XmlSchemaType(name="Save", namespace="http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }
  
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  /*
   * Actions to run in rules or exprs for the CertifiedSAILExtension component
   */
  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }
  
  
  
  @Override
  public int hashCode() {
    // Leaves out saveInto, matching equals, so the two stay consistent.
    return hash(
      isRequired(),
      getValidations(),
      getSource(),
      getHeight(),
      isShowBorder(),
      getAltText(),
      getValue(),
      isDisabled(),
      getActions()
    );
  }

  /**
  * Compares all properties except saveInto.
  */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CertifiedSAILExtension)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    CertifiedSAILExtension rhs = (CertifiedSAILExtension) obj;


    // saveInto is not compared, so two extensions that differ only in where they save are equal.
    return equal(isRequired(), rhs.isRequired())
        && equal(getValidations(), rhs.getValidations())
        && equal(getSource(), rhs.getSource())
        && equal(getHeight(), rhs.getHeight())
        && equal(isShowBorder(), rhs.isShowBorder())
        && equal(getAltText(), rhs.getAltText())
        && equal(getValue(), rhs.getValue())
        && equal(isDisabled(), rhs.isDisabled())
        && equal(getActions(), rhs.getActions());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
  
  
  /**
   * Check whether there are any validations for this component and whether they are all valid.
   */
  @Override
  public boolean isValid() {
    boolean valid = true;
    List<ValidationMessage> validations = getValidations();
    // No validations, whether null or empty, counts as valid.
    if (validations == null || validations.isEmpty()) {
      return valid;
    }
    // Stops at the first invalid message, since one is enough to fail.
    for (ValidationMessage validation : validations) {
      if (!validation.isValid()) {
        valid = false;
        break;
      }
    }
    return valid;
  }

  //*add validation message
  public void addValidationMessage(ValidationMessage validationMessage) {
    // Calls add on the list from getValidations, so this fails if that list is null or
    // unmodifiable.
    getValidations().add(validationMessage);
  }  
  
  
  //* @param validationMessage This string will automatically be added as a ValidationMessage
  public void addValidationMessage(String validationMessage) {
    // Wraps the text in a new ValidationMessage built with this component's provider, then appends
    // it through the other overload.
    ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
    vm.message(validationMessage);
    addValidationMessage(vm);
  }
  
}
