package com.talsatra.android.ui.presenters;

import com.talsatra.android.model.records.Facet;

import java.util.ArrayList;
import java.util.List;

/**
 * A list filtered by facets: it keeps the facets the user chose and those of the next request.
 */
public interface FacetPresenter {
    void setFacetsNoViewUpdate(List<Facet> newFacets);

    /**
     * Applies the facets and loads the list again.
     */
    void updateFacets(List<Facet> currentFacets);

    ArrayList<Facet> getFacetsToRequest();

    ArrayList<Facet> getCurrentFacets();
}
