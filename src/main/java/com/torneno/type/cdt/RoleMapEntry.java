/*
 * Wraps a typed value of the role-map-entry datatype and exposes its role name, user-or-group and
 * inherited flag as JAXB bean properties. Each getter and setter reads or writes one named
 * property through the inherited property store, so the string keys, the propOrder names and the
 * getter names must stay identical. Equality and hashing are computed from those same three
 * properties rather than from object identity.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RoleMapEntryConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.refs.UserOrGroup;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * There is no public no-arg constructor, so JAXB builds instances through the named factory method
 * on ObjectFactory; propOrder fixes the XML element order.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  factoryClass=ObjectFactory.class,
  factoryMethod="createRoleMapEntry",
  name="RoleMapEntry",
  namespace="http://www.talsatra.com/ae/types/2009",
  propOrder={
    "roleName",
    "userOrGroup",
    "inherited"
  }
)
@XmlRootElement(
  name="roleMapEntry",
  namespace="http://www.talsatra.com/ae/types/2009"
)
public class RoleMapEntry extends GeneratedCdt {
  public RoleMapEntry(final TypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RoleMapEntry(final IsTypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  // Builds the underlying value from the datatype the provider returns for this type's qualified
  // name.
  public RoleMapEntry(final ExtendedDataTypeProvider cdp) {
    super(cdp.getTypeByQualifiedName(RoleMapEntryConstants.QNAME), cdp);
  }
  protected RoleMapEntry(Datatype dt, ExtendedDataTypeProvider cdp) { super(dt, cdp); }

  public void setRoleName(String s) {
    setProperty("roleName", s);
  }
  public String getRoleName() {
    return getStringProperty("roleName");
  }

  public void setUserOrGroup(UserOrGroup uog) {
    setProperty("userOrGroup", uog);
  }
  public UserOrGroup getUserOrGroup() {
    // The cast throws ClassCastException if the value stored under this key is of another type.
    return (UserOrGroup) getProperty("userOrGroup");
  }

  public void setInherited(Boolean b) {
    setProperty("inherited", b);
  }
  public Boolean isInherited() {
    return (Boolean) getProperty("inherited");
  }

  @Override
  public int hashCode() {
    return hash(getRoleName(), getUserOrGroup(), isInherited());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null and accepts subclass instances.
    if (!(obj instanceof RoleMapEntry)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RoleMapEntry rhs = (RoleMapEntry) obj;

    return equal(getRoleName(), rhs.getRoleName())
        && equal(getUserOrGroup(), rhs.getUserOrGroup())
        && equal(isInherited(), rhs.isInherited());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
