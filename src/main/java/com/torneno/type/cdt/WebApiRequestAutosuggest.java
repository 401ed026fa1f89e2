/*
 * Describes the parts of a web API request used for autosuggest: URL, path segments, query
 * parameters, headers, body text and form data. Unlike the other types in this package, it extends
 * GeneratedCdt rather than Component and carries no actions list. Each part is stored in the
 * inherited property store under its key. JAXB binds the parts through the getters in propOrder
 * order and builds instances via ObjectFactory.createWebApiRequestAutosuggest. equals and hashCode
 * use all six parts.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.WebApiRequestAutosuggestConstants;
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
 * Describes a request configuration.
 * 
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "webApiRequestAutosuggest", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "WebApiRequestAutosuggest", namespace = "http://www.talsatra.com/ae/types/2009",
factoryMethod = "createWebApiRequestAutosuggest", factoryClass = ObjectFactory.class,
propOrder = {"url","pathSegments","queryParameters","headers","body","formData"})
public class WebApiRequestAutosuggest extends GeneratedCdt {

  public WebApiRequestAutosuggest(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  public WebApiRequestAutosuggest(IsTypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
    super(tv, datatypeProvider);
  }

  // Starts from the datatype that the provider resolves for
  // WebApiRequestAutosuggestConstants.QNAME, so a caller can build an empty request from the
  // provider alone.
  public WebApiRequestAutosuggest(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(WebApiRequestAutosuggestConstants.QNAME), datatypeProvider);
  }

  protected WebApiRequestAutosuggest(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public void setUrl(String value) {
    setProperty("url", value);
  }

  public String getUrl() {
    return getStringProperty("url");
  }

  public void setPathSegments(List<String> value) {
    setProperty("pathSegments", value);
  }

  // Suppresses the unchecked warning because the list from getListProperty is returned as
  // List<String> with no element check. With nillable = false, a null list is left out of the XML.
  @SuppressWarnings("unchecked")
  @XmlElement(nillable = false)
  public List<String> getPathSegments() {
    return getListProperty("pathSegments");
  }

  // Query parameters, headers and form data are typed Object, so the compiler enforces no shape on
  // them and callers must know what they stored.
  public void setQueryParameters(Object value) {
    setProperty("queryParameters", value);
  }

  public Object getQueryParameters() {
    return getProperty("queryParameters");
  }

  public void setHeaders(Object value) {
    setProperty("headers", value);
  }

  public Object getHeaders() {
    return getProperty("headers");
  }

  // Nothing here makes body and formData exclusive, so both can be set on the same request.
  public void setBody(String value) {
    setProperty("body", value);
  }

  public String getBody() {
    return getStringProperty("body");
  }

  public void setFormData(Object value) {
    setProperty("formData", value);
  }

  public Object getFormData() {
    return getProperty("formData");
  }

  @Override
  public int hashCode() {
    // Hashes the six getter values in the same order equals compares them, so any new part must be
    // added to both methods.
    return hash(new Object[]{ getUrl(), getPathSegments(), getQueryParameters(), getHeaders(), getBody(), getFormData() });
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof is false for null, so equals(null) returns false before the cast.
    if (!(obj instanceof WebApiRequestAutosuggest)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    WebApiRequestAutosuggest other = (WebApiRequestAutosuggest) obj;
    return equal(getUrl(), other.getUrl())
    && equal(getPathSegments(), other.getPathSegments())
    && equal(getQueryParameters(), other.getQueryParameters())
    && equal(getHeaders(), other.getHeaders())
    && equal(getBody(), other.getBody())
    && equal(getFormData(), other.getFormData());
  }

  // Passes the typed value to CdtModelFactory with this request's provider. The caller's expected
  // type decides T, and a mismatch fails with ClassCastException at the caller.
  @Override
  public <T> T create(IsTypedValue cdt) {
    return CdtModelFactory.create(cdt, getDatatypeProvider());
  }

}
