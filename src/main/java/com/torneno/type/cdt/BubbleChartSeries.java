/*
 * Represents one series of a bubble chart: a list of BubbleChartSeriesData points plus an optional
 * color and label, stored by string key in GeneratedCdt rather than Component. Color and label
 * satisfy the ChartSeries interface, and each setter writes the same key its getter reads. JAXB
 * binds through the accessors in the order data, color, label, and all three may be written as
 * nil. hashCode and equals use the same three getters, and create routes new values through
 * CdtModelFactory with this series' datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BubbleChartSeriesConstants;
import com.torneno.core.expr.portable.cdt.ChartSeries;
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

@XmlRootElement(name = "bubbleChartSeries", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "BubbleChartSeries", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createBubbleChartSeries", propOrder = {
    "data", "color", "label" })
@Hidden
public class BubbleChartSeries extends GeneratedCdt implements ChartSeries {
  public BubbleChartSeries(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public BubbleChartSeries(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public BubbleChartSeries(final ExtendedDataTypeProvider typeService) {
    // Starts the series from the type registered under its constant qualified name.
    super(typeService.getTypeByQualifiedName(BubbleChartSeriesConstants.QNAME), typeService);
  }

  protected BubbleChartSeries(final Datatype dt, final ExtendedDataTypeProvider typeService) {
    super(dt, typeService);
  }

  public void setData(final List<BubbleChartSeriesData> data) {
    setProperty("data", data);
  }

  // nillable=true lets a null data list serialize as an explicit nil element.
  @XmlElement(nillable = true)
  public List<BubbleChartSeriesData> getData() {
    return getListProperty("data");
  }

  public void setColor(final String color) {
    setProperty("color", color);
  }

  @XmlElement(nillable = true)
  @Override
  public String getColor() {
    return getStringProperty("color");
  }

  public void setLabel(final String label) {
    setProperty("label", label);
  }

  @XmlElement(nillable = true)
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  // Hashcode & equals
  /////////////////////

  @Override
  public int hashCode() {
    return hash(getData(), getColor(), getLabel());
  }

  @Override
  public boolean equals(final Object obj) {
    // A null argument fails instanceof and returns false before the cast.
    if(!(obj instanceof BubbleChartSeries)) {
      return  false;
    } else if(this == obj) {
      return true;
    }

    final BubbleChartSeries other = (BubbleChartSeries) obj;
    // Data is compared first, then color and label; equal data lists with a different color still
    // make the series unequal.
    return equal(getData(), other.getData())
        && equal(getColor(), other.getColor())
        && equal(getLabel(), other.getLabel());
  }

  // Factory pass-through
  ////////////////////////

  @Override
  public <T> T create(final IsTypedValue itv) {
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
