/*
 * Wraps a typed value of the internal settings link datatype and exposes label, tooltip, site and
 * view URL stubs, and actions as JAXB properties. It implements HasLabel and LinkKind. Each
 * property round-trips through the inherited property store under one string key shared by its
 * setter and getter. equals and hashCode cover exactly these five values. create forwards a typed
 * value to CdtModelFactory with this link's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.InternalSettingsLinkConstants;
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
 * Represents an internal settings link.
 *
 */
@Hidden
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "internalSettingsLink")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "InternalSettingsLink", factoryClass = ObjectFactory.class, factoryMethod = "createInternalSettingsLink", propOrder = {
    "label", "tooltip", "siteUrlStub", "viewUrlStub", "actions"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
@SuppressWarnings("javadoc")
public class InternalSettingsLink extends Component implements HasLabel, LinkKind {
  
  protected InternalSettingsLink(Datatype dt, ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }
  
  public InternalSettingsLink(TypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public InternalSettingsLink(IsTypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }
  
  // Resolves the datatype from InternalSettingsLinkConstants.QNAME before calling the protected
  // constructor.
  public InternalSettingsLink(ExtendedDataTypeProvider tp) { 
    this(tp.getTypeByQualifiedName(InternalSettingsLinkConstants.QNAME), tp);
  }
  
  public void setLabel(String label) {
    setProperty("label", label);
  }

  // Implements HasLabel by reading the key that setLabel writes.
  @Override
  public String getLabel () {
    return getStringProperty("label");
  }
  
  public void setTooltip(String tooltip) {
    setProperty("tooltip", tooltip);
  }

  public String getTooltip () {
    return getStringProperty("tooltip");
  }
  
  // siteUrlStub and viewUrlStub are separate keys; equals compares both, so links differing only
  // in one are unequal.
  public void setSiteUrlStub(String siteUrlStub) {
    setProperty("siteUrlStub", siteUrlStub);
  }

  public String getSiteUrlStub () {
    return getStringProperty("siteUrlStub");
  }

  public void setViewUrlStub(String viewUrlStub) {
    setProperty("viewUrlStub", viewUrlStub);
  }

  public String getViewUrlStub () {
    return getStringProperty("viewUrlStub");
  }
  
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }
  
  // With nillable set to false, a null list is left out of the XML rather than written as nil.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }
  
  @Override
  public boolean equals(Object o) {
    // Returns false for null or a different type before the cast runs.
    if (!(o instanceof InternalSettingsLink)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    InternalSettingsLink other = (InternalSettingsLink)o;
    // Compares the five properties in propOrder order and stops at the first mismatch.
    return  
        equal(getLabel(), other.getLabel()) &&
        equal(getTooltip(), other.getTooltip()) &&
        equal(getSiteUrlStub(), other.getSiteUrlStub()) &&
        equal(getViewUrlStub(), other.getViewUrlStub()) &&
        equal(getActions(), other.getActions());                          
  }

  @Override
  public int hashCode() {
    // Uses the same five values as equals to keep hashes consistent with equality.
    return hash(
        getLabel(), 
        getTooltip(), 
        getSiteUrlStub(),
        getViewUrlStub(),
        getActions());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
