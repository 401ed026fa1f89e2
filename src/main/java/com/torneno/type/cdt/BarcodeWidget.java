/*
 * Models a barcode widget component that stores each setting in the parent Component's
 * named-property store behind typed getter and setter pairs, which JAXB maps to XML in the listed
 * order. Compared with the barcode field it has no label, instructions, tooltip or accessibility
 * text, but it adds a width setting and uses component-level alignment. Enum settings are kept as
 * constant names and decoded with a fallback constant. Equality, hashing and validity work as in
 * the field class.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BarcodeWidgetConstants;
import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.ComponentWidth;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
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
 * JAXB instantiates through ObjectFactory.createBarcodeWidget, and every propOrder entry must
 * match a getter-derived property name.
 */
@XmlType(
    name = "BarcodeWidget",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryMethod = "createBarcodeWidget", factoryClass = ObjectFactory.class,
    propOrder = {"required", "readOnly", "disabled", "placeholder", "value", "validations", "saveInto", "refreshAfterMode",
        "align", "width", "masked", "acceptedTypes", "actions"})
@XmlRootElement(name = "barcodeWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
public class BarcodeWidget extends Component implements HasDisabled, HasReadOnly, HasRequired, HasPlaceholder, HasRefreshAfterMode,HasValidations {

  public BarcodeWidget(TypedValue tv, ExtendedDataTypeProvider edtpr) {
    super(tv, edtpr);
  }

  public BarcodeWidget(IsTypedValue v, ExtendedDataTypeProvider edtpr) {
    super(v, edtpr);
  }

  // Resolves the datatype by the widget's own qualified name.
  public BarcodeWidget(ExtendedDataTypeProvider edtpr) {
    super(edtpr.getTypeByQualifiedName(BarcodeWidgetConstants.QNAME), edtpr);
  }

  protected BarcodeWidget(Datatype dt, ExtendedDataTypeProvider edtpr) {
    super(dt, edtpr);
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  public boolean isRequired() {
    // False is the fallback, so an unset flag reads as false; readOnly and disabled do the same.
    return getProperty("required", false);
  }

  public void setReadOnly(boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setPlaceholder(String placeholder) {
    setProperty("placeholder", placeholder);
  }

  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setValue(BarcodeData value) {
    setProperty("value", value);
  }

  public BarcodeData getValue() {
    return getProperty("value");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setRefreshAfterMode(RefreshAfterMode refreshAfterMode) {
    // Stores the constant's name under refreshAfter, the same name the XML element uses.
    setProperty("refreshAfter", ( refreshAfterMode != null ? refreshAfterMode.name() : null ));
  }

  @XmlElement(name = "refreshAfter", defaultValue ="UNFOCUS")
  public RefreshAfterMode getRefreshAfterMode() {
    // Falls back to UNFOCUS, matching the defaultValue above. An empty string yields null, and any
    // other string must be an exact constant name or valueOf throws IllegalArgumentException.
    String refreshAfterMode = getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
    return (isNullOrEmpty(refreshAfterMode) ? null : RefreshAfterMode.valueOf(refreshAfterMode));
  }

  public void setAlign(ComponentAlign align) {
    setProperty("align", ( align != null ? align.name() : null ));
  }

  @XmlElement(defaultValue ="START")
  public ComponentAlign getAlign() {
    // Falls back to START, matching the defaultValue; the stored text must be a ComponentAlign
    // name, since the field class's Align names are not accepted here.
    String align = getStringProperty("align", ComponentAlign.START.name());
    return (isNullOrEmpty(align) ? null : ComponentAlign.valueOf(align));
  }

  public void setWidth(ComponentWidth width) {
    setProperty("width", ( width != null ? width.name() : null ));
  }

  @XmlElement(defaultValue ="FULL")
  public ComponentWidth getWidth() {
    // Decoded the same way, falling back to FULL as the XML default does.
    String width = getStringProperty("width", ComponentWidth.FULL.name());
    return (isNullOrEmpty(width) ? null : ComponentWidth.valueOf(width));
  }

  public void setMasked(Boolean masked) {
    setProperty("masked", masked);
  }

  public Boolean isMasked() {
    // Boxed and read with no fallback, unlike the primitive flags.
    return getProperty("masked");
  }

  public void setAcceptedTypes(List<String> acceptedTypes) {
    setProperty("acceptedTypes", acceptedTypes);
  }

  @XmlElement(nillable = true)
  public List<String> getAcceptedTypes() {
    return getListProperty("acceptedTypes");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Covers the same twelve values as equals, leaving out saveInto; keep both lists identical so
    // equal widgets hash alike.
    return hash(isRequired(), isReadOnly(), isDisabled(), getPlaceholder(), getValue(),
        getValidations(), getRefreshAfterMode(), getAlign(), getWidth(), isMasked(), getAcceptedTypes(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // Null fails the instanceof test and subclasses pass it; identity short-cuts the full
    // comparison.
    if (!(obj instanceof BarcodeWidget)) return false;

    if (this == obj) return true;

    BarcodeWidget cmp = (BarcodeWidget) obj;
    return ( equal(isRequired(), cmp.isRequired()) &&
             equal(isReadOnly(), cmp.isReadOnly()) &&
             equal(isDisabled(), cmp.isDisabled()) &&
             equal(getPlaceholder(), cmp.getPlaceholder()) &&
             equal(getValue(), cmp.getValue()) &&
             equal(getValidations(), cmp.getValidations()) &&
             equal(getRefreshAfterMode(), cmp.getRefreshAfterMode()) &&
             equal(getAlign(), cmp.getAlign()) &&
             equal(getWidth(), cmp.getWidth()) &&
             equal(isMasked(), cmp.isMasked()) &&
             equal(getAcceptedTypes(), cmp.getAcceptedTypes()) &&
             equal(getActions(), cmp.getActions())
    );
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // No messages, whether the list is null or empty, means valid; otherwise the first message
    // whose isValid is false ends the loop with false.
    List<ValidationMessage> validations = getValidations();
    if (validations == null || validations.isEmpty()) {
      return true;
    } else {
      for (ValidationMessage v: validations) {
        if (!v.isValid()) {
          return false;
        }
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage msg) {
    // Adds to the list getValidations returns, and throws NullPointerException if that is null.
    getValidations().add(msg);
  }

  public void addValidationMessage(String msg) {
    // Builds a ValidationMessage with this widget's datatype provider, sets its text, and reuses
    // the overload above.
    ValidationMessage vmsg = new ValidationMessage(getDatatypeProvider());
    vmsg.message(msg);
    addValidationMessage(vmsg);
  }
}
