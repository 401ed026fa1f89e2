/*
 * Carries a data store's id, uuid, name, description, data source key, schema auto-update flag,
 * version number and list of entity records as properties of a typed value. The numeric getters
 * accept any stored Number and convert it to the declared wrapper type, so a value stored as an
 * Integer still reads back as a Long. The version number has two getters: a nullable one kept out
 * of XML, and a deprecated one that maps null to 0. The deprecated one is bound to XML and is used
 * by equality and hashing.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DataStoreDtoConstants;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "dataStoreDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass=ObjectFactory.class, factoryMethod="createDataStoreDto", name = "DataStoreDto", namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = { "id", "uuid", "name", "description", "dataSourceKey", "autoUpdateSchema", "versionNumber", "entities" })
public class DataStoreDto extends GeneratedCdt  {
  public DataStoreDto(TypedValue tv, ExtendedDataTypeProvider eDtp) {
    super(tv, eDtp);
  }

  public DataStoreDto(IsTypedValue itv, ExtendedDataTypeProvider eDtp) {
    super(itv, eDtp);
  }

  public DataStoreDto(ExtendedDataTypeProvider eDtp) {
    super(eDtp.getTypeByQualifiedName(DataStoreDtoConstants.QNAME), eDtp);
  }

  protected DataStoreDto(Datatype dt, ExtendedDataTypeProvider eDtp) {
    super(dt, eDtp);
  }

  public void setId(Long aId) {
    setProperty("id", aId);
  }
  
  public Long getId() {
    // The stored value may be any Number or null; a non-Number value throws ClassCastException at
    // this cast.
    Number property = (Number) getProperty("id");
    if (property == null) {
      return null;
    }
    if (property instanceof Long) {
      return (Long)property;
    } 
    // Other Number types are narrowed with longValue. For example, an Integer 42 becomes 42L and a
    // Double 3.9 becomes 3.
    return property.longValue();
  }
  public void setUuid(String aUuid) {
    setProperty("uuid", aUuid);
  }
  
  public String getUuid() {
    return this.getStringProperty("uuid");
  }

  public void setName(String aName) {
    setProperty("name", aName);
  }
  
  public String getName() {
    return this.getStringProperty("name");
  }

  public void setDescription(String aDescription) {
    setProperty("description", aDescription);
  }
  
  public String getDescription() {
    return this.getStringProperty("description");
  }

  public void setDataSourceKey(String aDataSourceKey) {
    setProperty("dataSourceKey", aDataSourceKey);
  }
  
  public String getDataSourceKey() {
    return this.getStringProperty("dataSourceKey");
  }

  public void setAutoUpdateSchema(Boolean aAutoUpdateSchema) {
    setProperty("autoUpdateSchema", aAutoUpdateSchema);
  }

  public Boolean isAutoUpdateSchema() {
    return (Boolean) getProperty("autoUpdateSchema");
  }

  public void setVersionNumber(Integer aVersionNumber) {
    setProperty("versionNumber", aVersionNumber);
  }

  // Marked transient so that JAXB does not bind it as a second property. The versionNumber element
  // comes from the getVersionNumber and setVersionNumber pair.
  @XmlTransient
  public Integer getVersionNumber_Nullable() {
    Number property = (Number) getProperty("versionNumber");
    if (property == null) {
      return null;
    }
    if (property instanceof Integer) {
      return (Integer)property;
    } 
    // intValue narrows larger types, so a stored Long of 4294967297 reads as 1.
    return property.intValue();
  }
  
  @Deprecated
  public Integer getVersionNumber() {
    Integer versionNumber_Nullable = getVersionNumber_Nullable();
    // Null reads as 0. Since equals and hashCode call this getter, an unset version and an
    // explicit 0 compare equal and hash alike.
    return versionNumber_Nullable != null ? versionNumber_Nullable.intValue() : 0;
  }

  
  @SuppressWarnings("unchecked")
  public void setEntities(List<DataStoreEntityDto> aEntities) {
    setProperty("entities", aEntities);
  }
  
  @XmlElement(nillable = false)
  @SuppressWarnings("unchecked")
  public List<DataStoreEntityDto> getEntities() {
    return this.getListProperty("entities");
  }

  @Override
  public int hashCode() {  
    return hash(getId(), getUuid(), getName(), getDescription(), getDataSourceKey(), isAutoUpdateSchema(), getVersionNumber(), getEntities());
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof rejects null first. getId and getVersionNumber normalise their stored numbers
    // before comparing, so an id stored as an Integer and one stored as a Long both reach equal as
    // Long values.
    return obj instanceof DataStoreDto && 
      (this == obj || equal(getId(), ((DataStoreDto)obj).getId()) && 
      equal(getUuid(), ((DataStoreDto)obj).getUuid()) && 
      equal(getName(), ((DataStoreDto)obj).getName()) && 
      equal(getDescription(), ((DataStoreDto)obj).getDescription()) && 
      equal(getDataSourceKey(), ((DataStoreDto)obj).getDataSourceKey()) && 
      equal(isAutoUpdateSchema(), ((DataStoreDto)obj).isAutoUpdateSchema()) && 
      equal(getVersionNumber(), ((DataStoreDto)obj).getVersionNumber()) && 
      equal(getEntities(), ((DataStoreDto)obj).getEntities()) && 
      true);
  }
  
  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
