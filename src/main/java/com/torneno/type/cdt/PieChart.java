/*
 * Typed wrapper for a pie chart component. Its label, instructions, height, series, three display
 * flags and actions are each read from the wrapped value by property name. The label and
 * instructions getters fulfil the HasLabel and HasInstructions interfaces, so code written against
 * those interfaces can read them. A chart either wraps an existing typed value or starts from the
 * datatype the provider has for the PieChart qualified name.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import com.torneno.core.expr.portable.cdt.HasLabel;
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
 * The PieChart type. Its fields are read and written through the typed value it wraps.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "PieChart", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createPieChart")
public class PieChart extends Component implements HasLabel, HasInstructions {

  public PieChart(final TypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public PieChart(final IsTypedValue typedValue, final ExtendedDataTypeProvider dataTypeProvider) {
    super(typedValue, dataTypeProvider);
  }

  public PieChart(final ExtendedDataTypeProvider dataTypeProvider) {
    // The qualified name here repeats the XmlType annotation's namespace and name, so the lookup
    // returns this class's datatype.
    super(dataTypeProvider.getTypeByQualifiedName(new QName("http://www.talsatra.com/ae/types/2009", "PieChart")), dataTypeProvider);
  }

  protected PieChart(final Datatype datatype, final ExtendedDataTypeProvider dataTypeProvider) {
    super(datatype, dataTypeProvider);
  }

  /**
   * Reads "label" as a string and serves as the HasLabel accessor.
   */
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  /**
   * Reads "instructions" as a string and serves as the HasInstructions accessor.
   */
  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  /** The slices, one a series. */
  public List<PieChartSeries> getSeries() {
    // Each element is expected to be a PieChartSeries, but the element type is not checked at this
    // point.
    return getListProperty("series");
  }

  /** The chart's height (SHORT, MEDIUM or TALL); null when unset. */
  public String getHeight() {
    return getStringProperty("height");
  }

  public boolean isShowLegend() {
    // Passes false as the second argument of the lookup, the same as the other two display flags.
    return getProperty("showLegend", false);
  }

  public boolean isShowDataLabels() {
    // Reads "showDataLabels", with false passed to the lookup in the same way as the legend flag.
    return getProperty("showDataLabels", false);
  }

  public boolean isShowTooltips() {
    // Reads "showTooltips", with false passed to the lookup like the other two flags.
    return getProperty("showTooltips", false);
  }

  @Override
  public List<Object> getActions() {
    // Returns the "actions" list with elements typed only as Object.
    return getListProperty("actions");
  }

  @Override
  public <T> T create(final IsTypedValue typedValue) {
    // Uses this chart's provider, so series and other nested values are wrapped against the same
    // datatypes.
    return CdtModelFactory.create(typedValue, getDatatypeProvider());
  }
}
