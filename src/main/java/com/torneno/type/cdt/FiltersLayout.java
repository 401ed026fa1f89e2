/*
 * Models a filters layout: the list of filters, search text, user filter actions, saved filter
 * sets, actions, an error message, a render type and three optional flags. Each is stored as a
 * named property in the Component superclass. Setters write one property by its key and getters
 * read it back, and JAXB serializes the object through those pairs in propOrder order. The flags
 * are Boolean objects returned as stored, with no fallback value. hashCode and equals run over the
 * same ten getters.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.FiltersLayoutConstants;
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
 * With no zero-argument constructor, JAXB builds instances through
 * ObjectFactory.createFiltersLayout. The propOrder names must match the bean properties exposed by
 * the getters.
 */
@Hidden
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(
    name = "FiltersLayout",
    namespace = "http://www.talsatra.com/ae/types/2009",
    factoryClass = com.torneno.type.cdt.ObjectFactory.class,
    factoryMethod = "createFiltersLayout",
    propOrder = { "filters", "searchText", "userFilterActions", "savedUserFilterSets", "actions", "errorMessage", "renderType", "showSearchBox", "hideSavedFilters", "asyncFiltersInProgress" })
@XmlRootElement(name = "filtersLayout", namespace = "http://www.talsatra.com/ae/types/2009")
public class FiltersLayout extends Component implements IsLayout {

  public FiltersLayout(final TypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FiltersLayout(final IsTypedValue typedValue, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(typedValue, extendedDataTypeProvider);
  }

  public FiltersLayout(final ExtendedDataTypeProvider extendedDataTypeProvider) {
    // Finds the FiltersLayout datatype by qualified name in the provider, then passes it and the
    // provider to super.
    super(extendedDataTypeProvider.getTypeByQualifiedName(FiltersLayoutConstants.QNAME), extendedDataTypeProvider);
  }

  protected FiltersLayout(final Datatype datatype, final ExtendedDataTypeProvider extendedDataTypeProvider) {
    super(datatype, extendedDataTypeProvider);
  }

  public void setFilters(final List<Object> filters) {
    setProperty("filters", filters);
  }

  // With nillable = false, a null filters list is left out of the XML instead of being written as
  // a nil element.
  @XmlElement(nillable = false)
  public List<Object> getFilters() {
    return getListProperty("filters");
  }

  public void setSearchText(final String searchText) {
    setProperty("searchText", searchText);
  }

  public String getSearchText() {
    return getStringProperty("searchText");
  }

  // userFilterActions and savedUserFilterSets are untyped Objects, stored and returned exactly as
  // given.
  public void setUserFilterActions(final Object userFilterActions) {
    setProperty("userFilterActions", userFilterActions);
  }

  public Object getUserFilterActions() {
    return getProperty("userFilterActions");
  }

  public void setSavedUserFilterSets(final Object savedUserFilterSets) {
    setProperty("savedUserFilterSets", savedUserFilterSets);
  }

  public Object getSavedUserFilterSets() {
    return getProperty("savedUserFilterSets");
  }

  public void setActions(final List<Object> actions) {
    setProperty("actions", actions);
  }

  @Override
  @XmlElement(nillable = false)
  public List<Object> getActions() {
    return getListProperty("actions");
  }

  public void setErrorMessage(final String errorMessage) {
    setProperty("errorMessage", errorMessage);
  }

  public String getErrorMessage() {
    return getStringProperty("errorMessage");
  }

  public void setRenderType(final String renderType) {
    setProperty("renderType", renderType);
  }
  // renderType is a free-form string, and no value is checked here.
  public String getRenderType() {
    return getStringProperty("renderType");
  }

  public void setShowSearchBox(final Boolean showSearchBox) {
    setProperty("showSearchBox", showSearchBox);
  }
  // Returns the stored Boolean with no fallback, so a null stays null. The cast throws
  // ClassCastException if some other type was stored.
  public Boolean isShowSearchBox() {
    return (Boolean) getProperty("showSearchBox");
  }

  public void setHideSavedFilters(final Boolean hideSavedFilters) {
    setProperty("hideSavedFilters", hideSavedFilters);
  }
  public Boolean isHideSavedFilters() {
    return (Boolean) getProperty("hideSavedFilters");
  }

  public void setAsyncFiltersInProgress(final Boolean asyncFiltersInProgress) {
    setProperty("asyncFiltersInProgress", asyncFiltersInProgress);
  }
  public Boolean isAsyncFiltersInProgress() {
    return (Boolean) getProperty("asyncFiltersInProgress");
  }

  @Override
  public int hashCode() {
    // Uses the same ten getters as equals, so layouts that compare equal also get equal hash
    // codes.
    return hash(getFilters(), getSearchText(), getUserFilterActions(), getSavedUserFilterSets(), getActions(), getErrorMessage(), getRenderType(), isShowSearchBox(), isHideSavedFilters(), isAsyncFiltersInProgress());
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails instanceof and returns false. Identity is checked only after that.
    if(!(obj instanceof FiltersLayout)) {
      return false;
    }

    if(this == obj) {
      return true;
    }

    FiltersLayout mInst = (FiltersLayout)obj;
    return equal(getFilters(), mInst.getFilters()) && equal(getSearchText(), mInst.getSearchText()) && equal(getUserFilterActions(), mInst.getUserFilterActions()) && equal(getSavedUserFilterSets(), mInst.getSavedUserFilterSets()) && equal(getActions(), mInst.getActions()) && equal(getErrorMessage(), mInst.getErrorMessage()) && equal(getRenderType(), mInst.getRenderType()) && equal(isShowSearchBox(), mInst.isShowSearchBox()) && equal(isHideSavedFilters(), mInst.isHideSavedFilters()) && equal(isAsyncFiltersInProgress(), mInst.isAsyncFiltersInProgress());
  }

  /**
   * Creates the CDT model object for the given typed value.
   */
  @Override
  public <T> T create(IsTypedValue input) {
    // Hands this layout's own datatype provider to CdtModelFactory, so the result resolves types
    // the same way.
    return CdtModelFactory.create(input, getDatatypeProvider());
  }
}
