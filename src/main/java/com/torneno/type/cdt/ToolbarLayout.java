/*
 * Wraps a typed value as a layout that holds a list of buttons and a list of actions, both stored
 * as named properties in the Component base class. JAXB binds them through the getter/setter pairs
 * in that order and creates instances through ObjectFactory.createToolbarLayout. Equality and
 * hashing compare the two lists.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ToolbarLayoutConstants;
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
@XmlRootElement(name = "toolbarLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "ToolbarLayout",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createToolbarLayout",
  propOrder = { "buttons", "actions" }
)
public class ToolbarLayout extends Component implements IsLayout {

  public ToolbarLayout(final TypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public ToolbarLayout(final IsTypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public ToolbarLayout(final ExtendedDataTypeProvider tp) {
    // Resolves the datatype by ToolbarLayoutConstants.QNAME from the provider before building the
    // layout.
    super(tp.getTypeByQualifiedName(ToolbarLayoutConstants.QNAME), tp);
  }

  protected ToolbarLayout(final Datatype dt, final ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public void setButtons(final List<Object> buttons) {
    setProperty("buttons", buttons);
  }

  // The buttons list may be written as a nil element, while actions below may not.
  @XmlElement(nillable = true)
  public List<Object> getButtons() {
    return getListProperty("buttons");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same two lists that equals compares, so equal layouts hash alike.
    return hash(getButtons(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof ToolbarLayout)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final ToolbarLayout other = (ToolbarLayout) obj;
    // Both lists are compared through the getters, so element order and element equality decide
    // the result.
    return (equal(getButtons(),  other.getButtons()) &&
            equal(getActions(),  other.getActions()));
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    // Delegates to CdtModelFactory with this layout's provider, so the new object resolves types
    // against the same provider.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
