/*
 * Groups three filter values (case, event and follower filters), each held as an untyped Object
 * under its own property name in the superclass store. Getters return exactly what was set, with
 * no cast or conversion, and JAXB binds the getter/setter pairs in propOrder order and creates
 * instances through the named ObjectFactory method. Equality and hashing run over the three
 * getters in the same order, so both depend on the stored objects' own equality and hash
 * behaviour.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningFilterSetDtoConstants;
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
@XmlRootElement(name = "processMiningFilterSetDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningFilterSetDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "caseFilters",
        "eventFilters",
        "followerFilters"
}, factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningFilterSetDto")
public class ProcessMiningFilterSetDto extends GeneratedCdt {
  public ProcessMiningFilterSetDto(TypedValue o, ExtendedDataTypeProvider typeProvider) {
    super(o, typeProvider);
  }

  public ProcessMiningFilterSetDto(IsTypedValue typedValue, ExtendedDataTypeProvider typeProvider) {
    super(typedValue, typeProvider);
  }

  public ProcessMiningFilterSetDto(ExtendedDataTypeProvider typeProvider) {
    // Types the new object by looking up the qualified-name constant through the provider.
    super(typeProvider.getTypeByQualifiedName(ProcessMiningFilterSetDtoConstants.QNAME), typeProvider);
  }

  protected ProcessMiningFilterSetDto(Datatype type, ExtendedDataTypeProvider typeProvider) {
    super(type, typeProvider);
  }

  @SuppressWarnings("all")
  public void setCaseFilters(Object value) {
    this.setProperty("caseFilters", value);
  }

  public Object getCaseFilters() {
    // No cast is applied, so this getter cannot throw ClassCastException whatever type was stored;
    // callers must check the type themselves.
    return this.getProperty("caseFilters");
  }

  @SuppressWarnings("all")
  public void setEventFilters(Object value) {
    this.setProperty("eventFilters", value);
  }

  public Object getEventFilters() {
    return this.getProperty("eventFilters");
  }

  @SuppressWarnings("all")
  public void setFollowerFilters(Object value) {
    this.setProperty("followerFilters", value);
  }

  public Object getFollowerFilters() {
    return this.getProperty("followerFilters");
  }

  @Override
  public int hashCode() {
    // Hashes the same three values that equals compares, in the same order.
    return hash(this.getCaseFilters(), this.getEventFilters(), this.getFollowerFilters());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ProcessMiningFilterSetDto)) {
      return false;
    } else if (this == o) {
      return true;
    } else {
      ProcessMiningFilterSetDto dto = (ProcessMiningFilterSetDto) o;
      // With untyped values, the result rests on the equality of whatever objects are stored under
      // each name; two List values holding equal filters in the same order would match.
      return equal(this.getCaseFilters(), dto.getCaseFilters()) &&
             equal(this.getEventFilters(), dto.getEventFilters()) &&
             equal(this.getFollowerFilters(), dto.getFollowerFilters());
    }
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates model creation to CdtModelFactory with this object's datatype provider.
    return CdtModelFactory.create(typedValue, this.getDatatypeProvider());
  }
}
