package com.talsatra.android.ui.fragments;

/**
 * A fragment shown as a page of a home screen.
 */
public interface HomeFragment {
    boolean isLoadDataRunning();

    void refresh();

    void scrollToTop();

    void onFloatingActionButtonClickListener();

    String getDefaultDialogErrorTitle();
}
