/*
 * Wraps one typed value of the ProcessMiningInsightFindingDto datatype, with each accessor pair
 * mapped to one named property in the store inherited from GeneratedCdt. JAXB reads and writes it
 * through those accessors in the listed propOrder. ProcessMiningInsightDto holds a list of these
 * beans as its findings, and ProcessMiningInsightSavingsFactorDto holds one. Whole-number
 * properties may be stored as any Number and are normalised to Long on read, while finding is an
 * untyped object. hashCode and equals cover the same seven properties through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningInsightFindingDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is a Java Bean to represent ProcessMiningInsightFindingDto complex CDT.
 */
@Hidden
@XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningInsightFindingDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createProcessMiningInsightFindingDto", name = "ProcessMiningInsightFindingDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "id",
        "insightId",
        "orderIndex",
        "snapshotImpact",
        "snapshotCount",
        "snapshotMetric",
        "finding" })
public class ProcessMiningInsightFindingDto extends GeneratedCdt {

  public ProcessMiningInsightFindingDto(TypedValue tv, ExtendedDataTypeProvider dtp) {
    super(tv, dtp);
  }

  public ProcessMiningInsightFindingDto(IsTypedValue tl, ExtendedDataTypeProvider dtp) {
    super(tl, dtp);
  }

  // Resolves the datatype from the provider by the qualified name constant, so an unknown name
  // fails here rather than later.
  public ProcessMiningInsightFindingDto(ExtendedDataTypeProvider dtp) {
    super(dtp.getTypeByQualifiedName(ProcessMiningInsightFindingDtoConstants.QNAME), dtp);
  }

  protected ProcessMiningInsightFindingDto(Datatype dt, ExtendedDataTypeProvider dtp) {
    super(dt, dtp);
  }

  public void setId(Long value) {
    setProperty("id", value);
  }

  // A Long is returned unchanged and any other Number is converted with longValue, so an Integer 3
  // reads back as 3L. A missing property gives null, and a value that is not a Number throws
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

  public void setInsightId(Long value) {
    setProperty("insightId", value);
  }

  public Long getInsightId() {
    Number num = (Number) getProperty("insightId");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  public void setOrderIndex(Long value) {
    setProperty("orderIndex", value);
  }

  // Same conversion as getId; a Double 2.7 stored here would read back as 2L.
  public Long getOrderIndex() {
    Number num = (Number) getProperty("orderIndex");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  public void setSnapshotImpact(String value) {
    setProperty("snapshotImpact", value);
  }

  public String getSnapshotImpact() {
    return getStringProperty("snapshotImpact");
  }

  public void setSnapshotCount(Long value) {
    setProperty("snapshotCount", value);
  }

  // Same Number-to-Long conversion as getId.
  public Long getSnapshotCount() {
    Number num = (Number) getProperty("snapshotCount");
    if (num == null) {
      return null;
    }
    if (num instanceof Long) {
      return (Long) num;
    }
    return num.longValue();
  }

  public void setSnapshotMetric(String value) {
    setProperty("snapshotMetric", value);
  }

  public String getSnapshotMetric() {
    return getStringProperty("snapshotMetric");
  }

  public void setFinding(Object value) {
    setProperty("finding", value);
  }

  // Returned exactly as stored, with no conversion.
  public Object getFinding() {
    return getProperty("finding");
  }

  // Hashes the normalised getter values, the same seven that equals compares.
  public int hashCode() {
    return hash(getId(), getInsightId(), getOrderIndex(), getSnapshotImpact(), getSnapshotCount(), getSnapshotMetric(), getFinding());
  }

  public boolean equals(Object obj) {
    // Returns false for null as well as for other types, before the cast.
    if (!(obj instanceof ProcessMiningInsightFindingDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningInsightFindingDto value = ((ProcessMiningInsightFindingDto) obj);
    return ((((((((equal(getId(), value.getId()) && equal(getInsightId(), value.getInsightId())) && equal(getOrderIndex(), value.getOrderIndex())) && equal(getSnapshotImpact(), value.getSnapshotImpact())) && equal(getSnapshotCount(), value.getSnapshotCount()))
        && equal(getSnapshotMetric(), value.getSnapshotMetric())) && equal(getFinding(), value.getFinding()))));
  }

  // Delegates to CdtModelFactory with this bean's datatype provider; T is not checked here.
  public <T> T create(IsTypedValue tl) {
    return com.torneno.type.cdt.CdtModelFactory.create(tl, getDatatypeProvider());
  }

}
