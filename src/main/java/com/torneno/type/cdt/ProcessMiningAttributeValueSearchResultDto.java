/*
 * Wraps a typed value pairing one attribute value string with a match flag. It is the element type
 * of the value list in the single-attribute search result. Both properties are stored by name in
 * the GeneratedCdt superclass. JAXB writes them in the order value, then isMatch, and creates
 * instances through the ObjectFactory method.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ProcessMiningAttributeValueSearchResultDtoConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extension class for ProcessMiningAttributeValueSearchResultDto
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "processMiningAttributeValueSearchResultDto", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
         name = "ProcessMiningAttributeValueSearchResultDto",
         namespace = "http://www.talsatra.com/ae/types/2009",
         factoryMethod = "createProcessMiningAttributeValueSearchResultDto",
         propOrder = { "value", "isMatch" },
         factoryClass = ObjectFactory.class)
public class ProcessMiningAttributeValueSearchResultDto extends GeneratedCdt {

  public ProcessMiningAttributeValueSearchResultDto(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
    super(value, datatypeProvider);
  }

  public ProcessMiningAttributeValueSearchResultDto(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  // Starts from the datatype the provider resolves for the QNAME constant rather than from an
  // existing value.
  public ProcessMiningAttributeValueSearchResultDto(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(ProcessMiningAttributeValueSearchResultDtoConstants.QNAME), datatypeProvider);
  }

  protected ProcessMiningAttributeValueSearchResultDto(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
  }

  public void setValue(String value) {
    setProperty("value", value);
  }

  public String getValue() {
    return getStringProperty("value");
  }

  public void setIsMatch(Boolean isMatch) {
    setProperty("isMatch", isMatch);
  }

  // Returns the stored object cast to Boolean; anything else stored under isMatch fails with
  // ClassCastException.
  public Boolean isIsMatch() {
    return (Boolean) getProperty("isMatch");
  }

  @Override
  public int hashCode() {
    // Hashes the same two getters that equals compares, so equal objects produce the same hash.
    return hash(getValue(), isIsMatch());
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof check also returns false for null before any getter is called.
    if (!(obj instanceof ProcessMiningAttributeValueSearchResultDto)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    ProcessMiningAttributeValueSearchResultDto rhs = (ProcessMiningAttributeValueSearchResultDto) obj;
    return equal(getValue(), rhs.getValue())
            && equal(isIsMatch(), rhs.isIsMatch());
  }

  @Override
  public <T > T create(IsTypedValue typedValue) {
    // Hands the typed value to CdtModelFactory together with this object's datatype provider; T is
    // chosen by the caller's assignment.
    return CdtModelFactory.<T>create(typedValue, getDatatypeProvider());
  }

}
