/*
 * Holds two string keys and a per-user flag, each kept in the inherited property store under the
 * key its getter reads. JAXB binds the three getters as elements in propOrder order and builds
 * instances through ObjectFactory. equals and hashCode share the same three getter results.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ScsFieldConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "scsField", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createScsField", name = "ScsField", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "externalSystemKey",
        "fieldKey",
        "usePerUser"})
public class ScsField extends GeneratedCdt {

  public ScsField(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public ScsField(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public ScsField(ExtendedDataTypeProvider edtp) {
    // Resolves the field datatype by its qualified-name constant, so the provider must know that
    // name.
    super(edtp.getTypeByQualifiedName(ScsFieldConstants.QNAME), edtp);
  }

  protected ScsField(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setExternalSystemKey(String externalSystemKey) {
    setProperty("externalSystemKey", externalSystemKey);
  }

  /** -1:1 */
  public String getExternalSystemKey() {
    return getStringProperty("externalSystemKey");
  }

  public void setFieldKey(String fieldKey) {
    setProperty("fieldKey", fieldKey);
  }

  /** -1:1 */
  public String getFieldKey() {
    return getStringProperty("fieldKey");
  }

  public void setUsePerUser(boolean usePerUser) {
    // The boolean is boxed when stored and unboxed again by isUsePerUser.
    setProperty("usePerUser", usePerUser);
  }

  /** -1:1, default: false */
  public boolean isUsePerUser() {
    // Returns false when no value is stored. The cast unboxes the result, so a stored value of
    // another class throws ClassCastException.
    return (boolean) getProperty("usePerUser", false);
  }

  @Override
public int hashCode() {
    // Because isUsePerUser applies its default, an unset flag and an explicit false hash the same.
    return hash(getExternalSystemKey(), getFieldKey(), isUsePerUser());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ScsField)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ScsField that = (ScsField) o;
    // Also treats an unset flag and a stored false as equal, matching hashCode.
    return equal(this.getExternalSystemKey(), that.getExternalSystemKey())
          && equal(this.getFieldKey(), that.getFieldKey())
          && equal(this.isUsePerUser(), that.isUsePerUser());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    // Delegates to CdtModelFactory with this record's provider, with an unchecked cast to T.
    return (T)CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
