/*
 * Models a secondary-text component whose state lives in the inherited property store under the
 * keys "values" and "actions". The properties are bound to XML through their accessors, values
 * first and then actions. An instance is built either by resolving the datatype from the provider
 * by the SecondaryTextConstants qualified name or by wrapping an existing typed value. Equality
 * and hashing read the same two list properties, and create passes a base value to CdtModelFactory
 * with this object's provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SecondaryTextConstants;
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

@XmlType(
    propOrder = {"values", "actions"},
    name = "SecondaryText",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createSecondaryText")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "secondaryText", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class SecondaryText extends Component implements Formattable {
  protected SecondaryText(Datatype datatype,
      ExtendedDataTypeProvider datatypeProvider) {
    super(datatype, datatypeProvider);
  }

  public SecondaryText(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype by this type's qualified name and passes it, with the same provider,
    // to the protected constructor.
    this(datatypeProvider.getTypeByQualifiedName(SecondaryTextConstants.QNAME), datatypeProvider);
  }

  public SecondaryText(IsTypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public SecondaryText(TypedValue base, ExtendedDataTypeProvider datatypeProvider) {
    super(base, datatypeProvider);
  }

  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

  @XmlElement(name = "values", nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(name = "actions", nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Hashes exactly the values compared in equals, so equal instances hash alike; a new property
    // must be added to both methods.
    return hash(getValues(), getActions());
  }

  @Override
  public boolean equals(Object other) {
    // The instanceof test also rejects null, because null is never an instance of any class, so no
    // separate null check is needed.
    if (!(other instanceof SecondaryText)) {
      return false;
    }

    if (this == other) {
      return true;
    }

    SecondaryText tpother = (SecondaryText) other;
    return
        equal(getValues(), tpother.getValues())
        && equal(getActions(), tpother.getActions());
  }

  @Override
  public <T> T create(IsTypedValue base) {
    // T is inferred at the call site; the factory receives this object's provider, so the created
    // value is typed from the same source.
    return CdtModelFactory.create(base, getDatatypeProvider());
  }
}
