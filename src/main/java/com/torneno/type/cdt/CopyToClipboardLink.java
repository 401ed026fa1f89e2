/*
 * Wraps a typed value of the copy-to-clipboard link datatype and exposes its label, Boolean value,
 * text to copy, secondary actions and save targets as JAXB-bound getter and setter pairs. Each
 * pair reads or writes one named property through the inherited accessors. Every constructor
 * attaches the datatype provider that create later reuses. Equality and hashing use only label,
 * value, textToCopy and actions, so two links that differ only in saveInto compare equal and hash
 * alike.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CopyToClipboardLinkConstants;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB builds instances through the named ObjectFactory method, and propOrder fixes the element
 * order when marshalling. PROPERTY access binds the getter and setter pairs below rather than
 * fields.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "copyToClipboardLink", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createCopyToClipboardLink", name = "CopyToClipboardLink", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "label", "value", "textToCopy", "actions", "saveInto" })
public class CopyToClipboardLink extends Component implements HasLabel, HasSecondaryActions, HasValue  {
  public CopyToClipboardLink(TypedValue tv, ExtendedDataTypeProvider eDtp) {
    super(tv, eDtp);
  }

  public CopyToClipboardLink(IsTypedValue itv, ExtendedDataTypeProvider eDtp) {
    super(itv, eDtp);
  }

  public CopyToClipboardLink(ExtendedDataTypeProvider eDtp) {
    // Looks up the datatype by the link's qualified name constant, so a caller needs only the
    // provider.
    super(eDtp.getTypeByQualifiedName(CopyToClipboardLinkConstants.QNAME), eDtp);
  }

  protected CopyToClipboardLink(Datatype dt, ExtendedDataTypeProvider eDtp) {
    super(dt, eDtp);
  }

  public void setLabel(String aLabel) {
    setProperty("label", aLabel);
  }
  
  @Override
  public String getLabel() {
    return this.getStringProperty("label");
  }

  public void setValue(Boolean aValue) {
    setProperty("value", aValue);
  }

  @Override
  public Boolean getValue() {
    // The cast assumes the stored value is a Boolean or null; a value of any other type throws
    // ClassCastException here.
    return (Boolean) getProperty("value");
  }
  public void setTextToCopy(String aTextToCopy) {
    setProperty("textToCopy", aTextToCopy);
  }
  
  public String getTextToCopy() {
    return this.getStringProperty("textToCopy");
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

  @SuppressWarnings("unchecked")
  public void setSaveInto(List<String> aSaveInto) {
    setProperty("saveInto", aSaveInto);
  }
  
  @XmlElement(nillable = true)
  @XmlSchemaType(name = "Save", namespace = "http://www.talsatra.com/ae/types/2009")
  @SuppressWarnings("unchecked")
  public List<String> getSaveInto() {
    return this.getListProperty("saveInto");
  }

  @Override
  public int hashCode() {  
    return hash(getLabel(), getValue(), getTextToCopy(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test runs first, so null or another class yields false before any cast. The
    // identity check then skips the property comparisons, and the trailing true does not change
    // the result.
    return obj instanceof CopyToClipboardLink && 
      (this == obj || equal(getLabel(), ((CopyToClipboardLink)obj).getLabel()) && 
      equal(getValue(), ((CopyToClipboardLink)obj).getValue()) && 
      equal(getTextToCopy(), ((CopyToClipboardLink)obj).getTextToCopy()) && 
      equal(getActions(), ((CopyToClipboardLink)obj).getActions()) && 
      true);
  }
  
  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to the model factory with this object's provider; the result type T is whatever
    // the caller assigns it to, with no check.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
