/*
 * Describes a line chart's configuration: optional primary and secondary groupings, lists of
 * measures and sort rules, a data limit, a link value and a flag for showing intervals with no
 * data. All of these are held as named properties and written as XML elements in that order. The
 * data limit has two readers. One is nullable and hidden from XML. The other is deprecated, maps
 * unset to 0, and is the one that XML binding, equals and hashCode use. Both groupings are
 * nillable, so a missing grouping is written as an explicit nil element.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.LineChartConfigConstants;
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "lineChartConfig", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, factoryMethod = "createLineChartConfig", name = "LineChartConfig", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = {
    "primaryGrouping",
    "secondaryGrouping",
    "measures",
    "sort",
    "dataLimit",
    "link",
    "showIntervalsWithNoData"
})
public class LineChartConfig
  extends GeneratedCdt

{

  public LineChartConfig(TypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LineChartConfig(IsTypedValue val, ExtendedDataTypeProvider edtp) {
    super(val, edtp);
  }

  public LineChartConfig(ExtendedDataTypeProvider edtp) {
    super(edtp.getTypeByQualifiedName(LineChartConfigConstants.QNAME), edtp);
  }

  protected LineChartConfig(Datatype dt, ExtendedDataTypeProvider edtp) {
    super(dt, edtp);
  }

  public void setPrimaryGrouping(Grouping primaryGrouping) {
    setProperty("primaryGrouping", primaryGrouping);
  }

  @XmlElement(nillable = true)
  public Grouping getPrimaryGrouping() {
    return (Grouping) getProperty("primaryGrouping");
  }

  public void setSecondaryGrouping(Grouping secondaryGrouping) {
    setProperty("secondaryGrouping", secondaryGrouping);
  }

  @XmlElement(nillable = true)
  public Grouping getSecondaryGrouping() {
    return (Grouping) getProperty("secondaryGrouping");
  }

  public void setMeasures(List<Measure> measures) {
    setProperty("measures", measures);
  }

  @XmlElement(nillable = false)
  public List<Measure> getMeasures() {
    return getListProperty("measures");
  }

  public void setSort(List<SortInfo> sort) {
    setProperty("sort", sort);
  }

  @XmlElement(nillable = false)
  public List<SortInfo> getSort() {
    return getListProperty("sort");
  }

  public void setDataLimit(Integer dataLimit) {
    setProperty("dataLimit", dataLimit);
  }

  @XmlTransient
  public Integer getDataLimit_Nullable() {
    // Accepts any stored Number. An Integer is returned directly, and any other Number is narrowed
    // with intValue, so a Long of 5000000000 becomes 705032704.
    Number n = (Number) getProperty("dataLimit");
    if (n == null) {
      return null;
    } else if (n instanceof Integer) {
      return (Integer) n;
    } else {
      return n.intValue();
    }
  }

  @Deprecated
  public Integer getDataLimit() {
    Integer d = getDataLimit_Nullable();
    // Maps an absent limit to 0. As a result, equals and hashCode treat an unset limit and an
    // explicit 0 as the same value.
    return (d != null) ? d.intValue() : 0;
  }

  public void setLink(TypedValue link) {
    setProperty("link", link);
  }

  public TypedValue getLink() {
    return getTypedValueProperty("link");
  }

  public void setShowIntervalsWithNoData(boolean showIntervalsWithNoData) {
    setProperty("showIntervalsWithNoData", showIntervalsWithNoData);
  }

  public boolean isShowIntervalsWithNoData() {
    // Reads the flag with false passed as the default value.
    return getProperty("showIntervalsWithNoData", false);
  }

  @Override
  public int hashCode() {
    // Uses the deprecated getDataLimit rather than the nullable reader. This matches equals, so
    // hashing stays consistent with equality.
    return hash(getPrimaryGrouping(), getSecondaryGrouping(), getMeasures(), getSort(), getDataLimit(), getLink(), isShowIntervalsWithNoData());
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LineChartConfig)) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    LineChartConfig other = (LineChartConfig) obj;
    // The clauses run in declaration order and stop at the first difference.
    return equal(getPrimaryGrouping(), other.getPrimaryGrouping()) &&
        equal(getSecondaryGrouping(), other.getSecondaryGrouping()) &&
        equal(getMeasures(), other.getMeasures()) &&
        equal(getSort(), other.getSort()) &&
        equal(getDataLimit(), other.getDataLimit()) &&
        equal(getLink(), other.getLink()) &&
        equal(isShowIntervalsWithNoData(), other.isShowIntervalsWithNoData());
  }

  @Override
  public <T> T create(IsTypedValue value) {
    return (T) CdtModelFactory.create(value, getDatatypeProvider());
  }

}
