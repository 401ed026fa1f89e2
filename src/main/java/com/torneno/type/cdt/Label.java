/*
 * Wraps a typed value of the label datatype, with text, alignment, actions and a help tooltip. It
 * implements HasAlign, HasLabel and HasHelpTooltip. Values sit in the inherited property store
 * under string keys, and the Align enum is kept as its constant name. equals and hashCode use the
 * same four getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.Align;
import com.torneno.core.expr.portable.cdt.HasAlign;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.LabelConstants;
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

/**
 * Label representation for CDTs.
 *
 */
@Hidden
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "label")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "Label", factoryClass = ObjectFactory.class, factoryMethod = "createLabel", propOrder = {
    "label",
    "align",
    "actions",
    "helpTooltip"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
@SuppressWarnings("javadoc")
public class Label extends Component implements HasAlign, HasLabel, HasHelpTooltip {

  protected Label(Datatype dt, ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public Label(TypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public Label(IsTypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  // Looks up the datatype by LabelConstants.QNAME and delegates to the protected constructor.
  public Label(ExtendedDataTypeProvider tp) {
    this(tp.getTypeByQualifiedName(LabelConstants.QNAME), tp);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  // Writes align.name(), or null for no alignment; getAlign decodes this back.
  public void setAlign(Align align) {
    setProperty("align", align != null ? align.name() : null);
  }

  // DEFAULT's name is the fallback passed to getStringProperty. A null or empty string maps to
  // null. Other strings pass through Align.valueOf, which throws IllegalArgumentException for a
  // name that is not a constant.
  @Override
  @XmlElement(defaultValue = "DEFAULT")
  public Align getAlign() {
    String value = getStringProperty("align", Align.DEFAULT.name());
    return isNullOrEmpty(value) ? null : Align.valueOf(value);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  // Non-nillable, so JAXB omits a null list instead of marking it nil.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setHelpTooltip(String tooltipText) {
    setProperty("helpTooltip", tooltipText);
  }

  @Override
  public String getHelpTooltip() {
    return getStringProperty("helpTooltip");
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Label)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    Label other = (Label) o;
    // Compares label, decoded alignment, actions and help tooltip, stopping at the first mismatch.
    return equal(getLabel(), other.getLabel()) && equal(getAlign(), other.getAlign())
        && equal(getActions(), other.getActions()) && equal(getHelpTooltip(), other.getHelpTooltip());
  }

  @Override
  public int hashCode() {
    // Hashes the same four values equals compares.
    return hash(getLabel(), getAlign(), getActions(), getHelpTooltip());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
