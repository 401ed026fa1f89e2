/*
 * Models a barcode input component whose settings all live in the parent Component's
 * named-property store, each reached through a typed getter and setter pair that JAXB uses to read
 * and write the XML form in the listed element order. Enum settings are stored as constant names
 * and decoded on read, with a fallback constant when the getter supplies one. Equality and hashing
 * compare values gathered through the getters. Validity depends only on the attached validation
 * messages.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.BarcodeFieldConstants;
import com.torneno.core.expr.portable.cdt.LabelPosition;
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
 * JAXB creates instances through ObjectFactory.createBarcodeField rather than a constructor, and
 * each propOrder entry must match a getter-derived property name, so renaming a getter means
 * updating this list too.
 */
@XmlType(
    name = "BarcodeField",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryMethod = "createBarcodeField", factoryClass = ObjectFactory.class,
    propOrder = {"label", "instructions", "required", "readOnly", "disabled", "placeholder", "value", "validations", "saveInto",
        "refreshAfterMode", "labelPosition", "align", "actions", "masked", "acceptedTypes", "helpTooltip", "accessibilityText"})
@XmlRootElement(name = "barcodeField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
public class BarcodeField extends Component implements HasHelpTooltip,HasValidations, IsTextField<Object> {

  public BarcodeField(TypedValue tv, ExtendedDataTypeProvider edtpr) {
    super(tv, edtpr);
  }

  public BarcodeField(IsTypedValue v, ExtendedDataTypeProvider edtpr) {
    super(v, edtpr);
  }

  // Resolves the datatype from the provider by the barcode field's qualified name, so callers need
  // only the provider.
  public BarcodeField(ExtendedDataTypeProvider edtpr) {
    super(edtpr.getTypeByQualifiedName(BarcodeFieldConstants.QNAME), edtpr);
  }

  protected BarcodeField(Datatype dt, ExtendedDataTypeProvider edtpr) {
    super(dt, edtpr);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }

  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  public boolean isRequired() {
    // Passes false as the fallback, so an unset flag reads as false; readOnly and disabled below
    // follow the same rule.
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
    // Stores the constant's name under the key refreshAfter, which matches the XML element name,
    // while propOrder uses the getter-derived name refreshAfterMode.
    setProperty("refreshAfter", ( refreshAfterMode != null ? refreshAfterMode.name() : null ));
  }

  @XmlElement(name = "refreshAfter", defaultValue ="UNFOCUS")
  public RefreshAfterMode getRefreshAfterMode() {
    // Falls back to UNFOCUS, matching the XML defaultValue above, so keep the two in step. An
    // empty stored string yields null, and any other string must equal a constant name exactly or
    // valueOf throws IllegalArgumentException.
    String refreshAfterMode = getStringProperty("refreshAfter", RefreshAfterMode.UNFOCUS.name());
    return (isNullOrEmpty(refreshAfterMode) ? null : RefreshAfterMode.valueOf(refreshAfterMode));
  }

  public void setLabelPosition(LabelPosition labelPosition) {
    setProperty("labelPosition", ( labelPosition != null ? labelPosition.name() : null ));
  }

  @XmlElement(defaultValue ="ABOVE")
  public LabelPosition getLabelPosition() {
    // Decoded the same way as the refresh mode, falling back to ABOVE; align below falls back to
    // DEFAULT.
    String labelPosition = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    return (isNullOrEmpty(labelPosition) ? null : LabelPosition.valueOf(labelPosition));
  }

  public void setAlign(Align align) {
    setProperty("align", ( align != null ? align.name() : null ));
  }

  @XmlElement(defaultValue ="DEFAULT")
  public Align getAlign() {
    String align = getStringProperty("align", Align.DEFAULT.name());
    return (isNullOrEmpty(align) ? null : Align.valueOf(align));
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setMasked(Boolean masked) {
    setProperty("masked", masked);
  }

  public Boolean isMasked() {
    // Unlike the primitive flags, no fallback is passed and the boxed value is returned as read.
    return getProperty("masked");
  }

  public void setAcceptedTypes(List<String> acceptedTypes) {
    setProperty("acceptedTypes", acceptedTypes);
  }

  @XmlElement(nillable = true)
  public List<String> getAcceptedTypes() {
    return getListProperty("acceptedTypes");
  }

  public void setHelpTooltip(String helpTooltip) {
    setProperty("helpTooltip", helpTooltip);
  }

  /**
   * Gets the help tooltip for this field
   */
  @Override
  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

  public void setAccessibilityText(String accessibilityText) {
      setProperty("accessibilityText", accessibilityText);
  }

  public String getAccessibilityText() {
      return getStringProperty("accessibilityText");
  }

  @Override
  public int hashCode() {
    // Hashes the same sixteen getter values that equals compares, so equal fields hash alike as
    // long as both lists stay in step; saveInto is left out of both.
    return hash(getLabel(), getInstructions(), isRequired(), isReadOnly(), isDisabled(),
      getPlaceholder(), getValue(), getValidations(), getRefreshAfterMode(), getLabelPosition(),
      getAlign(), getActions(), isMasked(), getAcceptedTypes(), getHelpTooltip(), getAccessibilityText());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null and accepts subclasses; the identity check then skips
    // the property-by-property comparison.
    if (!(obj instanceof BarcodeField)) return false;

    if (this == obj) return true;

    BarcodeField cmp = (BarcodeField) obj;
    // Compares through the getters, so enum settings are compared after decoding, and a bad stored
    // enum name throws here rather than returning false.
    return ( equal(getLabel(), cmp.getLabel()) &&
             equal(getInstructions(), cmp.getInstructions()) &&
             equal(isRequired(), cmp.isRequired()) &&
             equal(isReadOnly(), cmp.isReadOnly()) &&
             equal(isDisabled(), cmp.isDisabled()) &&
             equal(getPlaceholder(), cmp.getPlaceholder()) &&
             equal(getValue(), cmp.getValue()) &&
             equal(getValidations(), cmp.getValidations()) &&
             equal(getRefreshAfterMode(), cmp.getRefreshAfterMode()) &&
             equal(getLabelPosition(), cmp.getLabelPosition()) &&
             equal(getAlign(), cmp.getAlign()) &&
             equal(getActions(), cmp.getActions()) &&
             equal(isMasked(), cmp.isMasked()) &&
             equal(getAcceptedTypes(), cmp.getAcceptedTypes()) &&
             equal(getHelpTooltip(), cmp.getHelpTooltip()) &&
             equal(getAccessibilityText(), cmp.getAccessibilityText())
    );
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this field's datatype provider, so the built value uses
    // the same provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // A null or empty list counts as valid; otherwise the loop returns false at the first message
    // whose own isValid fails, so messages [valid, invalid, valid] stop at the second.
    List<ValidationMessage> validations = getValidations();
    if (validations == null || validations.isEmpty()) {
      return true;
    }
    for(ValidationMessage v : validations) {
      if (!v.isValid()) {
        return false;
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage msg) {
    // Appends to whatever list getValidations returns; if that is null this throws
    // NullPointerException.
    getValidations().add(msg);
  }

  public void addValidationMessage(String msg) {
    // Wraps the text in a new ValidationMessage built with this field's datatype provider, then
    // delegates to the overload above.
    ValidationMessage vmsg = new ValidationMessage(getDatatypeProvider());
    vmsg.message(msg);
    addValidationMessage(vmsg);
  }
}
