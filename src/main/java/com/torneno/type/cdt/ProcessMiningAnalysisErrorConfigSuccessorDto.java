/*
 * Wraps a typed value that holds one successor entry, made of an id and a successor string, and
 * serves as the element type of the successors list on the error config bean. Both accessors go
 * through the inherited property store by name, and those names match propOrder. equals and
 * hashCode both use id and then successor.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAnalysisErrorConfigSuccessorDtoConstants;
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
    name = "processMiningAnalysisErrorConfigSuccessorDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "ProcessMiningAnalysisErrorConfigSuccessorDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningAnalysisErrorConfigSuccessorDto",
    propOrder = {"id",
        "successor"}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningAnalysisErrorConfigSuccessorDto extends GeneratedCdt {
  public ProcessMiningAnalysisErrorConfigSuccessorDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ProcessMiningAnalysisErrorConfigSuccessorDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  // Resolves the datatype by its qualified name constant before super runs, so edtp must be
  // non-null.
  public ProcessMiningAnalysisErrorConfigSuccessorDto(ExtendedDataTypeProvider edtp) {
    super(
        edtp.getTypeByQualifiedName(ProcessMiningAnalysisErrorConfigSuccessorDtoConstants.QNAME),
        edtp);
  }

  protected ProcessMiningAnalysisErrorConfigSuccessorDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // An id stored as another Number type, such as Integer 7, is returned as Long 7. A missing id
    // returns null, not 0.
    Number number = (Number) getProperty("id");
    if (number == null) {
      return null;
    }
    return (number instanceof Long) ? (Long) number : number.longValue();
  }

  public void setSuccessor(String successor) {
    setProperty("successor", successor);
  }

  public String getSuccessor() {
    return getStringProperty("successor");
  }

  // Hashes id and successor, the same two properties that equals compares, so the two methods stay
  // consistent.
  @Override
  public int hashCode() {
    return hash(getId(),
        getSuccessor());
  }

  @Override
  public boolean equals(Object o) {
    // This check rejects null and unrelated types before the cast below, which therefore cannot
    // throw.
    if(!(o instanceof ProcessMiningAnalysisErrorConfigSuccessorDto)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final ProcessMiningAnalysisErrorConfigSuccessorDto other = (ProcessMiningAnalysisErrorConfigSuccessorDto) o;
    return equal(getId(), other.getId()) &&
        equal(getSuccessor(), other.getSuccessor());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
