/*
 * Wraps a typed value that holds a single list property, values, read through getListProperty and
 * written through setProperty under the same key. The class declares Formattable but adds no
 * members of its own beyond the list accessors. Because equality and hashing depend only on that
 * list, two instances with equal lists are interchangeable as map keys or set members.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.InstructionsTextConstants;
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
@XmlRootElement(name = "instructionsText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "InstructionsText",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "values" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createInstructionsText")
public class InstructionsText extends GeneratedCdt implements Formattable  {

  public InstructionsText(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public InstructionsText(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  public InstructionsText(ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Looks the datatype up by the qualified-name constant, so the new object is tied to the
    // provider's registered definition.
    super(extendedDataTypeProvider.getTypeByQualifiedName(InstructionsTextConstants.QNAME), extendedDataTypeProvider);
  }

  protected InstructionsText(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setValues(java.util.List<Object> newValue) {
    // The key must match the one getValues reads and the propOrder entry.
    setProperty("values",newValue);
  }

  // Not nillable, so JAXB omits the element for a null list rather than marking it xsi:nil.
  @XmlElement(nillable=false)
  public java.util.List<Object> getValues() {
    return getListProperty("values");
  }

  @Override
  public int hashCode() {
    // Hashes the list that equals compares, keeping the hashCode and equals contract intact.
    return hash(getValues());
  }
  
  @Override
  public boolean equals(Object obj) {
    // Null and other types return false before the cast is reached.
    if(!(obj instanceof InstructionsText)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    InstructionsText test = (InstructionsText)obj
      ;
    
    // Only the values list is compared; anything the superclass holds plays no part.
    return  equal(getValues(),test.getValues());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Creates the model object for the given typed value through CdtModelFactory and this
    // instance's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
