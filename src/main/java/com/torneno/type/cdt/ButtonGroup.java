/*
 * Wraps a typed value as a group of buttons with a skin, a button list and an actions list, each
 * stored under a string key through inherited property methods. The skin is kept as its enum
 * constant name and converted back to a ButtonSkin on read. Equality and hashing both use the same
 * three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ButtonGroupConstants;
import com.torneno.core.expr.portable.cdt.ButtonSkin;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "buttonGroup", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "ButtonGroup", namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "skinName",
    "buttons",
    "actions"
  }, factoryClass = ObjectFactory.class, factoryMethod = "createButtonGroup")
public class ButtonGroup extends Component {

  public ButtonGroup(TypedValue data,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(data, extendedDataTypeProvider);
  }
  public ButtonGroup(IsTypedValue data,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(data, extendedDataTypeProvider);
  }
  public ButtonGroup(
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(ButtonGroupConstants.QNAME), extendedDataTypeProvider);
  }

  protected ButtonGroup(Datatype datatype,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setSkinName(ButtonSkin skinName) {
    // Stores the enum by name() so the underlying value holds a plain string; a null argument
    // stores null.
    setProperty("skinName", skinName != null ? skinName.name() : null);
  }

  public ButtonSkin getSkinName() {
    final String v = getStringProperty("skinName");
    // A value for which isNullOrEmpty holds maps to null; any other string must match a ButtonSkin
    // constant exactly, or valueOf throws IllegalArgumentException.
    return isNullOrEmpty(v) ? null : ButtonSkin.valueOf(v);
  }

  public void setButtons(List<ButtonWidget> buttons) {
    setProperty("buttons", buttons);
  }

  // With nillable = false, JAXB omits the element for a null list instead of writing an xsi:nil
  // element.
  @XmlElement(nillable = false)
  public List<ButtonWidget> getButtons() {
    return getListProperty("buttons");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() { return hash(getSkinName(), getButtons(), getActions()); }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof ButtonGroup)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final ButtonGroup r = (ButtonGroup) o;

    // Compares skin, buttons and actions, the same values hashCode uses, so any new property
    // belongs in both methods.
    return equal(getSkinName(), r.getSkinName()) &&
        equal(getButtons(), r.getButtons()) &&
        equal(getActions(), r.getActions());
  }

  @Override
  public <T> T create(IsTypedValue object) {
    return CdtModelFactory.create(object, this.getDatatypeProvider());
  }
}
