package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordQueryBoxValueConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <b>(Generated Value Type) A value type specifying the state of a record query picker.</b>
 * <p>
 * Class for interfacing with the <code>recordQueryBoxValue</code> CDT.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009", name="recordQueryBoxValue")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createRecordQueryBoxValue", namespace="http://www.talsatra.com/ae/types/2009", name="RecordQueryBoxValue", propOrder={
  "recordType",
  "selection",
  "filters",
  "sort",
  "aggregations",
  "groupings"
})
public class RecordQueryBoxValue extends GeneratedCdt {

  public RecordQueryBoxValue(TypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

	public RecordQueryBoxValue(IsTypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

  public RecordQueryBoxValue(ExtendedDataTypeProvider edtp) {
    // Builds an empty value whose datatype is looked up by the qualified name in
    // RecordQueryBoxValueConstants.
    super(edtp.getTypeByQualifiedName(RecordQueryBoxValueConstants.QNAME), edtp);
  }

  // Protected so a subclass can supply its own datatype.
  protected RecordQueryBoxValue(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  /**
   * The record type the user has selected
   */
  public void setRecordType(TypedValue val) {
    setProperty("recordType", val);
  }

  /**
   * The record type the user has selected
   */
  @XmlElement(required=true, nillable=false)
  public TypedValue getRecordType() {
    // Returned as a plain TypedValue, not a generated class, so callers must interpret the record
    // type themselves.
    return getTypedValueProperty("recordType");
  }

  /**
   * The fields and related fields the user has selected
   */
  public void setSelection(List<TypedValue> val) {
    setProperty("selection", val);
  }

  /**
   * The fields and related fields the user has selected
   */
  @XmlElement(nillable=false)
  public List<TypedValue> getSelection() {
    // Selection and filters are read as TypedValue lists, while aggregations and groupings below
    // are read as lists of generated types.
    return getTypedValueListProperty("selection");
  }

  /**
   * The fields the user has filtered on
   */
  public void setFilters(List<TypedValue> val) {
    setProperty("filters", val);
  }

  /**
   * The fields the user has filtered on
   */
  @XmlElement(nillable=false)
  public List<TypedValue> getFilters() {
    return getTypedValueListProperty("filters");
  }

  /**
   * The sort the user has selected
   */
  public void setSort(RecordQueryBoxSort val) {
    setProperty("sort", val);
  }

  /**
   * The sort the user has selected
   */
  @XmlElement(required=true, nillable=false)
  public RecordQueryBoxSort getSort() {
    // The cast fails with a ClassCastException if the stored sort holds another type; a missing
    // sort passes through as null.
    return (com.torneno.type.cdt.RecordQueryBoxSort)getProperty("sort");
  }

  /**
   * The aggregates the user has requested
   */
  public void setAggregations(List<RecordQueryBoxAggregation> val) {
    setProperty("aggregations", val);
  }

  /**
   * The aggregates the user has requested
   */
  @XmlElement(nillable=false)
  public List<RecordQueryBoxAggregation> getAggregations() {
    return getListProperty("aggregations");
  }

  /**
   * The groupings the user has requested
   */
  public void setGroupings(List<RecordQueryBoxGrouping> val) {
    setProperty("groupings", val);
  }

  /**
   * The groupings the user has requested
   */
  @XmlElement(nillable=false)
  public List<RecordQueryBoxGrouping> getGroupings() {
    return getListProperty("groupings");
  }

  public int hashCode() {
    // All six properties take part, in the same order equals compares them; a new property has to
    // be added to both methods.
    return GeneratedCdt.hash(getRecordType(), getSelection(), getFilters(), getSort(), getAggregations(), getGroupings());
  }

  public boolean equals(Object obj) {
    // Null and objects of other classes fail here, so no property of a foreign type is ever read.
    if (!(obj instanceof RecordQueryBoxValue)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    RecordQueryBoxValue rhs = RecordQueryBoxValue.class.cast(obj);

    return GeneratedCdt.equal(getRecordType(), rhs.getRecordType()) && GeneratedCdt.equal(getSelection(), rhs.getSelection()) && GeneratedCdt.equal(getFilters(), rhs.getFilters()) && GeneratedCdt.equal(getSort(), rhs.getSort()) && GeneratedCdt.equal(getAggregations(), rhs.getAggregations()) && GeneratedCdt.equal(getGroupings(), rhs.getGroupings());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Uses this instance's provider, so the created object resolves types the same way this one
    // does.
    return CdtModelFactory.<T> create(value, getDatatypeProvider());
  }
}
