/*
 * Models a stacked bar chart component as a typed value whose fields live in the property store
 * inherited from Component, each under a string key such as "label" or "series". Each setter
 * writes one key and the matching getter reads it back: strings through getStringProperty, lists
 * through getListProperty, and flags through getProperty with false as the default. JAXB binds the
 * getters as XML elements in the propOrder sequence, and the series entries are
 * StackedBarChartSeries objects. equals and hashCode read the same eleven properties through their
 * getters, so two charts wrapping different typed values still compare equal when those readings
 * match.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.StackedBarChartConstants;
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

@XmlRootElement(name = "stackedBarChart", namespace = "http://www.vendor.example/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
@XmlType(name = "StackedBarChart", namespace = "http://www.vendor.example/ae/types/2009",
    propOrder = {"label", "instructions", "categories", "series", "xAxisTitle", "yAxisTitle", "showLegend", "showDataLabels", "showTooltips",
        "allowDecimalAxisLabels", "actions"},
    factoryClass = ObjectFactory.class, factoryMethod = "createStackedBarChart")
public class StackedBarChart extends Component implements  HasAllowDecimalsAxisLabels, HasCategories, HasXAndYAxisLabels, MultipleSeriesChart<StackedBarChartSeries> {

    // Wraps an existing typed value; the provider goes to the superclass so create can later reach
    // it through getDatatypeProvider.
    public StackedBarChart(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public StackedBarChart(IsTypedValue value,ExtendedDataTypeProvider datatypeProvider){
        super(value,datatypeProvider);
    }

    // Builds a chart whose type is found by looking up StackedBarChartConstants.QNAME in the
    // provider.
    public StackedBarChart(ExtendedDataTypeProvider datatypeProvider) {
        super(datatypeProvider.getTypeByQualifiedName(StackedBarChartConstants.QNAME), datatypeProvider);
    }

	// Lets a subclass supply its own datatype instead of the qualified-name lookup above.
	protected StackedBarChart(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    public void setLabel(String label) {
        setProperty("label", label);
    }

    @Override
    public String getLabel() {
        return getStringProperty("label");
    }

    public void setInstructions(String instructions) {
        setProperty("instructions", instructions);
    }

    @Override
    public String getInstructions() {
        return getStringProperty("instructions");
    }

    public void setCategories(List<String> categories) {
        setProperty("categories", categories);
    }

    // nillable = true declares the element nillable in the generated schema, unlike actions
    // further down, which is declared with nillable = false.
    @XmlElement(nillable = true)
    @Override
    public List<String> getCategories() {
        return getListProperty("categories");
    }

    public void setSeries(List<StackedBarChartSeries> series) {
        setProperty("series", series);
    }

    @XmlElement(nillable = true)
    @Override
    public List<StackedBarChartSeries> getSeries() {
        return getListProperty("series");
    }

    // The lowercase x after set and get keeps the JavaBeans property name as xAxisTitle, the
    // spelling propOrder and the property key use; a method named getXAxisTitle would give the
    // property name XAxisTitle instead.
    public void setxAxisTitle(String xAxisTitle) {
        setProperty("xAxisTitle", xAxisTitle);
    }

    @Override
    public String getxAxisTitle() {
        return getStringProperty("xAxisTitle");
    }

    public void setyAxisTitle(String yAxisTitle) {
        setProperty("yAxisTitle", yAxisTitle);
    }

    @Override
    public String getyAxisTitle() {
        return getStringProperty("yAxisTitle");
    }

    public void setShowLegend(boolean showLegend) {
        setProperty("showLegend", showLegend);
    }

    @Override
    public boolean isShowLegend() {
        // false is the default handed to getProperty; hashCode and equals read the flag through
        // this method, so they see the same value.
        return getProperty("showLegend", false);
    }

    public void setShowDataLabels(boolean showDataLabels) {
        setProperty("showDataLabels", showDataLabels);
    }

    @Override
    public boolean isShowDataLabels() {
        return getProperty("showDataLabels", false);
    }

    public void setShowTooltips(boolean showTooltips) {
        setProperty("showTooltips", showTooltips);
    }

    @Override
    public boolean isShowTooltips() {
        return getProperty("showTooltips", false);
    }

    public void setAllowDecimalAxisLabels(boolean allowDecimalAxisLabels) {
        setProperty("allowDecimalAxisLabels", allowDecimalAxisLabels);
    }

    @Override
    public boolean isAllowDecimalAxisLabels() {
        return getProperty("allowDecimalAxisLabels", false);
    }

    /** The chart's height (SHORT, MEDIUM or TALL); null when unset. */
    public String getHeight() {
        // Unlike the height in StyledTextEditorWidget, this height stays a raw string with no enum
        // conversion.
        return getStringProperty("height");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    @XmlElement(nillable = false)
    @Override
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven getter results that equals compares, in propOrder sequence, so
        // charts that are equal also share a hash code.
        return hash(getLabel(), getInstructions(), getCategories(), getSeries(), getxAxisTitle(), getyAxisTitle(), isShowLegend(), isShowDataLabels(), isShowTooltips(), isAllowDecimalAxisLabels(), getActions());
    }

    @Override
    public boolean equals(Object o){
        // The instanceof test runs first and also rejects null; instances of subclasses pass it.
        if(!(o instanceof StackedBarChart)) {
            return false;
        }

        // The identity shortcut only saves the getter reads below.
        if (this == o) {
            return true;
        }

        StackedBarChart that = (StackedBarChart) o;
        // The && chain stops at the first mismatching property, reading each property through its
        // getter on both objects.
        return equal(getLabel(), that.getLabel()) && equal(getInstructions(), that.getInstructions())
                && equal(getCategories(), that.getCategories()) && equal(getSeries(), that.getSeries())
                && equal(getxAxisTitle(), that.getxAxisTitle()) && equal(getyAxisTitle(), that.getyAxisTitle())
                && equal(isShowLegend(), that.isShowLegend()) && equal(isShowDataLabels(), that.isShowDataLabels())
                && equal(isShowTooltips(), that.isShowTooltips()) && equal(isAllowDecimalAxisLabels(), that.isAllowDecimalAxisLabels())
                && equal(getActions(), that.getActions());

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue typeTypedValue) {
        // Hands the typed value to CdtModelFactory with this chart's provider; because T is
        // erased, a wrong target type only fails with ClassCastException where the caller uses the
        // result.
        return (T) CdtModelFactory.create(typeTypedValue, getDatatypeProvider());
    }
}
