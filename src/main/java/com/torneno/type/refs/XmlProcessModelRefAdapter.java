/*
 * Converts any ProcessModelRef to and from a concrete JAXB-bound class, so references can be
 * written as id and uuid XML attributes. Marshalling reuses an object that is already of the
 * nested class, copies any other implementation into one, and passes null through. Unmarshalling
 * hands the bound object back unchanged. The nested class binds its two fields directly and
 * compares by both values.
 */
package com.torneno.type.refs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class XmlProcessModelRefAdapter extends XmlAdapter<XmlProcessModelRefAdapter.ProcessModelRefImpl, ProcessModelRef> {
  /**
   * Because an existing instance is returned rather than copied, the marshalled object and the
   * caller's ref are the same object.
   */
  @Override
  public ProcessModelRefImpl marshal(ProcessModelRef ref) throws Exception {
    // Don't necessarily have to copy the ref if it already is an instance of
    // our ref implementation.
    if (ref instanceof ProcessModelRefImpl) {
      return (ProcessModelRefImpl) ref;

      // null refs should stay null.
    } else {
      return (ref == null) ? null : new ProcessModelRefImpl(ref);
    }
  }

  @Override
  public ProcessModelRef unmarshal(ProcessModelRefImpl ref) throws Exception {
    return ref;
  }

  /**
   * FIELD access lets JAXB read and write the private fields directly, so no setters are needed,
   * and JAXB calls the public no-arg constructor when reading.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "ProcessModel", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"id", "uuid"})
  public static class ProcessModelRefImpl implements ProcessModelRef {
    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "id", namespace = "http://www.talsatra.com/ae/types/2009")
    private Long id;

    @XmlAttribute(name = "uuid", namespace = "http://www.talsatra.com/ae/types/2009")
    private String uuid;

    public ProcessModelRefImpl() {}

    /**
     * Creates a copy of a given ProcessModelRef.
     */
    public ProcessModelRefImpl(ProcessModelRef ref) {
      // A null ref yields an instance with both fields null instead of failing.
      this.id = (ref == null) ? null : ref.getId();
      this.uuid = (ref == null) ? null : ref.getUuid();
    }

    // A bare null argument is ambiguous among the one-argument constructors and will not compile
    // without a cast.
    public ProcessModelRefImpl(Long id) {
      this.id = id;
    }

    public ProcessModelRefImpl(String uuid) {
      this.uuid = uuid;
    }

    public ProcessModelRefImpl(Long id, String uuid) {
      this.id = id;
      this.uuid = uuid;
    }

    @Override
    public Ref<Long, String> build(Long id, String uuid) {
      return new ProcessModelRefImpl(id, uuid);
    }

    @Override
    public Long getId() {
      return id;
    }

    @Override
    public String getUuid() {
      return uuid;
    }

    @Override
    public String toString() {
      return "ProcessModelRef[id=" + id + ", uuid=" + uuid + "]";
    }

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((id == null) ? 0 : id.hashCode());
      result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }

      if (obj == null) {
        return false;
      }

      // Compares exact classes, so a subclass instance never equals a ProcessModelRefImpl, even
      // with the same id and uuid.
      if (getClass() != obj.getClass()) {
        return false;
      }

      ProcessModelRefImpl other = (ProcessModelRefImpl) obj;

      if (id == null) {
        if (other.id != null) {
          return false;
        }
      } else if (!id.equals(other.id)) {
        return false;
      }

      if (uuid == null) {
        if (other.uuid != null) {
          return false;
        }
      } else if (!uuid.equals(other.uuid)) {
        return false;
      }

      return true;
    }
  }
}
