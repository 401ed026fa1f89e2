/*
 * Typed wrapper for one pie chart series, which gives a label, a numeric value, an optional link
 * and a color. Each is read by property name from the wrapped value. A PieChart returns a list of
 * these from its series getter, and the label and color getters are declared with Override. It
 * either wraps an existing typed value or starts from the datatype the provider has for the
 * PieChartSeries qualified name.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ChartSeries;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The PieChartSeries type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "PieChartSeries", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createPieChartSeries")
public class PieChartSeries extends GeneratedCdt implements ChartSeries {

  public PieChartSeries(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public PieChartSeries(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public PieChartSeries(final ExtendedDataTypeProvider dataTypeProvider) {
    // Uses the same namespace and local name as the XmlType annotation on this class.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "PieChartSeries")), dataTypeProvider);
  }

  protected PieChartSeries(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Reads "label" as a string; it is declared with Override.
   */
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  /** The slice's value. */
  public Double getData() {
    // No fallback argument is passed here, unlike the flag getters on PieChart.
    return getProperty("data");
  }

  /** The slice's link: a link component, or null. */
  public Object getLinks() {
    // Returned as Object, so callers check the type before treating it as a link component.
    return getProperty("links");
  }

  /**
   * Reads "color" as a string; it is declared with Override.
   */
  @Override
  public String getColor() {
    return getStringProperty("color");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Uses the series' own provider for anything built from nested values.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
