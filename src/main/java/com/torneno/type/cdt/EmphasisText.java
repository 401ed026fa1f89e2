/*
 * Represents emphasized text as a typed value holding an untyped list of values plus a list of
 * actions, and implements Formattable. Setters store each list under its property name and getters
 * read it back through getListProperty; JAXB writes values before actions as propOrder sets, and
 * hashCode and equals compare both lists.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.EmphasisTextConstants;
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

@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "EmphasisText",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = ObjectFactory.class,
    factoryMethod = "createEmphasisText",
    propOrder = {
        "values", "actions"
    }
)
@XmlRootElement(name = "emphasisText", namespace = "http://www.talsatra.com/ae/types/2009")
@Hidden
public class EmphasisText extends Component implements Formattable {
  public EmphasisText(final TypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EmphasisText(final IsTypedValue backingData, final ExtendedDataTypeProvider datatypeProvider) {
    super(backingData, datatypeProvider);
  }

  public EmphasisText(final ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(EmphasisTextConstants.QNAME), datatypeProvider);
  }

  protected EmphasisText(final Datatype cdt, final ExtendedDataTypeProvider datatypeProvider) {
    super(cdt, datatypeProvider);
  }

  public void setValues(final List<Object> values) {
    setProperty("values", values);
  }

  // nillable=false means the schema gives values no xsi:nil form; its elements are typed Object,
  // so any kind of content can sit in it.
  @XmlElement(nillable = false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    // Both lists are hashed in propOrder order and equals checks the same two, so equal instances
    // always get equal hash codes.
    return hash(getValues(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // Null and non-EmphasisText arguments return false here, before the identity shortcut.
    if (!(obj instanceof EmphasisText)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    final EmphasisText that = (EmphasisText) obj;
    return equal(getValues(), that.getValues()) &&
        equal(getActions(), that.getActions());
  }

  @Override
  public <T> T create(final IsTypedValue value) {
    // Uses this object's datatype provider so created nested models resolve types the same way.
    return CdtModelFactory.create(value, getDatatypeProvider());
  }
}
