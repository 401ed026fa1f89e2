/*
 * Wraps a typed value that holds a KPI entry made of an id, an attribute category and an attribute
 * value, and exposes them as JAXB properties in propOrder sequence. Each getter and setter maps to
 * one named entry in the inherited property store. The three properties together define equality
 * and hashing, so two entries are equal only when all three match.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAttributeCountKpiDtoConstants;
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
@XmlRootElement(
    name = "processMiningAttributeCountKpiDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "ProcessMiningAttributeCountKpiDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningAttributeCountKpiDto",
    propOrder = {"id",
        "attributeCategory",
        "attributeValue"}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningAttributeCountKpiDto extends GeneratedCdt {
  public ProcessMiningAttributeCountKpiDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ProcessMiningAttributeCountKpiDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  // Needs a non-null edtp, because the datatype is looked up by its qualified name constant before
  // the superclass constructor runs.
  public ProcessMiningAttributeCountKpiDto(ExtendedDataTypeProvider edtp) {
    super(
        edtp.getTypeByQualifiedName(ProcessMiningAttributeCountKpiDtoConstants.QNAME),
        edtp);
  }

  protected ProcessMiningAttributeCountKpiDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // longValue drops any fraction, so a stored Double 3.9 reads back as Long 3. A stored Integer
    // 3 also becomes 3L. An unset id returns null.
    Number number = (Number) getProperty("id");
    if (number == null) {
      return null;
    }
    return (number instanceof Long) ? (Long) number : number.longValue();
  }

  public void setAttributeCategory(String attributeCategory) {
    setProperty("attributeCategory", attributeCategory);
  }

  public String getAttributeCategory() {
    return getStringProperty("attributeCategory");
  }

  public void setAttributeValue(String attributeValue) {
    setProperty("attributeValue", attributeValue);
  }

  public String getAttributeValue() {
    return getStringProperty("attributeValue");
  }

  // Uses the same three getters as equals, which keeps equal objects hashing to the same value.
  @Override
  public int hashCode() {
    return hash(getId(),
        getAttributeCategory(),
        getAttributeValue());
  }

  @Override
  public boolean equals(Object o) {
    // The type test runs before the identity test, and it returns false for null.
    if(!(o instanceof ProcessMiningAttributeCountKpiDto)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final ProcessMiningAttributeCountKpiDto other = (ProcessMiningAttributeCountKpiDto) o;
    return equal(getId(), other.getId()) &&
        equal(getAttributeCategory(), other.getAttributeCategory()) &&
        equal(getAttributeValue(), other.getAttributeValue());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
