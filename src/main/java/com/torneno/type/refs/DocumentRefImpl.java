/*
 * References a document by id and an optional uuid, both written as JAXB attributes. As a typed
 * value, its datatype carries only the DOCUMENT id, and its value is the id, without the uuid.
 * Equality and hashing use id and uuid together.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A Document reference as a typed value of type DOCUMENT; its value is the id.
 */
@XmlType(name = "Document", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id", "uuid"})
public class DocumentRefImpl implements DocumentRef, IsTypedValue {
  private static final long serialVersionUID = 1L;

  private Long id;
  private String uuid;

  // The private no-argument constructor serves JAXB and leaves both fields null.
  private DocumentRefImpl() {
  }

  public DocumentRefImpl(Long id) {
    // Chains to the two-argument constructor with a null uuid.
    this(id, null);
  }

  public DocumentRefImpl(Long id, String uuid) {
    this.id = id;
    this.uuid = uuid;
  }

  @Override
  public Ref<Long, String> build(Long id, String uuid) {
    return new DocumentRefImpl(id, uuid);
  }

  @Override
  @XmlAttribute(name = "id", namespace = "http://www.talsatra.com/ae/types/2009")
  public Long getId() {
    return id;
  }

  @Override
  @XmlAttribute(name = "uuid", namespace = "http://www.talsatra.com/ae/types/2009")
  public String getUuid() {
    return uuid;
  }

  @Override
  public Datatype datatype() {
    // Each call returns a new Datatype holding only the id.
    Datatype datatype = new Datatype();
    datatype.setId(TalsatraTypeLong.DOCUMENT);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    return id;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Instances of a subclass never match, because the classes must be identical.
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    DocumentRefImpl other = (DocumentRefImpl) obj;
    return Objects.equals(id, other.id) && Objects.equals(uuid, other.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, uuid);
  }

  @Override
  public String toString() {
    return "DocumentRef[id=" + id + ", uuid=" + uuid + "]";
  }
}
