/*
 * Wraps a typed value of the conformance binned result type as a JAXB-bound object with one
 * property, activities, which is a list of ConformanceActivityResultDto. Reads and writes go by
 * name through the property store inherited from GeneratedCdt. Equality and hashing are derived
 * from that same list, so two wrappers over equal lists compare equal whatever their identity.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ConformanceBinnedResultDtoConstants;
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

// This class was generated from ConformanceBinnedResultDto
@XmlRootElement(name="conformanceBinnedResultDto",namespace="http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name="ConformanceBinnedResultDto",factoryMethod="createConformanceBinnedResultDto",factoryClass=ObjectFactory.class,namespace="http://www.talsatra.com/ae/types/2009",propOrder={"activities"})
@Hidden
public class ConformanceBinnedResultDto extends GeneratedCdt {

  public ConformanceBinnedResultDto(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new instance*/
  public ConformanceBinnedResultDto(IsTypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  /*Constructor for creating a new empty instance*/
  public ConformanceBinnedResultDto(ExtendedDataTypeProvider edtp) {
    // The datatype is looked up by the qualified name constant, so the provider must be able to
    // resolve that name before an empty instance can be built.
    super(edtp.getTypeByQualifiedName(ConformanceBinnedResultDtoConstants.QNAME), edtp);
  }

  /*Protected constructor for use by sub classes*/
  protected ConformanceBinnedResultDto(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setActivities(List<ConformanceActivityResultDto> activities) {
    // The key string must match the one read in getActivities and the propOrder entry, or the XML
    // view and the stored value drift apart.
    setProperty("activities", activities);
  }

  @XmlElement(nillable=false)
  public List<ConformanceActivityResultDto> getActivities() {
    return getListProperty("activities");
  }

  @Override
  public int hashCode() {
    // Only the activities list feeds the hash, matching the single field compared in equals, so
    // equal objects hash alike.
    return hash(getActivities());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test also rejects null, so null never reaches the cast below, and it accepts
    // subclass instances as well.
    if (!(obj instanceof ConformanceBinnedResultDto)) {
        return false;
    }
    if (this == obj) {
        return true;
    }
    ConformanceBinnedResultDto rhs = (ConformanceBinnedResultDto)obj;
    
    return equal(getActivities(), rhs.getActivities());
    
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    // Builds a model object for the given value through the shared factory, passing this object's
    // provider. The result type T is taken from the caller's assignment and is not checked here.
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
