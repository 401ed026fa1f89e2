/*
 * Describes one entity of a data store by name, data type id, uuid and full uuid, all stored as
 * properties of a typed value and read back by the same string keys. Equality and hashing compare
 * all four properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DataStoreEntityDtoConstants;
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
@XmlRootElement(name = "dataStoreEntityDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createDataStoreEntityDto", name = "DataStoreEntityDto", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "name", "dataTypeId", "uuid", "fullUuid" })
public class DataStoreEntityDto extends GeneratedCdt  {
  public DataStoreEntityDto(TypedValue tv, ExtendedDataTypeProvider eDtp) {
    super(tv, eDtp);
  }

  public DataStoreEntityDto(IsTypedValue itv, ExtendedDataTypeProvider eDtp) {
    super(itv, eDtp);
  }

  public DataStoreEntityDto(ExtendedDataTypeProvider eDtp) {
    // Looks up the datatype by this type's qualified name constant, so only a provider is needed.
    super(eDtp.getTypeByQualifiedName(DataStoreEntityDtoConstants.QNAME), eDtp);
  }

  protected DataStoreEntityDto(Datatype dt, ExtendedDataTypeProvider eDtp) {
    super(dt, eDtp);
  }

  public void setName(String aName) {
    setProperty("name", aName);
  }
  
  public String getName() {
    return this.getStringProperty("name");
  }
  public void setDataTypeId(Long aDataTypeId) {
    setProperty("dataTypeId", aDataTypeId);
  }
  
  public Long getDataTypeId() {
    // Accepts any stored Number. Null returns null, and a non-Number value throws
    // ClassCastException at the cast.
    Number property = (Number) getProperty("dataTypeId");
    if (property == null) {
      return null;
    }
    if (property instanceof Long) {
      return (Long)property;
    } 
    // Non-Long numbers are converted with longValue, so an Integer 7 reads back as 7L.
    return property.longValue();
  }
  public void setUuid(String aUuid) {
    setProperty("uuid", aUuid);
  }
  
  public String getUuid() {
    return this.getStringProperty("uuid");
  }

  public void setFullUuid(String aFullUuid) {
    setProperty("fullUuid", aFullUuid);
  }
  
  public String getFullUuid() {
    return this.getStringProperty("fullUuid");
  }


  @Override
  public int hashCode() {  
    return hash(getName(), getDataTypeId(), getUuid(), getFullUuid());
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof rejects null and other classes. Because getDataTypeId normalises to Long, ids
    // stored as different numeric types reach equal as Long values.
    return obj instanceof DataStoreEntityDto && 
      (this == obj || equal(getName(), ((DataStoreEntityDto)obj).getName()) && 
      equal(getDataTypeId(), ((DataStoreEntityDto)obj).getDataTypeId()) && 
      equal(getUuid(), ((DataStoreEntityDto)obj).getUuid()) && 
      equal(getFullUuid(), ((DataStoreEntityDto)obj).getFullUuid()) && 
      true);
  }
  
  @Override
  public <T> T create(IsTypedValue tv) {
    // Delegates to the model factory with this object's provider; T is chosen by the caller,
    // unchecked.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
