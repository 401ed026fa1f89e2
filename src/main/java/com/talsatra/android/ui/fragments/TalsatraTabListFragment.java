package com.talsatra.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsatra.android.R;
import com.talsatra.android.ui.BaseTalsatraActivity;
import com.talsatra.android.ui.adapters.UpdatableAdapter;
import com.talsatra.android.ui.tasks.LoadListAvatarsHelper;
import com.talsatra.android.ui.tasks.SafeAsyncTaskLoader;
import com.talsatra.android.ui.tasks.SafeLoaderResult;
import com.talsatra.android.ui.tasks.framework.SafeLoaderCallbacks;
import com.talsatra.android.widget.ScrollStopEventListView;
import com.talsatra.android.widget.helper.ListViewPositionRestorer;
import com.talsatra.android.widget.helper.PullToRefreshLayout;
import com.facebook.react.bridge.Callback;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * Tab list fragment whose subclasses supply items, adapter, empty text and load callbacks. The
 * host must be a BaseTalsatraActivity, which onAttach enforces.
 */
public abstract class TalsatraTabListFragment<ItemType> extends AutoLoaderReattachFragment
    implements PullToRefreshLayout.OnPullToRefreshListener, HomeFragment {

  /**
   * The loader id is taken from a resource id rather than a small literal, so it stays distinct
   * from other resource ids.
   */
  protected static final int LOADER_LOAD_DATA = R.id.load_list_loader;
  private static final String BUNDLE_KEY_LIST_POSITION = "listPosition";
  protected RelativeLayout errorView;
  protected LoaderManager loaderManager;
  protected UpdatableAdapter<ItemType> itemAdapter;
  protected List<ItemType> items;
  @Inject
  Provider<LoadListAvatarsHelper> loadEntryAvatarTaskProvider;
  ScrollStopEventListView itemList;
  TextView noItemsText;
  View loadingView;
  private ListViewPositionRestorer listViewPosition = null;
  private PullToRefreshLayout<TalsatraTabListFragment<ItemType>> pullToRefreshHelper;
  /**
   * Loader results reach this fragment through this inner instance. It is cleared in onDestroy.
   */
  private TalsatraTabListFragment<ItemType>.ListItemLoadCallbacks loaderCallbacks = new ListItemLoadCallbacks();

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setHasOptionsMenu(true);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The swipe layout is looked up in the activity, not in this fragment's view, so the host
    // layout must contain swipe_refresh_layout.
    pullToRefreshHelper = new PullToRefreshLayout<>(this, getResources(),
            (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_refresh_layout));

    itemList.setOnScrollStopListener(new ScrollStopEventListView.OnScrollStopListener() {
      @Override
      public void onScrollStop() {
        if (getActivity() != null) {
          loadEntryAvatarTaskProvider.get().updateListAvatars(itemList);
        }
      }
    });
    itemList.setOnPullRefreshHelper(pullToRefreshHelper);
    pullToRefreshHelper.toggleOn();

    loaderManager = getLoaderManager();

    reattachLoader(LOADER_LOAD_DATA);
    if (savedInstanceState != null) {
      listViewPosition = savedInstanceState.getParcelable(BUNDLE_KEY_LIST_POSITION);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // If we have already set our items, load them. User may rotate screen.
    if (items != null) {
      loadItemsInList(items);
    } else if (!isLoadDataRunning()) {
      createOrRestartLoader(LOADER_LOAD_DATA);
      // The spinner starts only when a new load begins here. Redisplaying held items shows none.
      pullToRefreshHelper.startRefreshingAnimation();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saved on pause, so a return to this tab restores the scroll position.
    listViewPosition = new ListViewPositionRestorer(itemList);
  }

  /**
   * Check that the activity is a BaseTalsatraActivity
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Any other host throws. onException and scrollToTop rely on this by casting to
    // BaseTalsatraActivity.
    if (activity instanceof BaseTalsatraActivity) {
      return;
    }
    throw new IllegalStateException(
        "Activity that contains this fragment must be an instance of BaseTalsatraActivity");
  }

  @Override
  public void onListItemClick(final ListView listView, final View itemView, final int position,
      final long id) {
    super.onListItemClick(listView, itemView, position, id);
    try {
      // The position is captured before the click handler runs, because the click may leave this
      // screen.
      listViewPosition = new ListViewPositionRestorer(listView);
      onListItemClicked((ItemType) listView.getAdapter().getItem(position));
    } catch (Exception e) {
      Timber.e(e, "Error when performing onClick.");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(getLayoutId(), container, false);

    itemList = (ScrollStopEventListView) view.findViewById(android.R.id.list);
    noItemsText = (TextView) view.findViewById(R.id.list_fragment_no_items);
    // Called during view creation, so a subclass must return a valid resource here.
    noItemsText.setText(getNoItemsResourceId());
    loadingView = view.findViewById(R.id.content_loading_view);
    errorView = (RelativeLayout) view.findViewById(R.id.list_fragment_error);

    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(BUNDLE_KEY_LIST_POSITION, new ListViewPositionRestorer(itemList));
  }

  /**
   * Sets objects to display
   *
   * @param items list of objects
   */
  public void setItems(List<ItemType> items) {
    this.items = items;
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Called from the Activity, Overrides should add menu items to Menu parameter
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Called from the Activity, Overrides should set onClicks for Menu parameter
    return false;
  }

  @Override
  public void onFloatingActionButtonClickListener() {

  }

  /**
   * Force entries to refresh.
   */
  @Override
  public void refresh() {
    createOrRestartLoader(LOADER_LOAD_DATA);
    pullToRefreshHelper.startRefreshingAnimation();
  }

  /**
   * Provides the adapter used to display the given items.
   */
  public abstract UpdatableAdapter<ItemType> getAdapter(List<ItemType> items);

  /**
   * List of objects to be used to populate the items.
   */
  public abstract List<ItemType> getItems();

  protected int getLayoutId() {
    return R.layout.talsatra_list_fragment;
  }

  /**
   * Resource Id of the view to display when no items are available
   */
  public abstract int getNoItemsResourceId();

  /**
   * Check if the loader to load entries are currently running.
   *
   * @return is running
   */
  @Override
  public boolean isLoadDataRunning() {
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
    this.items = items;

    updateMessageView();

    if (itemAdapter == null) {
      // First load: the adapter is created and attached together. Later loads reattach it only if
      // the current list lacks one, as a recreated view does, then update and notify.
      setAdapter(itemAdapter = getAdapter(items));
    } else {
      if(itemList.getAdapter() == null) {
        setAdapter(itemAdapter);
      }
      itemAdapter.update(items);
      updateListView();
    }

    if (listViewPosition != null) {
      listViewPosition.apply(itemList);
    }

    if (getActivity() != null) {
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
    // The no-items text shows only for a loaded empty list, so it never lies over loaded rows.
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
      loaderManager.initLoader(id, null, loaderCallbacks);
    } else {
      // Restarting forces a fresh load; initLoader would return the existing loader's cached
      // result.
      loaderManager.restartLoader(id, null, loaderCallbacks);
    }

    // Runs after the loader is created or restarted, so the subclass sees the new loader state.
    onIndicatorUpdate();
  }

  /**
   * Reattaches the loader id
   */
  private void reattachLoader(final int id) {
    if (loaderManager.getLoader(id) != null) {
      // Rebinds an existing loader to the current callbacks without starting a new load.
      loaderManager.initLoader(id, null, loaderCallbacks);
      onIndicatorUpdate();
    }
  }

  public void onException(Exception e) {
    // This cast relies on the host check in onAttach.
    BaseTalsatraActivity activity = (BaseTalsatraActivity) getActivity();
    activity.handleServerError(e);
  }

  @Override
  public void forceRefresh(final Callback callback) {
    refresh();
  }

  @Override
  public void disablePullToRefresh() {
    pullToRefreshHelper.setDisabledAndToggleOff();
  }

  @Override
  public void stopRefreshingAnimation() {
    pullToRefreshHelper.stopRefreshingAnimation();
  }

  @Override
  public void startRefreshingAnimation() {
    pullToRefreshHelper.startRefreshingAnimation();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    pullToRefreshHelper.stopRefreshingAnimation();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Everything is dropped here. Methods that use these fields must not run after onDestroy.
    pullToRefreshHelper = null;
    loaderCallbacks = null;
    itemAdapter = null;
    noItemsText = null;
    loadingView = null;
    errorView = null;
    itemList = null;
    items = null;
  }

  @Override
  public void scrollToTop() {
    BaseTalsatraActivity.scrollToTop(this.getListView());
  }

  /**
   * Called whenever loading starts or finishes so that indicators can be updated.
   */
  public abstract void onIndicatorUpdate();

  /**
   * Executed when a entry is clicked.
   *
   * @param item item
   */
  public abstract void onListItemClicked(ItemType item);

  /**
   * Called when loading items has completed successfully.
   */
  public abstract void onLoadingSuccess(List<ItemType> items);

  /**
   * Called when the app experiences an offline exception. default operation is to do nothing.
   */
  protected void onOfflineException() {
  }

  /**
   * Static AsyncTask to Load all items.
   */
  public static class LoadDataLoader<LoaderItemType> extends SafeAsyncTaskLoader<List<LoaderItemType>> {

    final TalsatraTabListFragment<LoaderItemType> fragment;

    public LoadDataLoader(final Context context, TalsatraTabListFragment<LoaderItemType> fragment) {
      super(context);
      this.fragment = fragment;
    }

    /**
     * Attempts to load all items from the fragment.
     */
    @Override
    public List<LoaderItemType> safeLoadInBackground() {
      // Runs off the UI thread while holding the fragment, so getItems must not touch views.
      return fragment.getItems();
    }

  }

  private class ListItemLoadCallbacks extends SafeLoaderCallbacks<List<ItemType>> {
    @Override
    public Loader<SafeLoaderResult<List<ItemType>>> onCreateLoader(int id, Bundle args) {
      // Any other id gets no loader.
      if (id == LOADER_LOAD_DATA) {
        return new LoadDataLoader<>(getActivity(), TalsatraTabListFragment.this);
      }
      return null;
    }

    @Override
    public void onLoadSuccess(final List<ItemType> data, final Loader<?> loader) {
      TalsatraTabListFragment.this.onLoadingSuccess(data);
      // The subclass hook runs before the list shows the data.
      TalsatraTabListFragment.this.loadItemsInList(data);
    }

    @Override
    public void onLoadFailure(final Exception e, final Loader<?> loader) {
      // If we have no items in our list, load it with an empty one so it will update message controls.
      if (TalsatraTabListFragment.this.items == null) {
        // On failure an empty list replaces a missing one, so the loading view is hidden. Items
        // that are already shown are kept.
        TalsatraTabListFragment.this.loadItemsInList(Collections.<ItemType>emptyList());
      }
      Timber.e("Error during background processing. %s", e.getMessage());
      TalsatraTabListFragment.this.onException(e);
    }

    @Override
    public void onLoadFinally(final Loader<?> loader) {
      // Destroyed after every result, success or failure. The next refresh then creates a fresh
      // loader, and the old result is never delivered again.
      TalsatraTabListFragment.this.loaderManager.destroyLoader(loader.getId());
      TalsatraTabListFragment.this.onIndicatorUpdate();
      // The spinner stops on success and failure alike.
      TalsatraTabListFragment.this.pullToRefreshHelper.stopRefreshingAnimation();
    }

    @Override
    protected void onOfflineException(final Throwable e) {
      // Offline failures go to the subclass hook, which by default does nothing.
      TalsatraTabListFragment.this.onOfflineException();
    }
  }
}
