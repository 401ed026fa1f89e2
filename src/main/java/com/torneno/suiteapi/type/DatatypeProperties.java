package com.torneno.suiteapi.type;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * The identifying properties of a datatype: id, name, namespace, flags and its relations to the
 * foundation, base, element and list types.
 */
public class DatatypeProperties implements Serializable {
  private static final long serialVersionUID = 1L;

  /** System type (built in). */
  public static final int FLAG_SYSTEM = 8;
  /** Hidden type. */
  public static final int FLAG_HIDDEN = 16;
  /** Deprecated type. */
  public static final int FLAG_DEPRECATED = 64;
  /** Type that is always embedded in schemas. */
  public static final int FLAG_ANONYMOUS = 128;

  private Long id;
  private String name;
  private String namespace;
  private String description;
  private Long foundation;
  private Long base;
  private Long typeof;
  private Long list;
  private int flags;
  private String externalTypeId;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getNamespace() {
    return namespace;
  }

  public void setNamespace(String namespace) {
    this.namespace = namespace;
  }

  public QName getQualifiedName() {
    return name == null ? null : new QName(namespace == null ? "" : namespace, name);
  }

  public void setQualifiedName(QName qname) {
    this.name = qname.getLocalPart();
    this.namespace = qname.getNamespaceURI();
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Long getFoundation() {
    return foundation;
  }

  public void setFoundation(Long foundation) {
    this.foundation = foundation;
  }

  public Long getBase() {
    return base;
  }

  public void setBase(Long base) {
    this.base = base;
  }

  /** The element type of a list type, or null. */
  public Long getTypeof() {
    return typeof;
  }

  public void setTypeof(Long typeof) {
    this.typeof = typeof;
  }

  /** The list type whose elements are of this type, or null. */
  public Long getList() {
    return list;
  }

  public void setList(Long list) {
    this.list = list;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public boolean hasFlag(int flag) {
    return (flags & flag) == flag;
  }

  public boolean isSystemType() {
    return hasFlag(FLAG_SYSTEM);
  }

  public String getExternalTypeId() {
    return externalTypeId;
  }

  public void setExternalTypeId(String externalTypeId) {
    this.externalTypeId = externalTypeId;
  }
}
