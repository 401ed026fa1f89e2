/*
 * Wraps a grid column as a typed value with one property, component, read and written by name
 * through the inherited property store. The constructors either wrap an existing TypedValue or
 * IsTypedValue, or build an empty value whose datatype is looked up by
 * GridLayoutColumnConstants.QNAME. equals and hashCode both read only getComponent, so they stay
 * consistent with each other.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridLayoutColumnConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlRootElement(name = "gridLayoutColumn", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridLayoutColumn", name = "GridLayoutColumn", propOrder = { "component" })
public class GridLayoutColumn extends GeneratedCdt
     {

    public GridLayoutColumn(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public GridLayoutColumn(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue,  edtProvider);
    }

    public GridLayoutColumn(ExtendedDataTypeProvider edtProvider) {
        // Resolves the column's datatype from the provider, so callers need only the provider to
        // create an empty column.
        super(edtProvider.getTypeByQualifiedName(GridLayoutColumnConstants.QNAME), edtProvider);
    }

    protected GridLayoutColumn(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setComponent(TypedValue component) {
        setProperty("component", component);
    }

    /** The component shown in this column. */
    @XmlElement(nillable = true)
    public TypedValue getComponent() {
        // Marked nillable, so under JAXB a null component is written as an explicit nil element
        // rather than left out.
        return getTypedValueProperty("component");
    }
    @Override
      public int hashCode() {
    return hash(getComponent());
    }

    @Override
      public boolean equals(Object o) {
        // A null argument fails this instanceof test and returns false before the identity check
        // runs.
        if (!(o instanceof GridLayoutColumn)) {
            return false;
        }
    if (this == o) {
        return true;
    }
    GridLayoutColumn other = (GridLayoutColumn) o;
    return equal(getComponent(),other.getComponent());
    }

    @Override
      public <T> T create(IsTypedValue isTypedValue) {
      return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
    }
}
