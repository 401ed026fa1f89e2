/*
 * Wraps a typed value as a link to the news tab, storing a label, a view and a list of actions in
 * the inherited property store, and exposing a search term read from a foreign attribute. The view
 * falls back to ALL both in the getter and in the JAXB schema default. equals and hashCode include
 * the search term alongside the three stored properties. create hands new values to
 * CdtModelFactory with this link's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoNewsTabLinkConstants;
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
@XmlRootElement(name = "tempoNewsTabLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createTempoNewsTabLink",
    name = "TempoNewsTabLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {"label", "view", "actions"})
public class TempoNewsTabLink extends Component
    implements HasLabel {

  public TempoNewsTabLink(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  public TempoNewsTabLink(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  // Resolves the datatype by the qualified name in TempoNewsTabLinkConstants, so the provider must
  // know that type first.
  public TempoNewsTabLink(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(TempoNewsTabLinkConstants.QNAME), datatypeProvider);
  }

  protected TempoNewsTabLink(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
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

  // The schema default and the getter fallback are both ALL, so an unset view reads as ALL in Java
  // and matches what the schema declares.
  @XmlElement(required = true, defaultValue = "ALL")
  public String getView() {
    return super.getStringProperty("view", "ALL");
  }

  public void setActions(final List<Object> actions) {
    this.setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    // nillable = false stops JAXB from writing an explicit nil element for the actions list.
    return super.getListProperty("actions");
  }

  // Reads the searchTerm foreign attribute rather than a stored property. With no setter and no
  // propOrder entry, it is not bound as a JAXB element.
  public String getSearchQuery() {
    return super.getForeignAttribute("searchTerm");
  }

  @Override
  public int hashCode() {
    // Hashes the search term along with label, view and actions, the same four values equals
    // compares.
    return hash(this.getLabel(), this.getView(), this.getActions(), this.getSearchQuery());
  }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof TempoNewsTabLink)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final TempoNewsTabLink tempoNewsTabLink = (TempoNewsTabLink) o;
    // Two links that differ only in their searchTerm attribute compare unequal, because
    // getSearchQuery is part of the comparison.
    return equal(this.getLabel(), tempoNewsTabLink.getLabel()) &&
      equal(this.getView(), tempoNewsTabLink.getView()) &&
      equal(this.getActions(), tempoNewsTabLink.getActions()) &&
      equal(this.getSearchQuery(), tempoNewsTabLink.getSearchQuery());
  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // Creates a model object from an IsTypedValue through CdtModelFactory with this link's
    // provider.
    return CdtModelFactory.create(isTypedValue,this.getDatatypeProvider());
  }

}
