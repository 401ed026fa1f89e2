/*
 * Wraps a typed value as a link to a record type, storing a label, a URL stub, a view and a list
 * of actions in the inherited property store under keys that match their JAXB property names. It
 * also exposes a search term read from the searchTerm foreign attribute. equals and hashCode use
 * the four stored values plus that search term. create delegates to CdtModelFactory with this
 * link's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoRecordTypeLinkConstants;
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
@XmlRootElement(name = "tempoRecordTypeLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createTempoRecordTypeLink",
    name = "TempoRecordTypeLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {"label", "urlstub", "view", "actions"})
public class TempoRecordTypeLink extends Component
    implements HasLabel {

  public TempoRecordTypeLink(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  public TempoRecordTypeLink(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  // Resolves the datatype by the qualified name in TempoRecordTypeLinkConstants, so the provider
  // must know that type before an empty link can be made.
  public TempoRecordTypeLink(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(TempoRecordTypeLinkConstants.QNAME), datatypeProvider);
  }

  protected TempoRecordTypeLink(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
    



  public void setLabel(final String label) {
    this.setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return super.getStringProperty("label");
  }

  public void setUrlstub(final String urlstub) {
    this.setProperty("urlstub", urlstub);
  }

  @XmlElement(required = true)
  public String getUrlstub() {
    // The URL stub is marked required for JAXB and read as a plain string property with no
    // fallback.
    return super.getStringProperty("urlstub");
  }

  public void setView(final String view) {
    this.setProperty("view", view);
  }

  @XmlElement(required = true)
  public String getView() {
    // The view is also required, but no fallback is passed, so an unset view reads as whatever
    // getStringProperty returns for a missing key.
    return super.getStringProperty("view");
  }

  public void setActions(final List<Object> actions) {
    this.setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return super.getListProperty("actions");
  }

  // Reads the searchTerm foreign attribute. It has no setter and no propOrder entry, so JAXB does
  // not bind it as an element.
  public String getSearchQuery() {
    return super.getForeignAttribute("searchTerm");
  }

  @Override
  public int hashCode() {
    // Hashes five values, the search term included, matching exactly what equals compares.
    return hash(this.getLabel(), this.getUrlstub(), this.getView(), this.getActions(), this.getSearchQuery());
  }

  @Override
  public boolean equals(final Object o) {
    // instanceof comes first, so null and objects of other classes return false before the
    // identity check.
    if (!(o instanceof TempoRecordTypeLink)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final TempoRecordTypeLink tempoRecordTypeLink = (TempoRecordTypeLink) o;
    // Links with the same stored properties but different searchTerm attributes are unequal,
    // because the search query is the last field compared.
    return equal(this.getLabel(), tempoRecordTypeLink.getLabel()) &&
      equal(this.getUrlstub(), tempoRecordTypeLink.getUrlstub()) &&
      equal(this.getView(), tempoRecordTypeLink.getView()) &&
      equal(this.getActions(), tempoRecordTypeLink.getActions()) &&
      equal(this.getSearchQuery(), tempoRecordTypeLink.getSearchQuery());
  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // Delegates model creation to CdtModelFactory with this link's datatype provider.
    return CdtModelFactory.create(isTypedValue,this.getDatatypeProvider());
  }

}
