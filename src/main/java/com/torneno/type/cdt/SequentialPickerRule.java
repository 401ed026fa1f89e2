/*
 * Wraps a typed value of the sequential picker rule datatype and exposes its five fields as
 * JAXB-bound bean properties. Each setter stores its value under a string key through the
 * inherited setProperty, and the matching getter reads that same key back, so a key renamed on one
 * side only would break the pair. equals and hashCode are built from the same five getters, and
 * create passes values to CdtModelFactory with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SequentialPickerRuleConstants;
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
 * There is no no-argument constructor, so JAXB builds instances through the named ObjectFactory
 * method; PROPERTY access binds through getter/setter pairs, and propOrder lists bean property
 * names, not method names.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sequentialPickerRule", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSequentialPickerRule", name = "SequentialPickerRule", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "grantedTokenCategory",
    "conditions",
    "isRepeatable",
    "returnLevel",
    "precedingSeparatorResource"
})
public class SequentialPickerRule extends GeneratedCdt {

  public SequentialPickerRule(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SequentialPickerRule(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  // Looks up the rule datatype by its qualified name in the provider before calling super, so the
  // provider must know that name.
  public SequentialPickerRule(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(SequentialPickerRuleConstants.QNAME), edtp);
  }

  protected SequentialPickerRule(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setGrantedTokenCategory(String grantedTokenCategory) {
    setProperty("grantedTokenCategory", grantedTokenCategory);
  }

  @XmlElement(required = true)
  public String getGrantedTokenCategory() {
    return getStringProperty("grantedTokenCategory");
  }

  public void setConditions(List<SequentialPickerCondition> conditions) {
    setProperty("conditions", conditions);
  }

  @XmlElement(nillable = false)
  public List<SequentialPickerCondition> getConditions() {
    return getListProperty("conditions");
  }

  public void setIsRepeatable(boolean isRepeatable) {
    setProperty("isRepeatable", isRepeatable);
  }

  // The is-prefixed getter yields the bean property isRepeatable (is + IsRepeatable), which is the
  // name propOrder lists.
  public boolean isIsRepeatable() {
    return getProperty("isRepeatable", false);
  }

  public void setReturnLevel(int returnLevel) {
    setProperty("returnLevel", returnLevel);
  }

  public int getReturnLevel() {
    // Cast to Number rather than Integer, so any numeric stored form converts: a stored Long 3
    // gives 3. The Integer 0 passed as the second argument is also a Number, so the cast holds if
    // it is returned; a non-numeric value throws ClassCastException.
    return ((Number) getProperty("returnLevel", Integer.valueOf(0))).intValue();
  }

  public void setPrecedingSeparatorResource(Resource precedingSeparatorResource) {
    setProperty("precedingSeparatorResource", precedingSeparatorResource);
  }

  @XmlElement(required = true)
  public Resource getPrecedingSeparatorResource() {
    return (Resource) getProperty("precedingSeparatorResource");
  }

  @Override
  public int hashCode() {
    return hash(getGrantedTokenCategory(), getConditions(), isIsRepeatable(), getReturnLevel(), getPrecedingSeparatorResource());
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof runs before the identity check, so null returns false; subclass instances pass
    // and are compared field by field.
    if (!(obj instanceof SequentialPickerRule)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    // Uses exactly the getters that hashCode hashes, so objects that compare equal also hash
    // alike.
    return equal(getGrantedTokenCategory(), ((SequentialPickerRule) obj).getGrantedTokenCategory()) &&
        equal(getConditions(), ((SequentialPickerRule) obj).getConditions()) && equal(isIsRepeatable(), ((SequentialPickerRule) obj).isIsRepeatable()) &&
        equal(getReturnLevel(), ((SequentialPickerRule) obj).getReturnLevel()) && equal(getPrecedingSeparatorResource(),
        ((SequentialPickerRule) obj).getPrecedingSeparatorResource());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
