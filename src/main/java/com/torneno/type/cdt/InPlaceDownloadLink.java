/*
 * Wraps a typed value as a download-link component whose label, value, rel and actions are read
 * and written through the inherited named-property methods, each keyed by the same string that
 * appears in propOrder. JAXB binds it through its getter and setter pairs and writes the elements
 * in propOrder order. equals and hashCode are both built from the same four getters, so links that
 * compare equal also hash alike.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.InPlaceDownloadLinkConstants;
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
@XmlRootElement(name = "inPlaceDownloadLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "InPlaceDownloadLink",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "label", "value", "rel", "actions" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createInPlaceDownloadLink")
public class InPlaceDownloadLink extends Component implements HasLabel, HasSecondaryActions, HasValue {

  public InPlaceDownloadLink(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public InPlaceDownloadLink(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  // Looks the datatype up by the qualified-name constant, so a new link is bound to the definition
  // the provider has registered for this type instead of one supplied by the caller.
  public InPlaceDownloadLink(ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(InPlaceDownloadLinkConstants.QNAME), extendedDataTypeProvider);
  }

  // Protected so that subclasses can pass their own datatype while reusing this class's property
  // keys.
  protected InPlaceDownloadLink(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  // The key here must match the one getLabel reads; otherwise the setter and getter would address
  // different properties.
  public void setLabel(String newValue) {
    setProperty("label",newValue);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setValue(Object newValue) {
    setProperty("value",newValue);
  }

  @Override
  public Object getValue() {
    return getProperty("value");
  }

  public void setRel(String newValue) {
    setProperty("rel",newValue);
  }

  public String getRel() {
    return getStringProperty("rel");
  }

  public void setActions(java.util.List<Object> newValue) {
    setProperty("actions",newValue);
  }

  // Not nillable, so JAXB leaves the element out for a null list instead of writing an xsi:nil
  // element.
  @Override
  @XmlElement(nillable=false)
  public java.util.List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    return hash(getLabel(),getValue(),getRel(),getActions());
  }
  
  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so null and unrelated objects return false before the cast.
    // Subclass instances pass it and are compared on these four properties alone.
    if(!(obj instanceof InPlaceDownloadLink)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    InPlaceDownloadLink test = (InPlaceDownloadLink)obj
      ;
    
    // The checks short-circuit at the first difference. For example, two links that share label
    // and value but differ in rel stop at the third check and return false.
    return  equal(getLabel(),test.getLabel()) &&
      equal(getValue(),test.getValue()) &&
      equal(getRel(),test.getRel()) &&
      equal(getActions(),test.getActions());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Builds a model object for the given typed value through CdtModelFactory, using this
    // instance's datatype provider; the caller's expected type fixes T.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
