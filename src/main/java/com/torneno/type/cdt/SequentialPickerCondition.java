/*
 * Wraps a typed value of the SequentialPickerCondition datatype as a JAXB bean holding a token
 * category, a list of token ids, a level and a limit. Each setter writes the inherited property
 * store under the same key its getter reads and that propOrder lists. equals and hashCode cover
 * all four properties through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SequentialPickerConditionConstants;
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
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
    name = "sequentialPickerCondition",
    namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createSequentialPickerCondition",
    name = "SequentialPickerCondition",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "tokenCategory",
        "tokenIds",
        "atLevel",
        "limit"
    })
public class SequentialPickerCondition extends GeneratedCdt {

  public SequentialPickerCondition(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public SequentialPickerCondition(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public SequentialPickerCondition(ExtendedDataTypeProvider edtp) {
    // Looks up this datatype by the QNAME constant before delegating, so the provider must know
    // that name.
    super(edtp.getTypeByQualifiedName(SequentialPickerConditionConstants.QNAME), edtp);
  }

  protected SequentialPickerCondition(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setTokenCategory(String value) {
    setProperty("tokenCategory", value);
  }

  @XmlElement(required = true)
  public String getTokenCategory() {
    return getStringProperty("tokenCategory");
  }

  public void setTokenIds(List<String> value) {
    setProperty("tokenIds", value);
  }

  @XmlElement(nillable = false)
  public List<String> getTokenIds() {
    // nillable = false makes JAXB omit a null list rather than emit a nil element. The ids are
    // plain strings with no format applied here.
    return getListProperty("tokenIds");
  }

  public void setAtLevel(int value) {
    setProperty("atLevel", value);
  }

  public int getAtLevel() {
    // Any stored Number is narrowed to int with intValue, and 0 is passed as the default; limit
    // below is read the same way.
    return ((Number)getProperty("atLevel", 0)).intValue();
  }

  public void setLimit(int value) {
    setProperty("limit", value);
  }

  public int getLimit() {
    return ((Number)getProperty("limit", 0)).intValue();
  }

  @Override
  public int hashCode() {
    // Hashes the same four getters, in the same order, that equals compares.
    return hash(getTokenCategory(),
        getTokenIds(),
        getAtLevel(),
        getLimit());
  }

  @Override
  public boolean equals(Object o) {
    // Testing instanceof first makes null return false before the identity shortcut.
    if (!(o instanceof SequentialPickerCondition)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final SequentialPickerCondition other = (SequentialPickerCondition)o;
    return equal(getTokenCategory(), other.getTokenCategory())
        && equal(getTokenIds(), other.getTokenIds())
        && equal(getAtLevel(), other.getAtLevel())
        && equal(getLimit(), other.getLimit());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // The caller's T is unchecked; a mismatch with the class CdtModelFactory returns shows up as
    // ClassCastException at the caller.
    return (T)CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }

}
