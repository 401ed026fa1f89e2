package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordQueryBoxStateConstants;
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
 * <b>(Generated Value Type) A value type specifying state used to interact with the record query pickers.</b>
 * <p>
 * Class for interfacing with the <code>recordQueryBoxState</code> CDT.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009", name="recordQueryBoxState")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createRecordQueryBoxState", namespace="http://www.talsatra.com/ae/types/2009", name="RecordQueryBoxState", propOrder={
  "sequentialPickerState",
  "recordType"
})
public class RecordQueryBoxState extends GeneratedCdt {

  // Wraps an existing typed value; the provider travels with it so nested properties can be turned
  // into generated types later.
  public RecordQueryBoxState(TypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

	public RecordQueryBoxState(IsTypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

  // Builds an empty value whose datatype is looked up in the provider by the qualified name in
  // RecordQueryBoxStateConstants, not passed in.
  public RecordQueryBoxState(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(RecordQueryBoxStateConstants.QNAME), edtp);
  }

  // Protected so a subclass can supply its own datatype instead of the one named by the constants.
  protected RecordQueryBoxState(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  /**
   * The state of the sequential picker backing this picker.
   */
  public void setSequentialPickerState(SequentialPickerState val) {
    setProperty("sequentialPickerState", val);
  }

  /**
   * The state of the sequential picker backing this picker.
   */
  @XmlElement(required=true, nillable=false)
  public SequentialPickerState getSequentialPickerState() {
    // The cast fails with a ClassCastException if the stored property holds another type; a null
    // property passes through as null.
    return (com.torneno.type.cdt.SequentialPickerState)getProperty("sequentialPickerState");
  }

  /**
   * The record type pickers are created from. Used to restore the state of this
   *       picker's filters on initialization.
   */
  public void setRecordType(DesignerDtoRecordType val) {
    setProperty("recordType", val);
  }

  /**
   * The record type pickers are created from. Used to restore the state of this
   *       picker's filters on initialization.
   */
  @XmlElement(required=true, nillable=false)
  public DesignerDtoRecordType getRecordType() {
    return (com.torneno.type.cdt.DesignerDtoRecordType)getProperty("recordType");
  }

  public int hashCode() {
    // Hashes the same two properties that equals compares, so equal values always hash alike.
    return GeneratedCdt.hash(getSequentialPickerState(), getRecordType());
  }

  public boolean equals(Object obj) {
    // A null argument fails this check, so equals(null) returns false before any property is read.
    if (!(obj instanceof RecordQueryBoxState)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    RecordQueryBoxState rhs = RecordQueryBoxState.class.cast(obj);

    return GeneratedCdt.equal(getSequentialPickerState(), rhs.getSequentialPickerState()) && GeneratedCdt.equal(getRecordType(), rhs.getRecordType());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Uses this instance's provider, so the created object resolves types the same way this one
    // does.
    return CdtModelFactory.<T> create(value, getDatatypeProvider());
  }
}
