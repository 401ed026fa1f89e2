/*
 * Describes the input for one HTTP form part: a name, a custom-type flag, a content type string
 * and a typed value, all kept as keyed properties of the inherited GeneratedCdt. The flag is the
 * only primitive field. It is read with a false fallback and boxed wherever equality and hashing
 * need objects. equals and hashCode cover all four properties, and create delegates to
 * CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HttpFormPartInputConstants;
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
@XmlRootElement(name="httpFormPartInput", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name="HttpFormPartInput", propOrder={"name","isCustomType","contentType","value"}, namespace = "http://www.talsatra.com/ae/types/2009", factoryMethod="createHttpFormPartInput", factoryClass=ObjectFactory.class)
@Hidden
public class HttpFormPartInput extends GeneratedCdt {
  public HttpFormPartInput(TypedValue typedValue,
                           ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HttpFormPartInput(IsTypedValue isTypedValue,
                           ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HttpFormPartInput(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype from its qualified name constant.
    super(datatypeProvider.getTypeByQualifiedName(HttpFormPartInputConstants.QNAME), datatypeProvider);
  }

  protected HttpFormPartInput (
      final Datatype datatypeProvider,
      final ExtendedDataTypeProvider typeService) {
    super(datatypeProvider, typeService);
  }

  // name ---------------------------------------------
  public void setName(String name) {
    setProperty("name", name);
  }

  @XmlElement(name="name",required=true)
  public String getName() {
    return getStringProperty("name");
  }

  // isCustomType ---------------------------------------------
  public void setIsCustomType(boolean isCustomType) {
    // The primitive argument is autoboxed to Boolean before it is stored.
    setProperty("isCustomType", isCustomType);
  }

  public boolean isIsCustomType() {
    // Boolean false is passed as the fallback, and the result is unboxed with booleanValue.
    return getProperty("isCustomType",Boolean.valueOf(false)).booleanValue();
  }

  // contentType ---------------------------------------------
  public void setContentType(String contentType) {
    setProperty("contentType", contentType);
  }

  @XmlElement(name="contentType",required=true)
  public String getContentType() {
    return getStringProperty("contentType");
  }

  // value ---------------------------------------------
  public void setValue(TypedValue value) {
    setProperty("value", value);
  }

  // Unlike HttpFormPart, the payload is a single TypedValue rather than separate text and document
  // fields.
  @XmlElement(name="value",required=true)
  public TypedValue getValue() {
    return getTypedValueProperty("value");
  }

  @Override
  public int hashCode() {
    // The boolean flag is autoboxed to join the other hash arguments.
    return hash(getName(),isIsCustomType(),getContentType(),getValue());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof HttpFormPartInput)) {
        return false;
    }
    if (this == o) { return true; }
    HttpFormPartInput x = (HttpFormPartInput) o;
    // The flags are boxed with Boolean.valueOf so the same equal helper can compare them alongside
    // the other properties.
    return equal(getName(),x.getName())&&equal(Boolean.valueOf(isIsCustomType()),Boolean.valueOf(x.isIsCustomType()))&&equal(getContentType(),x.getContentType())&&equal(getValue(),x.getValue());
  }
  @Override
  public <T> T create(final IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }
}
