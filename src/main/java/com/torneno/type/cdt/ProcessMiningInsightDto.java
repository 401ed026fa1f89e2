/*
 * Wraps one typed value of the ProcessMiningInsightDto datatype as a bean, where each getter and
 * setter pair reads or writes one named property in the store inherited from GeneratedCdt. JAXB
 * binds it through those pairs, because access is by PROPERTY, and writes the elements in the
 * listed propOrder. Findings and the savings configuration are held as other generated CDT beans.
 * The warn option is kept as its enum constant's name. hashCode and equals both go through the
 * getters and cover the same fifteen properties, so the two stay consistent.
 */
package com.torneno.type.cdt;

import com.torneno.common.xml.TimestampAdapter;
import com.torneno.core.expr.portable.cdt.ProcessMiningInsightDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.sql.Timestamp;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This is a Java Bean to represent ProcessMiningInsightDto complex CDT.
 */
@Hidden
@XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningInsightDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createProcessMiningInsightDto", name = "ProcessMiningInsightDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "id",
        "findings",
        "investigationId",
        "name",
        "notes",
        "potentialSavingsCfg",
        "modifiedTs",
        "createdBy",
        "createdByDisplayName",
        "warnOption",
        "warnTs",
        "snapshotMetrics",
        "collabGroupId",
        "miningScopeId",
        "miningKpiId" })
public class ProcessMiningInsightDto extends GeneratedCdt {

  // Wraps an existing typed value; the other public constructors differ only in where the datatype
  // and value come from.
  public ProcessMiningInsightDto(TypedValue tv, ExtendedDataTypeProvider dtp) {
    super(tv, dtp);
  }

  public ProcessMiningInsightDto(IsTypedValue tl, ExtendedDataTypeProvider dtp) {
    super(tl, dtp);
  }

  // Builds an empty instance by resolving the datatype from the provider through the qualified
  // name constant, so the provider must know that name.
  public ProcessMiningInsightDto(ExtendedDataTypeProvider dtp) {
    super(dtp.getTypeByQualifiedName(ProcessMiningInsightDtoConstants.QNAME), dtp);
  }

  protected ProcessMiningInsightDto(Datatype dt, ExtendedDataTypeProvider dtp) {
    super(dt, dtp);
  }

  public void setId(Long value) {
    setProperty("id", value);
  }

