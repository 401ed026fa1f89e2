/*
 * Extends StackedBarChart, so the chart properties come from that class and are read by name from
 * the held typed value. Unlike most sibling types, the provider constructor takes its qualified
 * name from ColumnChartConstants.QNAME instead of building one inline. JAXB creates instances
 * through the ObjectFactory method named in XmlType.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ColumnChartConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The ColumnChart type: a stacked bar chart's properties (its label, categories, series, axis titles, ...), read
 * through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "ColumnChart", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createColumnChart")
public class ColumnChart extends StackedBarChart {

  public ColumnChart(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public ColumnChart(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  /**
   * The lookup uses the shared QNAME constant, so it must name the same type as the XmlType
   * declaration.
   */
  public ColumnChart(final ExtendedDataTypeProvider dataTypeProvider) {
    super(dataTypeProvider.getTypeByQualifiedName(ColumnChartConstants.QNAME), dataTypeProvider);
  }

  /**
   * Protected so that subclasses can pass a datatype other than this one.
   */
  protected ColumnChart(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Reads the "actions" list from the wrapped value.
   */
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  /**
   * CdtModelFactory builds nested objects with this object's provider.
   */
  @Override
  public <T> T create(final IsTypedValue typedValue) {
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
