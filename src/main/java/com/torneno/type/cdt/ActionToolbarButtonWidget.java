/*
 * Exposes a toolbar button record as typed Java properties for JAXB binding and for callers. Every
 * getter and setter reads or writes a named entry in the record map held by the AbstractCdt base,
 * so the class keeps no fields of its own. A nested record such as the link is turned into a model
 * through create, and list values come back wrapped in ListJava.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ActionToolbarButtonWidgetConstants;
import com.torneno.core.expr.portable.cdt.HasLink;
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
 * With PROPERTY access, JAXB binds through the getter and setter pairs below. It writes the
 * elements in propOrder order and creates instances through
 * ObjectFactory.createActionToolbarButtonWidget.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "actionToolbarButtonWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createActionToolbarButtonWidget", name = "ActionToolbarButtonWidget", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "icon",
  "link",
  "tooltip",
  "disabled",
  "actions"})
public class ActionToolbarButtonWidget extends Component implements HasLink {

  public ActionToolbarButtonWidget(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  public ActionToolbarButtonWidget(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }



  // Starts a new button from the datatype registered under the class's qualified-name constant, so
  // the provider must know that name.
  public ActionToolbarButtonWidget(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ActionToolbarButtonWidgetConstants.QNAME), datatypeProvider);
  }



  protected ActionToolbarButtonWidget(final Datatype datatype, final ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }



  public void setIcon(String icon) {
    setProperty("icon", icon);
  }



  public String getIcon() {
    return getStringProperty("icon");
  }



  public void setLink(DynamicLink link) {
    setProperty("link", link);
  }



  @Override
  public DynamicLink getLink() {
    // getProperty sees the link's record datatype and builds a model through create below; the
    // cast assumes that model is a DynamicLink.
    return (DynamicLink) getProperty("link");
  }



  public void setTooltip(String tooltip) {
    setProperty("tooltip", tooltip);
  }



  public String getTooltip() {
    return getStringProperty("tooltip");
  }



  public void setDisabled(Boolean disabled) {
    setProperty("disabled", disabled);
  }



  // Returns null when the flag was never set, so unboxing it to boolean at the caller would throw.
  public Boolean isDisabled() {
    return (Boolean) getProperty("disabled");
  }



  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }



  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    // When the property is unset this returns a fresh empty list that is not stored, so adding to
    // it leaves the record unchanged; use setActions to store elements.
    return (List<Object>) getListProperty("actions");
  }



  @Override
  public int hashCode() {
    // Hashes the same five getter results that equals compares, in the same order, so nested
    // models and lists are rebuilt on every call.
    return hash(new Object[] {getIcon(), getLink(), getTooltip(), isDisabled(), getActions()});
  }



  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ActionToolbarButtonWidget)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      ActionToolbarButtonWidget other = (ActionToolbarButtonWidget) obj;
      return equal(getIcon(), other.getIcon()) && equal(getLink(), other.getLink()) && equal(getTooltip(), other.getTooltip()) && equal(isDisabled(), other.isDisabled()) && equal(getActions(), other.getActions());
    }
  }



  // getProperty calls this for record-valued entries, and the factory builds the model with this
  // object's datatype provider.
  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
