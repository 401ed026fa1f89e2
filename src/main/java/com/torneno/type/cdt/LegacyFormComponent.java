/*
 * Wraps a component that pairs an untyped legacy form value with a list of actions, both held as
 * named properties in the inherited record and bound to XML in legacyForm-then-actions order. The
 * form is stored and returned as a plain Object, with no conversion on the way in or out. Equality
 * and hashing combine the form and the actions list through the same getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LegacyFormComponentConstants;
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
@XmlRootElement(name = "legacyFormComponent", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createLegacyFormComponent", name = "LegacyFormComponent", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "legacyForm",
    "actions"
})
public class LegacyFormComponent
  extends Component

{

  public LegacyFormComponent(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LegacyFormComponent(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LegacyFormComponent(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(LegacyFormComponentConstants.QNAME), edtp);
  }

  // Protected so that a subclass can pass a datatype of its own instead of the one registered
  // under this type's qualified name.
  protected LegacyFormComponent(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setLegacyForm(Object legacyForm) {
    setProperty("legacyForm", legacyForm);
  }

  // Returns the stored object as is, so callers must cast it to the type that was put in.
  public Object getLegacyForm() {
    return getProperty("legacyForm");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Combines the same two values that equals compares, keeping hash and equality consistent.
    return hash(getLegacyForm(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LegacyFormComponent)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    LegacyFormComponent other = (LegacyFormComponent) obj;
    return equal(getLegacyForm(), other.getLegacyForm()) &&
        equal(getActions(), other.getActions());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }

}
