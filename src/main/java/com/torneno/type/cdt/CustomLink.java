/*
 * Exposes a link component whose label, value of any type, secondary actions and rel string are
 * properties of a typed value, each read or written by its string key. The HTTP method is read
 * from a foreign attribute rather than a property. It therefore has no setter here, no place in
 * propOrder and no part in equality or hashing, which compare only label, value, actions and rel.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CustomLinkConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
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
@XmlRootElement(name = "customLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createCustomLink", name = "CustomLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "label", "value", "actions", "rel" })
public class CustomLink extends Component implements HasLabel, GridLink, HasHttpMethods  {
  public CustomLink(TypedValue tv, ExtendedDataTypeProvider eDtp) {
    super(tv, eDtp);
  }

  public CustomLink(IsTypedValue itv, ExtendedDataTypeProvider eDtp) {
    super(itv, eDtp);
  }

  public CustomLink(ExtendedDataTypeProvider eDtp) {
    super(eDtp.getTypeByQualifiedName(CustomLinkConstants.QNAME), eDtp);
  }

  protected CustomLink(Datatype dt, ExtendedDataTypeProvider eDtp) {
    super(dt, eDtp);
  }

  public void setLabel(String aLabel) {
    setProperty("label", aLabel);
  }
  
  @Override
  public String getLabel() {
    return this.getStringProperty("label");
  }

  // Takes Object, so no type check is made on what is stored.
  public void setValue(Object aValue) {
    setProperty("value", aValue);
  }

  public Object getValue() {
    return getProperty("value");
  }

  
  @SuppressWarnings("unchecked")
  public void setActions(List<Object> aActions) {
    setProperty("actions", aActions);
  }
  
  @Override
  @XmlElement(nillable = false)
  @SuppressWarnings("unchecked")
  public List<Object> getActions() {
    return this.getListProperty("actions");
  }
  public void setRel(String aRel) {
    setProperty("rel", aRel);
  }
  
  public String getRel() {
    return this.getStringProperty("rel");
  }
  
  @Override
  public String getHttpMethod() {
    // Read through getForeignAttribute with the key httpMethod, not through the property accessors
    // used elsewhere in this class.
    return getForeignAttribute("httpMethod");
  }

  @Override
  public int hashCode() {  
    return hash(getLabel(), getValue(), getActions(), getRel());
  }

  @Override
  public boolean equals(Object obj) {
    // Null and other classes fail the instanceof test before any cast, and identity skips the four
    // comparisons.
    return obj instanceof CustomLink && 
      (this == obj || equal(getLabel(), ((CustomLink)obj).getLabel()) && 
      equal(getValue(), ((CustomLink)obj).getValue()) && 
      equal(getActions(), ((CustomLink)obj).getActions()) && 
      equal(getRel(), ((CustomLink)obj).getRel()) && 
      true);
  }
  
  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to the model factory with this object's provider; T comes from the call site,
    // unchecked.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
