/*
 * Exposes the settings of a color picker component as typed accessors over the property store
 * inherited from Component, bound to XML through JAXB property access in propOrder order. The
 * settings are a value string, disabled, required, validations, saveInto and actions. Booleans
 * read as false when unset, and validity holds unless a stored validation message reports invalid.
 */
package com.torneno.type.cdt;

import static com.google.common.base.Objects.equal;
import static java.util.Objects.hash;

import com.torneno.core.expr.portable.cdt.ColorPickerWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasDisabled;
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

/**
 * <p>Java class for ColorPickerWidget complex type.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "colorPickerWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    name = "ColorPickerWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "value",
        "disabled",
        "required",
        "validations",
        "saveInto",
        "actions"
    },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createColorPickerWidget"
)
public class ColorPickerWidget extends Component implements HasDisabled, HasRequired, HasValidations, HasValue {

  public ColorPickerWidget(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ColorPickerWidget(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ColorPickerWidget(ExtendedDataTypeProvider edtp) {
    // Passes the type registered under ColorPickerWidgetConstants.QNAME to the superclass, so the
    // provider must know that name.
    super(edtp.getTypeByQualifiedName(ColorPickerWidgetConstants.QNAME), edtp);
  }

  protected ColorPickerWidget(Datatype dt, ExtendedDataTypeProvider edtp) {
    // Protected so subclasses can pass a datatype other than the QNAME lookup.
    super(dt, edtp);
  }

  public void setValue(String value) {
    setProperty("value", value);
  }

  @Override
  public String getValue() {
    return getStringProperty("value");
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    // false is the fallback, so disabled and required are both off until set.
    return getProperty("disabled", false);
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    return getProperty("required", false);
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @XmlElement(nillable = false)
  @Override
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    // Declared nillable, so JAXB writes a null list as a nil element instead of omitting it.
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Uses the same five properties that equals compares, so equal widgets hash alike; saveInto is
    // in neither.
    return hash(
        getValue(),
        isDisabled(),
        isRequired(),
        getValidations(),
        getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // The type test also rejects null, and it lets subclass instances compare equal to this class.
    if (!(obj instanceof ColorPickerWidget)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ColorPickerWidget rhs = (ColorPickerWidget) obj;
    // Compares through the getters with Objects.equal, so null matches only null and lists compare
    // element by element.
    return equal(getValue(), rhs.getValue()) && equal(isDisabled(), rhs.isDisabled())
        && equal(isRequired(), rhs.isRequired())
        && equal(getValidations(), rhs.getValidations())
        && equal(getActions(), rhs.getActions());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this widget's provider so created objects resolve types
    // the same way.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // Null or empty validations mean valid; otherwise the first invalid message returns false.
    List<ValidationMessage> vms = getValidations();
    if (vms == null || vms.isEmpty()) {
      return true;
    }
    for (ValidationMessage vm : vms) {
      if (!vm.isValid()) {
        return false;
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage vm) {
    // Appends to the list getValidations returns instead of calling setValidations.
    getValidations().add(vm);
  }

  public void addValidationMessage(String message) {
    // Builds the message on this widget's datatype provider, sets its text, then passes it to the
    // overload that appends it.
    ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
    vm.message(message);
    addValidationMessage(vm);
  }
}
