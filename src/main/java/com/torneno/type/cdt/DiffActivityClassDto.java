/*
 * Wraps a typed value of the datatype named by DiffActivityClassDtoConstants.QNAME that groups a
 * localId and a name with three lists. customParameters and parameters both hold
 * DiffActivityClassParameterDto, and outputExpressions holds DiffActivityClassOutputExpressionDto.
 * Each list is set and read as a whole under its property key, and each list getter is marked
 * non-nillable for JAXB. hashCode and equals include all three lists alongside localId and name.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.DiffActivityClassDtoConstants;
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

@XmlRootElement(
    name = "diffActivityClassDto",
    namespace = "http://www.talsatra.com/ae/types/2009"
)
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "DiffActivityClassDto",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createDiffActivityClassDto",
    propOrder = {
        "customParameters",
        "localId",
        "name",
        "outputExpressions",
        "parameters",
    }
)
@Hidden
public class DiffActivityClassDto extends GeneratedCdt {
  public DiffActivityClassDto(TypedValue value, ExtendedDataTypeProvider dataTypeProvider) {
    super(value, dataTypeProvider);
  }

  public DiffActivityClassDto(IsTypedValue isTypedValue, ExtendedDataTypeProvider dataTypeProvider) {
    super(isTypedValue, dataTypeProvider);
  }

  public DiffActivityClassDto(ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(DiffActivityClassDtoConstants.QNAME), dataTypeProvider);
  }

  protected DiffActivityClassDto(Datatype datatype, ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  // Replaces the whole customParameters list, because no accessor here adds or removes a single
  // element.
  public void setCustomParameters(List<DiffActivityClassParameterDto> customParameters) {
    this.setProperty("customParameters", customParameters);
  }

  // With nillable false, JAXB omits a null list from the XML instead of writing it as a nil
  // element.
  @XmlElement(
      nillable = false
  )
  public List<DiffActivityClassParameterDto> getCustomParameters() {
    return this.getListProperty("customParameters");
  }

  public void setLocalId(String localId) {
    this.setProperty("localId", localId);
  }

  public String getLocalId() {
    return this.getStringProperty("localId");
  }

  public void setName(String name) {
    this.setProperty("name", name);
  }

  public String getName() {
    return this.getStringProperty("name");
  }

  public void setOutputExpressions(List<DiffActivityClassOutputExpressionDto> outputExpressions) {
    this.setProperty("outputExpressions", outputExpressions);
  }

  @XmlElement(
      nillable = false
  )
  public List<DiffActivityClassOutputExpressionDto> getOutputExpressions() {
    return this.getListProperty("outputExpressions");
  }

  public void setParameters(List<DiffActivityClassParameterDto> parameters) {
    // parameters and customParameters share an element type but use separate keys, so setting one
    // leaves the other untouched.
    this.setProperty("parameters", parameters);
  }

  @XmlElement(
      nillable = false
  )
  public List<DiffActivityClassParameterDto> getParameters() {
    return this.getListProperty("parameters");
  }

  public int hashCode() {
    // Hashes the three lists and two strings in propOrder sequence, the same set that equals
    // compares.
    return this.hash(this.getCustomParameters(), this.getLocalId(), this.getName(), this.getOutputExpressions(), this.getParameters());
  }

  public boolean equals(Object obj) {
    // The instanceof test also rejects null, and the identity check skips the comparison for the
    // same object.
    if (!(obj instanceof DiffActivityClassDto)) {
      return false;
    } else if (this == obj) {
      return true;
    } else {
      DiffActivityClassDto other = (DiffActivityClassDto)obj;
      // Lists go through the same equal helper as the strings, and the comparison stops at the
      // first mismatch.
      return this.equal(this.getCustomParameters(), other.getCustomParameters()) && this.equal(this.getLocalId(), other.getLocalId()) && this.equal(this.getName(), other.getName()) && this.equal(this.getOutputExpressions(), other.getOutputExpressions()) && this.equal(this.getParameters(), other.getParameters());
    }
  }

  // Delegates to CdtModelFactory with this instance's provider; T comes from the caller's target
  // type.
  public <T> T create(IsTypedValue value) {
    return CdtModelFactory.create(value, this.getDatatypeProvider());
  }
}
