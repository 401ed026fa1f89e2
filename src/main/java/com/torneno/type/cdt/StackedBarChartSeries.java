/*
 * Holds one series of a stacked bar chart: a label, a list of Double data points, a list of links
 * and a colour string, each kept under its own key in the property store inherited from
 * GeneratedCdt. Getters read those keys back, and JAXB writes them in label, data, links, color
 * order. equals and hashCode cover exactly these four properties, and create builds nested models
 * through CdtModelFactory with the same datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ChartSeries;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLinks;
import com.torneno.core.expr.portable.cdt.StackedBarChartSeriesConstants;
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

@XmlRootElement(name = "stackedBarChartSeries", namespace = "http://www.vendor.example/ae/types/2009")
@XmlAccessorType(XmlAccessType.PROPERTY)
@Hidden
@XmlType(name = "StackedBarChartSeries", namespace = "http://www.vendor.example/ae/types/2009",
    propOrder = {"label", "data", "links", "color"},
    factoryClass = ObjectFactory.class, factoryMethod = "createStackedBarChartSeries")
public class StackedBarChartSeries extends GeneratedCdt implements ChartSeries, HasLabel, HasLinks, HasData {

    public StackedBarChartSeries(TypedValue value, ExtendedDataTypeProvider datatypeProvider) {
        super(value, datatypeProvider);
    }

    public StackedBarChartSeries(IsTypedValue value,ExtendedDataTypeProvider datatypeProvider){
        super(value,datatypeProvider);
    }

    public StackedBarChartSeries(ExtendedDataTypeProvider datatypeProvider) {
        // Types a new series by looking up StackedBarChartSeriesConstants.QNAME in the provider.
        super(datatypeProvider.getTypeByQualifiedName(StackedBarChartSeriesConstants.QNAME), datatypeProvider);
    }

	protected StackedBarChartSeries(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
        super(type, datatypeProvider);
    }

    public void setLabel(String label) {
        setProperty("label", label);
    }

    @Override
    public String getLabel() {
        return getStringProperty("label");
    }

    public void setData(List<Double> data) {
        setProperty("data", data);
    }

    @XmlElement(nillable = true)
    @Override
    public List<Double> getData() {
        return getListProperty("data");
    }

    // setLinks is the only setter marked @Override, so one of the implemented interfaces declares
    // it; changing its signature breaks that contract.
    @Override
    public void setLinks(List<Object> links) {
        setProperty("links", links);
    }

    @XmlElement(nillable = true)
    @Override
    public List<Object> getLinks() {
        return getListProperty("links");
    }

    public void setColor(String color) {
        setProperty("color", color);
    }

    @Override
    public String getColor() {
        return getStringProperty("color");
    }

    @Override
    public int hashCode() {
        // Combines the four getter results in the same order equals checks them.
        return hash(getLabel(), getData(), getLinks(), getColor());
    }

    @Override
    public boolean equals(Object o){
        // Rejects null and foreign types before the identity test, which only skips the getter
        // reads.
        if(!(o instanceof StackedBarChartSeries)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        StackedBarChartSeries that = (StackedBarChartSeries) o;
        return equal(getLabel(), that.getLabel()) && equal(getData(), that.getData())
                && equal(getLinks(), that.getLinks()) && equal(getColor(), that.getColor());

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T create(IsTypedValue typeTypedValue) {
        // Delegates to CdtModelFactory with this series' provider; the unchecked cast leaves any
        // type mismatch to surface at the caller.
        return (T) CdtModelFactory.create(typeTypedValue, getDatatypeProvider());
    }
}
