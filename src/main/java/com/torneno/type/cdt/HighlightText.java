/*
 * Holds a list of values to highlight, a list of actions and an optional color, each kept as a
 * keyed property of the inherited component. JAXB serializes them through the getters in the
 * listed order. The color travels as its enum name. equals and hashCode compare the three decoded
 * properties, and create delegates to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HighlightTextColor;
import com.torneno.core.expr.portable.cdt.HighlightTextConstants;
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
@XmlRootElement(name="highlightText", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name="HighlightText", propOrder={"values","actions","color"}, namespace = "http://www.talsatra.com/ae/types/2009", factoryMethod="createHighlightText", factoryClass=ObjectFactory.class)
@Hidden
public class HighlightText extends Component implements Formattable {
  public HighlightText(TypedValue typedValue,
                       ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HighlightText(IsTypedValue isTypedValue,
                       ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HighlightText(ExtendedDataTypeProvider datatypeProvider) {
    // Looks up the HighlightText datatype by its qualified name constant.
    super(datatypeProvider.getTypeByQualifiedName(HighlightTextConstants.QNAME), datatypeProvider);
  }

  protected HighlightText (
      final Datatype datatypeProvider,
      final ExtendedDataTypeProvider typeService) {
    super(datatypeProvider, typeService);
  }

  // values ---------------------------------------------
  public void setValues(List<Object> values) {
    setProperty("values", values);
  }

  // The values are untyped objects, so each element's type is left to the caller.
  @XmlElement(name="values",nillable=false)
  public List<Object> getValues() {
    return getListProperty("values");
  }

  // actions ---------------------------------------------
  public void setActions(List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(name="actions",nillable=false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // color ---------------------------------------------
  public void setColor(HighlightTextColor color) {
    // Stores the color's name, or null to clear it.
    setProperty("color", color != null ? color.name() : null);
  }

  public HighlightTextColor getColor() {
    // Unlike the enum getters in HierarchyWidget, this passes no fallback, so an unset color reads
    // as null. A name that matches no HighlightTextColor constant makes valueOf throw
    // IllegalArgumentException.
    String color = getStringProperty("color");
    return isNullOrEmpty(color) ? null : HighlightTextColor.valueOf(color);
  }

  @Override
  public int hashCode() {
    // Uses the same three getters that equals compares, so equal objects hash alike.
    return hash(getValues(),getActions(),getColor());
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails instanceof and returns false.
    if (!(o instanceof HighlightText)) {
        return false;
    }
    if (this == o) { return true; }
    HighlightText x = (HighlightText) o;
    return equal(getValues(),x.getValues())&&equal(getActions(),x.getActions())&&equal(getColor(),x.getColor());
  }
  @Override
  public <T> T create(final IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }
}
