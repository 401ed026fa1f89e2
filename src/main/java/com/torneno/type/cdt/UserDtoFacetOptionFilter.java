/*
 * Describes one filter as a field, an operator, a value expression string and a typed value, each
 * stored as a named property and bound to XML by JAXB through its getter and setter. The value is
 * held as a TypedValue rather than a string, so it is read back with getTypedValueProperty. equals
 * and hashCode cover all four properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.UserDtoFacetOptionFilterConstants;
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
 * propOrder places valueExpression before value, and each name must match the key its setter uses.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "userDtoFacetOptionFilter", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createUserDtoFacetOptionFilter", 
  name = "UserDtoFacetOptionFilter", 
  namespace = "http://www.talsatra.com/ae/types/2009", 
  propOrder = { "field", "operator", "valueExpression", "value" })
public class UserDtoFacetOptionFilter extends GeneratedCdt
{
  public UserDtoFacetOptionFilter(TypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }

  public UserDtoFacetOptionFilter(IsTypedValue tv, ExtendedDataTypeProvider eTypeProvider) {
    super(tv, eTypeProvider);
  }
  
  public UserDtoFacetOptionFilter(ExtendedDataTypeProvider eTypeProvider) {
    // Resolves the registered datatype by qualified name and passes it to the protected
    // constructor.
    this(eTypeProvider.getTypeByQualifiedName(UserDtoFacetOptionFilterConstants.QNAME), eTypeProvider);
  }
  
  protected UserDtoFacetOptionFilter(Datatype dt, ExtendedDataTypeProvider eTypeProvider) {
    super(dt, eTypeProvider);
  }

  public void setField(String field) {
    setProperty("field", field);
  }
  
  public String getField() {
    return getStringProperty("field");
  }
  
  public void setOperator(String operator) {
    setProperty("operator", operator);
  }
  
  public String getOperator() {
    return getStringProperty("operator");
  }
  
  public void setValueExpression(String valueExpression) {
    setProperty("valueExpression", valueExpression);
  }
  
  public String getValueExpression() {
    return getStringProperty("valueExpression");
  }
  
  // Accepts any TypedValue whatever its own datatype; nothing here checks it against the field or
  // operator.
  public void setValue(TypedValue value) {
    setProperty("value", value);
  }
  
  public TypedValue getValue() {
    // Reads through getTypedValueProperty instead of the string accessor the other getters use,
    // matching the type the setter stores.
    return getTypedValueProperty("value");
  }
  
  @Override
  public int hashCode() {
    // Hashes in the same order that equals compares: field, operator, valueExpression, value.
    return hash(getField(), getOperator(), getValueExpression(), getValue());
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof UserDtoFacetOptionFilter)) { 
      return false; 
    }
    
    if (this == obj) { 
      return true; 
    }
    
    final UserDtoFacetOptionFilter other = (UserDtoFacetOptionFilter)obj;
    // value is compared through equal like the strings, so this result depends on how TypedValue
    // defines its own equality.
    return equal(getField(), other.getField()) && equal(getOperator(), other.getOperator()) && equal(getValueExpression(), other.getValueExpression()) && equal(getValue(), other.getValue());
  }

  @Override
  public <T> T create(IsTypedValue src) {
    // Delegates to CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(src, getDatatypeProvider());
  }
}
