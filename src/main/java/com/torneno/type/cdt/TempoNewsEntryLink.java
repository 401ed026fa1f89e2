/*
 * Wraps a typed value as a link to a single news entry, storing an entry string, a label and a
 * list of actions in the inherited property store. Each value is kept under a key that matches its
 * JAXB property name. Unlike the other links here, it also implements LinkKind, and its propOrder
 * puts the entry before the label. equals and hashCode use the same three getters, and create
 * delegates to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.TempoNewsEntryLinkConstants;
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
@XmlRootElement(name = "tempoNewsEntryLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createTempoNewsEntryLink",
    name = "TempoNewsEntryLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {"entry", "label", "actions"})
public class TempoNewsEntryLink extends Component
    implements HasLabel, LinkKind {

  public TempoNewsEntryLink(final TypedValue typedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }
  public TempoNewsEntryLink(final IsTypedValue isTypedValue, final ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  // Resolves the datatype by the qualified name in TempoNewsEntryLinkConstants, so the provider
  // must know that type first.
  public TempoNewsEntryLink(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(TempoNewsEntryLinkConstants.QNAME), datatypeProvider);
  }

  protected TempoNewsEntryLink(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }
    



  public void setEntry(final String entry) {
    this.setProperty("entry", entry);
  }

  // required = true makes the entry a mandatory element for JAXB; the getter reads it as a plain
  // string property with no fallback.
  @XmlElement(required = true)
  public String getEntry() {
    return super.getStringProperty("entry");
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

  // nillable = false keeps JAXB from emitting an explicit nil element for the actions list.
  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return super.getListProperty("actions");
  }

  // Hashes entry, label and actions in propOrder sequence, matching the fields equals compares.
  @Override
  public int hashCode() {
    return hash(this.getEntry(), this.getLabel(), this.getActions());
  }

  @Override
  public boolean equals(final Object o) {
    // instanceof comes first, so null and other classes return false without reaching the identity
    // check.
    if (!(o instanceof TempoNewsEntryLink)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final TempoNewsEntryLink tempoNewsEntryLink = (TempoNewsEntryLink) o;
    return equal(this.getEntry(), tempoNewsEntryLink.getEntry()) &&
      equal(this.getLabel(), tempoNewsEntryLink.getLabel()) &&
      equal(this.getActions(), tempoNewsEntryLink.getActions());
  }

  // Delegates model creation to CdtModelFactory with this link's datatype provider.
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue,this.getDatatypeProvider());
  }

}
