package com.torneno.core.type;

import javax.xml.namespace.QName;

import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;

/**
 * The portable description of a datatype: its id, the ids of its related types (base, foundation,
 * typeof and list), flags, qualified name, instance properties (fields) and type properties.
 *
 * <p>Flag bits used by callers: 8 = system type, 16 and 64 = not instantiable (hidden / abstract),
 * 128 = always embedded in schemas.
 */
public interface PortableDatatype {
  int FLAG_SYSTEM = 8;
  int FLAG_HIDDEN = 16;
  int FLAG_ABSTRACT = 64;
  int FLAG_EMBED = 128;

  Long getId();

  /** The type whose values this type holds (for a list type, the element type). */
  Long getTypeof();

  /** The root of the base chain. */
  Long getFoundation();

  /** The list type of this type, or null. */
  Long getList();

  /** The direct base type, or null. */
  Long getBase();

  int getFlags();

  default boolean hasFlag(int flag) {
    return (getFlags() & flag) == flag;
  }

  QName getQualifiedName();

  String getName();

  String getNamespace();

  /** The local name, without namespace. */
  default String getNameWithinNamespace() {
    QName q = getQualifiedName();
    return q == null ? getName() : q.getLocalPart();
  }

  String getDescription();

  /** The input mask of the type's values, or null when it has none. */
  String getMask();

  boolean isListType();

  boolean isUnionType();

  boolean isRecordType();

  default boolean isSystemType() {
    return hasFlag(FLAG_SYSTEM);
  }

  PropertyDescriptor[] getInstanceProperties();

  /** The instance property with the given name, or null. */
  default PropertyDescriptor getInstanceProperty(String name) {
    PropertyDescriptor[] props = getInstanceProperties();
    if (props == null || name == null) {
      return null;
    }
    for (PropertyDescriptor p : props) {
      if (name.equals(p.getName())) {
        return p;
      }
    }
    return null;
  }

  PropertyDescriptorValue[] getTypeProperties();

  /** The type property with the given name, or null. */
  default PropertyDescriptorValue getTypeProperty(String name) {
    PropertyDescriptorValue[] props = getTypeProperties();
    if (props == null || name == null) {
      return null;
    }
    for (PropertyDescriptorValue p : props) {
      if (name.equals(p.getName())) {
        return p;
      }
    }
    return null;
  }

  void setTypeProperties(PropertyDescriptorValue[] typeProperties);
}
