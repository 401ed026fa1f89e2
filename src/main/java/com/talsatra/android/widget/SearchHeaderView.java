package com.talsatra.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.talsatra.android.R;
import com.talsatra.android.databinding.SearchHeaderContentViewBinding;

/**
 * The search box header of a records list: a search field with the current search text, and a
 * clear icon on the right that shows while there is text.
 */
public class SearchHeaderView extends SimpleHeaderView {
    private final SearchHeaderContentViewBinding binding;

    public SearchHeaderView(Context context) {
        super(context);
        binding = SearchHeaderContentViewBinding.inflate(LayoutInflater.from(context), this, false);
        setContentView(binding.getRoot());
        getRightIconView().setImageResource(R.drawable.baseline_clear_black_24dp);
        binding.searchValue.setVisibility(GONE);
        binding.headerSearchView.setIconifiedByDefault(false);
    }

    public CustomSearchView getSearchView() {
        return binding.headerSearchView;
    }

    /**
     * Shows the saved search text.
     */
    public void setContentText(String text) {
        binding.headerSearchView.setQuery(text, false);
        binding.searchValue.setText(text);
        getRightIconView().setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts back text the user was typing (kept across a re-render) and the focus with it.
     */
    public void setFocusAndQuery(String query) {
        if (query != null) {
            binding.headerSearchView.setQuery(query, false);
            binding.headerSearchView.requestFocus();
        }
    }

    public void setPlaceholderText(String placeholder) {
        binding.headerSearchView.setQueryHint(placeholder);
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        binding.headerSearchView.setOnQueryTextListener(listener);
    }
}
