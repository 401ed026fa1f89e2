/*
 * Adds one string property, details, to the inherited InspectBaseResult and stores it under that
 * key through the named-property methods. equals and hashCode are fully overridden here and look
 * only at details. Two results with the same details text are therefore equal whatever else they
 * hold, and a null details on both sides is left to equal to decide.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.InspectErrorResultConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "inspectErrorResult", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "InspectErrorResult",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "details" },
    factoryClass = ObjectFactory.class,
    factoryMethod = "createInspectErrorResult")
public class InspectErrorResult extends InspectBaseResult {

  public InspectErrorResult(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public InspectErrorResult(IsTypedValue isTypedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(isTypedValue, extendedDataTypeProvider);
  }

  public InspectErrorResult(ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Resolves the datatype from the qualified-name constant, so the caller needs only the
    // provider to create a new result.
    super(extendedDataTypeProvider.getTypeByQualifiedName(InspectErrorResultConstants.QNAME), extendedDataTypeProvider);
  }

  protected InspectErrorResult(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setDetails(String newValue) {
    // Uses the same key as getDetails and the propOrder entry; all three must stay in step.
    setProperty("details",newValue);
  }

  public String getDetails() {
    return getStringProperty("details");
  }

  @Override
  public int hashCode() {
    // Hashes the same single property that equals compares, which keeps the two consistent.
    return hash(getDetails());
  }
  
  @Override
  public boolean equals(Object obj) {
    // Null fails the instanceof test and returns false, so the cast below only ever sees an
    // InspectErrorResult or a subclass.
    if(!(obj instanceof InspectErrorResult)) {
      return false;
    }
    
    if(this == obj) {
      return true;
    }
    
    InspectErrorResult test = (InspectErrorResult)obj
      ;
    
    // For example, two results whose details are both the same error text are equal even if their
    // inherited properties differ.
    return  equal(getDetails(),test.getDetails());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to CdtModelFactory with this instance's provider.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
