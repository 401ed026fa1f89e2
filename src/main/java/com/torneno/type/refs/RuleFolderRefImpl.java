/*
 * Holds a rule folder's id and uuid, either of which may be null, and shows them as XML attributes
 * through the getters and as a typed value of the RULE_FOLDER type that carries only the id. Two
 * references are equal only when class, id and uuid all match, and hashCode uses the same fields.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A RuleFolder reference as a typed value of type RULE_FOLDER; its value is the id.
 */
@XmlType(name = "RuleFolder", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id", "uuid"})
public class RuleFolderRefImpl implements RuleFolderRef, IsTypedValue {
  private static final long serialVersionUID = 1L;

  private Long id;
  private String uuid;

  // A no-argument constructor for JAXB; it leaves id and uuid null.
  private RuleFolderRefImpl() {
  }

  public RuleFolderRefImpl(Long id) {
    this(id, null);
  }

  public RuleFolderRefImpl(Long id, String uuid) {
    this.id = id;
    this.uuid = uuid;
  }

  @Override
  public Ref<Long, String> build(Long id, String uuid) {
    // Returns a new RuleFolderRefImpl; this instance stays as it was.
    return new RuleFolderRefImpl(id, uuid);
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
    // Built anew on each call, so no two callers share the returned Datatype.
    datatype.setId(TalsatraTypeLong.RULE_FOLDER);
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
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    RuleFolderRefImpl other = (RuleFolderRefImpl) obj;
    // new RuleFolderRefImpl(4L) does not equal new RuleFolderRefImpl(4L, "u"), since their uuids
    // differ.
    return Objects.equals(id, other.id) && Objects.equals(uuid, other.uuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, uuid);
  }

  @Override
  public String toString() {
    return "RuleFolderRef[id=" + id + ", uuid=" + uuid + "]";
  }
}
