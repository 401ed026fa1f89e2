/*
 * Wraps a typed value as a role map definition holding an inherit flag, a default-for-all-users
 * string and a list of RoleMapEntry values. Each is kept under a string key in the store inherited
 * from GeneratedCdt rather than Component. All three properties are nillable in XML, and none of
 * the getters passes a fallback. hashCode and equals use the same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RoleMapDefinitionConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "roleMapDefinition", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  factoryClass = ObjectFactory.class,
  factoryMethod = "createRoleMapDefinition",
  name = "RoleMapDefinition",
  namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "inherit",
    "defaultForAllUsers",
    "entries"
  }
)
public class RoleMapDefinition extends GeneratedCdt {
  public RoleMapDefinition(TypedValue typedValue, ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public RoleMapDefinition(IsTypedValue source, ExtendedDataTypeProvider dataTypeProvider) {
    super(source, dataTypeProvider);
  }

  // Resolves this type's datatype through the provider by the QNAME constant.
  public RoleMapDefinition(ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(RoleMapDefinitionConstants.QNAME), dataTypeProvider);
  }

  protected RoleMapDefinition(Datatype type, ExtendedDataTypeProvider dataTypeProvider) {
    super(type, dataTypeProvider);
  }

  // Takes the Boolean wrapper so null can be stored, which gives three states: true, false and
  // unset.
  public void setInherit(Boolean inherit) {
    setProperty("inherit", inherit);
  }

  @XmlElement(nillable = true)
  public Boolean isInherit() {
    // A plain cast with no fallback, so unset reads as null rather than false, and a stored
    // non-Boolean makes the cast throw ClassCastException.
    return (Boolean) getProperty("inherit");
  }

  public void setDefaultForAllUsers(String defaultForAllUsers) {
    setProperty("defaultForAllUsers", defaultForAllUsers);
  }

  @XmlElement(nillable = true)
  public String getDefaultForAllUsers() {
    return getStringProperty("defaultForAllUsers");
  }

  public void setEntries(List<RoleMapEntry> entries) {
    setProperty("entries", entries);
  }

  // nillable=true lets a null entries list be written as a nil element instead of being left out.
  @XmlElement(nillable = true)
  public List<RoleMapEntry> getEntries() {
    return getListProperty("entries");
  }

  @Override
  public int hashCode() {
    // Hashes the same three getters that equals compares, so equal definitions hash alike.
    return hash(isInherit(), getDefaultForAllUsers(), getEntries());
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof rejects null and other types; after that, either the objects are identical or
    // inherit, default and entries must all match.
    return (obj instanceof RoleMapDefinition) &&
      (this == obj || equal(isInherit(), ((RoleMapDefinition) obj).isInherit()) &&
        equal(getDefaultForAllUsers(), ((RoleMapDefinition) obj).getDefaultForAllUsers()) &&
        equal(getEntries(), ((RoleMapDefinition) obj).getEntries())
      );
  }

  @Override
  public <T> T create(IsTypedValue source) {
    // Delegates to CdtModelFactory with this instance's provider; T is inferred from the caller's
    // target type.
    return CdtModelFactory.create(source, getDatatypeProvider());
  }
}
