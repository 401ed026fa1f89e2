/*
 * Holds a process model's id and uuid, either of which may be null, and exposes them as XML
 * attributes through the getters and as a typed value of the PROCESS_MODEL type carrying only the
 * id. Equality and hashing use the class and both fields, so references that differ only in uuid
 * are distinct.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A ProcessModel reference as a typed value of type PROCESS_MODEL; its value is the id.
 */
@XmlType(name = "ProcessModel", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id", "uuid"})
public class ProcessModelRefImpl implements ProcessModelRef, IsTypedValue {
  private static final long serialVersionUID = 1L;

  private Long id;
  private String uuid;

  // Lets JAXB create an instance with no arguments; both fields remain null.
  private ProcessModelRefImpl() {
  }

  public ProcessModelRefImpl(Long id) {
    // A reference known only by its id; the uuid stays null.
    this(id, null);
  }

  public ProcessModelRefImpl(Long id, String uuid) {
    this.id = id;
    this.uuid = uuid;
  }

  @Override
  public Ref<Long, String> build(Long id, String uuid) {
    // A new ProcessModelRefImpl with the given values; this one is left unchanged.
    return new ProcessModelRefImpl(id, uuid);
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
    Datatype datatype = new Datatype();
    datatype.setId(TalsatraTypeLong.PROCESS_MODEL);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    // The uuid is not part of the typed value; only the id, which may be null, is.
    return id;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    ProcessModelRefImpl other = (ProcessModelRefImpl) obj;
    // For example, id 7 with uuid null and id 7 with uuid "x" are different references.
    return Objects.equals(id, other.id) && Objects.equals(uuid, other.uuid);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal references hash alike.
    return Objects.hash(id, uuid);
  }

  @Override
  public String toString() {
    return "ProcessModelRef[id=" + id + ", uuid=" + uuid + "]";
  }
}
