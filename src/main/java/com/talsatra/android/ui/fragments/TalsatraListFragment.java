package com.talsatra.android.ui.fragments;

import android.content.Context;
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
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.widget.ScrollStopEventListView;
import com.talsatra.android.widget.helper.ListViewPositionRestorer;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * List fragment that loads through the loader LOADER_LOAD_DATA. It hands item retrieval, adapter
 * creation, clicks and load events to a ListFragmentEventHandler. Without a handler, clicks are
 * ignored and loaded items are never shown.
 */
public class TalsatraListFragment<ItemType> extends OfflineAwareListFragment implements
    LoaderManager.LoaderCallbacks<SafeLoaderResult<List<ItemType>>> {

  protected static final int LOADER_LOAD_DATA = 1;
  protected ListFragmentEventHandler<ItemType> eventHandler;
  protected RelativeLayout errorView;
  protected LoaderManager loaderManager;
  protected UpdatableAdapter<ItemType> itemAdapter;
  protected List<ItemType> items;
  @Inject
  Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;
  ScrollStopEventListView itemList;
  TextView noItemsText;
  View loadingView;
  private static final String BUNDLE_KEY_LIST_POSITION = "listPosition";
  private ListViewPositionRestorer listViewPosition = null;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    itemList.setOnScrollStopListener(new ScrollStopEventListView.OnScrollStopListener() {
      @Override
      public void onScrollStop() {
        // The scroll callback can fire after the fragment has left its activity. A null activity
        // means avatar loading is skipped.
        if (getActivity() != null) {
          loadEntryAvatarTaskProvider.get().updateListAvatars(itemList);
        }
      }
    });

    // Must be set before reattachLoader here and before isLoadDataRunning in onResume, which both
    // dereference it.
    loaderManager = getLoaderManager();

    // Reconnects a loader that outlived a configuration change so its result reaches this
    // instance. Does nothing when no loader exists.
    reattachLoader(LOADER_LOAD_DATA);
    if (savedInstanceState != null) {
      listViewPosition = savedInstanceState.getParcelable(BUNDLE_KEY_LIST_POSITION);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listViewPosition = new ListViewPositionRestorer(itemList);
  }

  @Override
  public void onResume() {
    super.onResume();

    // If we have already set our items, load them. User may rotate screen.
    if (items != null) {
      loadItemsInList(items);
    } else if (!isLoadDataRunning()) {
      // A load starts only when there are no items and none is running, so a resume does not start
      // a duplicate request.
      createOrRestartLoader(LOADER_LOAD_DATA);
    }
  }

  @Override
  public void onListItemClick(final ListView listView, final View itemView, final int position,
      final long id) {
    super.onListItemClick(listView, itemView, position, id);
    if (eventHandler == null) {
      return;
    }
    try {
      // The cast is unchecked. A ClassCastException or a failure inside the handler is logged
      // rather than crashing the list.
      eventHandler.onItemClicked((ItemType) listView.getAdapter().getItem(position));
    } catch (Exception e) {
      Timber.e(e, "Error when performing onClick.");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);

    itemList = (ScrollStopEventListView) view.findViewById(android.R.id.list);
    noItemsText = (TextView) view.findViewById(R.id.list_fragment_no_items);
    loadingView = view.findViewById(R.id.content_loading_view);
    errorView = (RelativeLayout) view.findViewById(R.id.list_fragment_error);

    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(BUNDLE_KEY_LIST_POSITION, new ListViewPositionRestorer(itemList));
  }

  public void setNoItemsResourceId(int resourceId) {
    noItemsText.setText(resourceId);
  }

  /**
   * Sets objects to display
   *
   * @param items list of objects
   */
  public void setItems(List<ItemType> items) {
    this.items = items;
  }

  /**
   * Event handler for various events when clicking on the list of entries.
   *
   * @param listener handler
   */
  public void setEventHandler(ListFragmentEventHandler<ItemType> listener) {
    this.eventHandler = listener;
  }

  /**
   * Force entries to refresh.
   */
  public void refresh() {
    createOrRestartLoader(LOADER_LOAD_DATA);
  }

  /**
   * Check if the loader to load entries are currently running.
   *
   * @return is running
   */
  public boolean isLoadDataRunning() {
    // A loader that exists but is not started counts as not running.
    return loaderManager.getLoader(LOADER_LOAD_DATA) != null &&
        loaderManager.getLoader(LOADER_LOAD_DATA).isStarted();
  }

  /**
   * Add new entries to show on the list. Additionally, resets messages, restores the list
   * position and schedules loading of the list avatars.
   *
   * @param items entries to be added
   */
  protected void loadItemsInList(List<ItemType> items) {
    // With no handler the items are not even stored, because the adapter comes from the handler.
    if (eventHandler == null) {
      return;
    }
    this.items = items;

    updateMessageView();

    // The handler's getAdapter is called only while no adapter exists. Later loads reuse the same
    // adapter and only update it.
    if (itemAdapter == null) {
      itemAdapter = eventHandler.getAdapter(items);
    } else {
      itemAdapter.update(items);
    }

    // An adapter that is not a BaseAdapter is never attached, so this check runs again on every
    // load.
    if (itemList.getAdapter() == null) {
      setAdapter(itemAdapter);
    }

    // The saved position is applied after the adapter holds the new rows, so it can point at rows
    // that exist.
    if (listViewPosition != null) {
      listViewPosition.apply(itemList);
    }

    if (getActivity() != null) {
      // Posted to the list's queue, so avatar loading runs after this update returns instead of
      // during it.
      itemList.post(loadEntryAvatarTaskProvider.get().asRunnable(itemList));
    }
  }

  protected void setAdapter(final UpdatableAdapter<ItemType> adapter) {
    if(adapter instanceof BaseAdapter) {
      itemList.setAdapter((BaseAdapter) adapter);
    }
  }

  public void updateListView() {
    itemAdapter.notifyDataSetChanged();
  }

  /**
   * Show or hide the message view based on if there are items to display.
   */
  private void updateMessageView() {
    if (items == null) {
      showLoadingView();
    } else {
      hideLoadingView();
    }
    noItemsText.setVisibility(items == null || !items.isEmpty() ? View.GONE : View.VISIBLE);
  }

  protected void showLoadingView() {
    loadingView.setVisibility(View.VISIBLE);
  }

  protected void hideLoadingView() {
    loadingView.setVisibility(View.GONE);
  }

  /**
   * Given a fragment with a LoaderManager.Call this method to have it either create
   * or restart a new instance of the loader.
   */
  protected void createOrRestartLoader(final int id) {
    // Depending on if this loader exists or is new. Restart or create new one.
    if (loaderManager.getLoader(id) == null) {
      // initLoader on an existing id would reuse that loader and its cached result. An existing
      // loader is therefore restarted to force a fresh load.
      loaderManager.initLoader(id, null, this);
    } else {
      loaderManager.restartLoader(id, null, this);
    }

    if (eventHandler != null) {
      eventHandler.onStartLoading();
    }
  }

  /**
   * Reattaches the loader id
   */
  private void reattachLoader(final int id) {
    if (loaderManager.getLoader(id) != null) {
      // initLoader on an existing id reuses the loader and rebinds its callbacks to this fragment;
      // it does not start a new load.
      loaderManager.initLoader(id, null, this);

      if (eventHandler != null) {
        eventHandler.onStartLoading();
      }
    }
  }

  /**
   * Create a generic Loader.
   *
   * @see LoaderManager.LoaderCallbacks#onCreateLoader(int, Bundle)
   */
  @Override
  public Loader<SafeLoaderResult<List<ItemType>>> onCreateLoader(int id, Bundle args) {

    SafeAsyncTaskLoader<List<ItemType>> loader = null;
    switch (id) {
      case LOADER_LOAD_DATA:
        // The loader keeps the handler, not the fragment. The handler must be set before this
        // point, or getItems is called on null in the background.
        loader = new LoadDataLoader<>(getActivity(), eventHandler);
        break;
    }
    return loader;
  }

  /**
   * On Load Finished Call back. Completely resets all adapters as well as kicks off
   * Additional AsyncTasks to run to retrieve user avatars.
   *
   * @see LoaderManager.LoaderCallbacks#onLoadFinished(Loader, Object)
   */
  @Override
  public void onLoadFinished(Loader<SafeLoaderResult<List<ItemType>>> loader,
      SafeLoaderResult<List<ItemType>> data) {
    // Destroyed on every result. Afterwards isLoadDataRunning is false, the next load goes through
    // initLoader, and a reattach cannot deliver this result again.
    loaderManager.destroyLoader(loader.getId());

    if (eventHandler != null) {
      eventHandler.onFinishLoading();
    }

    if (data.getException() != null) {
      // If we have no items in our list, load it with an empty one so it will update message controls.
      if (items == null) {
        loadItemsInList(Collections.<ItemType>emptyList());
      }
      Timber.e("Error during background processing. %s", data.getException().getMessage());

      if (eventHandler != null) {
        eventHandler.onException(data.getException());
      }
    } else {
      // Items are shown only when a handler is set. onLoadingSuccess runs before the list is
      // updated.
      if (eventHandler != null) {
        eventHandler.onLoadingSuccess(data.getData());
        loadItemsInList(data.getData());
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<SafeLoaderResult<List<ItemType>>> loader) {

  }

  protected int getLayoutId() {
    return R.layout.talsatra_list_fragment;
  }

  /**
   * Static AsyncTask to Load all items.
   */
  public static class LoadDataLoader<ItemTypeLoader> extends SafeAsyncTaskLoader<List<ItemTypeLoader>> {

    final ListFragmentEventHandler<ItemTypeLoader> events;

    public LoadDataLoader(final Context context,
        ListFragmentEventHandler<ItemTypeLoader> events) {
      super(context);
      this.events = events;
    }

    /**
     * Attempts to load all items from the event handler.
     */
    @Override
    public List<ItemTypeLoader> safeLoadInBackground() {
      // Runs off the UI thread, so the handler's getItems must not touch views.
      return events.getItems();
    }

  }

  /**
   * Struct for event handler.
   *
   * @param <ItemType> Type of items in the list.
   */
  public interface ListFragmentEventHandler<ItemType> {

    /**
     * Executed when a entry is clicked.
     *
     * @param item item
     */
    void onItemClicked(ItemType item);

    /**
     * Retrieves the items to display.
     *
     * @return items to display.
     */
    List<ItemType> getItems();

    /**
     * Called when loading items has been completed.
     */
    void onFinishLoading();

    /**
     * Called when loading items has been started.
     */
    void onStartLoading();

    /**
     * Called when loading items has an exception.
     *
     * @param exception exception during load.
     */
    void onException(final Exception exception);

    /**
     * Called when loading items has completed successfully.
     */
    void onLoadingSuccess(List<ItemType> items);

    /**
     * Retrieves the UpdatableAdapter to use for this list
     * @return corresponding UpdatableAdapter
     */
    UpdatableAdapter<ItemType> getAdapter(List<ItemType> items);
  }
}
