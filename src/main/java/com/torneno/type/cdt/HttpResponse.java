/*
 * Wraps a typed value of the HTTP response datatype as a JAXB bean whose status line, status code,
 * headers, content type and body are each written and read as named entries through the inherited
 * property methods. Constructors either wrap an existing value or resolve the datatype from the
 * provider by qualified name. Equality and hashing are built from the same five getters, and
 * create hands conversion to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HttpResponseConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each propOrder name must match a JAXB property derived from a getter and setter pair below, so
 * renaming a getter means renaming its entry here too.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createHttpResponse", name = "HttpResponse", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
  "statusLine",
  "statusCode",
  "headers",
  "contentType",
  "body"
})
@XmlRootElement(name = "httpResponse", namespace = "http://www.talsatra.com/ae/types/2009")
public class HttpResponse extends GeneratedCdt {

  public HttpResponse(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public HttpResponse(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public HttpResponse(ExtendedDataTypeProvider edtp) {
    // Given only a provider, the datatype is looked up by HttpResponseConstants.QNAME instead of
    // being passed in by the caller.
    super(edtp.getTypeByQualifiedName(HttpResponseConstants.QNAME), edtp);
  }

  protected HttpResponse(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setStatusLine(String statusLine) {
    setProperty("statusLine", statusLine);
  }

  @XmlElement(required = true)
  public String getStatusLine() {
    return getStringProperty("statusLine");
  }

  public void setStatusCode(int statusCode) {
    setProperty("statusCode", statusCode);
  }

  public int getStatusCode() {
    // Casting to Number rather than Integer accepts any numeric stored value: a Long of 200 gives
    // 200 through intValue, while a value beyond the int range wraps. The second argument supplies
    // 0 as the default.
    return ((Number) getProperty("statusCode", Integer.valueOf(0))).intValue();
  }

  public void setHeaders(TypedValue headers) {
    setProperty("headers", headers);
  }

  @XmlElement(required = true)
  public TypedValue getHeaders() {
    return getTypedValueProperty("headers");
  }

  public void setContentType(String contentType) {
    setProperty("contentType", contentType);
  }

  @XmlElement(required = true)
  public String getContentType() {
    return getStringProperty("contentType");
  }

  public void setBody(TypedValue body) {
    setProperty("body", body);
  }

  @XmlElement(required = true)
  public TypedValue getBody() {
    return getTypedValueProperty("body");
  }

  @Override
  public int hashCode()
  {
    // Hashes the same five getters that equals compares, so equal responses share a hash code; a
    // property added to one must be added to the other.
    return hash(getStatusLine(), getStatusCode(), getHeaders(), getContentType(), getBody());
  }

  @Override
  public boolean equals(Object obj)
  {
    // The instanceof test runs first, so a null argument returns false; subclasses also pass it
    // and are compared on these five fields only.
    if(!(obj instanceof HttpResponse)) { return false; }
    if(this == obj) { return true; }
    HttpResponse other = (HttpResponse) obj;
    return   equal(this.getStatusLine(), other.getStatusLine())
            && equal(this.getStatusCode(), other.getStatusCode())
            && equal(this.getHeaders(), other.getHeaders())
            && equal(this.getContentType(), other.getContentType())
            && equal(this.getBody(), other.getBody());
  }

  @Override
    public <T> T create(IsTypedValue other) {
        return CdtModelFactory.create(other, getDatatypeProvider());
    }

}
