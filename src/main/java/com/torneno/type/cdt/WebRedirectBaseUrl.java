/*
 * A link kind whose value is a redirect location string, plus a list of actions. It implements
 * LinkKind, so it can be used wherever that interface is expected. Both fields sit in the
 * inherited property store under fixed keys. JAXB binds them through their getters and creates
 * instances via ObjectFactory.createWebRedirectBaseUrl. equals and hashCode compare location and
 * then actions.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.WebRedirectBaseUrlConstants;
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
 * Link kind holding a redirect location.
 * 
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "webRedirectBaseUrl", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "WebRedirectBaseUrl", namespace = "http://www.talsatra.com/ae/types/2009",
factoryMethod = "createWebRedirectBaseUrl", factoryClass = ObjectFactory.class, propOrder = {"location","actions"})
public class WebRedirectBaseUrl extends Component implements LinkKind {

  public WebRedirectBaseUrl(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public WebRedirectBaseUrl(IsTypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public WebRedirectBaseUrl(ExtendedDataTypeProvider datatypeProvider) {
    // Starts from the datatype that the provider returns for WebRedirectBaseUrlConstants.QNAME, so
    // only the provider is needed.
    super(datatypeProvider.getTypeByQualifiedName(WebRedirectBaseUrlConstants.QNAME), datatypeProvider);
  }

  protected WebRedirectBaseUrl(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public void setLocation(String value) {
    setProperty("location", value);
  }

  // required = true makes the location a mandatory element in a JAXB-generated schema. A null can
  // still be set through setLocation.
  @XmlElement(required = true)
  public String getLocation() {
    return getStringProperty("location");
  }

  public void setActions(List<Object> value) {
    setProperty("actions", value);
  }

  // Suppresses the unchecked warning because getListProperty's result is returned as List<Object>
  // without a checked element type. With nillable = false, a null list is omitted from the XML.
  @SuppressWarnings("unchecked")
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes location and actions, the same values equals compares, so equal links share a hash.
    return hash(new Object[]{ getLocation(), getActions() });
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof is false for null, so equals(null) returns false before the cast.
    if (!(obj instanceof WebRedirectBaseUrl)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    WebRedirectBaseUrl other = (WebRedirectBaseUrl) obj;
    return equal(getLocation(), other.getLocation()) && equal(getActions(), other.getActions());
  }

  // Delegates to CdtModelFactory with this link's provider. T is inferred at the call site, where
  // a result of the wrong type throws ClassCastException.
  @Override
  public <T> T create(IsTypedValue cdt) {
    return CdtModelFactory.create(cdt, getDatatypeProvider());
  }

}
