/*
 * Carries a grid's current selection: the selected values and a PagingInfo describing the grid's
 * page, both stored as named properties of the underlying typed value. The root element lives in
 * the types namespace, while both child elements are given an empty namespace and so are written
 * unqualified. Equality and hashing compare only these two properties through their getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.GridSelectionConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlRootElement(name = "gridSelection", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createGridSelection", name = "GridSelection", propOrder = { "selected", "pagingInfo" })
public class GridSelection extends GeneratedCdt
     {

    public GridSelection(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public GridSelection(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue,  edtProvider);
    }

    public GridSelection(ExtendedDataTypeProvider edtProvider) {
        // Builds an empty selection whose datatype the provider resolves from
        // GridSelectionConstants.QNAME.
        super(edtProvider.getTypeByQualifiedName(GridSelectionConstants.QNAME), edtProvider);
    }

    protected GridSelection(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setSelected(List<Object> selected) {
        setProperty("selected", selected);
    }

    /** The selected values. */
    @XmlElement(namespace = "", nillable = true)
    public List<Object> getSelected() {
        // Nillable, so a null list is marshalled as an explicit nil element.
        return getListProperty("selected");
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        setProperty("pagingInfo", pagingInfo);
    }

    /** The paging info of the grid. */
    @XmlElement( namespace = "")
    public PagingInfo getPagingInfo() {
        // A null property comes back as null; a stored value that is not a PagingInfo throws
        // ClassCastException.
        return (PagingInfo) getProperty("pagingInfo");
    }
    @Override
      public int hashCode() {
    return hash(getSelected(), getPagingInfo());
    }

    @Override
      public boolean equals(Object o) {
        if (!(o instanceof GridSelection)) {
            return false;
        }
    if (this == o) {
        return true;
    }
    GridSelection other = (GridSelection) o;
    return equal(getSelected(),other.getSelected()) && equal(getPagingInfo(),other.getPagingInfo());
    }

    @Override
      public <T> T create(IsTypedValue isTypedValue) {
      // Delegates to CdtModelFactory with this selection's datatype provider, so the created
      // object is built with the same provider.
      return CdtModelFactory.create(isTypedValue, getDatatypeProvider());
    }
}
