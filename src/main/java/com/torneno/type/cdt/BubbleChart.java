/*
 * Models a bubble chart as named properties held in the superclass: strings for titles and text,
 * booleans with fixed defaults, nullable doubles for axis and bubble-size bounds, enums stored as
 * their name strings, an untyped color scheme, an opacity, and lists of series and actions.
 * Setters write a key and getters read it back, applying defaults where given, so the getters
 * rather than raw storage define the chart's values. JAXB uses these accessors in the 22-entry
 * propOrder, and hashCode and equals cover the same 22 getters, so a new property must be added in
 * all three places.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.BubbleChartConstants;
import com.torneno.core.expr.portable.cdt.ComboChartHeight;
import com.torneno.core.expr.portable.cdt.XAxisStyle;
import com.torneno.core.expr.portable.cdt.YAxisStyle;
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

@XmlRootElement(name = "bubbleChart", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "BubbleChart", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createBubbleChart", propOrder = {
    "label", "instructions", "showLegend", "showDataLabels", "series", "xAxisTitle", "yAxisTitle", "sizeTitle", "xAxisMin", "xAxisMax", "yAxisMin", "yAxisMax", "bubbleSizeMin", "bubbleSizeMax", "showTooltips", "allowDecimalAxisLabels", "colorScheme", "height", "xAxisStyle", "yAxisStyle", "opacity",
    "actions" })
@Hidden
public class BubbleChart extends Component implements HasAllowDecimalsAxisLabels, HasXAndYAxisLabels, HasYAxisMaxMin, MultipleSeriesChart<BubbleChartSeries> {
  public BubbleChart(TypedValue tv, ExtendedDataTypeProvider edtp) {
    super(tv, edtp);
  }

  public BubbleChart(IsTypedValue itv, ExtendedDataTypeProvider edtp) {
    super(itv, edtp);
  }

  public BubbleChart(final ExtendedDataTypeProvider typeService) {
    // Starts from the datatype registered under the bubble chart's constant qualified name.
    super(typeService.getTypeByQualifiedName(BubbleChartConstants.QNAME), typeService);
  }

  // Lets a subclass pass its own Datatype while sharing this class's property handling.
  protected BubbleChart(final Datatype dt, final ExtendedDataTypeProvider typeService) {
    super(dt, typeService);
  }

  public void setLabel(final String label) {
    setProperty("label", label);
  }

  // nillable=true makes JAXB write a nil element for a null label instead of omitting it.
  @XmlElement(nillable = true)
  @Override
  public String getLabel() {
    return getStringProperty("label");
  }

  public void setInstructions(final String instructions) {
    setProperty("instructions", instructions);
  }

  @Override
  public String getInstructions() {
    return getStringProperty("instructions");
  }

  public void setShowLegend(final boolean showLegend) {
    setProperty("showLegend", showLegend);
  }

  @Override
  public boolean isShowLegend() {
    // Falls back to false when the property is unset; this getter carries no XmlElement default,
    // unlike showDataLabels.
    return getProperty("showLegend", false);
  }

  public void setShowDataLabels(final boolean showDataLabels) {
    setProperty("showDataLabels", showDataLabels);
  }

  // Keeps the schema default in step with the false fallback passed to getProperty below.
  @XmlElement(defaultValue = "false")
  @Override
  public boolean isShowDataLabels() {
    return getProperty("showDataLabels", false);
  }

  // Replaces the whole series list under one key; there is no per-series add.
  public void setSeries(final List<BubbleChartSeries> series) {
    setProperty("series", series);
  }

  // Typed as BubbleChartSeries to satisfy MultipleSeriesChart<BubbleChartSeries>.
  @XmlElement(nillable = true)
  @Override
  public List<BubbleChartSeries> getSeries() {
    return getListProperty("series");
  }

  // The lowercase x after set and get yields the JAXB property name xAxisTitle, which is the
  // spelling propOrder lists.
  public void setxAxisTitle(final String xAxisTitle) {
    setProperty("xAxisTitle", xAxisTitle);
  }

  @XmlElement(nillable = true)
  @Override
  public String getxAxisTitle() {
    return getStringProperty("xAxisTitle");
  }

  public void setyAxisTitle(final String yAxisTitle) {
    setProperty("yAxisTitle", yAxisTitle);
  }

  @XmlElement(nillable = true)
  @Override
  public String getyAxisTitle() {
    return getStringProperty("yAxisTitle");
  }

  public void setSizeTitle(final String sizeTitle) {
    setProperty("sizeTitle", sizeTitle);
  }

  @XmlElement(nillable = true)
  public String getSizeTitle() {
    return getStringProperty("sizeTitle");
  }

  public void setxAxisMin(final Double xAxisMin) {
    setProperty("xAxisMin", xAxisMin);
  }

  public Double getxAxisMin() {
    // The stored value is read as any Number and widened: null stays null, a Double is returned
    // unchanged, and another Number such as Integer 3 becomes 3.0; the other five bounds repeat
    // this conversion.
    final Number prop = getProperty("xAxisMin");
    if (prop == null) {
      return null;
    }
    return prop instanceof Double ? (Double)prop : prop.doubleValue();
  }

  public void setxAxisMax(final Double xAxisMax) {
    setProperty("xAxisMax", xAxisMax);
  }

  public Double getxAxisMax() {
    final Number prop = getProperty("xAxisMax");
    if (prop == null) {
      return null;
    }
    return prop instanceof Double ? (Double)prop : prop.doubleValue();
  }

  public void setyAxisMin(final Double yAxisMin) {
    setProperty("yAxisMin", yAxisMin);
  }

  @Override
  public Double getyAxisMin() {
    final Number prop = getProperty("yAxisMin");
    if (prop == null) {
      return null;
    }
    return prop instanceof Double ? (Double)prop : prop.doubleValue();
  }

  public void setyAxisMax(final Double yAxisMax) {
    setProperty("yAxisMax", yAxisMax);
  }

  @Override
  public Double getyAxisMax() {
    final Number prop = getProperty("yAxisMax");
    if (prop == null) {
      return null;
    }
    return prop instanceof Double ? (Double)prop : prop.doubleValue();
  }

  public void setBubbleSizeMin(final Double bubbleSizeMin) {
    setProperty("bubbleSizeMin", bubbleSizeMin);
  }

  public Double getBubbleSizeMin() {
    // Same widening as getxAxisMin; a null stored value stays null rather than defaulting to a
    // number.
    final Number prop = getProperty("bubbleSizeMin");
    if (prop == null) {
      return null;
    }
    return prop instanceof Double ? (Double)prop : prop.doubleValue();
  }

  public void setBubbleSizeMax(final Double bubbleSizeMax) {
    setProperty("bubbleSizeMax", bubbleSizeMax);
  }

  public Double getBubbleSizeMax() {
    final Number prop = getProperty("bubbleSizeMax");
    if (prop == null) {
      return null;
    }
    return prop instanceof Double ? (Double)prop : prop.doubleValue();
  }

  public void setShowTooltips(final boolean showTooltips) {
    setProperty("showTooltips", showTooltips);
  }

  @XmlElement(defaultValue = "true")
  @Override
  public boolean isShowTooltips() {
    // Unlike the other flags, tooltips default to true when unset, matching the XML default on
    // this getter.
    return getProperty("showTooltips", true);
  }

  public void setAllowDecimalAxisLabels(final boolean allowDecimalAxisLabels) {
    setProperty("allowDecimalAxisLabels", allowDecimalAxisLabels);
  }

  @XmlElement(defaultValue = "false")
  @Override
  public boolean isAllowDecimalAxisLabels() {
    return getProperty("allowDecimalAxisLabels", false);
  }

  public void setColorScheme(final Object colorScheme) {
    setProperty("colorScheme", colorScheme);
  }

  public Object getColorScheme() {
    // The color scheme is stored and returned without any conversion.
    return getProperty("colorScheme");
  }

  public void setHeight(final ComboChartHeight height) {
    // Enums are stored as their name strings; passing null stores null instead of calling name().
    setProperty("height", height != null ? height.name() : null);
  }

  @XmlElement(defaultValue = "MEDIUM")
  public ComboChartHeight getHeight() {
    // Unset height reads as the name MEDIUM and converts back to MEDIUM; if getStringProperty
    // yields null or an empty string, null is returned, and a name matching no constant makes
    // valueOf throw IllegalArgumentException.
    final String height = getStringProperty("height", ComboChartHeight.MEDIUM.name());
    return isNullOrEmpty(height) ? null : ComboChartHeight.valueOf(height);
  }

  public void setxAxisStyle(final XAxisStyle xAxisStyle) {
    setProperty("xAxisStyle", xAxisStyle != null ? xAxisStyle.name() : null);
  }

  @XmlElement(defaultValue = "STANDARD")
  public XAxisStyle getxAxisStyle() {
    // Same name-string round trip as height, defaulting to STANDARD when unset.
    final String xAxisStyle = getStringProperty("xAxisStyle", XAxisStyle.STANDARD.name());
    return isNullOrEmpty(xAxisStyle) ? null : XAxisStyle.valueOf(xAxisStyle);
  }

  public void setyAxisStyle(final YAxisStyle yAxisStyle) {
    setProperty("yAxisStyle", yAxisStyle != null ? yAxisStyle.name() : null);
  }

  @XmlElement(defaultValue = "STANDARD")
  public YAxisStyle getyAxisStyle() {
    // Mirrors getxAxisStyle with the YAxisStyle enum and a STANDARD default.
    final String yAxisStyle = getStringProperty("yAxisStyle", YAxisStyle.STANDARD.name());
    return isNullOrEmpty(yAxisStyle) ? null : YAxisStyle.valueOf(yAxisStyle);
  }

  public void setOpacity(final double opacity) {
    setProperty("opacity", opacity);
  }

  @XmlElement(defaultValue = "0.5")
  public double getOpacity() {
    // Defaults to 0.5 and goes through Number, so a stored Integer 1 returns 1.0 rather than
    // failing a cast to Double.
    return ((Number) getProperty("opacity", 0.5d)).doubleValue();
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @XmlElement(nillable = false)
  @Override
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  // Hashcode & equals
  /////////////////////

  @Override
  public int hashCode() {
    // Hashes getter results, not raw storage, so defaults apply: an unset height and one set to
    // MEDIUM both hash as MEDIUM, consistent with equals.
    return hash(getLabel(), getInstructions(), isShowLegend(), isShowDataLabels(), getSeries(), getxAxisTitle(), getyAxisTitle(),
        getSizeTitle(), getxAxisMin(), getxAxisMax(), getyAxisMin(), getyAxisMax(), getBubbleSizeMin(), getBubbleSizeMax(),
        isShowTooltips(), isAllowDecimalAxisLabels(), getColorScheme(), getHeight(), getxAxisStyle(), getyAxisStyle(),
        getOpacity(), getActions());
  }

  @Override
  public boolean equals(final Object obj) {
    // instanceof comes first, so null or a foreign type returns false before the identity check
    // and cast.
    if(!(obj instanceof BubbleChart)) {
      return  false;
    } else if(this == obj) {
      return true;
    }

    final BubbleChart other = (BubbleChart) obj;
    // Compares the same 22 getter values as hashCode, in the same order, stopping at the first
    // mismatch.
    return equal(getLabel(), other.getLabel())
        && equal(getInstructions(), other.getInstructions())
        && equal(isShowLegend(), other.isShowLegend())
        && equal(isShowDataLabels(), other.isShowDataLabels())
        && equal(getSeries(), other.getSeries())
        && equal(getxAxisTitle(), other.getxAxisTitle())
        && equal(getyAxisTitle(), other.getyAxisTitle())
        && equal(getSizeTitle(), other.getSizeTitle())
        && equal(getxAxisMin(), other.getxAxisMin())
        && equal(getxAxisMax(), other.getxAxisMax())
        && equal(getyAxisMin(), other.getyAxisMin())
        && equal(getyAxisMax(), other.getyAxisMax())
        && equal(getBubbleSizeMin(), other.getBubbleSizeMin())
        && equal(getBubbleSizeMax(), other.getBubbleSizeMax())
        && equal(isShowTooltips(), other.isShowTooltips())
        && equal(isAllowDecimalAxisLabels(), other.isAllowDecimalAxisLabels())
        && equal(getColorScheme(), other.getColorScheme())
        && equal(getHeight(), other.getHeight())
        && equal(getxAxisStyle(), other.getxAxisStyle())
        && equal(getyAxisStyle(), other.getyAxisStyle())
        && equal(getOpacity(), other.getOpacity())
        && equal(getActions(), other.getActions());
  }

  // Factory pass-through
  ////////////////////////

  @Override
  public <T> T create(final IsTypedValue itv) {
    // Delegates to CdtModelFactory with this chart's provider so created values resolve types
    // through the same provider.
    return CdtModelFactory.create(itv, getDatatypeProvider());
  }
}
