/*
 * Wraps a typed value of the side-by-side item datatype as a Component with an untyped item, an
 * enum width and a list of actions. Width is stored as the enum constant's name string and
 * converted back on read, while item and actions are stored as given. equals and hashCode use the
 * same three getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.SideBySideItemConstants;
import com.torneno.core.expr.portable.cdt.SideBySideItemWidth;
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
 * JAXB instantiates through the ObjectFactory method; propOrder fixes the element order as item,
 * width, then actions.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "sideBySideItem", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createSideBySideItem", name = "SideBySideItem", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "item",
    "width",
    "actions"
})
public class SideBySideItem extends Component {

  public SideBySideItem(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public SideBySideItem(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public SideBySideItem(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(SideBySideItemConstants.QNAME), edtp);
  }

  protected SideBySideItem(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setItem(Object item) {
    setProperty("item", item);
  }

  // nillable true makes JAXB write a nil element for a null item instead of leaving it out.
  @XmlElement(nillable = true)
  public Object getItem() {
    return getProperty("item");
  }

  public void setWidth(SideBySideItemWidth width) {
    // Stores the constant's name() string and stores null for null, so getWidth can rebuild the
    // constant with valueOf.
    setProperty("width", width != null ? width.name() : null);
  }

  public SideBySideItemWidth getWidth() {
    String propertyWidth = getStringProperty("width");
    // Returns null when isNullOrEmpty accepts the stored string; any other string that names no
    // constant makes valueOf throw IllegalArgumentException.
    return isNullOrEmpty(propertyWidth) ? null : SideBySideItemWidth.valueOf(propertyWidth);
  }

  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  @Override
  public int hashCode() {
    return hash(getItem(), getWidth(), getActions());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails instanceof and returns false.
    if (!(obj instanceof SideBySideItem)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    return equal(getItem(), ((SideBySideItem) obj).getItem()) && equal(getWidth(), ((SideBySideItem) obj).getWidth()) && equal(getActions(),
        ((SideBySideItem) obj).getActions());
  }

  @Override
  public <T> T create(IsTypedValue tv) {
    return CdtModelFactory.create(tv, getDatatypeProvider());
  }
}
