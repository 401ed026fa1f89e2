/*
 * Wraps one typed value of the ProcessMiningInvalidFieldInfo datatype, holding a field uuid, a
 * relationship flag and a related record uuid. Each property is stored by name in the store
 * inherited from GeneratedCdt and bound by JAXB through its accessors. hashCode and equals use the
 * same three values.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningInvalidFieldInfoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is a Java Bean to represent ProcessMiningInvalidFieldInfo complex CDT.
 */
@Hidden
@XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningInvalidFieldInfo", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = com.torneno.type.cdt.ObjectFactory.class, factoryMethod = "createProcessMiningInvalidFieldInfo", name = "ProcessMiningInvalidFieldInfo", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "uuid",
        "isRelationship",
        "relatedRecordUuid" })
public class ProcessMiningInvalidFieldInfo extends GeneratedCdt {

  public ProcessMiningInvalidFieldInfo(TypedValue tv, ExtendedDataTypeProvider dtp) {
    super(tv, dtp);
  }

  public ProcessMiningInvalidFieldInfo(IsTypedValue tl, ExtendedDataTypeProvider dtp) {
    super(tl, dtp);
  }

  // Resolves the datatype through the qualified name constant from the provider.
  public ProcessMiningInvalidFieldInfo(ExtendedDataTypeProvider dtp) {
    super(dtp.getTypeByQualifiedName(ProcessMiningInvalidFieldInfoConstants.QNAME), dtp);
  }

  protected ProcessMiningInvalidFieldInfo(Datatype dt, ExtendedDataTypeProvider dtp) {
    super(dt, dtp);
  }

  public void setUuid(String value) {
    setProperty("uuid", value);
  }

  public String getUuid() {
    return getStringProperty("uuid");
  }

  public void setIsRelationship(Boolean value) {
    setProperty("isRelationship", value);
  }

  // Uses the is prefix on a Boolean wrapper and returns the stored value cast directly, so it can
  // be null when the flag was never set.
  public Boolean isIsRelationship() {
    return (Boolean) getProperty("isRelationship");
  }

  public void setRelatedRecordUuid(String value) {
    setProperty("relatedRecordUuid", value);
  }

  public String getRelatedRecordUuid() {
    return getStringProperty("relatedRecordUuid");
  }

  public int hashCode() {
    // Includes the flag even when it is null, matching the three-way comparison in equals.
    return hash(getUuid(), isIsRelationship(), getRelatedRecordUuid());
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null before the cast.
    if (!(obj instanceof ProcessMiningInvalidFieldInfo)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningInvalidFieldInfo value = ((ProcessMiningInvalidFieldInfo) obj);
    return ((equal(getUuid(), value.getUuid()) && equal(isIsRelationship(), value.isIsRelationship())) && equal(getRelatedRecordUuid(), value.getRelatedRecordUuid()));
  }

  // Delegates to CdtModelFactory with this bean's datatype provider; T is not checked here.
  public <T> T create(IsTypedValue tl) {
    return com.torneno.type.cdt.CdtModelFactory.create(tl, getDatatypeProvider());
  }

}
