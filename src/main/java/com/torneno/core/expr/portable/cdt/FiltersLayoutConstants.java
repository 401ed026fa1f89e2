/*
 * Holds the qualified XML name of the FiltersLayout type and the names of its properties as string
 * constants that callers share instead of retyping literals.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class FiltersLayoutConstants {

    public static final String LOCAL_PART = "FiltersLayout";
    /**
     * QName pairs the shared namespace with LOCAL_PART; QName equality compares the namespace and
     * the local part, not the prefix.
     */
    public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
    public static final String FILTERS = "filters";
    public static final String RENDER_TYPE = "renderType";
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String SHOW_SEARCH_BOX = "showSearchBox";
    public static final String SEARCH_TEXT = "searchText";
    public static final String USER_FILTER_ACTIONS = "userFilterActions";
    public static final String ACTIONS = "actions";
    public static final String HIDE_SAVED_FILTERS = "hideSavedFilters";
    public static final String SAVED_USER_FILTER_SETS = "savedUserFilterSets";
    public static final String ASYNC_FILTERS_IN_PROGRESS = "asyncFiltersInProgress";

    private FiltersLayoutConstants() {}
}
