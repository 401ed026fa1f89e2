/*
 * Models a LineChartSeries on StackedBarChartSeries, adding no accessors, so its properties are
 * read through the parent class. Constructors wrap an existing value or resolve the
 * LineChartSeries datatype by qualified name. The create method lets CdtModelFactory turn any
 * nested value into its model, using this object's provider.
 */
package com.torneno.type.cdt;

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
 * The LineChartSeries type: a stacked bar chart series' properties (label, data, links, color), read through the
 * typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "LineChartSeries", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLineChartSeries")
public class LineChartSeries extends StackedBarChartSeries {

  public LineChartSeries(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public LineChartSeries(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public LineChartSeries(final ExtendedDataTypeProvider dataTypeProvider) {
    // The datatype is LineChartSeries even though the parent class supplies all the property
    // readers.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "LineChartSeries")), dataTypeProvider);
  }

  protected LineChartSeries(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    // Lets a subclass or same-package caller supply a different, already resolved datatype.
    super(datatype, dataTypeProvider);
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // The element's datatype, not this class, decides the model that is built.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
