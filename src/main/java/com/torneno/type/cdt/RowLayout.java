/*
 * Wraps a typed value of the row layout datatype and exposes its contents, id, selection flag,
 * actions and background color as JAXB bean properties. Each accessor reads or writes one named
 * property in the inherited store. The background color is kept there as the enum constant's name
 * and turned back into the enum on read. equals and hashCode both draw on all five properties, in
 * the same order.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RowLayoutBackgroundColor;
import com.torneno.core.expr.portable.cdt.RowLayoutConstants;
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
 * JAXB creates instances through ObjectFactory.createRowLayout because the class has no no-arg
 * constructor.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
  factoryClass=ObjectFactory.class,
  factoryMethod="createRowLayout",
  name="RowLayout",
  namespace="http://www.talsatra.com/ae/types/2009",
  propOrder={
    "contents",
    "id",
    "selectionDisabled",
    "actions",
    "backgroundColor"
  }
)
@XmlRootElement(
  name="rowLayout",
  namespace="http://www.talsatra.com/ae/types/2009"
)
public class RowLayout extends Component implements HasContents, IsLayout {
  public RowLayout(final TypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RowLayout(final IsTypedValue value, final ExtendedDataTypeProvider cdp) { super(value, cdp); }
  public RowLayout(final ExtendedDataTypeProvider cdp) {
    super(cdp.getTypeByQualifiedName(RowLayoutConstants.QNAME), cdp);
  }
  protected RowLayout(Datatype dt, ExtendedDataTypeProvider cdp) { super(dt, cdp); }

  @Override
  public void setContents(List<Object> ss) {
    setProperty("contents", ss);
  }
  // nillable=false tells JAXB to leave the element out when the list is null instead of writing an
  // explicit nil element.
  @Override
  @XmlElement(nillable=false)
  public List<Object> getContents() {
    return getListProperty("contents");
  }

  public void setId(Object o) {
    setProperty("id", o);
  }
  public Object getId() {
    return getProperty("id");
  }

  public void setSelectionDisabled(boolean b) {
    setProperty("selectionDisabled", b);
  }
  public boolean isSelectionDisabled() {
    return getProperty("selectionDisabled", false);
  }

  public void setActions(List<Object> a) {
    setProperty("actions", a);
  }
  @Override
  @XmlElement(nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // Stores the enum constant's name rather than the enum itself, and stores null when given null.
  public void setBackgroundColor(RowLayoutBackgroundColor c) {
    setProperty("backgroundColor", c != null ? c.name() : null);
  }
  // Reverses the setter: the name written for some constant X comes back as X through valueOf,
  // while a null or empty string yields null. A stored string that names no constant makes valueOf
  // throw IllegalArgumentException.
  public RowLayoutBackgroundColor getBackgroundColor() {
    String s = getStringProperty("backgroundColor");
    return isNullOrEmpty(s) ? null : RowLayoutBackgroundColor.valueOf(s);
  }

  // Uses the same five properties as equals, so a property added to one must be added to the
  // other.
  @Override
  public int hashCode() {
    return hash(getContents(), getId(), isSelectionDisabled(), getActions(), getBackgroundColor());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof RowLayout)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    RowLayout rhs = (RowLayout) obj;

    return equal(getContents(), rhs.getContents())
        && equal(getId(), rhs.getId())
        && equal(isSelectionDisabled(), rhs.isSelectionDisabled())
        && equal(getActions(), rhs.getActions())
        && equal(getBackgroundColor(), rhs.getBackgroundColor());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return (T) CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
