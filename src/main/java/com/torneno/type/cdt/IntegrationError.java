/*
 * Carries an integration failure as three strings, title, message and detail, each stored and read
 * as a named property under its own key. Each getter is marked required, so a schema generated
 * from these bindings makes every element mandatory. The setters still accept null, because
 * nothing here checks their input. equals and hashCode both use all three strings in the same
 * order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.IntegrationErrorConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "integrationError", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "IntegrationError",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "title", "message", "detail" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createIntegrationError")
public class IntegrationError extends GeneratedCdt {

  public IntegrationError(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public IntegrationError(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  public IntegrationError(ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the datatype from the qualified-name constant, so only the provider is needed to
    // create a new error.
    super(extendedDataTypeProvider.getTypeByQualifiedName(IntegrationErrorConstants.QNAME), extendedDataTypeProvider);
  }

  protected IntegrationError(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setTitle(String newValue) {
    // The key must match the one getTitle reads; the same holds for message and detail below.
    setProperty("title",newValue);
  }

  // required affects only the JAXB schema mapping; it does not stop a null title from being set or
  // returned here.
  @XmlElement(required=true)
  public String getTitle() {
    return getStringProperty("title");
  }

  public void setMessage(String newValue) {
    setProperty("message",newValue);
  }

  @XmlElement(required=true)
  public String getMessage() {
    return getStringProperty("message");
  }

  public void setDetail(String newValue) {
    setProperty("detail",newValue);
  }

  @XmlElement(required=true)
  public String getDetail() {
    return getStringProperty("detail");
  }

  @Override
  public int hashCode() {
    // Uses the same three properties that equals compares, so equal errors hash alike.
    return hash(getTitle(),getMessage(),getDetail());
  }
  
  @Override
  public boolean equals(Object obj) {
    // Null and unrelated objects fail instanceof and return false before the cast.
    if(!(obj instanceof IntegrationError)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    IntegrationError test = (IntegrationError)obj
      ;
    
    // Evaluation stops at the first mismatch. For example, errors with the same title and message
    // but different detail text fail only at the last check.
    return  equal(getTitle(),test.getTitle()) &&
      equal(getMessage(),test.getMessage()) &&
      equal(getDetail(),test.getDetail());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates creation of the model object to CdtModelFactory, passing this instance's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
