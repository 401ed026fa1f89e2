package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.CheckboxFieldConstants;
import com.torneno.core.expr.portable.cdt.CheckboxGroupChoiceLayout;
import com.torneno.core.expr.portable.cdt.ChoiceSpacing;
import com.torneno.core.expr.portable.cdt.HasAlign;
import com.torneno.core.expr.portable.cdt.HasLabelPosition;
import com.torneno.core.expr.portable.cdt.LabelPosition;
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
@XmlRootElement(name="checkboxField", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CheckboxField", namespace="http://www.talsatra.com/ae/types/2009",
  factoryClass=ObjectFactory.class, factoryMethod="createCheckboxField",
  propOrder={ "label", "instructions", "required", "disabled", "choices", "choiceDescriptions", "value", "validations", "saveInto", "labelPosition", "align", "actions", "helpTooltip", "choiceLayout", "accessibilityText", "choiceStyle", "spacing" })
public class CheckboxField extends Component implements HasAlign, HasLabelPosition, ProducesValue<List<Long>>, CheckboxFieldLike<String, List<Long>>, HasHelpTooltip, HasValidations {

  public CheckboxField(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public CheckboxField(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public CheckboxField(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the datatype registered under CheckboxFieldConstants.QNAME, so this provider must
    // know that type.
    super(datatypeProvider.getTypeByQualifiedName(CheckboxFieldConstants.QNAME), datatypeProvider);
  }

  protected CheckboxField(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  /**
   * Set checkbox label.
   *
   * @param label the label
   */
  public void setLabel(String label) {
    setProperty("label", label);
  }

  /**
   * Get checkbox label.
   */
  @Override
  @XmlElement(nillable=true)
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  @XmlElement(nillable=true)
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  /**
   * Indicates whether the checkbox is required.
   */
  public void setRequired(boolean required) {
    setProperty("required", required);
  }

  /**
   * Indicates whether the checkbox is required.
   */
  @Override
  public boolean isRequired() {
    // An unset flag reads as false. The cast unboxes to boolean, so the stored value must be a
    // Boolean.
    return getProperty("required", Boolean.FALSE);
  }

  /**
   * Indicates whether the checkbox is disabled.
   */
  public void setDisabled(boolean disabled) {
    setProperty("disabled", disabled);
  }

  /**
   * Indicates whether the checkbox is disabled.
   */
  @Override
  public boolean isDisabled() {
    // Returns a primitive, so an unset flag reads as false rather than null.
    return getProperty("disabled", Boolean.FALSE);
  }

  /**
   * The choices of the checkbox.
   */
  public void setChoices(List<String> choices) {
    setProperty("choices", choices);
  }

  /**
   * The choices of the checkbox.
   */
  @Override
  @XmlElement(nillable=true)
  public List<String> getChoices() {
    return getListProperty("choices");
  }

  /**
   * The choice descriptions of the checkbox.
   */
  public void setChoiceDescriptions(List<String> choiceDescriptions) {
    setProperty("choiceDescriptions", choiceDescriptions);
  }

  /**
   * The choice descriptions of the checkbox.
   */
  @XmlElement(nillable=true)
  public List<String> getChoiceDescriptions() {
    return getListProperty("choiceDescriptions");
  }

  /**
   * The current value of the checkbox.
   */
  public void setValue(List<Long> value) {
    setProperty("value", value);
  }

  /**
   * The current value of the checkbox.
   */
  @Override
  @XmlElement(nillable=true)
  public List<Long> getValue() {
    return getListProperty("value");
  }

  /**
   * Set validation messages for the checkbox.
   *
   * @param validations the validations
   */
  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  /**
   * Validation messages for the checkbox.
   */
  @Override
  @XmlElement(nillable=false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  /**
   * Track which rules or expressions to save the results of the checkbox into.
   */
  @Override
  @XmlElement(nillable=true)
  @XmlSchemaType(name="Save", namespace="http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    return getListProperty("saveInto");
  }

  public void setLabelPosition(LabelPosition position) {
    // Enums are stored by their name, and a null position stores null.
    String value = position != null ? position.name() : null;
    setProperty("labelPosition", value);
  }

  /**
   * The position of the checkbox label.
   * Expected to be one of the positions specified in {@link LabelPosition}.
   * Default value is {@link LabelPosition#ABOVE}.
   */
  @Override
  @XmlElement(defaultValue="ABOVE")
  public LabelPosition getLabelPosition() {
    // An unset position reads as ABOVE. A stored empty string reads as null. Any other name not in
    // LabelPosition makes valueOf throw IllegalArgumentException.
    String value = getStringProperty("labelPosition", LabelPosition.ABOVE.name());
    return isNullOrEmpty(value) ? null : LabelPosition.valueOf(value);
  }

  public void setAlign(Align align) {
    String value = align != null ? align.name() : null;
    // Stored by name, as with labelPosition, and null stores null.
    setProperty("align", value);
  }

  /*
   * The alignment of the checkbox. Default value is DEFAULT.
   */
  @Override
  @XmlElement(defaultValue="DEFAULT")
  public Align getAlign() {
    // Same rules as getLabelPosition, with DEFAULT when unset.
    String value = getStringProperty("align", Align.DEFAULT.name());
    return isNullOrEmpty(value) ? null : Align.valueOf(value);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  /**
   * Actions to run in rules or expressions for the checkbox field
   */
  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setHelpTooltip(String helpTooltip) {
    setProperty("helpTooltip", helpTooltip);
  }

  @Override
  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

  public void setChoiceLayout(CheckboxGroupChoiceLayout choiceLayout) {
    String value = choiceLayout != null ? choiceLayout.name() : null;
    // Stored by name, and null stores null.
    setProperty("choiceLayout", value);
  }

  /**
   * How checkbox choices are laid out within the field.
   */
  @XmlElement(defaultValue="STACKED", nillable=true)
  public CheckboxGroupChoiceLayout getChoiceLayout() {
    // Same rules as getLabelPosition, with STACKED when unset. nillable lets the XML carry an
    // explicit null.
    String value = getStringProperty("choiceLayout", CheckboxGroupChoiceLayout.STACKED.name());
    return isNullOrEmpty(value) ? null : CheckboxGroupChoiceLayout.valueOf(value);
  }

  public void setAccessibilityText(String accessibilityText) {
    setProperty("accessibilityText", accessibilityText);
  }

  /*
   * Additional text for assistive technology describing this field.
   */
  public String getAccessibilityText() {
    return getStringProperty("accessibilityText");
  }

  public void setChoiceStyle(String choiceStyle) {
    setProperty("choiceStyle", choiceStyle);
  }

  /**
   * The style for rendering the checkbox choices.
   * Default value is STANDARD.
   */
  @XmlElement(defaultValue="STANDARD")
  public String getChoiceStyle() {
    // This is a plain string with default "STANDARD". It is not checked against any enum, so any
    // text is accepted.
    return getStringProperty("choiceStyle", "STANDARD");
  }

  public void setSpacing(ChoiceSpacing spacing) {
    String value = spacing != null ? spacing.name() : null;
    // Stored by name, and null stores null.
    setProperty("spacing", value);
  }

  /**
   * The spacing between the checkbox choices.
   * Expected to match one of the members of the enum {@link ChoiceSpacing}.
   * Default value is {@link ChoiceSpacing#STANDARD}.
   */
  @XmlElement(defaultValue="STANDARD")
  public ChoiceSpacing getSpacing() {
    // Same rules as getLabelPosition, with STANDARD when unset.
    String value = getStringProperty("spacing", ChoiceSpacing.STANDARD.name());
    return isNullOrEmpty(value) ? null : ChoiceSpacing.valueOf(value);
  }

  @Override
  public int hashCode() {
    // Hashes everything that equals compares. saveInto is left out of both.
    return hash(
      getLabel(),
      getInstructions(),
      isRequired(),
      isDisabled(),
      getChoices(),
      getChoiceDescriptions(),
      getValue(),
      getValidations(),
      getLabelPosition(),
      getAlign(),
      getActions(),
      getHelpTooltip(),
      getChoiceLayout(),
      getAccessibilityText(),
      getChoiceStyle(),
      getSpacing()
    );
  }

  @Override
  public boolean equals(Object obj) {
    if (! (obj instanceof CheckboxField)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    CheckboxField rhs = (CheckboxField)obj;

    // saveInto is not compared, so fields that differ only in where they save are equal. The enum
    // getters called here throw if a stored name is not a valid member.
    return equal(getLabel(), rhs.getLabel()) && equal(getInstructions(), rhs.getInstructions()) && equal(isRequired(), rhs.isRequired()) && equal(isDisabled(), rhs.isDisabled()) && equal(getChoices(), rhs.getChoices()) && equal(getChoiceDescriptions(), rhs.getChoiceDescriptions()) && equal(getValue(), rhs.getValue()) && equal(getValidations(), rhs.getValidations()) && equal(getLabelPosition(), rhs.getLabelPosition())
        && equal(getAlign(), rhs.getAlign()) && equal(getActions(), rhs.getActions()) && equal(getHelpTooltip(), rhs.getHelpTooltip()) && equal(getChoiceLayout(), rhs.getChoiceLayout()) && equal(getAccessibilityText(), rhs.getAccessibilityText()) && equal(getChoiceStyle(), rhs.getChoiceStyle()) && equal(getSpacing(), rhs.getSpacing());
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

  /**
   * Add a validation message
   *
   * @param validationMessage Validation message to add.
   */
  public void addValidationMessage(ValidationMessage validationMessage) {
    // Calls add on the list from getValidations, so this fails if that list is null or
    // unmodifiable.
    getValidations().add(validationMessage);
  }

  /**
   * @param message
   *          This string will automatically be added as a ValidationMessage
   */
  public void addValidationMessage(String message) {
    // Wraps the text in a new ValidationMessage built with this field's provider, then appends it
    // through the other overload.
    ValidationMessage vm = new ValidationMessage(getDatatypeProvider());
    vm.message(message);
    addValidationMessage(vm);
  }
}
