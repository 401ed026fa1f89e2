/*
 * Models one series of a combo chart as a typed record with seven properties (label, numeric data,
 * links, color, chart type, related Y axis and formatted data), each stored by name through the
 * property accessors inherited from GeneratedCdt. The type and Y-axis enums are stored as their
 * constant names and rebuilt with valueOf on read, with COLUMN and LEFT as default names. The
 * class exposes itself through the ChartSeries, HasLabel, HasLinks and HasData interfaces. equals
 * and hashCode both walk the same seven getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ChartSeries;
import com.torneno.core.expr.portable.cdt.ComboChartSeriesConstants;
import com.torneno.core.expr.portable.cdt.ComboChartType;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.core.expr.portable.cdt.HasLinks;
import com.torneno.core.expr.portable.cdt.YAxisAlign;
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
@XmlRootElement(name = "comboChartSeries", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ComboChartSeries", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createComboChartSeries", propOrder = {
    "label", "data", "links", "color", "type", "relatedYAxis", "formattedData"
})
public class ComboChartSeries extends GeneratedCdt implements ChartSeries, HasLabel, HasLinks, HasData {

    public ComboChartSeries(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
        super(typedValue, extendedDataTypeProvider);
    }

    public ComboChartSeries(IsTypedValue itv, ExtendedDataTypeProvider extendedDataTypeProvider) {
        super(itv, extendedDataTypeProvider);
    }

    public ComboChartSeries(ExtendedDataTypeProvider extendedDataTypeProvider) {
        // Resolves the registered series datatype by ComboChartSeriesConstants.QNAME, so a new
        // series can be made from the provider alone.
        super(extendedDataTypeProvider.getTypeByQualifiedName(ComboChartSeriesConstants.QNAME), extendedDataTypeProvider);
    }

    protected ComboChartSeries(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
        super(datatype, extendedDataTypeProvider);
    }

    public void setLabel(String label) {
        super.setProperty("label", label);
    }

    @Override
    public String getLabel() {
        return super.getStringProperty("label");
    }

    public void setData(List<Double> doublelist) {
        // data holds the raw numbers; formattedData is a separate String list. This class does not
        // keep the two in step, so callers must set both.
        super.setProperty("data", doublelist);
    }

    @Override
    @XmlElement(nillable = true)
    public List<Double> getData() {
        // Marked nillable, so JAXB writes an explicit nil element for a null list instead of
        // leaving the element out.
        return super.getListProperty("data");
    }

    @Override
    public void setLinks(List<Object> objectlist) {
        // Links are untyped Objects. This overrides the HasLinks contract, so interface callers
        // set the same property.
        super.setProperty("links", objectlist);
    }

    @Override
    @XmlElement(nillable = true)
    public List<Object> getLinks() {
        return super.getListProperty("links");
    }

    public void setColor(String color) {
        super.setProperty("color", color);
    }

    @Override
    public String getColor() {
        // Overrides an interface getter even though the setter above is plain, so the color can be
        // read through the interface type.
        return super.getStringProperty("color");
    }
	
	public void setType(ComboChartType type) {
        // A null type clears the property. The getter then returns COLUMN only if the inherited
        // two-argument read falls back to its default.
        super.setProperty("type", type == null ? null : type.name());
    }
    
    @XmlElement(defaultValue = "COLUMN")
    public ComboChartType getType() {
        String value = super.getStringProperty("type", ComboChartType.COLUMN.name());
        // An empty or null result becomes null. A name that is not a ComboChartType constant makes
        // valueOf throw IllegalArgumentException.
        return isNullOrEmpty(value) ? null : ComboChartType.valueOf(value);
    }
    
	public void setRelatedYAxis(YAxisAlign relatedYAxis) {
        super.setProperty("relatedYAxis", relatedYAxis == null ? null : relatedYAxis.name());
    }
    
    @XmlElement(defaultValue = "LEFT")
    public YAxisAlign getRelatedYAxis() {
        String value = super.getStringProperty("relatedYAxis", YAxisAlign.LEFT.name());
        // Reads with LEFT's name as the default, matching the XmlElement defaultValue. An unknown
        // name throws from valueOf.
        return isNullOrEmpty(value) ? null : YAxisAlign.valueOf(value);
    }

	public void setFormattedData(List<String> formattedData) {
        super.setProperty("formattedData", formattedData);
    }
    
    @XmlElement(nillable = true)
    public List<String> getFormattedData() {
        // Nillable like data and links, so a null list serializes as a nil element.
        return super.getListProperty("formattedData");
    }
	
    @Override
    public int hashCode() {
        // Hashes the same seven getter values equals compares, keeping the two consistent.
        return hash(getLabel(), getData(), getLinks(), getColor(), getType(), getRelatedYAxis(),  getFormattedData());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument or any non-series object fails the instanceof test, so it is never cast.
        if (!(obj instanceof ComboChartSeries)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ComboChartSeries castObj = (ComboChartSeries)obj;
        return equal(getLabel(), castObj.getLabel()) && equal(getData(), castObj.getData()) &&
               equal(getLinks(), castObj.getLinks()) && equal(getColor(), castObj.getColor()) &&  equal(getType(), castObj.getType()) &&
			   equal(getRelatedYAxis(), castObj.getRelatedYAxis())   && equal(getFormattedData(), castObj.getFormattedData());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Delegates to CdtModelFactory with this series' datatype provider. The returned type T is
        // not checked at this call.
        return CdtModelFactory.create(tv, this.getDatatypeProvider());
    }
}
