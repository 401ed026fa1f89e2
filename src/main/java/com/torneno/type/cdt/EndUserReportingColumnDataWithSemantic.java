/*
 * Holds a record with two required XML elements, semantic and endUserReportingColumnData. Both are
 * kept as named properties in the store inherited from GeneratedCdt, not in fields of this class.
 * Each getter and setter reads or writes that store by property name, so the XML binding (property
 * access, in the declared propOrder), equals and hashCode all see the same data. An instance wraps
 * an existing typed value, is built from a Datatype, or gets its Datatype from the provider by the
 * type's qualified name; create passes other typed values to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EndUserReportingColumnDataWithSemanticConstants;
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
 * Generated class for type EndUserReportingColumnDataWithSemantic.
 *
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  name = "EndUserReportingColumnDataWithSemantic",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createEndUserReportingColumnDataWithSemantic",
  propOrder = {
    "semantic",
    "endUserReportingColumnData"
  }
)
@XmlRootElement(
  name = "endUserReportingColumnDataWithSemantic",
  namespace = "http://www.talsatra.com/ae/types/2009"
)
public class EndUserReportingColumnDataWithSemantic
    extends GeneratedCdt
{

  public EndUserReportingColumnDataWithSemantic(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public EndUserReportingColumnDataWithSemantic(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Resolves the Datatype from the qualified name in the constants class, so a new empty instance
  // is bound to this type without the caller supplying one.
  public EndUserReportingColumnDataWithSemantic(ExtendedDataTypeProvider edtp) {
    super(
      edtp.getTypeByQualifiedName(EndUserReportingColumnDataWithSemanticConstants.QNAME),
      edtp
    );
  }

  protected EndUserReportingColumnDataWithSemantic(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  @XmlElement(required = true)
  public String getSemantic() {
    return this.getStringProperty("semantic");
  }

  public void setSemantic(String semantic) {
    this.setProperty("semantic", semantic);
  }

  @XmlElement(
    required = true
  )
  public EndUserReportingColumnData getEndUserReportingColumnData() {
    // The cast expects the stored property to hold an EndUserReportingColumnData; a non-null value
    // of another type throws ClassCastException here.
    return (EndUserReportingColumnData) this.getProperty("endUserReportingColumnData");
  }

  public void setEndUserReportingColumnData(EndUserReportingColumnData endUserReportingColumnData) {
    this.setProperty("endUserReportingColumnData", endUserReportingColumnData);
  }

  @Override
  public int hashCode() {
    // Uses the same two getters that equals compares, so any property added later must go into
    // both methods to keep them in step.
    return hash(this.getSemantic(), this.getEndUserReportingColumnData());
  }

  @Override
  public boolean equals(Object rhs) {
    // The instanceof test rejects null and unrelated types before anything else; the identity
    // check then skips the property comparison for the same object.
    if (!(rhs instanceof EndUserReportingColumnDataWithSemantic)) {
        return false;
    } else if (this == rhs) {
        return true;
    } else {
      final EndUserReportingColumnDataWithSemantic endUserReportingColumnDataWithSemantic = (EndUserReportingColumnDataWithSemantic) rhs;
      // Compares property values through the inherited equal helper, semantic first, so two
      // separate wrappers over the same data count as equal.
      return equal(this.getSemantic(), endUserReportingColumnDataWithSemantic.getSemantic()) && equal(this.getEndUserReportingColumnData(), endUserReportingColumnDataWithSemantic.getEndUserReportingColumnData());
    }
  }

  @Override
  public <T extends Object> T create(IsTypedValue itv) {
    // Hands the value to CdtModelFactory with this object's own provider, so the new object
    // resolves types the same way this one does; the caller's target type fixes T.
    return CdtModelFactory.create(itv, this.getDatatypeProvider());
  }

}
