/*
 * Wraps a typed value as one bubble-chart data point, reading and writing each field by a string
 * key through the inherited property methods rather than through Java fields. JAXB binds it
 * through its getter and setter pairs in the propOrder sequence. The three numeric values pass 0
 * as their default. Equality and hashing are built from the same six getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BubbleChartSeriesDataConstants;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLinks;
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
 * propOrder fixes the element order on marshalling, and each name must match a getter/setter
 * property below, so renaming an accessor means updating this list too.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(
  name = "bubbleChartSeriesData", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(
  name = "BubbleChartSeriesData", namespace = "http://www.talsatra.com/ae/types/2009",
  propOrder = {
    "label",
    "xAxisValue",
    "yAxisValue",
    "sizeValue",
    "icon",
    "links"
  }, factoryClass = ObjectFactory.class, factoryMethod = "createBubbleChartSeriesData")
public class BubbleChartSeriesData extends GeneratedCdt implements HasLabel, HasLinks {

  public BubbleChartSeriesData(TypedValue data,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(data, extendedDataTypeProvider);
  }
  public BubbleChartSeriesData(IsTypedValue data,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(data, extendedDataTypeProvider);
  }
  // Creates an empty point by looking up this type's datatype through the provider by its
  // qualified name, then passes it to the Datatype-taking super constructor.
  public BubbleChartSeriesData(
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(extendedDataTypeProvider.getTypeByQualifiedName(BubbleChartSeriesDataConstants.QNAME), extendedDataTypeProvider);
  }

  protected BubbleChartSeriesData(Datatype datatype,
    ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setLabel(String label) {
    setProperty("label", label);
  }

  @Override
  @XmlElement(nillable = true)
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setxAxisValue(double xAxisValue) {
    setProperty("xAxisValue", xAxisValue);
  }

  @XmlElement(defaultValue = "0")
  public double getxAxisValue() {
    // getProperty is given 0D as the fallback, and the value is read as any Number, so an integer
    // stored under this key still converts; a non-numeric value fails the cast with
    // ClassCastException.
    return ((Number) this.getProperty("xAxisValue", 0D)).doubleValue();
  }

  public void setyAxisValue(double yAxisValue) {
    setProperty("yAxisValue", yAxisValue);
  }

  @XmlElement(defaultValue = "0")
  public double getyAxisValue() {
    return ((Number) this.getProperty("yAxisValue", 0D)).doubleValue();
  }

  public void setSizeValue(double sizeValue) {
    setProperty("sizeValue", sizeValue);
  }

  @XmlElement(defaultValue = "0")
  public double getSizeValue() {
    return ((Number) this.getProperty("sizeValue", 0D)).doubleValue();
  }

  public void setIcon(String icon) {
    setProperty("icon", icon);
  }

  @XmlElement(nillable = true)
  public String getIcon() {
    return getStringProperty("icon");
  }

  @Override
  public void setLinks(List<Object> links) {
    setProperty("links", links);
  }

  @Override
  @XmlElement(nillable = true)
  public List<Object> getLinks() {
    return getListProperty("links");
  }

  @Override
  public int hashCode() { return hash(getLabel(), getxAxisValue(), getyAxisValue(), getSizeValue(), getIcon(), getLinks()); }

  @Override
  public boolean equals(final Object o) {
    // A null argument also fails instanceof, so it returns false before any cast.
    if (!(o instanceof BubbleChartSeriesData)) {
      return false;
    }

    if (this == o) {
      return true;
    }

    final BubbleChartSeriesData r = (BubbleChartSeriesData) o;

    // Compares the same six getters that hashCode passes to hash, so a property added to one
    // method must be added to the other.
    return equal(getLabel(), r.getLabel()) &&
        equal(getxAxisValue(), r.getxAxisValue()) &&
        equal(getyAxisValue(), r.getyAxisValue()) &&
        equal(getSizeValue(), r.getSizeValue()) &&
        equal(getIcon(), r.getIcon()) &&
        equal(getLinks(), r.getLinks());
  }

  @Override
  public <T> T create(IsTypedValue object) {
    // Builds a model object for the given value using this instance's datatype provider; the
    // result type T is inferred at the call site and is not checked here.
    return CdtModelFactory.create(object, this.getDatatypeProvider());
  }
}
