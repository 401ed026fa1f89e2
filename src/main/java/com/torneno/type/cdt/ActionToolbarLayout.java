/*
 * Wraps a toolbar layout record that holds a list of button widgets and a list of actions. Setters
 * store the lists directly in the record map of the AbstractCdt base. Getters read them back
 * through getListProperty, which never returns null. Equality and hashing depend only on those two
 * lists.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ActionToolbarLayoutConstants;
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
 * JAXB binds the two getter and setter pairs, writes buttons before actions, and creates instances
 * through ObjectFactory.createActionToolbarLayout.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "actionToolbarLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createActionToolbarLayout", name = "ActionToolbarLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "buttons",
  "actions"})
public class ActionToolbarLayout extends Component implements IsLayout {

  public ActionToolbarLayout(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  public ActionToolbarLayout(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  public ActionToolbarLayout(ExtendedDataTypeProvider datatypeProvider) {
    // Builds an empty layout from the datatype registered under the qualified-name constant.
    super(datatypeProvider.getTypeByQualifiedName(ActionToolbarLayoutConstants.QNAME), datatypeProvider);
  }



  protected ActionToolbarLayout(final Datatype datatype, final ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }



  public void setButtons(List<ActionToolbarButtonWidget> buttons) {
    setProperty("buttons", buttons);
  }



  @XmlElement(nillable = false)
  public List<ActionToolbarButtonWidget> getButtons() {
    // An unset property yields a new empty list that is never written back, so store buttons with
    // setButtons rather than by adding to this result.
    return (List<ActionToolbarButtonWidget>) getListProperty("buttons");
  }



  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }



  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return (List<Object>) getListProperty("actions");
  }



  @Override
  public int hashCode() {
    // Hashes the two lists the getters return, which are the same values that equals compares.
    return hash(new Object[] {getButtons(), getActions()});
  }



  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null before the identity shortcut.
    if (!(obj instanceof ActionToolbarLayout)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      ActionToolbarLayout other = (ActionToolbarLayout) obj;
      return equal(getButtons(), other.getButtons()) && equal(getActions(), other.getActions());
    }
  }



  @Override
  public <T> T create(IsTypedValue value) {
    // Turns record-valued entries into models with this layout's datatype provider.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
