/*
 * Holds a component's list of values and list of actions as named properties and serializes them
 * to XML in that order, values then actions. Both lists are read through getListProperty. equals
 * and hashCode depend only on these two lists. create hands new values to CdtModelFactory with
 * this instance's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.PositiveTextConstants;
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
 * Formattable component that shows its values as positive text.
 */

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "PositiveText", namespace = "http://www.vendor.example/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createPositiveText", propOrder = {
  "values",
  "actions"
})
@XmlRootElement(name = "positiveText", namespace = "http://www.vendor.example/ae/types/2009")
public class PositiveText extends Component implements Formattable {

  public PositiveText(final TypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  public PositiveText(final IsTypedValue source, final ExtendedDataTypeProvider edtp) {
    super(source, edtp);
  }

  // Resolves the datatype registered under PositiveTextConstants.QNAME before the superclass runs,
  // so the provider must hold a type under that name.
  public PositiveText(final ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(PositiveTextConstants.QNAME), edtp);
  }

  protected PositiveText(final Datatype type, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(type, extendedDataTypeProvider);
  }

  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

  // nillable = false makes the schema forbid a nil values element, so an absent list is left out
  // of the XML instead of being written as nil.
  @XmlElement(nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  // The @Override shows that getActions is declared by a supertype, while getValues belongs to
  // this class alone.
  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Uses the same two getters as equals, so instances that compare equal also hash alike.
    return hash(getValues(), getActions());
  }

  @Override
  public boolean equals(Object o) {
    // instanceof rejects null and any non-PositiveText value before the identity shortcut is
    // tried.
    if (!(o instanceof PositiveText)) {
      return false;
    } else if (this == o) {
      return true;
    }
    PositiveText rhs = (PositiveText)o;
    return
      equal(getValues(), rhs.getValues()) &&
      equal(getActions(), rhs.getActions());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T create(IsTypedValue typedValue) {
    // The unchecked cast lets the caller choose T; a mismatch surfaces as a ClassCastException at
    // the caller's assignment.
    return (T) CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