  // The stored number need not be a Long: a Long is returned as is and any other Number goes
  // through longValue, so an Integer 42 becomes 42L and a Double 4.9 becomes 4L. A missing
  // property gives null, and a stored value that is not a Number fails the cast with
  // ClassCastException.
  public Long getId() {
    Number num = (Number) getProperty("id");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  public void setFindings(List<com.torneno.type.cdt.ProcessMiningInsightFindingDto> value) {
    setProperty("findings", value);
  }

  // nillable is false, so JAXB does not write this element with xsi:nil.
  @XmlElement(nillable = false)
  public List<com.torneno.type.cdt.ProcessMiningInsightFindingDto> getFindings() {
    return getListProperty("findings");
  }

  public void setInvestigationId(Long value) {
    setProperty("investigationId", value);
  }

  // Same Number-to-Long conversion as getId.
  public Long getInvestigationId() {
    Number num = (Number) getProperty("investigationId");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  public void setName(String value) {
    setProperty("name", value);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setNotes(String value) {
    setProperty("notes", value);
  }

  // nillable is true, so a null notes value can appear in XML as an element marked xsi:nil instead
  // of being left out.
  @XmlElement(nillable = true)
  public String getNotes() {
    return getStringProperty("notes");
  }

  public void setPotentialSavingsCfg(com.torneno.type.cdt.ProcessMiningPotentialSavingsCfgDto value) {
    setProperty("potentialSavingsCfg", value);
  }

  public com.torneno.type.cdt.ProcessMiningPotentialSavingsCfgDto getPotentialSavingsCfg() {
    return (com.torneno.type.cdt.ProcessMiningPotentialSavingsCfgDto) getProperty("potentialSavingsCfg");
  }

  public void setModifiedTs(Timestamp value) {
    setProperty("modifiedTs", value);
  }

  // TimestampAdapter converts between Timestamp and the schema dateTime text when marshalling and
  // unmarshalling.
  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getModifiedTs() {
    return (Timestamp) getProperty("modifiedTs");
  }

  public void setCreatedBy(String value) {
    setProperty("createdBy", value);
  }

  public String getCreatedBy() {
    return getStringProperty("createdBy");
  }

  public void setCreatedByDisplayName(String value) {
    setProperty("createdByDisplayName", value);
  }

  public String getCreatedByDisplayName() {
    return getStringProperty("createdByDisplayName");
  }

  public void setWarnOption(com.torneno.core.expr.portable.cdt.ProcessMiningWarnOption value) {
    // Stores the constant's name, not the enum itself, so a constant X is kept as the string "X";
    // passing null clears the property.
    setProperty("warnOption", value != null ? value.name() : null);
  }

  public com.torneno.core.expr.portable.cdt.ProcessMiningWarnOption getWarnOption() {
    String name = getStringProperty("warnOption");
    // Reverses setWarnOption. A null or empty stored name gives null, and a name that matches no
    // constant makes valueOf throw IllegalArgumentException.
    return isNullOrEmpty(name) ? null : com.torneno.core.expr.portable.cdt.ProcessMiningWarnOption.valueOf(name);
  }

  public void setWarnTs(Timestamp value) {
    setProperty("warnTs", value);
  }

  @XmlElement
  @XmlSchemaType(name = "dateTime")
  @XmlJavaTypeAdapter(TimestampAdapter.class)
  public Timestamp getWarnTs() {
    return (Timestamp) getProperty("warnTs");
  }

  public void setSnapshotMetrics(Object value) {
    setProperty("snapshotMetrics", value);
  }

  // Returned exactly as stored, with no cast or conversion.
  public Object getSnapshotMetrics() {
    return getProperty("snapshotMetrics");
  }

  public void setCollabGroupId(Long value) {
    setProperty("collabGroupId", value);
  }

  // Same Number-to-Long conversion as getId.
  public Long getCollabGroupId() {
    Number num = (Number) getProperty("collabGroupId");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  public void setMiningScopeId(Long value) {
    setProperty("miningScopeId", value);
  }

  public Long getMiningScopeId() {
    Number num = (Number) getProperty("miningScopeId");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  public void setMiningKpiId(Long value) {
    setProperty("miningKpiId", value);
  }

  public Long getMiningKpiId() {
    Number num = (Number) getProperty("miningKpiId");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  // Hashes the getter results rather than the raw properties, so numbers are already normalised to
  // Long, matching what equals compares.
  public int hashCode() {
    return hash(getId(), getFindings(), getInvestigationId(), getName(), getNotes(), getPotentialSavingsCfg(), getModifiedTs(), getCreatedBy(), getCreatedByDisplayName(), getWarnOption(), getWarnTs(), getSnapshotMetrics(),
        getCollabGroupId(), getMiningScopeId(), getMiningKpiId());
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null before the cast below.
    if (!(obj instanceof ProcessMiningInsightDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningInsightDto value = ((ProcessMiningInsightDto) obj);
    return (((((((((((((((equal(getId(), value.getId()) && equal(getFindings(), value.getFindings())) && equal(getInvestigationId(), value.getInvestigationId()))
        && equal(getName(), value.getName())) && equal(getNotes(), value.getNotes())) && equal(getPotentialSavingsCfg(), value.getPotentialSavingsCfg())) && equal(getModifiedTs(), value.getModifiedTs())) && equal(getCreatedBy(), value.getCreatedBy()))
        && equal(getCreatedByDisplayName(), value.getCreatedByDisplayName())) && equal(getWarnOption(), value.getWarnOption())) && equal(getWarnTs(), value.getWarnTs())) && equal(getSnapshotMetrics(), value.getSnapshotMetrics()))
        && equal(getCollabGroupId(), value.getCollabGroupId())) && equal(getMiningScopeId(), value.getMiningScopeId())) && equal(getMiningKpiId(), value.getMiningKpiId())));
  }

  // Delegates to CdtModelFactory with this instance's datatype provider; the result type T is
  // chosen by the caller and not checked here.
  public <T> T create(IsTypedValue tl) {
    return com.torneno.type.cdt.CdtModelFactory.create(tl, getDatatypeProvider());
  }

}
