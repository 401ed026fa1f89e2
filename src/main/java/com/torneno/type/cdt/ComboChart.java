/*
 * Represents a chart that combines several series over shared categories, with label, stacking,
 * legend, tooltip and axis settings, reference lines and per-axis configuration. Each setter
 * writes one value under a string key matching its propOrder name, and each getter reads that key
 * back, so renaming a key on one side breaks the round trip. The stacking, height and xAxisStyle
 * enums are stored by name. Where an XmlElement defaultValue is declared, the getter passes the
 * same default. equals and hashCode both cover all sixteen properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComboChartConstants;
import com.torneno.core.expr.portable.cdt.ComboChartHeight;
import com.torneno.core.expr.portable.cdt.Stacking;
import com.torneno.core.expr.portable.cdt.XAxisStyle;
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

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "comboChart", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, 
factoryMethod = "createComboChart", 
name = "ComboChart", 
namespace = "http://www.talsatra.com/ae/types/2009", 
propOrder = {
        "label", 
        "categories", 
        "series", 
        "xAxisTitle", 
        "stacking", 
        "showLegend", 
        "showDataLabels", 
        "showTooltips", 
        "instructions", 
        "actions", 
        "referenceLines", 
        "colorScheme", 
        "height", 
        "xAxisStyle", 
        "yAxisConfigList", 
        "allowImageDownload", 
})
public class ComboChart extends Component 
implements HasCategories, HasStacking, MultipleSeriesChart<ComboChartSeries> 
{

    public ComboChart(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
        super(tv, datatypeProvider);
    }

    public ComboChart(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public ComboChart(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype from ComboChartConstants.QNAME and chains to the protected
        // constructor.
        this(edtp.getTypeByQualifiedName(ComboChartConstants.QNAME), edtp);
    }

    protected ComboChart(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    
    public void setLabel(String value) {
        setProperty("label", value);
    }

    
    @Override
    public String getLabel() {
        return getStringProperty("label");
    }

    
    public void setCategories(List<String> value) {
        setProperty("categories", value);
    }

    
    @Override
    @XmlElement(nillable = true)
    public List<String> getCategories() {
        return getListProperty("categories");
    }

    
    public void setSeries(List<ComboChartSeries> value) {
        setProperty("series", value);
    }

    
    @Override
    @XmlElement(nillable = true)
    public List<ComboChartSeries> getSeries() {
        return getListProperty("series");
    }

    
    // The lower-case x in the accessor names gives the bean property name xAxisTitle, which is the
    // name listed in propOrder.
    public void setxAxisTitle(String value) {
        setProperty("xAxisTitle", value);
    }

    
    public String getxAxisTitle() {
        return getStringProperty("xAxisTitle");
    }

    
    public void setStacking(Stacking value) {
        // Stores the constant's name(), or null for a null argument; setHeight and setxAxisStyle
        // store their values the same way.
        setProperty("stacking", value != null ? value.name() : null);
    }

    
    @Override
    @XmlElement(defaultValue = "NONE")
    public Stacking getStacking() {
        // Passes NONE's name as the default. A stored empty string still maps to null rather than
        // NONE, and an unknown name makes valueOf throw IllegalArgumentException.
        String val = getStringProperty("stacking", Stacking.NONE.name());
        return isNullOrEmpty(val) ? null : Stacking.valueOf(val);
    }

    
    public void setShowLegend(boolean value) {
        setProperty("showLegend", value);
    }

    
    @Override
    @XmlElement(defaultValue = "true")
    public boolean isShowLegend() {
        // Defaults to true, matching the declared defaultValue; showTooltips follows the same
        // rule, while showDataLabels defaults to false.
        return getProperty("showLegend", true);
    }

    
    public void setShowDataLabels(boolean value) {
        setProperty("showDataLabels", value);
    }

    
    @Override
    @XmlElement(defaultValue = "false")
    public boolean isShowDataLabels() {
        return getProperty("showDataLabels", false);
    }

    
    public void setShowTooltips(boolean value) {
        setProperty("showTooltips", value);
    }

    
    @Override
    @XmlElement(defaultValue = "true")
    public boolean isShowTooltips() {
        return getProperty("showTooltips", true);
    }

    
    public void setInstructions(String value) {
        setProperty("instructions", value);
    }

    
    @Override
    public String getInstructions() {
        return getStringProperty("instructions");
    }

    
    public void setActions(List<Object> value) {
        setProperty("actions", value);
    }

    
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    
    public void setReferenceLines(List<ReferenceLine> value) {
        setProperty("referenceLines", value);
    }

    
    @XmlElement(nillable = false)
    public List<ReferenceLine> getReferenceLines() {
        return getListProperty("referenceLines");
    }

    
    // colorScheme accepts any Object and is read back through the untyped getProperty, with no
    // cast and no default.
    public void setColorScheme(Object value) {
        setProperty("colorScheme", value);
    }

    
    public Object getColorScheme() {
        return getProperty("colorScheme");
    }

    
    public void setHeight(ComboChartHeight value) {
        setProperty("height", value != null ? value.name() : null);
    }

    
    @XmlElement(defaultValue = "MEDIUM")
    public ComboChartHeight getHeight() {
        // Follows the same pattern as getStacking, with MEDIUM's name as the default.
        String val = getStringProperty("height", ComboChartHeight.MEDIUM.name());
        return isNullOrEmpty(val) ? null : ComboChartHeight.valueOf(val);
    }

    
    public void setxAxisStyle(XAxisStyle value) {
        setProperty("xAxisStyle", value != null ? value.name() : null);
    }

    
    @XmlElement(defaultValue = "STANDARD")
    public XAxisStyle getxAxisStyle() {
        // Follows the same pattern, with STANDARD's name as the default.
        String val = getStringProperty("xAxisStyle", XAxisStyle.STANDARD.name());
        return isNullOrEmpty(val) ? null : XAxisStyle.valueOf(val);
    }

    
    // Uses the same lower-case-first naming as the x-axis accessors, which yields the
    // yAxisConfigList property name.
    public void setyAxisConfigList(List<YAxisConfig> value) {
        setProperty("yAxisConfigList", value);
    }

    
    @XmlElement(nillable = false)
    public List<YAxisConfig> getyAxisConfigList() {
        return getListProperty("yAxisConfigList");
    }

    
    public void setAllowImageDownload(boolean value) {
        setProperty("allowImageDownload", value);
    }

    
    public boolean isAllowImageDownload() {
        // Unlike the other booleans here, this one carries no XmlElement defaultValue; only the
        // getter's false default applies.
        return getProperty("allowImageDownload", false);
    }

    
    @Override 
    public int hashCode() {
        // Feeds in the same sixteen getter results that equals compares, so defaults such as NONE
        // or MEDIUM take part in the hash whenever a value is unset.
        return hash(getLabel(), getCategories(), getSeries(), getxAxisTitle(), getStacking(), isShowLegend(), isShowDataLabels(), isShowTooltips(), getInstructions(), getActions(), getReferenceLines(), getColorScheme(), getHeight(), getxAxisStyle(), getyAxisConfigList(), isAllowImageDownload());
    }
    
    @Override
    public boolean equals(Object o) {
        // Null and foreign types fail instanceof and return false before the identity shortcut.
        if (!(o instanceof ComboChart)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ComboChart that = (ComboChart) o;
        return equal(getLabel(), that.getLabel())
            && equal(getCategories(), that.getCategories())
            && equal(getSeries(), that.getSeries())
            && equal(getxAxisTitle(), that.getxAxisTitle())
            && equal(getStacking(), that.getStacking())
            && equal(isShowLegend(), that.isShowLegend())
            && equal(isShowDataLabels(), that.isShowDataLabels())
            && equal(isShowTooltips(), that.isShowTooltips())
            && equal(getInstructions(), that.getInstructions())
            && equal(getActions(), that.getActions())
            && equal(getReferenceLines(), that.getReferenceLines())
            && equal(getColorScheme(), that.getColorScheme())
            && equal(getHeight(), that.getHeight())
            && equal(getxAxisStyle(), that.getxAxisStyle())
            && equal(getyAxisConfigList(), that.getyAxisConfigList())
            && equal(isAllowImageDownload(), that.isAllowImageDownload());
    }
    
    @Override
    public <T> T create(final IsTypedValue isTypedValue) {
        // Delegates to CdtModelFactory with this chart's datatype provider.
        return CdtModelFactory.create(isTypedValue, this.getDatatypeProvider());
    }
}
