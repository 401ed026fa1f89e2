/*
 * Holds a datatype description in mutable fields, each set by its setter and read by its getter.
 * Two getters derive their result: the foundation falls back to the type's own id when there is no
 * base, and the qualified name is built from name and namespace on each call. The property arrays
 * never hold null, since they start empty and both setters turn null into an empty array. Equality
 * and hash code use only the id, so two objects with null ids are equal, and changing the id
 * changes the hash.
 */
package com.torneno.core.type;

import java.util.Objects;

import javax.xml.namespace.QName;

import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;

/**
 * A mutable {@link PortableDatatype}. Identity is the id.
 */
public class PortableDatatypeImpl implements PortableDatatype {

  private Long id;
  private Long typeof;
  private Long foundation;
  private Long list;
  private Long base;
  private int flags;
  private String name;
  private String namespace;
  private String description;
  private String mask;
  private boolean listType;
  private boolean unionType;
  private boolean recordType;
  private PropertyDescriptor[] instanceProperties = new PropertyDescriptor[0];
  private PropertyDescriptorValue[] typeProperties = new PropertyDescriptorValue[0];

  public PortableDatatypeImpl() {
  }

  public PortableDatatypeImpl(Long id) {
    this.id = id;
  }

  @Override
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @Override
  public Long getTypeof() {
    return typeof;
  }

  public void setTypeof(Long typeof) {
    this.typeof = typeof;
  }

  @Override
  public Long getFoundation() {
    // An explicit foundation wins. With neither foundation nor base, the type is its own root, so
    // id 7 with no base gives 7. With a base but no foundation, the result is null.
    return foundation == null ? (base == null ? id : foundation) : foundation;
  }

  public void setFoundation(Long foundation) {
    this.foundation = foundation;
  }

  @Override
  public Long getList() {
    return list;
  }

  public void setList(Long list) {
    this.list = list;
  }

  @Override
  public Long getBase() {
    return base;
  }

  public void setBase(Long base) {
    this.base = base;
  }

  @Override
  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  @Override
  public QName getQualifiedName() {
    if (name == null) {
      return null;
    }
    // Without a namespace the one-argument QName constructor is used; a new QName is made on every
    // call.
    return namespace == null ? new QName(name) : new QName(namespace, name);
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String getNamespace() {
    return namespace;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  @Override
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public String getMask() {
    return mask;
  }

  public void setMask(String mask) {
    this.mask = mask;
  }

  @Override
  public boolean isListType() {
    return listType;
  }

  public void setListType(boolean listType) {
    this.listType = listType;
  }

  @Override
  public boolean isUnionType() {
    return unionType;
  }

  public void setUnionType(boolean unionType) {
    this.unionType = unionType;
  }

  @Override
  public boolean isRecordType() {
    return recordType;
  }

  public void setRecordType(boolean recordType) {
    this.recordType = recordType;
  }

  @Override
  public PropertyDescriptor[] getInstanceProperties() {
    return instanceProperties;
  }

  public void setInstanceProperties(PropertyDescriptor[] instanceProperties) {
    // Null is stored as an empty array, so getInstanceProperties and getInstanceProperty can loop
    // without a null check.
    this.instanceProperties = instanceProperties == null ? new PropertyDescriptor[0] : instanceProperties;
  }

  @Override
  public PropertyDescriptorValue[] getTypeProperties() {
    return typeProperties;
  }

  @Override
  public void setTypeProperties(PropertyDescriptorValue[] typeProperties) {
    this.typeProperties = typeProperties == null ? new PropertyDescriptorValue[0] : typeProperties;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PortableDatatypeImpl)) {
      return false;
    }
    // Only the id is compared; name, flags and properties may all differ.
    return Objects.equals(id, ((PortableDatatypeImpl) o).id);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(id);
  }

  @Override
  public String toString() {
    // The qualified name is added only when a name is set; otherwise only the id is shown.
    return "PortableDatatype[" + id + (name != null ? " " + getQualifiedName() : "") + "]";
  }
}
