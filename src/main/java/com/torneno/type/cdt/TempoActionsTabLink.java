/*
 * Wraps a typed value as a link to the actions tab, keeping a label, a view string and a list of
 * actions in the inherited property store. Each property is kept under a key that matches its JAXB
 * property name in propOrder. equals and hashCode read the same three getters, and create hands
 * new values to CdtModelFactory with this link's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoActionsTabLinkConstants;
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
@XmlRootElement(name = "tempoActionsTabLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createTempoActionsTabLink",
    name = "TempoActionsTabLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {"label", "view", "actions"})
public class TempoActionsTabLink extends Component
    implements HasLabel {

  public TempoActionsTabLink(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  public TempoActionsTabLink(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  // Resolves the datatype by the qualified name in TempoActionsTabLinkConstants, so the provider
  // must know that type before an empty link can be made.
  public TempoActionsTabLink(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(TempoActionsTabLinkConstants.QNAME), datatypeProvider);
  }

  protected TempoActionsTabLink(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
    



  public void setLabel(final String label) {
    this.setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return super.getStringProperty("label");
  }

  public void setView(final String view) {
    this.setProperty("view", view);
  }

  // The view is required for JAXB, but unlike TempoNewsTabLink.getView no fallback is passed, so
  // an unset view reads as whatever getStringProperty gives for a missing key.
  @XmlElement(required = true)
  public String getView() {
    return super.getStringProperty("view");
  }

  public void setActions(final List<Object> actions) {
    this.setProperty("actions", actions);
  }

  // nillable = false stops JAXB from writing an explicit nil element for the actions list.
  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return super.getListProperty("actions");
  }

  // Hashes label, view and actions, the same values equals compares, so the two stay consistent.
  @Override
  public int hashCode() {
    return hash(this.getLabel(), this.getView(), this.getActions());
  }

  @Override
  public boolean equals(final Object o) {
    // Null and objects of other classes fail the instanceof test and return false before the
    // identity check.
    if (!(o instanceof TempoActionsTabLink)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final TempoActionsTabLink tempoActionsTabLink = (TempoActionsTabLink) o;
    return equal(this.getLabel(), tempoActionsTabLink.getLabel()) &&
      equal(this.getView(), tempoActionsTabLink.getView()) &&
      equal(this.getActions(), tempoActionsTabLink.getActions());
  }

  // Creates a model object from an IsTypedValue through CdtModelFactory with this link's provider.
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue,this.getDatatypeProvider());
  }

}
