/*
 * Data type for a component's user filter, which JAXB binds to the componentUserFilter element as
 * six named properties written in a fixed order. Each setter stores its value under a string key
 * through GeneratedCdt, and the matching getter reads the same key back, so the key strings, the
 * propOrder names and the getter names must stay in step. Equality and hashing cover all six
 * properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComponentUserFilterConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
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

/**
 * propOrder names the JAXB properties derived from the getters and fixes the element order on
 * marshal; JAXB rejects the class if a listed name matches no property.
 */
@Hidden
@XmlType(
    name = "ComponentUserFilter",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createComponentUserFilter",
    propOrder = { 
      "field",
      "label",
      "isVisible",
      "allowMultipleSelection",
      "value",
      "saveInto"
    })
@XmlRootElement(
    name = "componentUserFilter",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ComponentUserFilter extends GeneratedCdt implements HasLabel {

  public ComponentUserFilter(TypedValue tv, ExtendedDataTypeProvider typeProvider) {
    super(tv, typeProvider);
  }
  public ComponentUserFilter(IsTypedValue tv, ExtendedDataTypeProvider typeProvider) {
    super(tv, typeProvider);
  }
  // Starts an empty filter typed by ComponentUserFilterConstants.QNAME, resolved through the
  // provider.
  public ComponentUserFilter(ExtendedDataTypeProvider typeProvider) {
    super(typeProvider.getTypeByQualifiedName(ComponentUserFilterConstants.QNAME), typeProvider);
  }

  protected ComponentUserFilter(Datatype dt, ExtendedDataTypeProvider typeProvider) {
    super(dt, typeProvider);
  }

  
  //
  // Field
  //
  public void setField(Object field) {
    // field accepts any Object, so getField hands back whatever was stored, with no type.
    setProperty("field", field);
  }
  public Object getField() {
    return getProperty("field");
  }
  

  //
  // Label
  //
  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }
  
  //
  // IsVisible
  //
  public void setIsVisible(Boolean isVisible) {
    setProperty("isVisible", isVisible);
  }

  // The cast assumes the stored value is a Boolean or null; any other stored type throws
  // ClassCastException here.
  public Boolean isIsVisible() {
    return (Boolean) getProperty("isVisible");
  }

  //
  // AllowMultipleSelection 
  //
  public void setAllowMultipleSelection(Boolean allowMultipleSelection) {
    setProperty("allowMultipleSelection", allowMultipleSelection);
  }

  public Boolean isAllowMultipleSelection() {
    return  (Boolean) getProperty("allowMultipleSelection");
  }

  //
  // Value
  //
  public void setValue(TypedValue value) {
    setProperty("value", value);
  }
  public TypedValue getValue() {
    return getTypedValueProperty("value");
  }

  //
  // SaveInto
  //
  public void setSaveInto(TypedValue value) {
    setProperty("saveInto", value);
  }
  // nillable makes JAXB write a null saveInto as an element marked xsi:nil instead of leaving the
  // element out.
  @XmlElement(nillable = true)
  public TypedValue getSaveInto() {
    return getTypedValueProperty("saveInto");
  }

  @Override
  public int hashCode() {
    // Covers the same six properties that equals compares, keeping the two consistent.
    return hash(getField(), getLabel(), isIsVisible(), isAllowMultipleSelection(), getValue(), getSaveInto());
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ComponentUserFilter)) {
      return false;
    }
    if (this == other) {
      return true;
    }
    ComponentUserFilter otherCdt = (ComponentUserFilter) other;
    return equal(getField(), otherCdt.getField()) &&
        equal(getLabel(), otherCdt.getLabel()) &&
        equal(isIsVisible(), otherCdt.isIsVisible()) &&
        equal(isAllowMultipleSelection(), otherCdt.isAllowMultipleSelection()) &&
        equal(getValue(), otherCdt.getValue()) &&
        equal(getSaveInto(), otherCdt.getSaveInto());
    
  }

  // Delegates to CdtModelFactory with this object's datatype provider; T is whatever type the
  // caller assigns the result to, and it is not checked.
  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.<T>create(value, getDatatypeProvider());
  }
}
