/*
 * Shows a list of Records in a header-capable ListView, loading them through a LoaderManager
 * loader whose data source is the event handler. A load is started or restarted with
 * createOrRestartLoader. onLoadFinished destroys the loader, reports to the handler, and passes
 * the data to loadItemsInList. That method swaps the loading and "no items" views, builds the
 * adapter once from the handler and then only updates it, restores any saved scroll position and
 * posts an avatar refresh. The items field doubles as the cache that onResume reuses. The views
 * must exist, and onActivityCreated must have set loaderManager, before any load or refresh runs.
 */
package com.talsatra.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.talsatra.android.R;
import com.talsatra.android.model.records.Record;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.widget.ScrollStopEventListView;
import com.talsatra.android.widget.helper.ListViewPositionRestorer;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class RecordsListFragment extends FacetListFragment
  implements LoaderManager.LoaderCallbacks<SafeLoaderResult<List<Record>>> {

    /**
     * Key under which onSaveInstanceState stores the ListViewPositionRestorer and
     * onActivityCreated reads it back.
     */
    private static final String BUNDLE_KEY_LIST_POSITION = "listPosition";
    /**
     * A resource id used as the loader id, so the same id is used for creating, restarting,
     * looking up and destroying this list's loader.
     */
    protected static final int LOADER_RECORD_LOAD_LIST = R.id.record_load_list_loader;

    /**
     * Kept as a Provider so that each scroll stop and each load calls get() again instead of
     * holding one helper.
     */
    @Inject
    Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;

    /**
     * Holds a saved scroll position from a restored state until the next loadItemsInList applies
     * it once and clears it.
     */
    private ListViewPositionRestorer listViewPosition = null;

    ScrollStopEventListView itemList;
    TextView noItemsText;
    View loadingView;
    protected RelativeLayout errorView;
    protected TalsatraListFragment.ListFragmentEventHandler<Record> eventHandler;

    protected LoaderManager loaderManager;
    /**
     * Null means nothing has loaded yet. It is what makes onResume start a load and makes
     * updateMessageView show the loading view.
     */
    protected List<Record> items;
    protected UpdatableAdapter<Record> itemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        itemList = (ScrollStopEventListView) view.findViewById(android.R.id.list);
        noItemsText = (TextView) view.findViewById(R.id.list_fragment_no_items);
        loadingView = view.findViewById(R.id.content_loading_view);
        errorView = (RelativeLayout)view.findViewById(R.id.list_fragment_error);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached items are shown again without a reload. A load is started only when there are no
        // items and no loader is currently started.
        if(items != null){
            loadItemsInList(items);
        } else if(!isLoadDataRunning()){
            createOrRestartLoader(LOADER_RECORD_LOAD_LIST);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Clicks do nothing until a handler is set. Any exception thrown by the cast or by the
        // handler is logged and swallowed, so a bad click never crashes the list.
        if (eventHandler == null) return;
        try {
            eventHandler.onItemClicked(((Record)l.getAdapter().getItem(position)));
        } catch (final Exception e) {
            Timber.e(e, "Error when performing onClick.");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the current position from itemList, which onCreateView has set, so the view must
        // still exist when state is saved.
        outState.putParcelable(BUNDLE_KEY_LIST_POSITION, new ListViewPositionRestorer(itemList));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refreshes avatars only after scrolling stops, and only while the fragment is attached,
        // so that detached fragments don't touch the helper.
        itemList.setOnScrollStopListener(new ScrollStopEventListView.OnScrollStopListener() {
            @Override
            public void onScrollStop() {
                // Ensure 'this' fragment is still attached before grabbing the avatars.
                if (getActivity() != null) {
                    loadEntryAvatarTaskProvider.get().updateListAvatars(itemList);
                }
            }
        });
        // loaderManager is first set here, so refresh and createOrRestartLoader must not run
        // before onActivityCreated.
        loaderManager = getLoaderManager();
        // Reconnects to a loader that is still alive (for example, after a configuration change)
        // without starting a new load.
        reattachLoader(LOADER_RECORD_LOAD_LIST);
        if (savedInstanceState != null) {
            listViewPosition = savedInstanceState.getParcelable(BUNDLE_KEY_LIST_POSITION);
        }
    }

    private void reattachLoader(int loaderId){
        // initLoader is called only when a loader with this id exists. In that case it attaches
        // this fragment as the callback instead of creating a loader, and the handler is told
        // loading has started.
        final Loader loader = loaderManager.getLoader(loaderId);
        if(loader != null){
            loaderManager.initLoader(loaderId, null, RecordsListFragment.this);
            if (eventHandler != null) {
                eventHandler.onStartLoading();
            }
        }
    }

    /**
     * Adds the facet header before setting the adapter, because ListView before API 19 accepts
     * headers only before an adapter is set. Only a BaseAdapter is installed; other
     * UpdatableAdapter types are not set on the list.
     */
    private void setAdapter(UpdatableAdapter<Record> updatableAdapter){
        addFacetWidget();
        if(updatableAdapter instanceof BaseAdapter){
            itemList.setAdapter((BaseAdapter) updatableAdapter);
        }
    }

    /**
     * Will simply restart the loader/refresh the list of items being displayed
     */
    @Override
    public void refresh(){
        // Always reloads, restarting the loader if one exists or creating it if none does.
        createOrRestartLoader(LOADER_RECORD_LOAD_LIST);
    }

    public void setEventHandler(final TalsatraListFragment.ListFragmentEventHandler<Record> eventHandler) {
        this.eventHandler = eventHandler;
    }
    public void setNoItemsResourceId(final int resourceId){
        noItemsText.setText(resourceId);
    }

    public void setItems(final List<Record> items) {
        this.items = items;
    }

    /**
     * Returns before storing the items when there is no handler, so both the list and the cache
     * stay unchanged until a handler is set.
     */
    public void loadItemsInList(final List<Record> items) {
        if (eventHandler == null) return;
        this.items = items;
        updateMessageView();
        // The adapter is built by the handler once per list view and only updated after that, so
        // the list keeps the same adapter and header.
        if(this.itemAdapter == null || itemList.getAdapter() == null){
            final UpdatableAdapter<Record> adapter = eventHandler.getAdapter(items);
            this.itemAdapter = adapter;
            setAdapter(adapter);
        } else {
            this.itemAdapter.update(items);
        }
        // The restored position is applied after the adapter has data, then cleared so later loads
        // keep the user's current scroll.
        if (listViewPosition != null) {
            listViewPosition.apply(itemList);
            listViewPosition = null;
        }

        // Ensure 'this' fragment is still attached before grabbing the avatars.
        if (getActivity() != null) {
            // Post a runnable to update the list of avatars in the list view.
            itemList.post(loadEntryAvatarTaskProvider.get().asRunnable(itemList));
        }

        // Reads the field again, so the facet display uses whichever adapter is current, whether
        // it was just built or updated.
        final UpdatableAdapter<Record> adapter = itemAdapter;
        if(adapter instanceof BaseAdapter){
            updateFacetDisplay((BaseAdapter)adapter);
        }
    }

    @Override
    public void onLoadFinished(Loader<SafeLoaderResult<List<Record>>> listSafeLoaderResultLoader,
                               SafeLoaderResult<List<Record>> result) {
        // The loader is destroyed first, so the next createOrRestartLoader goes down the
        // initLoader path and isLoadDataRunning reports false.
        loaderManager.destroyLoader(listSafeLoaderResultLoader.getId());

        if (eventHandler != null) {
            eventHandler.onFinishLoading();
        }

        // On error, an empty list is shown only if nothing was loaded before. With no items that
        // hides the loading view and shows the "no items" text; existing items are left on screen.
        if(result.getException() != null) {
            if (items == null) {
                loadItemsInList(Collections.<Record>emptyList());
            }
            Timber.e("Error during background processing. %s",result.getException().getMessage());

            if (eventHandler != null) {
                eventHandler.onException(result.getException());
            }
        } else {
            // Success data is applied only when a handler exists. Without a handler, the result is
            // dropped and items stays as it was.
            if (eventHandler != null) {
                eventHandler.onLoadingSuccess(result.getData());
                loadItemsInList(result.getData());
            }
        }
    }

    protected void createOrRestartLoader(int loaderId){
        final Loader loader = loaderManager.getLoader(loaderId);
        // If no loader exists, initLoader creates one; if one exists, restartLoader discards its
        // old result and loads again. Either way the handler is told that loading has started.
        if(loader == null){
            loaderManager.initLoader(loaderId, null, RecordsListFragment.this);
        } else {
            loaderManager.restartLoader(loaderId, null, RecordsListFragment.this);
        }

        if (eventHandler != null) {
            eventHandler.onStartLoading();
        }
    }
    @Override
    public void onLoaderReset(Loader<SafeLoaderResult<List<Record>>> loader) {
    }

    /**
     * Examples: null items show only the loading view; an empty list hides it and shows "no
     * items"; three items hide both views.
     */
    private void updateMessageView() {
        if (items == null) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
        this.noItemsText.setVisibility(items == null || !items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showLoadingView() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        this.loadingView.setVisibility(View.GONE);
    }


    /**
     * Counts a loader as running only if it exists and is started. A finished load has destroyed
     * its loader, so this returns false after each onLoadFinished.
     */
    public boolean isLoadDataRunning() {
        return loaderManager.getLoader(LOADER_RECORD_LOAD_LIST) != null
                && loaderManager.getLoader(LOADER_RECORD_LOAD_LIST).isStarted();
    }

    @Override
    public Loader<SafeLoaderResult<List<Record>>> onCreateLoader(int loaderId, Bundle args) {
        // Only this list's loader id gets a loader. The current eventHandler is passed in when the
        // loader is created, and any other id gets null.
        if(loaderId == LOADER_RECORD_LOAD_LIST){
            return new TalsatraListFragment.LoadDataLoader<>(getActivity(),eventHandler);
        } else {
            return null;
        }
    }

    @Override
    protected void addFacetWidget(){
        // facetWidget comes from FacetListFragment; setAdapter calls this before installing the
        // adapter.
        itemList.addHeaderView(facetWidget);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.record_list_fragment;
    }
}
