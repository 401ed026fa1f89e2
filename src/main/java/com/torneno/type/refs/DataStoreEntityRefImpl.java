/*
 * References a data store entity by id and an optional uuid. It implements Ref directly rather
 * than through a narrower interface. JAXB writes both fields as attributes. As a typed value, it
 * reports the DATA_STORE_ENTITY datatype and gives the id alone as its value. Equality and hashing
 * depend on both fields.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A DataStoreEntity reference as a typed value of type DATA_STORE_ENTITY; its value is the id.
 */
@XmlType(name = "DataStoreEntity", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id", "uuid"})
public class DataStoreEntityRefImpl implements Ref<Long, String>, IsTypedValue {
  private static final long serialVersionUID = 1L;

  private Long id;
  private String uuid;

  // JAXB needs a no-argument constructor; the fields stay null until set.
  private DataStoreEntityRefImpl() {
  }

  public DataStoreEntityRefImpl(Long id) {
    // Equivalent to passing a null uuid.
    this(id, null);
  }

  public DataStoreEntityRefImpl(Long id, String uuid) {
    this.id = id;
    this.uuid = uuid;
  }

  @Override
  public Ref<Long, String> build(Long id, String uuid) {
    return new DataStoreEntityRefImpl(id, uuid);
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
    // Only the id is set on the freshly made Datatype.
    Datatype datatype = new Datatype();
    datatype.setId(TalsatraTypeLong.DATA_STORE_ENTITY);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    // The value is the id, so two references that differ only by uuid give equal typed values.
    return id;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Matching requires the exact same class.
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    DataStoreEntityRefImpl other = (DataStoreEntityRefImpl) obj;
    return Objects.equals(id, other.id) && Objects.equals(uuid, other.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, uuid);
  }

  @Override
  public String toString() {
    return "DataStoreEntityRef[id=" + id + ", uuid=" + uuid + "]";
  }
}
