/*
 * Wraps a typed value of the sequential picker state datatype: a list of selected tokens, an
 * integer level, a list of context items, and two lists of rules named applicable and exhausted.
 * Every accessor reads or writes one string-keyed property through the inherited property methods,
 * and JAXB marshals the object through these getter/setter pairs in the propOrder sequence. equals
 * compares all five properties and hashCode hashes the same five, so the two stay consistent.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SequentialPickerStateConstants;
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

/**
 * JAXB creates instances through the ObjectFactory method because the public constructors all need
 * a provider or an existing value.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sequentialPickerState", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSequentialPickerState", name = "SequentialPickerState", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "selectedTokens",
    "level",
    "context",
    "applicableRules",
    "exhaustedRules"
})
public class SequentialPickerState extends GeneratedCdt {

  public SequentialPickerState(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SequentialPickerState(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Resolves the state datatype from the provider by qualified name, so the provider must know
  // that name.
  public SequentialPickerState(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(SequentialPickerStateConstants.QNAME), edtp);
  }

  protected SequentialPickerState(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setSelectedTokens(List<SequentialPickerToken> selectedTokens) {
    setProperty("selectedTokens", selectedTokens);
  }

  // With nillable false, a null list is left out of the XML instead of being written as a nil
  // element.
  @XmlElement(nillable = false)
  public List<SequentialPickerToken> getSelectedTokens() {
    return getListProperty("selectedTokens");
  }

  public void setLevel(int level) {
    setProperty("level", level);
  }

  public int getLevel() {
    // Read through Number so a stored Long or Integer both convert; the Integer 0 given as the
    // second argument keeps the cast valid if it is returned.
    return ((Number) getProperty("level", Integer.valueOf(0))).intValue();
  }

  public void setContext(List<SequentialPickerContextItem> context) {
    setProperty("context", context);
  }

  @XmlElement(nillable = false)
  public List<SequentialPickerContextItem> getContext() {
    return getListProperty("context");
  }

  public void setApplicableRules(List<SequentialPickerRule> applicableRules) {
    setProperty("applicableRules", applicableRules);
  }

  // Applicable and exhausted rules share the element type SequentialPickerRule, so a rule is
  // compared by all five of its fields in either list.
  @XmlElement(nillable = false)
  public List<SequentialPickerRule> getApplicableRules() {
    return getListProperty("applicableRules");
  }

  public void setExhaustedRules(List<SequentialPickerRule> exhaustedRules) {
    setProperty("exhaustedRules", exhaustedRules);
  }

  @XmlElement(nillable = false)
  public List<SequentialPickerRule> getExhaustedRules() {
    return getListProperty("exhaustedRules");
  }

  @Override
  public int hashCode() {
    return hash(getSelectedTokens(), getLevel(), getContext(), getApplicableRules(), getExhaustedRules());
  }

  @Override
  public boolean equals(Object obj) {
    // null fails instanceof and returns false before the identity shortcut is reached.
    if (!(obj instanceof SequentialPickerState)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    return equal(getSelectedTokens(), ((SequentialPickerState) obj).getSelectedTokens()) && equal(getLevel(), ((SequentialPickerState) obj).getLevel()) &&
        equal(getContext(), ((SequentialPickerState) obj).getContext()) && equal(getApplicableRules(), ((SequentialPickerState) obj).getApplicableRules()) &&
        equal(getExhaustedRules(), ((SequentialPickerState) obj).getExhaustedRules());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
