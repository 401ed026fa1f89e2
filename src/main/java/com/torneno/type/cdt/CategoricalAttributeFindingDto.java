/*
 * Holds a name and value pair as two string properties of a typed value, stored and read by name
 * through GeneratedCdt's property accessors. equals and hashCode both use only the two getters, so
 * two instances with the same name and value are equal regardless of identity. JAXB writes the
 * name before the value, following propOrder. create passes a typed value to CdtModelFactory with
 * this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.CategoricalAttributeFindingDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Name and value pair of a categorical attribute of a finding.
 */
@Hidden
@XmlRootElement(name="categoricalAttributeFindingDto", namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="CategoricalAttributeFindingDto", namespace="http://www.talsatra.com/ae/types/2009", factoryClass=ObjectFactory.class, factoryMethod="createCategoricalAttributeFindingDto", propOrder={ "attributeName", "attributeValue"})
public class CategoricalAttributeFindingDto extends GeneratedCdt {

  public CategoricalAttributeFindingDto(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public CategoricalAttributeFindingDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public CategoricalAttributeFindingDto(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the datatype by its qualified name constant, so the provider must know that name.
    super(datatypeProvider.getTypeByQualifiedName(CategoricalAttributeFindingDtoConstants.QNAME), datatypeProvider);
  }

  protected CategoricalAttributeFindingDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  
  public void setAttributeName(String attributeName) {
    setProperty("attributeName", attributeName);
  }
  
  public String getAttributeName() {
    return getStringProperty("attributeName");
  }
  
  public void setAttributeValue(String attributeValue) {
    setProperty("attributeValue", attributeValue);
  }
  
  public String getAttributeValue() {
    return getStringProperty("attributeValue");
  }
  
  
  @Override
  public int hashCode() {
    // Hashes exactly the two fields that equals compares, so equal pairs hash alike.
    return hash(
      getAttributeName(),
      getAttributeValue()
    );
  }

  @Override
  public boolean equals(Object obj) {
    // Null fails this instanceof check, so equals(null) returns false before the identity
    // shortcut.
    if (! (obj instanceof CategoricalAttributeFindingDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    CategoricalAttributeFindingDto rhs = (CategoricalAttributeFindingDto)obj;

    // The name is compared first, and the && short circuit compares the value only when the names
    // match.
    return
      equal(getAttributeName(), rhs.getAttributeName()) &&
        equal(getAttributeValue(), rhs.getAttributeValue());
      
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Hands the typed value to the factory together with this object's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
  
  
}
