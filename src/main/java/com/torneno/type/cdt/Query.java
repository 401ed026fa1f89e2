/*
 * Wraps a typed value as a query made of a selection-or-aggregation part, a filter part and paging
 * information, all held in the inherited property store. The first two parts are untyped Objects.
 * Their keys join the alternative names with a vertical bar, so whichever alternative is set
 * occupies one shared slot. equals and hashCode use the three getters, and create delegates to
 * CdtModelFactory.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.QueryConstants;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.Hidden;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "query", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "Query", propOrder = {
    "selectionOrAggregation",
    "logicalExpressionOrFilterOrSearch",
    "pagingInfo",
}, namespace = "http://www.talsatra.com/ae/types/2009", factoryClass = ObjectFactory.class, factoryMethod = "createQuery")
public class Query
    extends GeneratedCdt {

    public Query(TypedValue typedValue, ExtendedDataTypeProvider edtProvider) {
        super(typedValue, edtProvider);
    }

    public Query(IsTypedValue isTypedValue, ExtendedDataTypeProvider edtProvider) {
        super(isTypedValue, edtProvider);
    }

    // Resolves the query datatype from its qualified-name constant through the provider.
    public Query(ExtendedDataTypeProvider edtProvider) {
        super(edtProvider.getTypeByQualifiedName(QueryConstants.QNAME), edtProvider);
    }

    protected Query(Datatype datatype, ExtendedDataTypeProvider edtProvider) {
        super(datatype, edtProvider);
    }

    public void setSelectionOrAggregation(Object value) {
        // The key is the literal string including the bar, and the matching getter must use the
        // same spelling to read this slot.
        setProperty("selection|aggregation", value);
    }

    public Object getSelectionOrAggregation() {
        return getProperty("selection|aggregation");
    }

    public void setLogicalExpressionOrFilterOrSearch(Object value) {
        // As with the selection slot, a filter, a search and a logical expression all share this
        // one key, and the value is not type-checked.
        setProperty("logicalExpression|filter|search", value);
    }

    public Object getLogicalExpressionOrFilterOrSearch() {
        return getProperty("logicalExpression|filter|search");
    }

    public void setPagingInfo(PagingInfo value) {
        setProperty("pagingInfo", value);
    }

    public PagingInfo getPagingInfo() {
        // Casts the stored value, so anything other than a PagingInfo or null raises
        // ClassCastException.
        return ((PagingInfo) getProperty("pagingInfo"));
    }

    public int hashCode() {
        return hash(getSelectionOrAggregation(), getLogicalExpressionOrFilterOrSearch(), getPagingInfo());
    }

    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false before the identity check.
        if (!(other instanceof Query)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        Query cast = ((Query) other);
        return equal(getSelectionOrAggregation(), cast.getSelectionOrAggregation())&&equal(getLogicalExpressionOrFilterOrSearch(), cast.getLogicalExpressionOrFilterOrSearch())&&equal(getPagingInfo(), cast.getPagingInfo());
    }

    public<T >T create(IsTypedValue value) {
        return CdtModelFactory.create(value, getDatatypeProvider());
    }

}
