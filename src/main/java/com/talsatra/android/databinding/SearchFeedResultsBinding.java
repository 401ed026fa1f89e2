/*
 * Binds the search_feed_results layout, a LinearLayout holding a title TextView and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and hand it to bind, which finds
 * both children by id and throws if either is missing, so both fields are non-null on every
 * instance.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class SearchFeedResultsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView searchTitle;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private SearchFeedResultsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView searchTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.searchTitle = searchTitle;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFeedResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFeedResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, since attachToRoot is false, so bind gets
        // the root; the parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.search_feed_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFeedResultsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup; a missing search_title breaks with id at
        // R.id.search_title, and swipe_refresh_layout is then never searched.
        missingId: {
            id = R.id.search_title;
            TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchTitle == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new SearchFeedResultsBinding((LinearLayout) rootView, searchTitle,
                    swipeRefreshLayout);
        }
        // Reached only by a break; the resource name of id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
