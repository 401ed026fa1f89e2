/*
 * Describes a horizontal divider line by color, weight, margins above and below, line style and
 * actions, each stored as a keyed property of the inherited component. Every enum property is kept
 * as its constant name and decoded on read, with a named constant passed as the fallback. Color is
 * a plain string with SECONDARY as its fallback. equals and hashCode use all six getters, and
 * create delegates to CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasColor;
import com.torneno.core.expr.portable.cdt.HorizontalLineConstants;
import com.torneno.core.expr.portable.cdt.LineStyle;
import com.torneno.core.expr.portable.cdt.MarginBelow;
import com.torneno.core.expr.portable.cdt.SectionLayoutDividerWeight;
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
@XmlRootElement(name="horizontalLine", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name="HorizontalLine", propOrder={"color","weight","marginAbove","marginBelow","style","actions"}, namespace = "http://www.talsatra.com/ae/types/2009", factoryMethod="createHorizontalLine", factoryClass=ObjectFactory.class)
@Hidden
public class HorizontalLine extends Component implements HasColor {
  public HorizontalLine(TypedValue typedValue,
                        ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
  }

  public HorizontalLine(IsTypedValue isTypedValue,
                        ExtendedDataTypeProvider datatypeProvider) {
    super(isTypedValue, datatypeProvider);
  }

  public HorizontalLine(ExtendedDataTypeProvider datatypeProvider) {
    // Resolves the datatype from its qualified name constant.
    super(datatypeProvider.getTypeByQualifiedName(HorizontalLineConstants.QNAME), datatypeProvider);
  }

  protected HorizontalLine (
      final Datatype datatypeProvider,
      final ExtendedDataTypeProvider typeService) {
    super(datatypeProvider, typeService);
  }

  // color ---------------------------------------------
  public void setColor(String color) {
    setProperty("color", color);
  }

  // Implements HasColor. The color is a free string, not an enum, so any text stored is returned
  // as it is. "SECONDARY" is passed as the fallback.
  @Override
  @XmlElement(defaultValue="SECONDARY")
  public String getColor() {
    return getStringProperty("color", "SECONDARY");
  }

  // weight ---------------------------------------------
  public void setWeight(SectionLayoutDividerWeight weight) {
    // The divider weight uses the SectionLayoutDividerWeight enum and is stored by name; null
    // clears it.
    setProperty("weight", weight != null ? weight.name() : null);
  }

  @XmlElement(defaultValue="THIN")
  public SectionLayoutDividerWeight getWeight() {
    // THIN's name is the fallback. A null or empty string gives null, and an unknown name makes
    // valueOf throw IllegalArgumentException.
    String weight = getStringProperty("weight", SectionLayoutDividerWeight.THIN.name());
    return isNullOrEmpty(weight) ? null : SectionLayoutDividerWeight.valueOf(weight);
  }

  // marginAbove ---------------------------------------------
  public void setMarginAbove(MarginBelow marginAbove) {
    // Both margins share the MarginBelow enum, so marginAbove accepts the same constants as
    // marginBelow.
    setProperty("marginAbove", marginAbove != null ? marginAbove.name() : null);
  }

  @XmlElement(defaultValue="NONE")
  public MarginBelow getMarginAbove() {
    // The fallback here is NONE, while marginBelow falls back to STANDARD, so the two margins have
    // different defaults even though they share a type.
    String marginAbove = getStringProperty("marginAbove", MarginBelow.NONE.name());
    return isNullOrEmpty(marginAbove) ? null : MarginBelow.valueOf(marginAbove);
  }

  // marginBelow ---------------------------------------------
  public void setMarginBelow(MarginBelow marginBelow) {
    setProperty("marginBelow", marginBelow != null ? marginBelow.name() : null);
  }

  @XmlElement(defaultValue="STANDARD")
  public MarginBelow getMarginBelow() {
    String marginBelow = getStringProperty("marginBelow", MarginBelow.STANDARD.name());
    return isNullOrEmpty(marginBelow) ? null : MarginBelow.valueOf(marginBelow);
  }

  // style ---------------------------------------------
  public void setStyle(LineStyle style) {
    setProperty("style", style != null ? style.name() : null);
  }

  @XmlElement(defaultValue="SOLID")
  public LineStyle getStyle() {
    // SOLID is the fallback. Decoding follows the same null, empty and unknown-name rules as the
    // weight.
    String style = getStringProperty("style", LineStyle.SOLID.name());
    return isNullOrEmpty(style) ? null : LineStyle.valueOf(style);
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

  @Override
  public int hashCode() {
    // Hashes the decoded values returned by the getters, matching the six properties that equals
    // compares.
    return hash(getColor(),getWeight(),getMarginAbove(),getMarginBelow(),getStyle(),getActions());
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails instanceof and returns false.
    if (!(o instanceof HorizontalLine)) {
        return false;
    }
    if (this == o) { return true; }
    HorizontalLine x = (HorizontalLine) o;
    return equal(getColor(),x.getColor())&&equal(getWeight(),x.getWeight())&&equal(getMarginAbove(),x.getMarginAbove())&&equal(getMarginBelow(),x.getMarginBelow())&&equal(getStyle(),x.getStyle())&&equal(getActions(),x.getActions());
  }
  @Override
  public <T> T create(final IsTypedValue isTypedValue) {
    return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
  }
}
