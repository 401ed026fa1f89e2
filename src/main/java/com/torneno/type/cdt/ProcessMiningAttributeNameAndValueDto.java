/*
 * Wraps a typed value that pairs a name string with a value string, both read and written through
 * the inherited property store under the keys name and value. Unlike the neighbouring beans it has
 * no id. Its equality and hash come only from these two strings, compared in the order name, then
 * value.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAttributeNameAndValueDtoConstants;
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
    name = "processMiningAttributeNameAndValueDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "ProcessMiningAttributeNameAndValueDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningAttributeNameAndValueDto",
    propOrder = {"name",
        "value"}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningAttributeNameAndValueDto extends GeneratedCdt {
  public ProcessMiningAttributeNameAndValueDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ProcessMiningAttributeNameAndValueDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  // Resolves the datatype from edtp by its qualified name constant, so edtp must be non-null.
  public ProcessMiningAttributeNameAndValueDto(ExtendedDataTypeProvider edtp) {
    super(
        edtp.getTypeByQualifiedName(ProcessMiningAttributeNameAndValueDtoConstants.QNAME),
        edtp);
  }

  protected ProcessMiningAttributeNameAndValueDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setName(String name) {
    setProperty("name", name);
  }

  public String getName() {
    return getStringProperty("name");
  }

  public void setValue(String value) {
    setProperty("value", value);
  }

  public String getValue() {
    return getStringProperty("value");
  }

  @Override
  public int hashCode() {
    // Combines name and value in the same order that equals checks them, so two pairs that are
    // equal also hash alike.
    return hash(getName(),
        getValue());
  }

  @Override
  public boolean equals(Object o) {
    // Rejects null and other types before the cast below.
    if(!(o instanceof ProcessMiningAttributeNameAndValueDto)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final ProcessMiningAttributeNameAndValueDto other = (ProcessMiningAttributeNameAndValueDto) o;
    return equal(getName(), other.getName()) &&
        equal(getValue(), other.getValue());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
