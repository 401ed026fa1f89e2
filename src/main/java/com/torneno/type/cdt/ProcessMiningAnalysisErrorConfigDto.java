/*
 * Wraps a typed value of the analysis error config datatype as a bean that JAXB can map. Each
 * accessor reads or writes one named entry in the inherited property store, so the class declares
 * no fields of its own. The five property names used by the accessors match the propOrder entries,
 * which fix their XML element order. Successor entries are held as a list of
 * ProcessMiningAnalysisErrorConfigSuccessorDto, and equals and hashCode cover the same five
 * properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAnalysisErrorConfigDtoConstants;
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
@XmlRootElement(
    name = "processMiningAnalysisErrorConfigDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlType(
    name = "ProcessMiningAnalysisErrorConfigDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createProcessMiningAnalysisErrorConfigDto",
    propOrder = {"id",
        "predecessor",
        "configType",
        "successors",
        "analysisConfigId"}
)
@XmlAccessorType(XmlAccessType.PROPERTY)
public class ProcessMiningAnalysisErrorConfigDto extends GeneratedCdt {
  public ProcessMiningAnalysisErrorConfigDto(TypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  public ProcessMiningAnalysisErrorConfigDto(IsTypedValue value, ExtendedDataTypeProvider edtp) {
    super(value, edtp);
  }

  // Looks up the datatype through the qualified name constant before the superclass constructor
  // runs, so edtp must be non-null here.
  public ProcessMiningAnalysisErrorConfigDto(ExtendedDataTypeProvider edtp) {
    super(
        edtp.getTypeByQualifiedName(ProcessMiningAnalysisErrorConfigDtoConstants.QNAME),
        edtp);
  }

  protected ProcessMiningAnalysisErrorConfigDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setId(Long id) {
    setProperty("id", id);
  }

  public Long getId() {
    // Reads the stored value as any Number and converts it, so an Integer 42 stored by another
    // path comes back as Long 42. A null entry stays null rather than becoming 0, and a stored
    // value that is not a Number fails this cast with ClassCastException.
    Number number = (Number) getProperty("id");
    if (number == null) {
      return null;
    }
    return (number instanceof Long) ? (Long) number : number.longValue();
  }

  public void setPredecessor(String predecessor) {
    setProperty("predecessor", predecessor);
  }

  public String getPredecessor() {
    return getStringProperty("predecessor");
  }

  public void setConfigType(String configType) {
    setProperty("configType", configType);
  }

  public String getConfigType() {
    return getStringProperty("configType");
  }

  public void setSuccessors(List<ProcessMiningAnalysisErrorConfigSuccessorDto> successors) {
    setProperty("successors", successors);
  }

  // nillable = false stops JAXB from writing an xsi:nil element when the list is null.
  @XmlElement(nillable = false)
  public List<ProcessMiningAnalysisErrorConfigSuccessorDto> getSuccessors() {
    return getListProperty("successors");
  }

  public void setAnalysisConfigId(Long analysisConfigId) {
    setProperty("analysisConfigId", analysisConfigId);
  }

  public Long getAnalysisConfigId() {
    Number number = (Number) getProperty("analysisConfigId");
    if (number == null) {
      return null;
    }
    return (number instanceof Long) ? (Long) number : number.longValue();
  }

  // Hashes the same properties that equals compares, in the same order. A new property has to be
  // added to both so that equal objects keep hashing alike.
  @Override
  public int hashCode() {
    return hash(getId(),
        getPredecessor(),
        getConfigType(),
        getSuccessors(),
        getAnalysisConfigId());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof is false for null, so equals(null) returns false here before any getter is
    // called, while subclass instances pass the check.
    if(!(o instanceof ProcessMiningAnalysisErrorConfigDto)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final ProcessMiningAnalysisErrorConfigDto other = (ProcessMiningAnalysisErrorConfigDto) o;
    return equal(getId(), other.getId()) &&
        equal(getPredecessor(), other.getPredecessor()) &&
        equal(getConfigType(), other.getConfigType()) &&
        equal(getSuccessors(), other.getSuccessors()) &&
        equal(getAnalysisConfigId(), other.getAnalysisConfigId());
  }

  // Passes this object's datatype provider to CdtModelFactory, so the new object is built against
  // the same provider.
  @Override
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
