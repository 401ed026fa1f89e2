/*
 * Models a section layout made of a label, a ColumnArrayLayout of content, a list of actions and a
 * list of validation messages. These are stored as named properties and bound to XML in that
 * order. Two collapse flags are read from foreign attributes rather than bound elements. Validity
 * is derived from the messages: isValid passes when there are none and fails at the first message
 * that reports itself invalid, and the addValidationMessage overloads append to that same list.
 * Equality and hashing cover all six values, including the collapse flags.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SectionLayoutConstants;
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

@XmlType(
    propOrder = {"label", "content", "actions", "validations"},
    name = "SectionLayout",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createSectionLayout")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sectionLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class SectionLayout extends Component implements HasValidations, IsLayout,
    SectionLayoutLike<ColumnArrayLayout, ColumnLayout> {
  protected SectionLayout(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public SectionLayout(ExtendedDataTypeProvider datatypeProvider) {
    this(datatypeProvider.getTypeByQualifiedName(SectionLayoutConstants.QNAME), datatypeProvider);
  }

  public SectionLayout(IsTypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public SectionLayout(TypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setContent(ColumnArrayLayout content) {
    setProperty("content", content);
  }

  @Override
  public ColumnArrayLayout getContent() {
    // Casts the raw property, so a value stored under "content" that is not a ColumnArrayLayout
    // fails here with a ClassCastException.
    return (ColumnArrayLayout) getProperty("content");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setValidations(List<ValidationMessage> validations) {
    setProperty("validations", validations);
  }

  @Override
  @XmlElement(nillable = false)
  public List<ValidationMessage> getValidations() {
    return getListProperty("validations");
  }

  // Read from a foreign attribute rather than a bound element and has no setter in this class, yet
  // it still takes part in equals and hashCode.
  public Boolean getIsCollapsible() {
    return getBooleanForeignAttribute("isCollapsible");
  }

  public Boolean getIsInitiallyCollapsed() {
    return getBooleanForeignAttribute("isInitiallyCollapsed");
  }

  @Override
  public int hashCode() {
    // Uses the same six values as equals, keeping hash codes consistent with equality.
    return hash(
      getLabel(),
      getContent(),
      getActions(),
      getValidations(),
      getIsCollapsible(),
      getIsInitiallyCollapsed());
  }

  @Override
  public boolean equals(Object other) {
    // A null argument fails this test and yields false.
    if (!(other instanceof SectionLayout)) {
      return false;
    }

    if (this == other) {
      return true;
    }

    SectionLayout tpother = (SectionLayout) other;
    return
        equal(getLabel(), tpother.getLabel())
        && equal(getContent(), tpother.getContent())
        && equal(getActions(), tpother.getActions())
        && equal(getValidations(), tpother.getValidations())
        && equal(getIsCollapsible(), tpother.getIsCollapsible())
        && equal(getIsInitiallyCollapsed(), tpother.getIsInitiallyCollapsed());
  }

  @Override
  public <T> T create(IsTypedValue base) {
    return CdtModelFactory.create(base, getDatatypeProvider());
  }

  @Override
  public boolean isValid() {
    List<ValidationMessage> validations = getValidations();
    // A null or empty list counts as valid, so a section with no messages passes.
    if (validations == null || validations.isEmpty()) {
      return true;
    }

    // Stops at the first failing message: with messages valid, invalid, valid, the loop returns
    // false on the second and never checks the third.
    for (ValidationMessage msg : validations) {
      if (!msg.isValid()) {
        return false;
      }
    }

    return true;
  }

  public void addValidationMessage(ValidationMessage message) {
    // Appends to the list that getValidations returns, so this relies on that list being non-null
    // and modifiable.
    getValidations().add(message);
  }

  public void addValidationMessage(String validation) {
    // Builds the message with this layout's provider, sets its text, then reuses the overload that
    // appends to the validations list.
    ValidationMessage msg = new ValidationMessage(getDatatypeProvider());
    msg.message(validation);
    addValidationMessage(msg);
  }
}
