/*
 * Wraps a typed value as a record for one dependency of a process mining project, with five
 * fields: uuid, name, description, externalLogId and canAccess. Each setter stores its field in
 * the inherited property storage under a string key, and the matching getter reads it back under
 * the same key. equals and hashCode are both computed from those five getter results, and the JAXB
 * annotations fix the order in which the fields are serialized. An instance either wraps an
 * existing value or starts from the datatype looked up by qualified name.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.MiningProcessDependencyDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stores information about a single dependency for a process mining project.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createMiningProcessDependencyDto" , name = "MiningProcessDependencyDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"uuid", "name", "description", "externalLogId", "canAccess"})
@XmlRootElement(name = "miningProcessDependencyDto", namespace = "http://www.talsatra.com/ae/types/2009")
public class MiningProcessDependencyDto extends GeneratedCdt {

  public MiningProcessDependencyDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MiningProcessDependencyDto(IsTypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public MiningProcessDependencyDto(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves this type's datatype from the provider by its qualified-name constant, so an empty
    // instance can be built from the provider alone.
    super(datatypeProvider.getTypeByQualifiedName(MiningProcessDependencyDtoConstants.QNAME), datatypeProvider);
  }

  protected MiningProcessDependencyDto(Datatype datatype, ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  /**
   * The UUID for this dependency.
   */
  public void setUuid(String uuid) {
    // This key string must match the one in getUuid, and the same pairing holds for every setter
    // and getter below; renaming a key on one side only would separate the stored value from the
    // one that is read.
    setProperty("uuid", uuid);
  }

  public String getUuid() {
    return getStringProperty("uuid");
  }

  /**
   * The name of the dependency.
   */
  public void setName(String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  /**
   * The dependency's description.
   */
  public void setDescription(String description) {
    setProperty("description", description);
  }

  public String getDescription() {
    return getStringProperty("description");
  }

  /**
   * The ID of the external log containing this dependency.
   */
  public void setExternalLogId(String externalLogId) {
    setProperty("externalLogId", externalLogId);
  }

  public String getExternalLogId() {
    return getStringProperty("externalLogId");
  }

  /**
   * Whether the user can currently access this dependency.
   */
  public void setCanAccess(Boolean canAccess) {
    setProperty("canAccess", canAccess);
  }

  public Boolean isCanAccess() {
    // A direct cast, so a stored value under this key that is not a Boolean would raise a
    // ClassCastException, while null passes through as null.
    return (Boolean) getProperty("canAccess");
  }

  @Override
  public int hashCode() {
    // Uses the same five values as equals, so equal objects get equal hash codes.
    return hash(getUuid(), getName(), getDescription(), getExternalLogId(), isCanAccess());
  }

  @Override
  public boolean equals(Object o) {
    // The type check comes first, so a null argument returns false before any getter runs.
    if (!(o instanceof MiningProcessDependencyDto))
      return false;

    if (this == o)
      return true;

    MiningProcessDependencyDto other = (MiningProcessDependencyDto) o;
    return equal(getUuid(), other.getUuid()) &&
        equal(getName(), other.getName()) &&
        equal(getDescription(), other.getDescription()) &&
        equal(getExternalLogId(), other.getExternalLogId()) &&
        equal(isCanAccess(), other.isCanAccess());
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates to the shared model factory and passes this instance's datatype provider, so the
    // created object resolves types the same way.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
