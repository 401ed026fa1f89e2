/*
 * Wraps a typed value as a link to the records tab, holding only a label and a list of actions in
 * the inherited property store, each under a key equal to its JAXB property name. equals and
 * hashCode compare just those two values, and create hands new values to CdtModelFactory with this
 * link's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoRecordsTabLinkConstants;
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
@XmlRootElement(name = "tempoRecordsTabLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createTempoRecordsTabLink",
    name = "TempoRecordsTabLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {"label", "actions"})
public class TempoRecordsTabLink extends Component
    implements HasLabel {

  public TempoRecordsTabLink(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  public TempoRecordsTabLink(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  // Resolves the datatype by the qualified name in TempoRecordsTabLinkConstants, so the provider
  // must already know that type.
  public TempoRecordsTabLink(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(TempoRecordsTabLinkConstants.QNAME), datatypeProvider);
  }

  // Lets a subclass supply its own datatype instead of the one looked up by qualified name.
  protected TempoRecordsTabLink(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
    



  public void setLabel(final String label) {
    this.setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return super.getStringProperty("label");
  }

  public void setActions(final List<Object> actions) {
    this.setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return super.getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes only label and actions, the two values equals compares, so equal links share a hash
    // code.
    return hash(this.getLabel(), this.getActions());
  }

  @Override
  public boolean equals(final Object o) {
    // Null and objects of other classes fail the instanceof test and return false before the
    // identity shortcut.
    if (!(o instanceof TempoRecordsTabLink)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final TempoRecordsTabLink tempoRecordsTabLink = (TempoRecordsTabLink) o;
    // Stops at the label when the labels differ, and compares the actions lists only when the
    // labels match.
    return equal(this.getLabel(), tempoRecordsTabLink.getLabel()) &&
      equal(this.getActions(), tempoRecordsTabLink.getActions());
  }

  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // Creates a model object from an IsTypedValue through CdtModelFactory, reusing this link's
    // datatype provider.
    return CdtModelFactory.create(isTypedValue,this.getDatatypeProvider());
  }

}
