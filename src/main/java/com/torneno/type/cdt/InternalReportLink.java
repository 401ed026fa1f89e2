/*
 * Wraps a typed value of the internal report link datatype and exposes its label, two URL stubs
 * and actions as JAXB properties. It implements HasLabel and LinkKind. Setters and getters share
 * string keys in the inherited property store. equals and hashCode both rely on the same four
 * getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.InternalReportLinkConstants;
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
 * Represents an internal link to a report.
 *
 */
@Hidden
@XmlRootElement(namespace = "http://www.talsatra.com/ae/types/2009", name = "internalReportLink")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "InternalReportLink", factoryClass = ObjectFactory.class, factoryMethod = "createInternalReportLink", propOrder = {
    "label", "urlStub", "pageUrlStub", "actions"
})
@XmlAccessorType(XmlAccessType.PROPERTY)
@SuppressWarnings("javadoc")
public class InternalReportLink extends Component implements HasLabel, LinkKind {
  
  protected InternalReportLink(Datatype dt, ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }
  
  public InternalReportLink(TypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public InternalReportLink(IsTypedValue tv, ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }
  
  // Finds the datatype by InternalReportLinkConstants.QNAME and hands it to the protected
  // constructor.
  public InternalReportLink(ExtendedDataTypeProvider tp) { 
    this(tp.getTypeByQualifiedName(InternalReportLinkConstants.QNAME), tp);
  }
  
  public void setLabel(String label) {
    setProperty("label", label);
  }

  // Satisfies HasLabel by reading the same label key that setLabel writes.
  @Override
  public String getLabel () {
    return getStringProperty("label");
  }
  
  public void setUrlStub(String urlStub) {
    setProperty("urlStub", urlStub);
  }

  public String getUrlStub () {
    return getStringProperty("urlStub");
  }

  // Although the parameter is named urlStub, the value goes to pageUrlStub, not to the urlStub
  // property.
  public void setPageUrlStub(String urlStub) {
    setProperty("pageUrlStub", urlStub);
  }

  public String getPageUrlStub () {
    return getStringProperty("pageUrlStub");
  }
  
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }
  
  // JAXB omits a null actions list rather than writing it as nil, because nillable is false.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }
  
  @Override
  public boolean equals(Object o) {
    // The instanceof test rejects null and foreign types before the cast.
    if (!(o instanceof InternalReportLink)) {
      return false;
    }
    if (this == o) {
      return true;
    }

    InternalReportLink other = (InternalReportLink)o;
    // All four properties must match; evaluation stops at the first difference.
    return  
        equal(getLabel(), other.getLabel()) &&
        equal(getUrlStub(), other.getUrlStub()) &&
        equal(getPageUrlStub(), other.getPageUrlStub()) &&
        equal(getActions(), other.getActions());                          
  }

  @Override
  public int hashCode() {
    // Hashes the same values equals compares, so equal report links hash alike.
    return hash(
        getLabel(), 
        getUrlStub(), 
        getPageUrlStub(),
        getActions());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
