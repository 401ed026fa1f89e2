/*
 * Models a layout made of ColumnLayout entries plus actions and display options, bound to XML
 * through its getters. Plain values are stored as they are under string keys. The layout and
 * minHeight enums are stored as their constant names and parsed back with valueOf on read.
 * fillParent comes from a foreign attribute instead of a stored property and plays no part in
 * equals or hashCode, which cover the seven propOrder properties.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ColumnArrayLayoutConstants;
import com.torneno.core.expr.portable.cdt.ColumnArrayLayoutMinHeight;
import com.torneno.core.expr.portable.cdt.ColumnArrayLayoutStyle;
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
@XmlRootElement(name = "columnArrayLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(factoryClass = ObjectFactory.class, 
factoryMethod = "createColumnArrayLayout", 
name = "ColumnArrayLayout", 
namespace = "http://www.talsatra.com/ae/types/2009", 
propOrder = {
        "columns", 
        "actions", 
        "alignVertical", 
        "layout", 
        "minHeight", 
        "isTopLevelComponent", 
        "isMultipleColumnLayout", 
})
public class ColumnArrayLayout extends Component 
implements ColumnArrayLayoutLike<ColumnLayout>, IsLayout 
{

    public ColumnArrayLayout(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
        super(tv, datatypeProvider);
    }

    public ColumnArrayLayout(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public ColumnArrayLayout(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype from ColumnArrayLayoutConstants.QNAME before chaining to the
        // protected constructor.
        this(edtp.getTypeByQualifiedName(ColumnArrayLayoutConstants.QNAME), edtp);
    }

    protected ColumnArrayLayout(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    
    @Override
    public void setColumns(List<ColumnLayout> value) {
        setProperty("columns", value);
    }

    
    @Override
    @XmlElement(nillable = false)
    public List<ColumnLayout> getColumns() {
        return getListProperty("columns");
    }

    
    public void setActions(List<Object> value) {
        setProperty("actions", value);
    }

    
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }

    
    public void setAlignVertical(String value) {
        setProperty("alignVertical", value);
    }

    
    public String getAlignVertical() {
        return getStringProperty("alignVertical");
    }

    
    public void setLayout(ColumnArrayLayoutStyle value) {
        // Stores the enum's name() rather than the constant itself, and stores null for a null
        // argument.
        setProperty("layout", value != null ? value.name() : null);
    }

    
    public ColumnArrayLayoutStyle getLayout() {
        String val = getStringProperty("layout");
        // A null or empty string yields null. Any other string must match a ColumnArrayLayoutStyle
        // constant name exactly, or valueOf throws IllegalArgumentException; for example, a name
        // that differs only in letter case fails.
        return isNullOrEmpty(val) ? null : ColumnArrayLayoutStyle.valueOf(val);
    }

    
    public void setMinHeight(ColumnArrayLayoutMinHeight value) {
        setProperty("minHeight", value != null ? value.name() : null);
    }

    
    public ColumnArrayLayoutMinHeight getMinHeight() {
        String val = getStringProperty("minHeight");
        // Parses the same way as getLayout: null or empty gives null, and an unknown name makes
        // ColumnArrayLayoutMinHeight.valueOf throw.
        return isNullOrEmpty(val) ? null : ColumnArrayLayoutMinHeight.valueOf(val);
    }

    
    public void setIsTopLevelComponent(Boolean value) {
        setProperty("isTopLevelComponent", value);
    }

    
    @XmlElement(defaultValue = "false")
    public Boolean isIsTopLevelComponent() {
        // Returns a boxed Boolean with false passed as the default, matching the false
        // defaultValue declared for XML binding; isIsMultipleColumnLayout follows the same rule.
        return getProperty("isTopLevelComponent", false);
    }

    
    public void setIsMultipleColumnLayout(Boolean value) {
        setProperty("isMultipleColumnLayout", value);
    }

    
    @XmlElement(defaultValue = "false")
    public Boolean isIsMultipleColumnLayout() {
        return getProperty("isMultipleColumnLayout", false);
    }

    @Override
    public Boolean getFillParent() {
        // Read as a foreign attribute rather than a stored property, so no setter in this class
        // changes it, and it is left out of equals and hashCode.
        return getBooleanForeignAttribute("fillParent");
    }
    
    /*
     * Object methods
     */    
    @Override 
    public int hashCode() {
        // Hashes the same seven properties that equals compares, in the same order, keeping the
        // two consistent.
        return hash(getColumns(), getActions(), getAlignVertical(), getLayout(), getMinHeight(), isIsTopLevelComponent(), isIsMultipleColumnLayout());
    }
    
    @Override
    public boolean equals(Object o) {
        // Null and other types fail the instanceof test and return false before the identity
        // shortcut.
        if (!(o instanceof ColumnArrayLayout)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ColumnArrayLayout that = (ColumnArrayLayout) o;
        return equal(getColumns(), that.getColumns())
            && equal(getActions(), that.getActions())
            && equal(getAlignVertical(), that.getAlignVertical())
            && equal(getLayout(), that.getLayout())
            && equal(getMinHeight(), that.getMinHeight())
            && equal(isIsTopLevelComponent(), that.isIsTopLevelComponent())
            && equal(isIsMultipleColumnLayout(), that.isIsMultipleColumnLayout());
    }
    
    @Override
    public <T> T create(final IsTypedValue isTypedValue) {
        return CdtModelFactory.create(isTypedValue, this.getDatatypeProvider());
    }
}
