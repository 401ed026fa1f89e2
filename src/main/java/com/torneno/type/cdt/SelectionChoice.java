/*
 * Models one option of a selection, made of a display label and the TypedValue it stands for.
 * These are stored as the "label" and "value" properties and bound to XML in that order. An
 * instance is built from a provider by the SelectionChoiceConstants qualified name or by wrapping
 * an existing typed value, and its getters fulfil SelectionChoiceLike. Equality and hashing
 * combine label and value, so two choices with the same label but different values are distinct.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SelectionChoiceConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(
    propOrder = {"label", "value"},
    name = "SelectionChoice",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createSelectionChoice")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "selectionChoice", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class SelectionChoice extends GeneratedCdt implements SelectionChoiceLike {
  protected SelectionChoice(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public SelectionChoice(ExtendedDataTypeProvider datatypeProvider) {
    this(datatypeProvider.getTypeByQualifiedName(SelectionChoiceConstants.QNAME), datatypeProvider);
  }

  public SelectionChoice(IsTypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public SelectionChoice(TypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setValue(TypedValue value) {
    setProperty("value", value);
  }

  @Override
  public TypedValue getValue() {
    return getTypedValueProperty("value");
  }

  @Override
  public int hashCode() {
    // Hashes the same two values that equals compares, keeping the two methods consistent.
    return hash(
      //label
      getLabel(),
      //value
      getValue());
  }

  @Override
  public boolean equals(Object other) {
    // Null fails the instanceof test, so equals(null) returns false.
    if (!(other instanceof SelectionChoice)) {
      return false;
    }

    // The identity shortcut skips the property reads when both references point to the same
    // object; it comes after the type check, which already handles null.
    if (this == other) {
      return true;
    }

    SelectionChoice tpother = (SelectionChoice) other;
    return
        //label
        equal(getLabel(), tpother.getLabel())
        //value
        && equal(getValue(), tpother.getValue());
  }

  @Override
  public <T> T create(IsTypedValue base) {
    // T is inferred by the caller; the factory receives this choice's provider.
    return CdtModelFactory.create(base, getDatatypeProvider());
  }
}
