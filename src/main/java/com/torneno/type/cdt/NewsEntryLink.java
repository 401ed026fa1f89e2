/*
 * Holds a link component with an entry string, a label and a list of actions, each kept in the
 * inherited property store under its own string key. JAXB reads and writes these through the
 * getters in the order entry, label, actions. The HasLabel interface exposes the label to code
 * that accepts any labelled value. equals and hashCode compare the same three values, and create
 * delegates further conversion to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.NewsEntryLinkConstants;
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

@XmlType(name = "NewsEntryLink", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createNewsEntryLink", propOrder = {"entry", 
                                                                                                                                                     "label", 
                                                                                                                                                     "actions"})
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "newsEntryLink", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class NewsEntryLink extends Component implements HasLabel {

  public NewsEntryLink(TypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  public NewsEntryLink(IsTypedValue value, ExtendedDataTypeProvider dtProvider) {
    super(value, dtProvider);
  }

  public NewsEntryLink(ExtendedDataTypeProvider dtProvider) {
    // Resolves the link datatype from the NewsEntryLinkConstants qualified name, so a link can be
    // created from the provider alone.
    super(dtProvider.getTypeByQualifiedName(NewsEntryLinkConstants.QNAME), dtProvider);
  }

  protected NewsEntryLink(Datatype dt, ExtendedDataTypeProvider dtProvider) {
    super(dt, dtProvider);
  }

  public void setEntry( String entry ) {
    setProperty("entry", entry);
  }

  // The annotation marks the entry as required and not nillable for JAXB, but setEntry accepts
  // null without any check.
  @XmlElement(required=true, nillable=false)
  public String getEntry() {
    return getStringProperty("entry");
  }

  public void setLabel( String label ) {
    setProperty("label", label);
  }

  // Implements HasLabel. This getter has no XmlElement annotation, so JAXB binds it with default
  // settings under the label name listed in propOrder.
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setActions( List<Object> actions ) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(required=false, nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same three getters that equals compares, keeping equal links on equal hashes.
    return hash(getEntry(), getLabel(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // Rejects null and any non-link object before the cheaper identity test.
    if (!(obj instanceof NewsEntryLink)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    NewsEntryLink other = (NewsEntryLink) obj;
    return  equal(getEntry(), other.getEntry()) &&
            equal(getLabel(), other.getLabel()) &&
            equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Passes this link's datatype provider along, so created values resolve types against the same
    // provider.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }

}
