/*
 * Models the LineChart component as a subclass of StackedBarChart, so every property reader of
 * that class applies, and overrides only the actions getter. Construction follows the same four
 * forms as the other models, and the provider-only form resolves the LineChart qualified name. The
 * create method builds nested values as models through CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The LineChart type: a stacked bar chart's properties (its label, categories, series, axis titles, ...), read
 * through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "LineChart", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createLineChart")
public class LineChart extends StackedBarChart {

  public LineChart(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public LineChart(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public LineChart(final ExtendedDataTypeProvider dataTypeProvider) {
    // A fresh instance gets the LineChart datatype, not the StackedBarChart one, even though it is
    // built through the parent constructor.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "LineChart")), dataTypeProvider);
  }

  protected LineChart(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  @Override
  public List<Object> getActions() {
    // Overrides the inherited getter while reading the same actions property name.
    return getListProperty("actions");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Nested series and other records are built by the factory according to their own datatype.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
