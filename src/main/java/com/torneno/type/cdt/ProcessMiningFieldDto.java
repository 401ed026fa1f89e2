/*
 * Describes one field with a numeric id and three text properties (name, semantic and event
 * provider), each stored by name in the superclass property store. Setters write under fixed names
 * and getters read the values back, and the id getter normalises whatever Number is stored into a
 * Long. JAXB uses the getter/setter pairs in propOrder order and creates instances through the
 * named ObjectFactory method, while equals and hashCode both run over the four getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningFieldDtoConstants;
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
@XmlRootElement(name = "processMiningFieldDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ProcessMiningFieldDto", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
        "id",
        "processMiningName",
        "semantic",
        "eventProvider"
}, factoryClass = ObjectFactory.class, factoryMethod = "createProcessMiningFieldDto")
public class ProcessMiningFieldDto extends GeneratedCdt {
  public ProcessMiningFieldDto(TypedValue o, ExtendedDataTypeProvider typeProvider) {
    super(o, typeProvider);
  }

  public ProcessMiningFieldDto(IsTypedValue typedValue, ExtendedDataTypeProvider typeProvider) {
    super(typedValue, typeProvider);
  }

  public ProcessMiningFieldDto(ExtendedDataTypeProvider typeProvider) {
    // Types the new object with the datatype the provider returns for the qualified-name constant.
    super(typeProvider.getTypeByQualifiedName(ProcessMiningFieldDtoConstants.QNAME), typeProvider);
  }

  protected ProcessMiningFieldDto(Datatype type, ExtendedDataTypeProvider typeProvider) {
    super(type, typeProvider);
  }

  @SuppressWarnings("all")
  public void setId(Long value) {
    this.setProperty("id", value);
  }

  public Long getId() {
    // The stored id may be any Number, not only a Long; a non-numeric value makes this cast throw
    // ClassCastException.
    Number value = (Number) this.getProperty("id");
    if (value == null) {
      return null;
    } else {
      // Avoids a new box when the value is already a Long; otherwise longValue converts it, so a
      // stored Integer 42 becomes 42L and a stored Double 3.9 is truncated to 3L.
      return value instanceof Long ? (Long) value : value.longValue();
    }
  }

  @SuppressWarnings("all")
  public void setProcessMiningName(String value) {
    this.setProperty("processMiningName", value);
  }

  public String getProcessMiningName() {
    return this.getStringProperty("processMiningName");
  }

  @SuppressWarnings("all")
  public void setSemantic(String value) {
    this.setProperty("semantic", value);
  }

  public String getSemantic() {
    return this.getStringProperty("semantic");
  }

  @SuppressWarnings("all")
  public void setEventProvider(String value) {
    this.setProperty("eventProvider", value);
  }

  public String getEventProvider() {
    return this.getStringProperty("eventProvider");
  }

  @Override
  public int hashCode() {
    // Passes the normalised Long from getId, so ids stored as Integer 7 and as Long 7 give the
    // same input to hash.
    return hash(this.getId(), this.getProcessMiningName(), this.getSemantic(), this.getEventProvider());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ProcessMiningFieldDto)) {
      return false;
    } else if (this == o) {
      return true;
    } else {
      ProcessMiningFieldDto dto = (ProcessMiningFieldDto) o;
      // Compares ids after normalisation, so two objects holding Integer 7 and Long 7 both present
      // Long 7 here; each && stops at the first property that differs.
      return equal(this.getId(), dto.getId()) &&
             equal(this.getProcessMiningName(), dto.getProcessMiningName()) &&
             equal(this.getSemantic(), dto.getSemantic()) &&
             equal(this.getEventProvider(), dto.getEventProvider());
    }
  }

  @Override
  public <T> T create(IsTypedValue typedValue) {
    // Delegates model creation to CdtModelFactory with this object's datatype provider.
    return CdtModelFactory.create(typedValue, this.getDatatypeProvider());
  }
}
