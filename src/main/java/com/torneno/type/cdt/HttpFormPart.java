/*
 * Represents one part of an HTTP form body: its name, content type, a text value and a document
 * value. The four fields are kept as keyed properties of the inherited GeneratedCdt rather than as
 * Java fields. JAXB marks each of them as a required element. equals and hashCode compare all
 * four, and create delegates to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HttpFormPartConstants;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name="httpFormPart", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name="HttpFormPart", propOrder={"name","contentType","textValue","documentValue"}, namespace = "http://www.talsatra.com/ae/types/2009", factoryMethod="createHttpFormPart", factoryClass=ObjectFactory.class)
@Hidden
public class HttpFormPart extends GeneratedCdt {
  public HttpFormPart(TypedValue typedValue,
                      ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HttpFormPart(IsTypedValue isTypedValue,
                      ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HttpFormPart(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype from its qualified name constant.
    super(datatypeProvider.getTypeByQualifiedName(HttpFormPartConstants.QNAME), datatypeProvider);
  }

  protected HttpFormPart (
      final Datatype datatypeProvider,
      final ExtendedDataTypeProvider typeService) {
    super(datatypeProvider, typeService);
  }

  // name ---------------------------------------------
  public void setName(String name) {
    setProperty("name", name);
  }

  // required=true makes the schema demand the element; the getter itself does not check for null.
  @XmlElement(name="name",required=true)
  public String getName() {
    return getStringProperty("name");
  }

  // contentType ---------------------------------------------
  public void setContentType(String contentType) {
    setProperty("contentType", contentType);
  }

  @XmlElement(name="contentType",required=true)
  public String getContentType() {
    return getStringProperty("contentType");
  }

  // textValue ---------------------------------------------
  public void setTextValue(String textValue) {
    setProperty("textValue", textValue);
  }

  @XmlElement(name="textValue",required=true)
  public String getTextValue() {
    return getStringProperty("textValue");
  }

  // documentValue ---------------------------------------------
  public void setDocumentValue(EncodedDocument documentValue) {
    setProperty("documentValue", documentValue);
  }

  // The stored object is cast to EncodedDocument, so any other type stored under documentValue
  // throws ClassCastException here. A null passes the cast and is returned.
  @XmlElement(name="documentValue",required=true)
  public EncodedDocument getDocumentValue() {
    return (EncodedDocument) getProperty("documentValue");
  }

  @Override
  public int hashCode() {
    // Uses the same four getters as equals, so equal parts hash alike. The document is hashed
    // through EncodedDocument's own hashCode.
    return hash(getName(),getContentType(),getTextValue(),getDocumentValue());
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails instanceof and returns false.
    if (!(o instanceof HttpFormPart)) {
        return false;
    }
    if (this == o) { return true; }
    HttpFormPart x = (HttpFormPart) o;
    return equal(getName(),x.getName())&&equal(getContentType(),x.getContentType())&&equal(getTextValue(),x.getTextValue())&&equal(getDocumentValue(),x.getDocumentValue());
  }
  // Delegates to CdtModelFactory with this part's provider, and T is not checked.
  @Override
  public <T> T create(final IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }
}
