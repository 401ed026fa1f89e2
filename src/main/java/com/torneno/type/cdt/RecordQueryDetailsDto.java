package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordQueryDetailsDtoConstants;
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
 * <b>(Generated Value Type) Additional details for inspecting query performance</b>
 * <p>
 * Class for interfacing with the <code>recordQueryDetailsDto</code> CDT.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(namespace="http://www.talsatra.com/ae/types/2009", name="recordQueryDetailsDto")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createRecordQueryDetailsDto", namespace="http://www.talsatra.com/ae/types/2009", name="RecordQueryDetailsDto", propOrder={
  "id",
  "queryDetails",
  "queryDetailsSha256"
})
public class RecordQueryDetailsDto extends GeneratedCdt {

  public RecordQueryDetailsDto(TypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

	public RecordQueryDetailsDto(IsTypedValue adaptee, ExtendedDataTypeProvider edtp) {
    super(adaptee, edtp);
  }

  public RecordQueryDetailsDto(ExtendedDataTypeProvider edtp) {
    // Builds an empty value whose datatype is looked up by the qualified name in
    // RecordQueryDetailsDtoConstants.
    super(edtp.getTypeByQualifiedName(RecordQueryDetailsDtoConstants.QNAME), edtp);
  }

  protected RecordQueryDetailsDto(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  /**
   * Id of the logged query execution summary
   */
  public void setId(long val) {
    setProperty("id", val);
  }

  /**
   * Id of the logged query execution summary
   */
  public long getId() {
    // A missing id reads as 0, so an unset id and an explicit 0 cannot be told apart. Any stored
    // Number is accepted and narrowed with longValue, so a Double 7.9 reads as 7.
    return ((Number)getProperty("id", Long.valueOf(0))).longValue();
  }

  /**
   * The record query details.
   */
  public void setQueryDetails(String val) {
    setProperty("queryDetails", val);
  }

  /**
   * The record query details.
   */
  @XmlElement(required=true, nillable=false)
  public String getQueryDetails() {
    return getStringProperty("queryDetails");
  }

  /**
   * The SHA256 of the full query details used to validate the data
   */
  public void setQueryDetailsSha256(String val) {
    // Stored exactly as given; nothing in this class checks that it matches a SHA-256 of
    // queryDetails.
    setProperty("queryDetailsSha256", val);
  }

  /**
   * The SHA256 of the full query details used to validate the data
   */
  @XmlElement(required=true, nillable=false)
  public String getQueryDetailsSha256() {
    return getStringProperty("queryDetailsSha256");
  }

  public int hashCode() {
    // The id is boxed for hashing, and an unset id hashes the same as 0.
    return GeneratedCdt.hash(getId(), getQueryDetails(), getQueryDetailsSha256());
  }

  public boolean equals(Object obj) {
    // Null and objects of other classes fail here before any property is read.
    if (!(obj instanceof RecordQueryDetailsDto)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    RecordQueryDetailsDto rhs = RecordQueryDetailsDto.class.cast(obj);

    return GeneratedCdt.equal(getId(), rhs.getId()) && GeneratedCdt.equal(getQueryDetails(), rhs.getQueryDetails()) && GeneratedCdt.equal(getQueryDetailsSha256(), rhs.getQueryDetailsSha256());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    // Uses this instance's provider, so the created object resolves types the same way this one
    // does.
    return CdtModelFactory.<T> create(value, getDatatypeProvider());
  }
}
