/*
 * Holds a reference to a user as an untyped id plus a uuid, bound to XML attributes through JAXB
 * and exposed as a typed value of the username type. Both fields are set through the setters and
 * compared together, and the id also serves as the typed value and the username.
 */
package com.torneno.type.refs;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.IsTypedValue;
import com.google.common.base.MoreObjects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlType(name = "User", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id", "uuid"})
public class UserRefImpl implements UserRef, IsTypedValue {

  private static final long serialVersionUID = 1L;

  private Object id;
  private String uuid;

  // Kept private with no arguments so JAXB can create the object and then fill it through the
  // annotated getter and setter pairs.
  private UserRefImpl() {}

  // Copies both fields from another reference; a null ref fails with NullPointerException at
  // getId.
  public UserRefImpl(UserRef ref) {
    this(ref.getId(), ref.getUuid());
  }

  public UserRefImpl(Object id, String uuid) {
    this();
    setId(id);
    setUuid(uuid);
  }

  @Override
  public Ref<Object, String> build(Object id, String uuid) {
    return new UserRefImpl(id, uuid);
  }
  
  @Override
  @XmlAttribute(name = "id", namespace = "http://www.talsatra.com/ae/types/2009")
  @XmlJavaTypeAdapter(XmlUserRefIdAdapter.class)
  public Object getId() {
    return id;
  }

  public void setId(Object id) {
    this.id = id;
  }

  @Override
  @XmlAttribute(name = "uuid", namespace = "http://www.talsatra.com/ae/types/2009")
  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
  
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UserRefImpl")
      .add("id", id)
      .add("uuid", uuid)
      .toString();
  }

  // Final, like equals, so subclasses cannot make the two disagree; with both fields null the
  // result is 31 * (31 * 1 + 0) + 0 = 961.
  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((id == null) ? 0 : id.hashCode());
    result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Uses instanceof rather than an exact class check, so a subclass instance with the same id
    // and uuid compares equal.
    if (!(obj instanceof UserRefImpl))
      return false;
    UserRefImpl other = (UserRefImpl) obj;
    if (id == null) {
      if (other.id != null)
        return false;
    } else if (!id.equals(other.id))
      return false;
    if (uuid == null) {
      if (other.uuid != null)
        return false;
    } else if (!uuid.equals(other.uuid))
      return false;
    return true;
  }

  @Override
  public Datatype datatype() {
    // A new Datatype is built on each call, carrying only the username type id.
    Datatype datatype = new Datatype();
    datatype.setId(TalsatraTypeLong.USERNAME);
    return datatype;
  }

  @Override
  public Object toTypedValue_Value() {
    return id;
  }

  @Override
  public String getUsername() {
    // Throws ClassCastException when the id holds anything other than a String, such as a number.
    return (String) id;
  }

}
