/*
 * Describes a link column of a grid with a label, the name of the shown field, its data values, an
 * alignment and a list of actions, each kept as a named property of the underlying typed value.
 * Alignment is stored as the enum's name string and converted back on read, so setAlignment and
 * getAlignment work as a pair. equals and hashCode go through the same five getters, so two
 * columns compare by their converted values rather than by how the properties were stored.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridColumnAlignment;
import com.torneno.core.expr.portable.cdt.GridLinkColumnConstants;
import com.torneno.core.expr.portable.cdt.HasGridColumnAlignment;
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
@XmlRootElement(name = "gridLinkColumn", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridLinkColumn", name = "GridLinkColumn", propOrder = { "label", "field", "data", "alignment", "actions" })
public class GridLinkColumn extends Component
    implements 
        HasGridColumnAlignment,
        GridColumn
{

    public GridLinkColumn(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public GridLinkColumn(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue,  edtProvider);
    }

    public GridLinkColumn(ExtendedDataTypeProvider edtProvider) {
        // Builds an empty column whose datatype the given provider resolves from
        // GridLinkColumnConstants.QNAME.
        super(edtProvider.getTypeByQualifiedName(GridLinkColumnConstants.QNAME), edtProvider);
    }

    protected GridLinkColumn(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setLabel(String label) {
        setProperty("label", label);
    }

    /** The label identifies the column to the user. */
    @Override
    public String getLabel() {
        return getStringProperty("label");
    }

    public void setField(String field) {
        setProperty("field", field);
    }

    /** The name of the field shown in the column. */
    @Override
    public String getField() {
        return getStringProperty("field");
    }

    public void setData(List<Object> data) {
        setProperty("data", data);
    }

    /** List of data values for a column. */
    @Override
    @XmlElement(nillable = true)
    public List<Object> getData() {
        // Unlike actions, data is nillable, so JAXB writes a null list as a nil element instead of
        // omitting it.
        return getListProperty("data");
    }

    public void setAlignment(GridColumnAlignment alignment) {
        // Stores name() so the property holds a plain string rather than the enum; a null
        // alignment stores null.
        setProperty("alignment", alignment !=null? alignment.name() : null );
    }

    /** GridColumn alignment for column contents; defaults to DEFAULT. */
    @Override
    @XmlElement(defaultValue = "DEFAULT")
    public GridColumnAlignment getAlignment() {
        // The name of DEFAULT is supplied as the fallback for a missing value. For example, a
        // stored "DEFAULT" yields GridColumnAlignment.DEFAULT, a value that isNullOrEmpty accepts
        // yields null, and a string naming no constant makes valueOf throw
        // IllegalArgumentException.
        String value = getStringProperty("alignment", GridColumnAlignment.DEFAULT.name());
        return isNullOrEmpty(value) ? null :  GridColumnAlignment.valueOf(value);
    }

    public void setActions(List<Object> actions) {
        setProperty("actions", actions);
    }

    /** List of actions associated with this column. */
    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
        return getListProperty("actions");
    }
    @Override
      public int hashCode() {
    // Uses getAlignment, not the raw string, so the hash agrees with equals below.
    return hash(getLabel(), getField(), getData(), getAlignment(), getActions());
    }

    @Override
      public boolean equals(Object o) {
        if (!(o instanceof GridLinkColumn)) {
            return false;
        }
    if (this == o) {
        return true;
    }
    GridLinkColumn other = (GridLinkColumn) o;
    return equal(getLabel(),other.getLabel()) && equal(getField(),other.getField()) && equal(getData(),other.getData()) && equal(getAlignment(),other.getAlignment()) && equal(getActions(),other.getActions());
    }

    @Override
      public <T> T create(IsTypedValue isTypedValue) {
      return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
    }
}
