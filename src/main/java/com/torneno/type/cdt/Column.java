/*
 * Adds a single boolean visible flag to the properties inherited from ColumnAlias, and its JAXB
 * annotations also admit the AggregationColumn and RecordAggregationColumn subtypes during
 * binding. The flag is stored under the "visible" key and read back with false as the default.
 * equals and hashCode look only at that flag.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.ColumnConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "column", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlSeeAlso({AggregationColumn.class, RecordAggregationColumn.class})
@XmlType(factoryClass = ObjectFactory.class, 
factoryMethod = "createColumn", 
name = "Column", 
namespace = "http://www.talsatra.com/ae/types/2009", 
propOrder = {
        "visible", 
})
public class Column extends ColumnAlias 
{

    public Column(TypedValue tv, ExtendedDataTypeProvider datatypeProvider) {
        super(tv, datatypeProvider);
    }

    public Column(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtp) {
        super(isTypedValue, edtp);
    }

    public Column(ExtendedDataTypeProvider edtp) {
        // Resolves the datatype by ColumnConstants.QNAME and passes it to the protected
        // constructor.
        this(edtp.getTypeByQualifiedName(ColumnConstants.QNAME), edtp);
    }

    protected Column(Datatype datatype, ExtendedDataTypeProvider edtp) {
        super(datatype, edtp);
    }

    
    public void setVisible(boolean value) {
        setProperty("visible", value);
    }

    
    public boolean isVisible() {
        // Passing false as the default makes an unset flag read as not visible.
        return getProperty("visible", false);
    }
    
    @Override 
    public int hashCode() {
        return hash(isVisible());
    }
    
    @Override
    public boolean equals(Object o) {
        // Only isVisible is compared below, so any two Column instances with the same flag are
        // equal; instanceof also rejects null here.
        if (!(o instanceof Column)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        Column that = (Column) o;
        return equal(isVisible(), that.isVisible());
    }
    
    @Override
    public <T> T create(final IsTypedValue isTypedValue) {
        return CdtModelFactory.create(isTypedValue, this.getDatatypeProvider());
    }
}
