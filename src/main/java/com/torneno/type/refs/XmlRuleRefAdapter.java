/*
 * Adapts RuleRef to a concrete class that JAXB can bind, writing id and uuid as XML attributes
 * through annotated getters. Marshalling returns an existing RuleRefImpl as is, copies any other
 * RuleRef, and keeps null as null. Unmarshalling returns the bound object unchanged.
 */
package com.torneno.type.refs;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class XmlRuleRefAdapter extends XmlAdapter<XmlRuleRefAdapter.RuleRefImpl, RuleRef> {

  @Override
  public RuleRefImpl marshal(RuleRef arg) throws Exception {
    // Don't necessarily have to copy the RuleRef if
    // it already is an instance of our rule ref implementation.
    if (arg instanceof RuleRefImpl) {
      return (RuleRefImpl) arg;

      // null refs should stay null.
    } else {
      // The null check has to come first because the copy constructor calls getId on its argument
      // and would throw NullPointerException.
      return (arg == null) ? null : new RuleRefImpl(arg);
    }
  }

  @Override
  public RuleRef unmarshal(RuleRefImpl arg) throws Exception {
    return arg;
  }

  public static class RuleRefImpl implements RuleRef {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String uuid;

    /**
     * Private no-arg constructor for JAXB, which then fills the fields through the public setters.
     */
    private RuleRefImpl() {}

    public RuleRefImpl(RuleRef ref) {
      this(ref.getId(), ref.getUuid());
    }

    public RuleRefImpl(Long id, String uuid) {
      this.id = id;
      this.uuid = uuid;
    }

    /**
     * Leaves id null, so such a ref equals only others that also have a null id and the same uuid.
     */
    public RuleRefImpl(String uuid) {
      this.uuid = uuid;
    }

    @Override
    public Ref<Long, String> build(Long id, String uuid) {
      return new RuleRefImpl(id, uuid);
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
    @XmlAttribute(name = "id", namespace = "http://www.talsatra.com/ae/types/2009")
    public Long getId() {
      return id;
    }

    public void setId(Long id) {
      this.id = id;
    }

    @Override
    public String toString() {
      return "RuleRefImpl[id=" + id + ", uuid=" + uuid + "]";
    }

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Equal id and uuid give equal hashes; for example, id null and uuid null gives 961.
      result = prime * result + ((id == null) ? 0 : id.hashCode());
      result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      // Exact class comparison, so subclasses never compare equal, even with matching fields.
      if (getClass() != obj.getClass())
        return false;
      RuleRefImpl other = (RuleRefImpl) obj;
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
  }
}
