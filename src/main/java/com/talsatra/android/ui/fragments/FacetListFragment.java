package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talsatra.android.databinding.FacetContainerBinding;

/**
 * A list with a facet (filter) header above its rows; the header shows only while the list has
 * rows to filter.
 */
public abstract class FacetListFragment extends OfflineAwareListFragment {
    protected View facetWidget;

    protected abstract int getLayoutId();

    /**
     * Puts facetWidget into the list, before its adapter is set.
     */
    protected abstract void addFacetWidget();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        facetWidget = FacetContainerBinding.inflate(inflater, null, false).getRoot();
        return view;
    }

    protected void updateFacetDisplay(BaseAdapter adapter) {
        if (facetWidget != null) {
            facetWidget.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Loads the list again.
     */
    public abstract void refresh();
}
