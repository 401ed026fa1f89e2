/*
 * Groups a list of SequentialPickerRule values under an int level as a JAXB bean. The level is
 * read as a Number narrowed to int with 0 passed as the default, and the rules come through the
 * list accessor. equals and hashCode compare both through the getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SequentialPickerLevelConstants;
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
    name = "sequentialPickerLevel",
    namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
    factoryClass = ObjectFactory.class,
    factoryMethod = "createSequentialPickerLevel",
    name = "SequentialPickerLevel",
    namespace = "http://www.talsatra.com/ae/types/2009",
    propOrder = {
        "level",
        "rules"
    })
public class SequentialPickerLevel extends GeneratedCdt {

  public SequentialPickerLevel(TypedValue typedValue, ExtendedDataTypeProvider edtp) {
    super(typedValue, edtp);
  }

  public SequentialPickerLevel(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
    super(isTypedValue, edtp);
  }

  public SequentialPickerLevel(ExtendedDataTypeProvider edtp) {
    // Resolves this datatype by the QNAME constant before delegating, so the provider must already
    // hold that name.
    super(edtp.getTypeByQualifiedName(SequentialPickerLevelConstants.QNAME), edtp);
  }

  protected SequentialPickerLevel(Datatype datatype, ExtendedDataTypeProvider edtp) {
    super(datatype, edtp);
  }

  public void setLevel(int value) {
    setProperty("level", value);
  }

  public int getLevel() {
    return ((Number)getProperty("level", 0)).intValue();
  }

  // Because of erasure, the SequentialPickerRule element type is enforced only at compile time,
  // not when the list is stored.
  public void setRules(List<SequentialPickerRule> value) {
    setProperty("rules", value);
  }

  @XmlElement(nillable = false)
  public List<SequentialPickerRule> getRules() {
    // nillable = false makes JAXB leave a null rules list out of the XML instead of writing a nil
    // element.
    return getListProperty("rules");
  }

  @Override
  public int hashCode() {
    // Level and rules, the same two properties equals compares.
    return hash(getLevel(), getRules());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof precedes the identity test, so null returns false.
    if (!(o instanceof SequentialPickerLevel)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    final SequentialPickerLevel other = (SequentialPickerLevel)o;
    return equal(getLevel(), other.getLevel())
        && equal(getRules(), other.getRules());
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T create(IsTypedValue isTypedValue) {
    // The unchecked cast leaves it to the caller that T matches what CdtModelFactory.create
    // returns.
    return (T)CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }

}
