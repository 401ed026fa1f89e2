package com.talsatra.android.ui.fragments;

/**
 * A list of search results.
 */
public class SearchListFragment extends TalsatraListFragment<Object> {
}
