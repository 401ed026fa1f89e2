/*
 * Pairs a label string with a TypedValue as a JAXB bean, and implements HasLabel by serving the
 * label from the inherited property store. Both properties are marked as required elements. equals
 * and hashCode compare exactly these two through their getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.SequentialPickerDebugValueConstants;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "sequentialPickerDebugValue",
    namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createSequentialPickerDebugValue",
    name = "SequentialPickerDebugValue",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "label",
        "value"
    })
public class SequentialPickerDebugValue extends GeneratedCdt implements HasLabel {

  public SequentialPickerDebugValue(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public SequentialPickerDebugValue(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public SequentialPickerDebugValue(ExtendedDataTypeProvider edtp) {
    // Resolves this datatype by the QNAME constant in the provider before delegating, so that name
    // must be registered there.
    super(edtp.getTypeByQualifiedName(SequentialPickerDebugValueConstants.QNAME), edtp);
  }

  protected SequentialPickerDebugValue(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setLabel(String value) {
    setProperty("label", value);
  }

  // Satisfies HasLabel, so code holding only the interface reads the same stored label string as
  // direct callers.
  @Override
  @XmlElement(required = true)
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setValue(TypedValue value) {
    setProperty("value", value);
  }

  @XmlElement(required = true)
  public TypedValue getValue() {
    // The value stays a raw TypedValue, so it can carry any datatype and is never converted here.
    return getTypedValueProperty("value");
  }

  @Override
  public int hashCode() {
    // Hashes label and value, the same pair equals compares.
    return hash(getLabel(), getValue());
  }

  @Override
  public boolean equals(Object o) {
    // null fails the instanceof check, and a subclass instance passes it and is compared on label
    // and value only.
    if (!(o instanceof SequentialPickerDebugValue)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final SequentialPickerDebugValue other = (SequentialPickerDebugValue)o;
    return equal(getLabel(), other.getLabel())
        && equal(getValue(), other.getValue());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // The unchecked cast defers type checking to the caller's use of the result from
    // CdtModelFactory.create.
    return (T)CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }

}
