/*
 * Describes one named output as a name string, a Type and an Expression, each kept as a named
 * property under its own key. The getters for type and expression cast whatever object is stored,
 * so only values of those classes may be set under those keys. equals and hashCode both use all
 * three properties, so outputs with the same name but different expressions are distinct.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.cdt.IntegrationOutputConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.Expression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "integrationOutput", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "IntegrationOutput",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "name", "type", "expression" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createIntegrationOutput")
public class IntegrationOutput extends GeneratedCdt {

  public IntegrationOutput(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public IntegrationOutput(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  public IntegrationOutput(ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the datatype from the qualified-name constant, so a new output needs only the
    // provider.
    super(extendedDataTypeProvider.getTypeByQualifiedName(IntegrationOutputConstants.QNAME), extendedDataTypeProvider);
  }

  protected IntegrationOutput(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setName(String newValue) {
    setProperty("name",newValue);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setType(Type newValue) {
    // Stores the Type under the key that getType reads and casts back.
    setProperty("type",newValue);
  }

  // Nillable, so a null type is marshalled as an explicit xsi:nil element rather than being left
  // out.
  @XmlElement(nillable=true)
  public Type getType() {
    // A null value passes the cast and is returned as null. A stored value of any other class
    // throws ClassCastException here.
    return (Type)getProperty("type");
  }

  public void setExpression(Expression newValue) {
    setProperty("expression",newValue);
  }

  public Expression getExpression() {
    // Follows the same cast rule as getType: a null value is returned as null, and any value that
    // is not an Expression throws ClassCastException.
    return (Expression)getProperty("expression");
  }

  @Override
  public int hashCode() {
    // Hashes exactly the properties that equals compares.
    return hash(getName(),getType(),getExpression());
  }
  
  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof IntegrationOutput)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    IntegrationOutput test = (IntegrationOutput)obj
      ;
    
    // For example, two outputs named alike with the same Type but different Expressions return
    // false at the third check.
    return  equal(getName(),test.getName()) &&
      equal(getType(),test.getType()) &&
      equal(getExpression(),test.getExpression());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Creates the model object through CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
