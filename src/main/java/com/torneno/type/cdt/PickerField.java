/*
 * Models a picker form field as a typed value whose fields all live in the property store
 * inherited from Component, each under a string key. JAXB reads and writes the fields through the
 * getter and setter pairs. Each setter writes one key and its getter reads the same key back, so a
 * key string must match across the pair, the propOrder list, hashCode and equals. The boolean
 * flags read with false as their default, and the label position is stored as the enum's name.
 * Validity comes from the attached validation messages.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasReadOnly;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.LabelPosition;
import com.torneno.core.expr.portable.cdt.PickerFieldConstants;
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
 * The propOrder entries are JAXB property names taken from the accessor pairs below, and they fix
 * the order of child elements in pickerField XML. Renaming an accessor without updating this list
 * breaks the mapping.
 */
@Hidden
@XmlType(name = "PickerField", namespace = "http://www.talsatra.com/ae/types/2009",
         factoryClass = ObjectFactory.class, factoryMethod = "createPickerField",

        propOrder = {
          "label",
          "instructions",
          "required",
          "readOnly",
          "disabled",
          "placeholder",
          "removeOnly",
          "typedText",
          "tokensData",
          "tokensIdentifiers",
          "tokensTooltips",
          "suggestionsData",
          "suggestionsIdentifiers",
          "validations",
          "saveInto",
          "labelPosition",
          "actions",
          "inlineChoices",
          "tokensLinks",
          "helpTooltip"})
