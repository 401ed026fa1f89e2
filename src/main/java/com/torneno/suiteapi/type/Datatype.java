/*
 * Describes a datatype as its identifying properties plus two ordered arrays of named typed
 * values, the fields of instances and the settings of the type. Name lookups use NamedTypedValue's
 * exact search, and the list, record and union checks read only the foundation and the element
 * type.
 */
package com.torneno.suiteapi.type;

import com.torneno.type.TalsatraTypeLong;

import java.util.Arrays;

/**
 * A datatype: its properties plus the fields of its instances (instance properties, in order)
 * and the settings of the type itself (type properties).
 */
public class Datatype extends DatatypeProperties {
  private static final long serialVersionUID = 1L;

  private NamedTypedValue[] instanceProperties = new NamedTypedValue[0];
  private NamedTypedValue[] typeProperties = new NamedTypedValue[0];

  public Datatype() {
  }

  public NamedTypedValue[] getInstanceProperties() {
    return instanceProperties;
  }

  public void setInstanceProperties(NamedTypedValue[] instanceProperties) {
    // Null becomes an empty array, so with the initial empty arrays the getters never return null.
    this.instanceProperties = instanceProperties == null ? new NamedTypedValue[0] : instanceProperties;
  }

  public NamedTypedValue getInstanceProperty(String name) {
    // Returns null when no field matches or when name is null.
    return NamedTypedValue.findNtvByName(instanceProperties, name);
  }

  public int getInstancePropertyIndex(String name) {
    return NamedTypedValue.findNtvIndexByName(instanceProperties, name);
  }

  public NamedTypedValue[] getTypeProperties() {
    return typeProperties;
  }

  public void setTypeProperties(NamedTypedValue[] typeProperties) {
    this.typeProperties = typeProperties == null ? new NamedTypedValue[0] : typeProperties;
  }

  public NamedTypedValue getTypeProperty(String name) {
    return NamedTypedValue.findNtvByName(typeProperties, name);
  }

  public boolean isListType() {
    // A type with an element type counts as a list whatever its foundation, so a union foundation
    // with typeof set is a list here and not a union.
    return getTypeof() != null || TalsatraTypeLong.LIST.equals(getFoundation());
  }

  public boolean isRecordType() {
    return TalsatraTypeLong.RECORD.equals(getFoundation());
  }

  public boolean isUnionType() {
    return TalsatraTypeLong.UNION.equals(getFoundation()) && getTypeof() == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Datatype)) {
      return false;
    }
    Datatype that = (Datatype) o;
    return java.util.Objects.equals(getId(), that.getId())
      && java.util.Objects.equals(getQualifiedName(), that.getQualifiedName())
      && Arrays.equals(instanceProperties, that.instanceProperties);
  }

  @Override
  public int hashCode() {
    // Equal datatypes share an id, so hashing on the id alone keeps the equals and hashCode
    // contract.
    return getId() == null ? 0 : getId().hashCode();
  }

  @Override
  public String toString() {
    return "Datatype[" + getId() + " " + getQualifiedName() + "]";
  }
}
