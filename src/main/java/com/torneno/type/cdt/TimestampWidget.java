/*
 * Wraps a typed value as a component that holds a value, a link and a list of actions. All three
 * are stored as named properties in the Component base class and bound to XML through their
 * getter/setter pairs in the order value, link, actions. JAXB creates instances through
 * ObjectFactory.createTimestampWidget, and equality and hashing follow the three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.core.expr.portable.cdt.TimestampWidgetConstants;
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
@XmlRootElement(name = "timestampWidget", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "TimestampWidget",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createTimestampWidget",
  propOrder = { "value", "link", "actions" }
)
public class TimestampWidget extends Component implements HasLink, HasValue {

  public TimestampWidget(final TypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public TimestampWidget(final IsTypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  // Resolves the datatype from the provider by TimestampWidgetConstants.QNAME before building the
  // instance.
  public TimestampWidget(final ExtendedDataTypeProvider tp) {
    super(tp.getTypeByQualifiedName(TimestampWidgetConstants.QNAME), tp);
  }

  protected TimestampWidget(final Datatype dt, final ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public void setValue(final Object value) {
    setProperty("value", value);
  }

  @Override
  public Object getValue() {
    return getProperty("value");
  }

  // The link is stored untyped, so any object is accepted here; HasLink only requires the getter
  // below.
  public void setLink(final Object link) {
    setProperty("link", link);
  }

  @Override
  public Object getLink() {
    return getProperty("link");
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
    // Hashes exactly the properties that equals compares, so equal widgets always hash alike.
    return hash(getValue(), getLink(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof TimestampWidget)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final TimestampWidget other = (TimestampWidget) obj;
    // Compares through the getters, so two instances with equal property values are equal whatever
    // objects back them.
    return (equal(getValue(),  other.getValue()) &&
            equal(getLink(),  other.getLink()) &&
            equal(getActions(),  other.getActions()));
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
