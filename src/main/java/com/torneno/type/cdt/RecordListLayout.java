/*
 * Wraps a typed value as a list layout. Each property is kept under a string key through the
 * inherited setProperty and read back through a typed getter. JAXB binds the class through these
 * getter and setter pairs and writes elements in the propOrder sequence, so each getter's property
 * name must appear in propOrder and each setter must write the same key its getter reads. hashCode
 * and equals walk the same seven getters, and create passes nested values to CdtModelFactory
 * together with this layout's datatype provider.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RecordListLayoutConstants;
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

/**
 * Represents a layout for displaying a searchable set of Record data as a list.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "recordListLayout", namespace = "http://www.talsatra.com/ae/types/2009")
@XmlType(name = "RecordListLayout", factoryClass = ObjectFactory.class, factoryMethod = "createRecordListLayout", namespace = "http://www.talsatra.com/ae/types/2009", propOrder = { "contents", 
        "searchBox", "userFilters", "filtersLayout", "title", "actions", "recordListActions" })
public class RecordListLayout extends Component
        implements HasContents, IsLayout {
    
    public RecordListLayout(TypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    public RecordListLayout(IsTypedValue typedValue, ExtendedDataTypeProvider datatypeProvider) {
    super(typedValue, datatypeProvider);
    }
    
    // With no existing value to wrap, the datatype comes from looking up
    // RecordListLayoutConstants.QNAME in the given provider, and that same provider is also handed
    // to the superclass.
    public RecordListLayout(ExtendedDataTypeProvider datatypeProvider) {
    super(datatypeProvider.getTypeByQualifiedName(RecordListLayoutConstants.QNAME), datatypeProvider);
    }
    
    // Protected so that a subclass can pass its own datatype instead of the QNAME lookup.
    protected RecordListLayout(Datatype type, ExtendedDataTypeProvider datatypeProvider) {
    super(type, datatypeProvider);
    }

    @Override
    public void setContents(List<Object> contents) {
    // Writes under "contents", the key getContents reads, so a rename must change both strings
    // together.
    setProperty("contents", contents);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getContents() {
    // nillable = false makes JAXB leave out an absent list rather than write an element marked
    // nil.
    return getListProperty("contents");
    }
    public void setSearchBox(SearchBoxWidget searchBox) {
    setProperty("searchBox", searchBox);
    }

    public SearchBoxWidget getSearchBox() {
    // The cast assumes only a SearchBoxWidget was stored under "searchBox"; any other stored type
    // fails here with ClassCastException.
    return (SearchBoxWidget) getProperty("searchBox");
    }
    public void setUserFilters(List<RecordUserFilter> userFilters) {
    setProperty("userFilters", userFilters);
    }

    @XmlElement(nillable = false)
    public List<RecordUserFilter> getUserFilters() {
    return getListProperty("userFilters");
    }
    public void setFiltersLayout(FiltersLayout filtersLayout) {
    setProperty("filtersLayout", filtersLayout);
    }

    public FiltersLayout getFiltersLayout() {
    // Same cast rule as getSearchBox: a value of another type under "filtersLayout" throws
    // ClassCastException when read.
    return (FiltersLayout) getProperty("filtersLayout");
    }
    public void setTitle(String title) {
    setProperty("title", title);
    }

    public String getTitle() {
    return getStringProperty("title");
    }
    public void setActions(List<Object> actions) {
    setProperty("actions", actions);
    }

    @Override
    @XmlElement(nillable = false)
    public List<Object> getActions() {
    return getListProperty("actions");
    }

    public void setRecordListActions(List<RecordListAction> recordListActions) {
    setProperty("recordListActions", recordListActions);
    }

    @XmlElement(nillable = false)
    public List<RecordListAction> getRecordListActions() {
    return getListProperty("recordListActions");
    }
    
    @Override
    public int hashCode() {
    // Hashes the same seven getters that equals compares, so two layouts that are equal always
    // produce the same hash code; a new property must be added to both.
    return hash(
                    getContents(),
                    getSearchBox(),
                    getUserFilters(),
                    getFiltersLayout(),
                    getTitle(),
                    getActions(),
                    getRecordListActions());
    }

    @Override
    public boolean equals(Object obj) {
    // The instanceof test runs first, so a null argument returns false before any getter is
    // called; an instance of a subclass also passes this test.
    if (!(obj instanceof RecordListLayout)) return false;
    if (this == obj) return true;
    RecordListLayout that = (RecordListLayout) obj;
    // The chain stops at the first property pair that differs, so later getters are not called
    // once a mismatch is found.
    return 
                equal(getContents(), that.getContents()) &&
                equal(getSearchBox(), that.getSearchBox()) &&
                equal(getUserFilters(), that.getUserFilters()) &&
                equal(getFiltersLayout(), that.getFiltersLayout()) &&
                equal(getTitle(), that.getTitle()) &&
                equal(getActions(), that.getActions()) &&
                equal(getRecordListActions(), that.getRecordListActions());
    }
    
    @Override 
    public <T> T create(IsTypedValue typedValue) {
        // The result type T is decided by the caller's context, and this layout's datatype
        // provider is passed along with the value.
        return CdtModelFactory.create(typedValue, getDatatypeProvider());
    }
}
