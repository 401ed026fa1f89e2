/*
 * Models one measure of a combo chart as a typed record whose eight properties (field, aggregation
 * function, filters, alias, label, format value, related Y axis and series type) are read and
 * written by name through the property accessors inherited from GeneratedCdt. Enum-valued
 * properties are stored as their constant names and turned back into enums on each read. JAXB
 * binds the getters in the propOrder sequence. equals and hashCode read the same eight getters, so
 * equal measures hash alike.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.AggregationFunction;
import com.torneno.core.expr.portable.cdt.ComboChartMeasureConstants;
import com.torneno.core.expr.portable.cdt.ComboChartType;
import com.torneno.core.expr.portable.cdt.HasLabel;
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
@XmlRootElement(name = "comboChartMeasure", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "ComboChartMeasure", namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createComboChartMeasure", propOrder = {
    "field", "function", "filters", "alias", "label", "formatValue", "relatedYAxis", "type"
})
public class ComboChartMeasure extends GeneratedCdt implements HasLabel {

    public ComboChartMeasure(TypedValue typedValue, ExtendedDataTypeProvider extendedDataTypeProvider) {
        super(typedValue, extendedDataTypeProvider);
    }

    public ComboChartMeasure(IsTypedValue itv, ExtendedDataTypeProvider extendedDataTypeProvider) {
        super(itv, extendedDataTypeProvider);
    }

    public ComboChartMeasure(ExtendedDataTypeProvider extendedDataTypeProvider) {
        // Looks up the registered measure datatype in the provider by
        // ComboChartMeasureConstants.QNAME, so callers need only the provider to build a new,
        // empty measure.
        super(extendedDataTypeProvider.getTypeByQualifiedName(ComboChartMeasureConstants.QNAME), extendedDataTypeProvider);
    }

    protected ComboChartMeasure(Datatype datatype, ExtendedDataTypeProvider extendedDataTypeProvider) {
        super(datatype, extendedDataTypeProvider);
    }

    public void setField(Object object) {
        // The field takes any Object and no type check happens here, so whatever is put in must
        // suit the code that later reads getField.
        super.setProperty("field", object);
    }

    @XmlElement(required = true)
    public Object getField() {
        return super.getProperty("field");
    }

    public void setFunction(AggregationFunction aggregationFunction) {
        // Only the enum constant's name string goes into the property, and null clears it;
        // getFunction reverses this with valueOf.
        super.setProperty("function", aggregationFunction == null ? null : aggregationFunction.name());
    }

    public AggregationFunction getFunction() {

        String value = super.getStringProperty("function");
        // A null or empty stored string reads back as null. Any other string must match an
        // AggregationFunction constant name exactly, case included, or valueOf throws
        // IllegalArgumentException.
        return isNullOrEmpty(value) ? null : AggregationFunction.valueOf(value);
    }

    public void setFilters(List<AggregationFilter> aggregationFilterlist) {
        // The list is handed to setProperty unchanged; getFilters reads it back through the
        // inherited list accessor.
        super.setProperty("filters", aggregationFilterlist);
    }

    @XmlElement(nillable = false)
    public List<AggregationFilter> getFilters() {
        return super.getListProperty("filters");
    }

    public void setAlias(String alias) {
        super.setProperty("alias", alias);
    }

    public String getAlias() {
        return super.getStringProperty("alias");
    }

    public void setLabel(String label) {
        super.setProperty("label", label);
    }

    @Override
    public String getLabel() {
        return super.getStringProperty("label");
    }

    public void setFormatValue(TypedValue typedValue) {
        super.setProperty("formatValue", typedValue);
    }

    public TypedValue getFormatValue() {
        return super.getTypedValueProperty("formatValue");
    }
	
	 public void setRelatedYAxis(YAxisAlign relatedYAxis) {
        // Stores the constant's name, as setFunction does, so the getter can rebuild the enum from
        // the string.
        super.setProperty("relatedYAxis", relatedYAxis == null ? null : relatedYAxis.name());
    }
    
    @XmlElement(defaultValue = "LEFT")
    public YAxisAlign getRelatedYAxis() {
        // The two-argument read supplies LEFT's name as the default, matching the XmlElement
        // defaultValue. If the string that comes back is null or empty, the method returns null
        // rather than LEFT.
        String value = super.getStringProperty("relatedYAxis", YAxisAlign.LEFT.name());
        return isNullOrEmpty(value) ? null : YAxisAlign.valueOf(value);
    }
	
	public void setType(ComboChartType type) {
        super.setProperty("type", type == null ? null : type.name());
    }
    
    @XmlElement(defaultValue = "COLUMN")
    public ComboChartType getType() {
        // Same scheme as getRelatedYAxis, with COLUMN's name as the default. A stored name outside
        // ComboChartType makes valueOf throw.
        String value = super.getStringProperty("type", ComboChartType.COLUMN.name());
        return isNullOrEmpty(value) ? null : ComboChartType.valueOf(value);
    }

    @Override
    public int hashCode() {
        // Hashes the decoded getter values, enums included, over the same properties equals
        // compares, so hashCode and equals agree.
        return hash(getField(), getFunction(), getFilters(), getAlias(), getLabel(), getFormatValue(), getRelatedYAxis(), getType());
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also sends a null argument to false before any cast. The identity
        // shortcut then skips the property comparisons.
        if (!(obj instanceof ComboChartMeasure)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ComboChartMeasure castObj = (ComboChartMeasure)obj;
        // Compares property by property, in propOrder order, and stops at the first pair that is
        // not equal.
        return equal(getField(), castObj.getField()) && equal(getFunction(), castObj.getFunction()) &&
               equal(getFilters(), castObj.getFilters()) && equal(getAlias(), castObj.getAlias()) &&
               equal(getLabel(), castObj.getLabel()) && equal(getFormatValue(), castObj.getFormatValue())  && equal(getRelatedYAxis(), castObj.getRelatedYAxis()) && equal(getType(), castObj.getType());
    }

    @Override
    public <T> T create(IsTypedValue tv) {
        // Builds the model object for tv through CdtModelFactory with this instance's datatype
        // provider. The result is cast to whatever T the caller expects, unchecked.
        return CdtModelFactory.create(tv, this.getDatatypeProvider());
    }
}
