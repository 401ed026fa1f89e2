/*
 * Holds per-row settings of a grid: an optional checkbox for selecting the row and a list of row
 * actions, both kept as named properties of the underlying typed value. Constructors wrap an
 * existing value or build an empty one from the datatype that GridRowConfigurationConstants.QNAME
 * names. equals and hashCode both use exactly these two getters, and create hands off to
 * CdtModelFactory with this object's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridRowConfigurationConstants;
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
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlRootElement(name = "gridRowConfiguration", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridRowConfiguration", name = "GridRowConfiguration", propOrder = { "selection", "actions" })
public class GridRowConfiguration extends Component
     {

    public GridRowConfiguration(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public GridRowConfiguration(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue,  edtProvider);
    }

    public GridRowConfiguration(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(GridRowConfigurationConstants.QNAME), edtProvider);
    }

    protected GridRowConfiguration(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setSelection(CheckboxField selection) {
        setProperty("selection", selection);
    }

    /** Checkbox used for row selection. */
    public CheckboxField getSelection() {
        // The cast lets a null property through as null, but a stored value of another type throws
        // ClassCastException here rather than at the setter.
        return (CheckboxField) getProperty("selection");
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    /** List of actions associated with this row. */
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        // Marked not nillable, so under JAXB a null list is left out of the XML rather than
        // written as nil.
        return getListProperty("actions");
    }
    @Override
      public int hashCode() {
    return hash(getSelection(), getActions());
    }

    @Override
      public boolean equals(Object o) {
        // Null and non-matching types return false here; the identity shortcut below only runs for
        // GridRowConfiguration instances.
        if (!(o instanceof GridRowConfiguration)) {
            return false;
        }
    if (this == o) {
        return true;
    }
    GridRowConfiguration other = (GridRowConfiguration) o;
    return equal(getSelection(),other.getSelection()) && equal(getActions(),other.getActions());
    }

    @Override
      public <T> T create(IsTypedValue isTypedValue) {
      return CdtModelFactory.create(isTypedValue,  getDatatypeProvider());
    }
}
