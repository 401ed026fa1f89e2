/*
 * Wraps a typed value that holds a single "message" text and decides validity from that text
 * alone. The message setter writes the text and returns this object so calls can be chained, and
 * isValid reads it back through getMessage. An instance is built from a TypedValue, an
 * IsTypedValue or a Datatype, or from the provider alone, which looks the type up by qualified
 * name; create passes nested values to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A validation message of a component. A component is valid while none of its messages holds
 * text.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ValidationMessage", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createValidationMessage")
public class ValidationMessage extends GeneratedCdt {

  public ValidationMessage(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public ValidationMessage(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public ValidationMessage(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "ValidationMessage")), dataTypeProvider);
  }

  protected ValidationMessage(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  public String getMessage() {
    // Reads the same "message" key that message() writes, so a value set there is what this
    // returns.
    return getStringProperty("message");
  }

  /** Sets the text of the message and returns this message. */
  public ValidationMessage message(String message) {
    // Writing under the key that getMessage reads means isValid reflects the new text at once,
    // with no extra refresh step.
    setProperty("message", message);
    return this;
  }

  /** True when the message holds no text. */
  public boolean isValid() {
    // Validity depends only on the message text; no other property of the wrapped value is
    // consulted.
    return isNullOrEmpty(getMessage());
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Nested values are wrapped using the provider this message was built with.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
