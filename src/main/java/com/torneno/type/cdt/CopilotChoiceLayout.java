/*
 * Describes a layout component that offers a list of string choices, holds the selected one as a
 * Long value, and carries save targets and actions, all kept as named properties in the inherited
 * Component store. It implements ProducesValue<Long>, and getValue meets that contract by
 * converting the stored Number to Long. Alignment is stored as an enum name and read back with
 * START as its default. equals and hashCode cover align, choices, value and actions but leave out
 * saveInto.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentAlign;
import com.torneno.core.expr.portable.cdt.CopilotChoiceLayoutConstants;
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

// This class was generated from CopilotChoiceLayout
@XmlRootElement(name="copilotChoiceLayout",namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CopilotChoiceLayout",factoryMethod="createCopilotChoiceLayout",factoryClass=ObjectFactory.class,namespace="http://www.talsatra.com/ae/types/2009",propOrder={"align","choices","value","saveInto","actions"})
@Hidden
public class CopilotChoiceLayout extends Component implements ProducesValue<Long> {

  public CopilotChoiceLayout(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new instance*/
  public CopilotChoiceLayout(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new empty instance*/
  public CopilotChoiceLayout(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(CopilotChoiceLayoutConstants.QNAME), edtp);
  }

  /*Protected constructor for use by sub classes*/
  protected CopilotChoiceLayout(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setAlign(ComponentAlign align) {
    // The enum constant name is stored so that getAlign can parse it back with valueOf. Passing
    // null stores null.
    setProperty("align", (align != null ? align.name() : null));
  }

  @XmlElement(defaultValue="START")
  public ComponentAlign getAlign() {
    // START is passed as the fallback for an absent property, matching the XmlElement default. An
    // empty string still maps to null, and an unknown name makes valueOf throw.
    String prop = getStringProperty("align", "START");
    return (isNullOrEmpty(prop)) ? null : ComponentAlign.valueOf(prop);
  }

  public void setChoices(List<String> choices) {
    setProperty("choices", choices);
  }

  @XmlElement(nillable=true)
  public List<String> getChoices() {
    return getListProperty("choices");
  }

  public void setValue(Long value) {
    setProperty("value", value);
  }

  @Override
  @XmlElement(nillable=true)
  public Long getValue() {
    // Any stored Number is accepted and widened: Integer 2 becomes 2L. An absent value yields
    // null.
    Number ret = (Number) getProperty("value");
    if (ret == null) return null;
    if (ret instanceof Long) return (Long) ret;
    return (Long) ret.longValue();
  }

  public void setSaveInto(List<String> saveInto) {
    setProperty("saveInto", saveInto);
  }

  @Override
  @XmlElement(nillable=true)
  @XmlSchemaType(name="Save",namespace="http://www.talsatra.com/ae/types/2009")
  public List<String> getSaveInto() {
    // The XML view binds this list under the Save schema type named in the annotation, not as a
    // plain string list.
    return getListProperty("saveInto");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // saveInto is left out of the hash, matching equals, so two layouts that differ only in save
    // targets are equal and hash alike.
    return hash(getAlign(), getChoices(), getValue(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CopilotChoiceLayout)) {
        return false;
    }
    if (this == obj) {
        return true;
    }
    CopilotChoiceLayout rhs = (CopilotChoiceLayout)obj;
    
    // Both sides go through getAlign, so an unset align resolves to START first and compares equal
    // to an explicit START.
    return equal(getAlign(), rhs.getAlign())
        && equal(getChoices(), rhs.getChoices())
        && equal(getValue(), rhs.getValue())
        && equal(getActions(), rhs.getActions());
    
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Builds a model object for the given value through the shared factory with this component's
    // provider. T is not checked here.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
