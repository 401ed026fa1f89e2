package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CheckboxGroupChoiceLayout;
import com.torneno.core.expr.portable.cdt.CheckboxGroupConstants;
import com.torneno.core.expr.portable.cdt.ChoiceSpacing;
import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.HasDisabled;
import com.torneno.core.expr.portable.cdt.HasRequired;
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

/**
 *
 * <p/>
 * Java class for CheckboxGroup complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * <complexType name="CheckboxGroup">
 *   <complexContent>
 *     <extension base="{http://www.talsatra.com/ae/types/2009}Component">
 *       <sequence>
 *         <element name="align" type="{http://www.talsatra.com/ae/types/2009}ComponentAlign" default="START"/>
 *         <element name="choices" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         <element name="choiceDescriptions" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         <element name="choiceLayout" type="{http://www.talsatra.com/ae/types/2009}CheckboxGroupChoiceLayout" default="STACKED"/>
 *         <element name="disabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         <element name="required" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         <element name="saveInto" type="{http://www.talsatra.com/ae/types/2009}Save" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         <element name="validations" type="{http://www.talsatra.com/ae/types/2009}ValidationMessage" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="value" type="{http://www.w3.org/2001/XMLSchema}long" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         <element name="actions" type="{http://www.w3.org/2001/XMLSchema}anyType" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="choiceStyle" type="{http://www.w3.org/2001/XMLSchema}string" default="STANDARD"/>
 *         <element name="spacing" type="{http://www.talsatra.com/ae/types/2009}ChoiceSpacing" default="STANDARD"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "CheckboxGroup", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class,
    factoryMethod = "createCheckboxGroup", propOrder = { "align", "choices", "choiceDescriptions", "choiceLayout", "disabled",
        "required", "saveInto", "validations", "value", "actions", "choiceStyle", "spacing" })
@XmlRootElement(name = "checkboxGroup", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class CheckboxGroup extends Component implements HasDisabled, HasRequired, ProducesValue<List<Long>>, HasValidations {

  public CheckboxGroup(final TypedValue tv, final ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public CheckboxGroup(final IsTypedValue itv, final ExtendedDataTypeProvider datatypeProvider) {
    super(itv, datatypeProvider);
  }

  public CheckboxGroup(final ExtendedDataTypeProvider datatypeProvider) {
    // Builds an empty group whose datatype is looked up by CheckboxGroupConstants.QNAME, so the
    // provider must know that type.
    super(datatypeProvider.getTypeByQualifiedName(CheckboxGroupConstants.QNAME), datatypeProvider);
  }

  protected CheckboxGroup(final Datatype type, final ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  /**
   * Sets the value of the align property.
   *
   */
  public void setAlign(final ComponentAlign align) {
    // Enum values are stored by constant name. Passing null stores null instead of a name.
    setProperty("align", align != null ? align.name() : null);
  }

  /**
   * Gets the value of the align property.
   *
   */
  @XmlElement(defaultValue = "START")
  public ComponentAlign getAlign() {
    // Falls back to START when no align is held. A stored empty name maps to null rather than
    // START. A name that is no ComponentAlign constant makes valueOf throw
    // IllegalArgumentException.
    final String align = getStringProperty("align", ComponentAlign.START.name());
    return isNullOrEmpty(align) ? null : ComponentAlign.valueOf(align);
  }

  /**
   * Sets the value of the choices property.
   *
   */
  public void setChoices(final List<String> choices) {
    setProperty("choices", choices);
  }

  /**
   * Gets the value of the choices property.
   *
   */
  @XmlElement(nillable = true)
  public List<String> getChoices() {
    return getListProperty("choices");
  }

  /**
   * Sets the value of the choiceDescriptions property.
   *
   */
  public void setChoiceDescriptions(final List<String> choiceDescriptions) {
    setProperty("choiceDescriptions", choiceDescriptions);
  }

  /**
   * Gets the value of the choiceDescriptions property.
   *
   */
  @XmlElement(nillable = true)
  public List<String> getChoiceDescriptions() {
    return getListProperty("choiceDescriptions");
  }

  /**
   * Sets the value of the choiceLayout property.
   *
   */
  public void setChoiceLayout(final CheckboxGroupChoiceLayout choiceLayout) {
    setProperty("choiceLayout", choiceLayout != null ? choiceLayout.name() : null);
  }

  /**
   * Gets the value of the choiceLayout property.
   *
   */
  @XmlElement(defaultValue = "STACKED")
  public CheckboxGroupChoiceLayout getChoiceLayout() {
    // Same rule as align: STACKED when unset, null for an empty name, and valueOf throws on an
    // unknown name.
    final String layout = getStringProperty("choiceLayout", CheckboxGroupChoiceLayout.STACKED.name());
    return isNullOrEmpty(layout) ? null : CheckboxGroupChoiceLayout.valueOf(layout);
  }

  /**
   * Sets the value of the disabled property.
   *
   */
  public void setDisabled(final boolean disable) {
    setProperty("disabled", disable);
  }

  /**
   * Gets the value of the disabled property.
   * <p/>
   * A hint as to whether the component may be modified or not.
   *
   */
  @Override
  public boolean isDisabled() {
    // An unset flag reads as false, so the group is enabled by default.
    return getProperty("disabled", false);
  }

  /**
   * Sets the value of the required property.
   *
   */
  public void setRequired(final boolean required) {
    setProperty("required", required);
  }

  /**
   * Gets the value of the required property.
   * <p/>
   * The default is false
   *
   */
  @Override
  public boolean isRequired() {
    // An unset flag reads as false, so a selection is not required by default.
    return getProperty("required", false);
  }

  /**
   * Sets the value of the saveInto property.
   *
   */
  public void setSaveInto(final List<String> value) {
    setProperty("saveInto", value);
  }

  /**
   * Gets the value of the saveInto property.
   *
   */
  @Override
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  /**
   * Sets the value of the validations property.
   *
   */
  public void setValidations(final List<ValidationMessage> value) {
    setProperty("validations", value);
  }

  /**
   * Gets the value of the validations property.
   *
   */
  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  /**
   * Sets the value of the value property.
   *
   */
  public void setValue(final List<Long> value) {
    setProperty("value", value);
  }

  @Override
  @XmlElement(nillable = true)
  public List<Long> getValue() {
    return getListProperty("value");
  }

  /**
   * Sets the value of the actions property.
   *
   */
  public void setActions(final List<Object> value) {
    setProperty("actions", value);
  }

  /**
   * Gets the value of the actions property.
   *
   */
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * Sets the value of the choiceStyle property.
   *
   */
  public void setChoiceStyle(final String choiceStyle) {
    setProperty("choiceStyle", choiceStyle);
  }

  /**
   * Gets the value of the choiceStyle property.
   *
   * Default is STANDARD.
   *
   */
  @XmlElement(defaultValue = "STANDARD")
  public String getChoiceStyle() {
    // choiceStyle is kept as a plain string, not an enum, so any text is stored and returned
    // unchecked. STANDARD applies only when unset.
    return getStringProperty("choiceStyle", "STANDARD");
  }

  /**
   * Sets the value of the spacing property.
   *
   */
  public void setSpacing(final ChoiceSpacing spacing) {
    setProperty("spacing", spacing != null ? spacing.name() : null);
  }

  /**
   * Gets the value of the spacing property.
   *
   * Default is STANDARD.
   *
   */
  @XmlElement(defaultValue = "STANDARD")
  public ChoiceSpacing getSpacing() {
    // Same rule as align, with STANDARD as the fallback.
    final String spacing = getStringProperty("spacing", ChoiceSpacing.STANDARD.name());
    return isNullOrEmpty(spacing) ? null : ChoiceSpacing.valueOf(spacing);
  }

  @Override
  public int hashCode() {
    // saveInto is left out here and in equals, so groups that differ only in saveInto hash and
    // compare equal. Both methods must keep the same field set.
    return hash(getAlign(), getChoices(), getChoiceDescriptions(), getChoiceLayout(), isDisabled(), isRequired(), getValidations(),
      getValue(), getActions(), getChoiceStyle(), getSpacing());
  }

  @Override
  public boolean equals(final Object obj) {
    // Also rejects null, because instanceof is false for null. Instances of subclasses pass this
    // check.
    if (!(obj instanceof CheckboxGroup)) {
      return false;
    } else if (this == obj) {
      return true;
    }

    final CheckboxGroup rhs = (CheckboxGroup) obj;
    // Compares through the getters, so defaults apply. For example, an unset align equals an
    // explicit START, and an unset disabled equals false.
    return equal(getAlign(), rhs.getAlign()) &&
            equal(getChoices(), rhs.getChoices()) &&
            equal(getChoiceDescriptions(), rhs.getChoiceDescriptions()) &&
            equal(getChoiceLayout(), rhs.getChoiceLayout()) &&
            equal(isDisabled(), rhs.isDisabled()) &&
            equal(isRequired(), rhs.isRequired()) &&
            equal(getValidations(), rhs.getValidations()) &&
            equal(getValue(), rhs.getValue()) &&
            equal(getActions(), rhs.getActions()) &&
            equal(getChoiceStyle(), rhs.getChoiceStyle()) &&
            equal(getSpacing(), rhs.getSpacing());
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    // Builds the model through CdtModelFactory with this group's provider. The result is cast to
    // whatever T the caller expects.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

  // A null or empty validations list counts as valid. A single message whose isValid is false
  // makes the whole group invalid.
  @Override
  public boolean isValid() {
    final List<ValidationMessage> validations = getValidations();
    if (validations != null && !validations.isEmpty()) {
      for (ValidationMessage validationMessage : validations) {
        if (!validationMessage.isValid()) {
          return false;
        }
      }
    }
    return true;
  }

  public void addValidationMessage(final ValidationMessage validationMessage) {
    // Adds straight to the list returned by getValidations. No setValidations call follows.
    getValidations().add(validationMessage);
  }

  public void addValidationMessage(final String message) {
    // The message is built with this group's provider, so it resolves types from the same source
    // as the group.
    final ValidationMessage validationMessage = new ValidationMessage(getDatatypeProvider());
    validationMessage.message(message);
    addValidationMessage(validationMessage);
  }
}