@XmlRootElement(name = "pickerField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class PickerField extends Component
    implements HasDisabled, HasInstructions, HasLabel, HasReadOnly,
        HasRequired, HasHelpTooltip, HasPlaceholder, HasValidations
{
  public PickerField(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public PickerField(IsTypedValue v, ExtendedDataTypeProvider edtp) {
      super(v, edtp);
  }

  public PickerField(ExtendedDataTypeProvider edtp) {
    // Looks up the picker field datatype in the provider by its qualified name, so the caller does
    // not pass the type.
    super(edtp.getTypeByQualifiedName(PickerFieldConstants.QNAME), edtp);
  }

  // Lets subclasses supply their own datatype instead of the picker field one.
  protected PickerField(Datatype t, ExtendedDataTypeProvider edtp) {
      super(t, edtp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  // With nillable true, a null label is written as an explicit nil element instead of being
  // omitted; instructions and placeholder follow the same rule.
  @Override
  @XmlElement(nillable = true)
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  @XmlElement(nillable = true)
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
    // The two-argument read passes false as the fallback, so an unset flag reads as false;
    // readOnly, disabled and removeOnly work the same way.
    return getProperty("required", false);
  }

  public void setReadOnly(boolean readOnly) {
    setProperty("readOnly", readOnly);
  }

  @Override
  public boolean isReadOnly() {
    return getProperty("readOnly", false);
  }

  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
    return getProperty("disabled", false);
  }

  public void setPlaceholder(String placeholder) {
    setProperty("placeholder", placeholder);
  }

  @Override
  @XmlElement(nillable = true)
  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setRemoveOnly(boolean removeOnly) {
    setProperty("removeOnly", removeOnly);
  }

  public boolean isRemoveOnly() {
    return getProperty("removeOnly", false);
  }

  public void setTypedText(String typedText) {
    setProperty("typedText", typedText);
  }

  public String getTypedText() {
    return getStringProperty("typedText");
  }

  public void setTokensData(List<String> tokensData) {
    setProperty("tokensData", tokensData);
  }

  // With nillable false, a null list is left out of the XML instead of being written as nil; every
  // list getter below uses this setting.
  @XmlElement(nillable = false)
  public List<String> getTokensData() {
    return getListProperty("tokensData");
  }

  public void setTokensIdentifiers(List<TypedValue> tokensIdentifiers) {
    setProperty("tokensIdentifiers", tokensIdentifiers);
  }

  @XmlElement(nillable = false)
  public List<TypedValue> getTokensIdentifiers() {
    // Identifiers are read as TypedValue elements, unlike the plain string lists for token data
    // and tooltips.
    return getTypedValueListProperty("tokensIdentifiers");
  }

  public void setTokensTooltips(List<String> tokensTooltips) {
    setProperty("tokensTooltips", tokensTooltips);
  }

  @XmlElement(nillable = false)
  public List<String> getTokensTooltips() {
    return getListProperty("tokensTooltips");
  }

  public void setSuggestionsData(List<Object> suggestionsData) {
    setProperty("suggestionsData", suggestionsData);
  }

  @XmlElement(nillable = false)
  public List<Object> getSuggestionsData() {
    return getListProperty("suggestionsData");
  }

  public void setSuggestionsIdentifiers(List<TypedValue> suggestionsIdentifiers) {
    setProperty("suggestionsIdentifiers", suggestionsIdentifiers);
  }

  @XmlElement(nillable = false)
  public List<TypedValue> getSuggestionsIdentifiers() {
    return getTypedValueListProperty("suggestionsIdentifiers");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  // Declares the saveInto strings under the Save schema type in the generated schema instead of
  // plain strings.
  @XmlElement(nillable = false)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setLabelPosition(LabelPosition value) {
    // Stores the enum's name rather than the enum, so LabelPosition.ABOVE becomes "ABOVE" and null
    // stays null.
    setProperty("labelPosition", value != null ? value.name() : null);
  }

  @XmlElement(defaultValue = "ABOVE")
  public LabelPosition getLabelPosition() {
    // "ABOVE" is passed as the fallback, matching the defaultValue declared for the XML element.
    final String labelPosition = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    // A null or empty string yields null and skips valueOf, which would otherwise throw. A stored
    // "ABOVE" turns back into LabelPosition.ABOVE, and an unknown name still makes valueOf throw
    // IllegalArgumentException.
    return isNullOrEmpty(labelPosition) ? null : LabelPosition.valueOf(labelPosition);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setInlineChoices(List<NestedChoice> inlineChoices) {
    setProperty("inlineChoices", inlineChoices);
  }

  @XmlElement(nillable = false)
  public List<NestedChoice> getInlineChoices() {
    return getListProperty("inlineChoices");
  }

  public void setTokensLinks(List<Object> tokensLinks) {
    setProperty("tokensLinks", tokensLinks);
  }

  @XmlElement(nillable = false)
  public List<Object> getTokensLinks() {
    return getListProperty("tokensLinks");
  }

  public void setHelpTooltip(String helpTooltip) {
    setProperty("helpTooltip", helpTooltip);
  }

  @Override
  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

  public String getPickerType(){
    // Reads pickerType as a foreign attribute rather than a property, and it takes no part in
    // hashCode or equals.
    return getForeignAttribute("pickerType");
  }

  @Override
  public int hashCode() {
    // Hashes the same nineteen values that equals compares, in the same order, so equal fields get
    // equal hashes. saveInto is left out of both, so two fields that differ only in saveInto are
    // equal and hash alike.
    return hash(
        getLabel(),
        getInstructions(),
        isRequired(),
        isReadOnly(),
        isDisabled(),
        getPlaceholder(),
        isRemoveOnly(),
        getTypedText(),
        getTokensData(),
        getTokensIdentifiers(),
        getTokensTooltips(),
        getSuggestionsData(),
        getSuggestionsIdentifiers(),
        getValidations(),
        getLabelPosition(),
        getActions(),
        getInlineChoices(),
        getTokensLinks(),
        getHelpTooltip());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null and runs before the identity check; an instance of a
    // subclass passes it.
    if (!(obj instanceof PickerField)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    PickerField other = (PickerField) obj;
    // Compares property by property through the getters and stops at the first mismatch, so label
    // position is compared as the decoded enum, not the stored string.
    return equal(getLabel(), other.getLabel()) &&
        equal(getInstructions(), other.getInstructions()) &&
        equal(isRequired(), other.isRequired()) &&
        equal(isReadOnly(), other.isReadOnly()) &&
        equal(isDisabled(), other.isDisabled()) &&
        equal(getPlaceholder(), other.getPlaceholder()) &&
        equal(isRemoveOnly(), other.isRemoveOnly()) &&
        equal(getTypedText(), other.getTypedText()) &&
        equal(getTokensData(), other.getTokensData()) &&
        equal(getTokensIdentifiers(), other.getTokensIdentifiers()) &&
        equal(getTokensTooltips(), other.getTokensTooltips()) &&
        equal(getSuggestionsData(), other.getSuggestionsData()) &&
        equal(getSuggestionsIdentifiers(), other.getSuggestionsIdentifiers()) &&
        equal(getValidations(), other.getValidations()) &&
        equal(getLabelPosition(), other.getLabelPosition()) &&
        equal(getActions(), other.getActions()) &&
        equal(getInlineChoices(), other.getInlineChoices()) &&
        equal(getTokensLinks(), other.getTokensLinks()) &&
        equal(getHelpTooltip(), other.getHelpTooltip());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to CdtModelFactory with this object's provider. The cast to T is unchecked, so a
    // caller who names the wrong type gets a ClassCastException where the result is assigned.
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    // A null or empty list counts as valid; otherwise the loop returns false at the first invalid
    // message. For example, with messages valid, invalid, valid it stops at the second and never
    // checks the third.
    final List<ValidationMessage> validations = getValidations();
    if (validations != null && !validations.isEmpty()) {
      for(ValidationMessage validation : validations) {
        if (!validation.isValid()) {
          return false;
        }
      }
    }
    return true;
  }

  public void addValidationMessage(ValidationMessage vm) {
    // Adds to the list that getValidations returns, which is the same list isValid iterates.
    getValidations().add(vm);
  }

  public void addValidationMessage(String message) {
    // Builds the message with this field's datatype provider and sets its text before handing it
    // to the other overload to append.
    ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
    vm.message(message);
    this.addValidationMessage(vm);
  }
}
