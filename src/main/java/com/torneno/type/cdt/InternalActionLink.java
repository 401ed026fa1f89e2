/*
 * Wraps a link component that holds a label, two URL stub strings and a list of actions, each
 * stored as a named property under the key listed in propOrder. It implements HasLabel through
 * getLabel, and its getActions overrides an inherited declaration. equals and hashCode both use
 * all four properties. Two links therefore differ when either stub differs, even if the label and
 * actions are the same.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.InternalActionLinkConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "internalActionLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "InternalActionLink",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "label", "urlStub", "pageUrlStub", "actions" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createInternalActionLink")
public class InternalActionLink extends Component implements HasLabel, LinkKind {

  public InternalActionLink(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public InternalActionLink(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  public InternalActionLink(ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the datatype from the qualified-name constant, so only the provider is needed.
    super(extendedDataTypeProvider.getTypeByQualifiedName(InternalActionLinkConstants.QNAME), extendedDataTypeProvider);
  }

  protected InternalActionLink(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setLabel(String newValue) {
    // The key must match the one getLabel reads and the propOrder entry; the stub setters below
    // follow the same rule.
    setProperty("label",newValue);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setUrlStub(String newValue) {
    setProperty("urlStub",newValue);
  }

  public String getUrlStub() {
    return getStringProperty("urlStub");
  }

  // pageUrlStub is a separate property from urlStub, and the two are set and compared
  // independently.
  public void setPageUrlStub(String newValue) {
    setProperty("pageUrlStub",newValue);
  }

  public String getPageUrlStub() {
    return getStringProperty("pageUrlStub");
  }

  public void setActions(java.util.List<Object> newValue) {
    setProperty("actions",newValue);
  }

  // Not nillable, so JAXB leaves the element out for a null list.
  @Override
  @XmlElement(nillable=false)
  public java.util.List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes the same four properties that equals compares.
    return hash(getLabel(),getUrlStub(),getPageUrlStub(),getActions());
  }
  
  @Override
  public boolean equals(Object obj) {
    // Null and unrelated objects fail instanceof and return false before the cast.
    if(!(obj instanceof InternalActionLink)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    InternalActionLink test = (InternalActionLink)obj
      ;
    
    // For example, links with the same label and urlStub but different pageUrlStub values return
    // false at the third check.
    return  equal(getLabel(),test.getLabel()) &&
      equal(getUrlStub(),test.getUrlStub()) &&
      equal(getPageUrlStub(),test.getPageUrlStub()) &&
      equal(getActions(),test.getActions());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
