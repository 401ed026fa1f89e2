/*
 * Wraps a typed value as a layout that pairs a primary and a secondary toggle widget with a
 * display style and a list of actions, all stored as named properties in the Component base class.
 * The style is kept as the enum constant's name string and turned back into a ToggleWidgetStyle on
 * every read. JAXB binds through the getter/setter pairs and creates instances through
 * ObjectFactory.createToggleWidgetLayout. Equality and hashing use the converted style, not the
 * raw string.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ToggleWidgetLayoutConstants;
import com.torneno.core.expr.portable.cdt.ToggleWidgetStyle;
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
@XmlRootElement(name = "toggleWidgetLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "ToggleWidgetLayout",
  namespace = "http://www.talsatra.com/ae/types/2009",
  factoryClass = ObjectFactory.class,
  factoryMethod = "createToggleWidgetLayout",
  propOrder = { "primaryToggleWidget", "secondaryToggleWidget", "style", "actions" }
)
public class ToggleWidgetLayout extends Component implements IsLayout {

  public ToggleWidgetLayout(final TypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public ToggleWidgetLayout(final IsTypedValue tv, final ExtendedDataTypeProvider tp) {
    super(tv, tp);
  }

  public ToggleWidgetLayout(final ExtendedDataTypeProvider tp) {
    super(tp.getTypeByQualifiedName(ToggleWidgetLayoutConstants.QNAME), tp);
  }

  protected ToggleWidgetLayout(final Datatype dt, final ExtendedDataTypeProvider tp) {
    super(dt, tp);
  }

  public void setPrimaryToggleWidget(final ToggleWidget primaryToggleWidget) {
    setProperty("primaryToggleWidget", primaryToggleWidget);
  }

  public ToggleWidget getPrimaryToggleWidget() {
    // The cast throws ClassCastException if something other than a ToggleWidget was stored under
    // this key.
    return (ToggleWidget)getProperty("primaryToggleWidget");
  }

  public void setSecondaryToggleWidget(final ToggleWidget secondaryToggleWidget) {
    setProperty("secondaryToggleWidget", secondaryToggleWidget);
  }

  public ToggleWidget getSecondaryToggleWidget() {
    return (ToggleWidget)getProperty("secondaryToggleWidget");
  }

  public void setStyle(final ToggleWidgetStyle style) {
    // Stores the constant's name, such as "NORMAL", rather than the enum itself; passing null
    // stores null.
    setProperty("style", style != null ? style.name() : null);
  }

  // defaultValue declares NORMAL as the schema default, matching the fallback used in the getter.
  @XmlElement(defaultValue = "NORMAL")
  public ToggleWidgetStyle getStyle() {
    // An unset style falls back to the name "NORMAL", so a fresh layout reports
    // ToggleWidgetStyle.NORMAL.
    final String styleName = getStringProperty("style", ToggleWidgetStyle.NORMAL.name());
    // A null or empty stored name gives null. Any other string must exactly match a constant name,
    // because Enum.valueOf throws IllegalArgumentException for anything else, lowercase "normal"
    // included.
    return isNullOrEmpty(styleName) ? null : ToggleWidgetStyle.valueOf(styleName);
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
    // Uses the converted style from getStyle, so hashing fails in the same way as the getter if
    // the stored name is invalid.
    return hash(getPrimaryToggleWidget(), getSecondaryToggleWidget(), getStyle(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof ToggleWidgetLayout)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    final ToggleWidgetLayout other = (ToggleWidgetLayout) obj;
    return (equal(getPrimaryToggleWidget(),  other.getPrimaryToggleWidget()) &&
            equal(getSecondaryToggleWidget(),  other.getSecondaryToggleWidget()) &&
            equal(getStyle(),  other.getStyle()) &&
            equal(getActions(),  other.getActions()));
  }

  @Override
  public <T> T create(final IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }

}
