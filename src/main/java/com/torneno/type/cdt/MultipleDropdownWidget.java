/*
 * Models a multi-select dropdown component as a typed wrapper with no fields of its own. Every
 * getter and setter reads or writes a named property on the backing value held by Component. JAXB
 * maps it through the getters in propOrder order and builds instances through ObjectFactory. The
 * selection is a list of Long, the choices are strings, and the width enum is stored by its
 * constant name. equals and hashCode are built from the getter results, while isValid and the
 * addValidationMessage overloads work over the validations list.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentWidth;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasRequired;
import com.torneno.core.expr.portable.cdt.MultipleDropdownWidgetConstants;
import com.torneno.core.expr.portable.cdt.ProducesValue;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "MultipleDropdownWidget", namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class, factoryMethod = "createMultipleDropdownWidget",
    propOrder = {
          "required",
          "disabled",
          "choices",
          "value",
          "validations",
          "saveInto",
          "width",
          "actions",
          "placeholder",
          "showClearAllIcon",
          "inlineLabel",
          "isSearchable"
    }
)
@XmlRootElement(name = "multipleDropdownWidget", namespace = "http://www.talsatra.com/ae/types/2009")
public class MultipleDropdownWidget extends Component implements HasDisabled,
HasRequired, ProducesValue<List<Long>>,
HasPlaceholder, HasValidations{
  public MultipleDropdownWidget(final TypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  public MultipleDropdownWidget(final IsTypedValue backing, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(backing, extendedDataTypeProvider);
  }

  // Builds a fresh instance whose datatype the provider resolves from this widget's qualified
  // name, then continues through the same Datatype-based super constructor as the protected
  // variant.
  public MultipleDropdownWidget(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(MultipleDropdownWidgetConstants.QNAME), extendedDataTypeProvider);
  }

  // Protected so a subclass can pass its own datatype instead of the one looked up by qualified
  // name.
  protected MultipleDropdownWidget(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setRequired(final boolean required) {
    setProperty("required", required);
  }

  @Override
  public boolean isRequired() {
      // False is the fallback, so a widget whose property was never set reports not required
      // rather than failing.
      return getProperty("required", Boolean.FALSE);
  }

  public void setDisabled(final boolean disabled) {
    setProperty("disabled", disabled);
  }

  @Override
  public boolean isDisabled() {
      return getProperty("disabled", Boolean.FALSE);
  }

  public void setChoices(final List<String> choices) {
    setProperty("choices", choices);
  }

  // nillable lets an explicitly null choices list be written as a nil element instead of being
  // dropped.
  @XmlElement(nillable=true)
  public List<String> getChoices() {
    return getListProperty("choices");
  }

  public void setValue(final List<Long> value) {
    setProperty("value", value);
  }

  // Satisfies ProducesValue<List<Long>>, so the selection is a list of Long while the choices it
  // picks from are strings.
  @Override
  @XmlElement(nillable=true)
  public List<Long> getValue() {
    return getListProperty("value");
  }

  public void setValidations(final List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @Override
  @XmlElement(nillable=false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setSaveInto(final List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @Override
  @XmlElement(nillable=true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setWidth(final ComponentWidth width) {
    // Stores the enum's name string rather than the constant; a null width stores null.
    setProperty("width", width != null ? width.name() : null);
  }

  @XmlElement(defaultValue = "FULL")
  public ComponentWidth getWidth() {
      // Passes FULL's name as the default, matching the XmlElement default, so an unset width
      // reads back as FULL. A stored empty string yields null, and any other string must match a
      // ComponentWidth constant exactly or valueOf throws IllegalArgumentException.
      String componentWidth = getStringProperty("width", ComponentWidth.FULL.name());
      return isNullOrEmpty(componentWidth) ? null : ComponentWidth.valueOf(componentWidth);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setPlaceholder(final String placeholder) {
    setProperty("placeholder", placeholder);
  }

  @Override
  public String getPlaceholder() {
    return getStringProperty("placeholder");
  }

  public void setShowClearAllIcon(boolean showClearAllIcon) {
      setProperty("showClearAllIcon", showClearAllIcon);
  }

  public boolean isShowClearAllIcon() {
    return getProperty("showClearAllIcon", Boolean.FALSE);
  }

  public void setInlineLabel(String inlineLabel) {
    setProperty("inlineLabel", inlineLabel);
  }

  @XmlElement(nillable=true)
  public String getInlineLabel() {
    return getStringProperty("inlineLabel");
  }

  public void setIsSearchable(boolean isSearchable) {
    setProperty("isSearchable", isSearchable);
  }

  public boolean isIsSearchable() {
    return getProperty("isSearchable", Boolean.FALSE);
  }

  // Read from a foreign attribute rather than a property, so it has no setter here and no entry in
  // propOrder, yet it still takes part in equals and hashCode.
  public Boolean getForceLtr() {
      return getBooleanForeignAttribute("forceLtr");
  }

  @Override
  public int hashCode() {
      // Hashes the same getter results that equals compares, so two widgets that are equal also
      // hash alike.
      return hash(isRequired(), isDisabled(), getChoices(), getValue(), getValidations(), getWidth(), getActions(), getPlaceholder(), isShowClearAllIcon(), getInlineLabel(), isIsSearchable(), getForceLtr());
  }

  @Override
  public boolean equals(final Object o) {
      // instanceof is false for null, so a null argument returns false before the identity check,
      // and subclasses of this widget pass the type test.
      if (!(o instanceof MultipleDropdownWidget)) {
          return false;
      }
      if (this == o) {
          return true;
      }

      final MultipleDropdownWidget other = (MultipleDropdownWidget) o;
      return equal(isRequired(), other.isRequired())
              && equal(isDisabled(), other.isDisabled())
              && equal(getChoices(), other.getChoices())
              && equal(getValue(), other.getValue())
              && equal(getValidations(), other.getValidations())
              && equal(getWidth(), other.getWidth())
              && equal(getActions(),other.getActions())
              && equal(getPlaceholder(), other.getPlaceholder())
              && equal(isShowClearAllIcon(), other.isShowClearAllIcon())
              && equal(getInlineLabel(), other.getInlineLabel())
              && equal(isIsSearchable(), other.isIsSearchable())
              && equal(getForceLtr(), other.getForceLtr());
  }

  @Override
  public <T> T create(final IsTypedValue backing) {
    // Hands the backing and this instance's provider to CdtModelFactory, so the factory, not this
    // class, decides the concrete type returned.
    return CdtModelFactory.create(backing, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
      // A null or empty validations list counts as valid. Otherwise every message must report
      // valid, and the first invalid one ends the loop with false; for example, messages [valid,
      // invalid, valid] return false at the second.
      List<ValidationMessage> validationMessages = getValidations();
      if (validationMessages == null || validationMessages.isEmpty()) {
          return true;
      }

      for (ValidationMessage validationMessage : validationMessages) {
          if (!validationMessage.isValid()) {
              return false;
          }
      }

      return true;
  }

  public void addValidationMessage(ValidationMessage validationMessage) {
      // Mutates the list returned by getValidations in place rather than going through
      // setValidations.
      getValidations().add(validationMessage);
  }

  public void addValidationMessage(String validationMessageText) {
      // Wraps the plain text in a new ValidationMessage built with this widget's provider, then
      // delegates to the overload above.
      ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
      validationMessage.message(validationMessageText);
      addValidationMessage(validationMessage);
  }
}
