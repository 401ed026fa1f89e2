/*
 * Holds the data settings for a combo chart: a primary grouping, measures, sort entries, a data
 * limit, a link and a showIntervalsWithNoData flag. It extends GeneratedCdt rather than Component
 * and keeps each value under a string key through setProperty. The data limit has two readers: a
 * nullable one hidden from XML, and a deprecated one that JAXB binds and that equals and hashCode
 * both use.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ComboChartConfigConstants;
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
@XmlRootElement(name = "comboChartConfig", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, 
factoryMethod = "createComboChartConfig", 
name = "ComboChartConfig", 
namespace = "http://www.talsatra.com/ae/types/2009", 
propOrder = {
        "primaryGrouping", 
        "measures", 
        "sort", 
        "dataLimit", 
        "link", 
        "showIntervalsWithNoData", 
})
public class ComboChartConfig extends GeneratedCdt {

    public ComboChartConfig(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
        super(tv, datatypeProvider);
    }

    public ComboChartConfig(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public ComboChartConfig(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype from ComboChartConfigConstants.QNAME before chaining to the
        // protected constructor.
        this(edtp.getTypeByQualifiedName(ComboChartConfigConstants.QNAME), edtp);
    }

    protected ComboChartConfig(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    
    public void setPrimaryGrouping(Grouping value) {
        setProperty("primaryGrouping", value);
    }

    
    @XmlElement(nillable = true)
    public Grouping getPrimaryGrouping() {
        // Casts the stored object to Grouping, so a value of another type stored under this key
        // throws ClassCastException here.
        return (Grouping) getProperty("primaryGrouping");
    }

    
    public void setMeasures(List<ComboChartMeasure> value) {
        setProperty("measures", value);
    }

    
    @XmlElement(nillable = false)
    public List<ComboChartMeasure> getMeasures() {
        return getListProperty("measures");
    }

    
    public void setSort(List<SortInfo> value) {
        setProperty("sort", value);
    }

    
    @XmlElement(nillable = false)
    public List<SortInfo> getSort() {
        return getListProperty("sort");
    }

    
    public void setDataLimit(Integer value) {
        setProperty("dataLimit", value);
    }

    
    // Marked XmlTransient, so JAXB binds dataLimit through the deprecated getter rather than this
    // one.
    @XmlTransient
    public Integer getDataLimit_Nullable() {
        // Accepts any Number. An Integer is returned directly and other types are narrowed with
        // intValue; for example, a Long 42 becomes 42 and a Double 12.9 becomes 12. A non-Number
        // value fails the cast.
        Number property = (Number) getProperty("dataLimit");
        if (property == null) {
            return null;
        } else if (property instanceof Integer) {
            return (Integer) property;
        }
        return property.intValue();
    }

    
    @Deprecated
    public Integer getDataLimit() {
        Integer value = getDataLimit_Nullable();
        // Maps an unset limit to 0, so through this getter an absent limit and an explicit 0 look
        // the same, in equals and hashCode as well.
        return (value != null) ? (int) value : 0;
    }

    
    public void setLink(TypedValue value) {
        setProperty("link", value);
    }

    
    public TypedValue getLink() {
        return getTypedValueProperty("link");
    }

    
    public void setShowIntervalsWithNoData(boolean value) {
        setProperty("showIntervalsWithNoData", value);
    }

    
    public boolean isShowIntervalsWithNoData() {
        // An unset flag reads as false because false is passed as the default.
        return getProperty("showIntervalsWithNoData", false);
    }

    
    @Override 
    public int hashCode() {
        // Hashes through getDataLimit, so a missing limit contributes the same value as 0.
        return hash(getPrimaryGrouping(), getMeasures(), getSort(), getDataLimit(), getLink(), isShowIntervalsWithNoData());
    }
    
    @Override
    public boolean equals(Object o) {
        // Null and other types return false through instanceof before any getter runs.
        if (!(o instanceof ComboChartConfig)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ComboChartConfig that = (ComboChartConfig) o;
        return equal(getPrimaryGrouping(), that.getPrimaryGrouping())
            && equal(getMeasures(), that.getMeasures())
            && equal(getSort(), that.getSort())
            && equal(getDataLimit(), that.getDataLimit())
            && equal(getLink(), that.getLink())
            && equal(isShowIntervalsWithNoData(), that.isShowIntervalsWithNoData());
    }
    
    @Override
    public <T> T create(final IsTypedValue isTypedValue) {
        return CdtModelFactory.create(isTypedValue, this.getDatatypeProvider());
    }
}
