/*
 * Wraps a typed value whose single field is a URL stub, stored as a named property in the
 * inherited store rather than as a Java field. Unlike the link types in this package, it extends
 * GeneratedCdt directly and has no actions list, so equality and hashing rest on the URL stub
 * alone.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.TempoSettingsIdentifierConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "TempoSettingsIdentifier", factoryClass = ObjectFactory.class, factoryMethod = "createTempoSettingsIdentifier", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {"urlstub"})
@XmlRootElement(name = "tempoSettingsIdentifier", namespace = "http://www.talsatra.com/ae/types/2009")
public class TempoSettingsIdentifier extends GeneratedCdt {

  public TempoSettingsIdentifier(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public TempoSettingsIdentifier(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Builds an instance of the datatype that the provider resolves from this type's qualified name.
  public TempoSettingsIdentifier(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(TempoSettingsIdentifierConstants.QNAME), edtp);
  }

  protected TempoSettingsIdentifier(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setUrlstub(String urlstub) {
    setProperty("urlstub", urlstub);
  }

  // Marked required, so the generated schema demands a urlstub element.
  @XmlElement(required = true)
  public String getUrlstub() {
    return getStringProperty("urlstub");
  }

  @Override
  public int hashCode() {
    return hash(getUrlstub());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TempoSettingsIdentifier)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    TempoSettingsIdentifier other = (TempoSettingsIdentifier) obj;
    // Reaching here means obj is a non-null TempoSettingsIdentifier distinct from this, so only
    // the URL stub decides.
    return equal(getUrlstub(), other.getUrlstub());
  }

  @Override
  public <T> T create(IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }

}
